/*
 * Drives the video screen under Robolectric through the intents its callers send, and checks what
 * it shows and does: the title and playing id, the alpha of the previous and next arrows, the
 * watch dialog, the offline snackbar, rotation, state restore and back handling. Each test builds
 * the screen with launch or launchWithoutList. Both store the controller in the shared field, so
 * later steps can rotate, recreate or save that same screen. Both then idle the main looper, so
 * the player view's posted initialization has answered before any assertion runs.
 */
package com.ralvonex.news.tv.channels;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ViewDetailsActivityTest {

    /**
     * Set by each launch call and replaced by the next one, so configurationChange, recreate and
     * saveInstanceState always act on the screen launched most recently.
     */
    private ActivityController<ViewDetailsActivity> controller;

    /**
     * Runs before each test because the player view looks this package name up when it
     * initializes; without it every launch gets the SERVICE_MISSING failure instead of a player.
     */
    @Before
    public void installYouTubeApp() {
        PackageInfo youtube = new PackageInfo();
        youtube.packageName = "com.google.android.youtube";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(youtube);
    }

    /** Starts the screen as the list screen does, on three videos of the given types. */
    private ViewDetailsActivity launch(int position, String... types) {
        // These are parallel lists, and the entry at position is also sent as youtube_id and
        // channel_name. types gives one string per video: "1" plays in place, while "2" makes the
        // screen open a watch dialog, as the dialog test shows.
        ArrayList<String> ids = new ArrayList<>(Arrays.asList("id0", "id1", "id2"));
        ArrayList<String> names = new ArrayList<>(Arrays.asList("One", "Two", "Three"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewDetailsActivity.class)
                .putExtra("youtube_id", ids.get(position))
                .putExtra("channel_name", names.get(position))
                .putExtra("position", String.valueOf(position))
                .putStringArrayListExtra("video_url", ids)
                .putStringArrayListExtra("video_name", names)
                .putStringArrayListExtra("video_type", new ArrayList<>(Arrays.asList(types)));
        // setup runs the create, start and resume steps, but the player view only posts its
        // initialization to the main looper, so the idle on the next line is what delivers the
        // player or the failure.
        controller = Robolectric.buildActivity(ViewDetailsActivity.class, intent).setup();
        shadowOf(getMainLooper()).idle();
        return controller.get();
    }

    /** Starts the screen as a caller with one video and no list does. */
    private ViewDetailsActivity launchWithoutList() {
        // Sends no video_url, video_name or video_type lists; in this case the screen is expected
        // to hide its arrow row.
        Intent noList = new Intent(RuntimeEnvironment.getApplication(), ViewDetailsActivity.class)
                .putExtra("youtube_id", "solo").putExtra("channel_name", "Solo")
                .putExtra("position", "0");
        controller = Robolectric.buildActivity(ViewDetailsActivity.class, noList).setup();
        shadowOf(getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Reads the screen's private player field by reflection; it stays null when initialization
     * failed.
     */
    private static YouTubePlayer player(ViewDetailsActivity activity) {
        return ReflectionHelpers.getField(activity, "youTubePlayer");
    }

    /**
     * The player only flips this flag, and calls its listener, when the new value differs from the
     * current one.
     */
    private static boolean fullscreen(YouTubePlayer player) {
        return ReflectionHelpers.getField(player, "fullscreen");
    }

    /**
     * Returns null when no snackbar is attached, which lets tests assert that none is shown.
     */
    private static TextView snackbarText(ViewDetailsActivity activity) {
        return activity.coordinatorLayout.findViewById(R.id.snackbar_text);
    }

    private static void assertRedSnackbar(ViewDetailsActivity activity, String message) {
        TextView text = snackbarText(activity);
        assertEquals(message, text.getText().toString());
        // The text view sits inside a layout inside the snackbar view, so two getParent calls
        // reach the bar whose background carries the colour.
        View bar = (View) text.getParent().getParent();
        assertEquals(activity.getResources().getColor(R.color.snack_light_red),
                ((ColorDrawable) bar.getBackground()).getColor());
    }

    /**
     * An arrow's alpha is 100 when it is dimmed at an end of the list and 255 otherwise; the
     * player view's text is the id of the loaded video.
     */
    private static void assertPlaying(ViewDetailsActivity activity, String title, String id,
            int previousAlpha, int nextAlpha) {
        assertEquals(title, activity.titleText.getText().toString());
        assertEquals(id, activity.youtubeView.getText().toString());
        assertEquals(previousAlpha, activity.previousButton.getImageAlpha());
        assertEquals(nextAlpha, activity.nextButton.getImageAlpha());
    }

    @Test
    public void openShowsTheChannelPlaysItsVideoAndDimsTheArrowAtTheEnd() {
        // At position 0 previous is dimmed, at position 2 of three next is dimmed, and the middle
        // video leaves both arrows at 255.
        assertPlaying(launch(0, "1", "1", "1"), "One", "id0", 100, 255);
        assertPlaying(launch(2, "1", "1", "1"), "Three", "id2", 255, 100);
        assertPlaying(launch(1, "1", "1", "1"), "Two", "id1", 255, 255);
        assertEquals(View.VISIBLE, controller.get().arrowLayout.getVisibility());

        // With no list the player still loads the given id, but the arrow row is gone.
        ViewDetailsActivity activity = launchWithoutList();
        assertEquals("solo", activity.youtubeView.getText().toString());
        assertEquals(View.GONE, activity.arrowLayout.getVisibility());
    }

    @Test
    public void arrowsMoveThroughTheListAndStopAtBothEnds() {
        ViewDetailsActivity activity = launch(0, "1", "1", "1");
        // Previous on the first video changes nothing: the title, id and alphas are unchanged.
        activity.previousButton.performClick();
        assertPlaying(activity, "One", "id0", 100, 255);
        activity.nextButton.performClick();
        assertPlaying(activity, "Two", "id1", 255, 255);
        // This click lands on the last video; the extra click after it must leave the screen
        // there, which shows that next stops at the end.
        activity.nextButton.performClick();
        activity.nextButton.performClick();
        assertPlaying(activity, "Three", "id2", 255, 100);
        activity.previousButton.performClick();
        assertPlaying(activity, "Two", "id1", 255, 255);
        // Every type is "1", so no move may open the watch dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void watchDialogOpensTheAppOrTheWebPageOnYesAndOnlyClosesOnNo() {
        // Only the middle video has type "2", so moving to it opens a dialog titled with its name
        // plus " channel", here "Two channel".
        ViewDetailsActivity activity = launch(0, "1", "2", "1");
        activity.nextButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Two channel", shadowOf(dialog).getTitle().toString());
        // Because the dialog is not cancelable, one of its buttons is the only way out; No must
        // close it and start nothing.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // No app handles vnd.youtube here, so Yes falls back to the web watch page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With activity checks on, starting an intent that nothing resolves fails. Only this web
        // URL is registered, so Yes must fall back to it instead of the vnd.youtube intent.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=id1"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        // The reset makes the dialog fetched below the new one. Previous returns to id0 without a
        // dialog, and next then reopens the dialog for id1.
        ShadowAlertDialog.reset();
        activity.previousButton.performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        activity.nextButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());

        // With checks off any intent starts, so Yes takes its first choice, the vnd.youtube URI
        // for id1.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        activity.previousButton.performClick();
        activity.nextButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Uri.parse("vnd.youtube:id1"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void backArrowAndHomeItemFinishTheScreen() {
        ViewDetailsActivity activity = launch(0, "1", "1", "1");
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());

        activity = launch(0, "1", "1", "1");
        // The home item must be reported as handled (true) and must also finish the screen.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineWarnsWithRetryThatChecksAgain() {
        // The test environment starts with an active connected network, so launching shows no
        // snackbar.
        assertNull(snackbarText(launch(0, "1", "1", "1")));

        ConnectivityManager connectivity = RuntimeEnvironment.getApplication()
                .getSystemService(ConnectivityManager.class);
        // The network is kept so it can be restored later; setting the active network to null
        // means offline.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ViewDetailsActivity activity = launch(0, "1", "1", "1");
        assertRedSnackbar(activity, "No internet connection!");
        TextView retry = activity.coordinatorLayout.findViewById(R.id.snackbar_action);
        assertEquals("RETRY", retry.getText().toString());

        // Retry checks the network again. The two idle seconds let posted work and the snackbar
        // transitions run, and while still offline the same red warning comes back.
        retry.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertRedSnackbar(activity, "No internet connection!");

        // Once back online, a further retry must leave no snackbar at all.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        ((TextView) activity.coordinatorLayout.findViewById(R.id.snackbar_action)).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(snackbarText(activity));
    }

    @Test
    public void missingYouTubeAppShowsThePlayerFailure() {
        // Without the package, initialization fails: the screen shows the load failure snackbar
        // and keeps no player.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .removePackage("com.google.android.youtube");
        ViewDetailsActivity activity = launch(0, "1", "1", "1");
        assertRedSnackbar(activity, "Unable to Load this Channel");
        assertNull(player(activity));
    }

    @Test
    public void rotationTogglesHeaderArrowsAndFullscreen() {
        // Position 1 is used so that both arrows would be visible in portrait.
        ViewDetailsActivity activity = launch(1, "1", "1", "1");
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // A configuration change without recreate keeps the same activity, as the assertSame below
        // checks. Landscape must hide the header and arrows and set both the player's fullscreen
        // flag and the screen's own fullscreen field.
        controller.configurationChange(config);
        assertEquals(View.GONE, activity.headerLayout.getVisibility());
        assertEquals(View.GONE, activity.arrowLayout.getVisibility());
        assertTrue(fullscreen(player(activity)));
        assertTrue(ReflectionHelpers.<Boolean>getField(activity, "fullscreen"));

        config.orientation = Configuration.ORIENTATION_PORTRAIT;
        controller.configurationChange(config);
        assertEquals(View.VISIBLE, activity.headerLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.arrowLayout.getVisibility());
        assertFalse(fullscreen(player(activity)));
        assertSame(activity, controller.get());

        // Rotating with no player yet (the YouTube app is missing) and no list: the arrows stay hidden.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .removePackage("com.google.android.youtube");
        // launchWithoutList replaces controller, so the rotations below act on this new screen,
        // which has neither a player nor a list.
        activity = launchWithoutList();
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(config);
        config.orientation = Configuration.ORIENTATION_PORTRAIT;
        controller.configurationChange(config);
        assertEquals(View.VISIBLE, activity.headerLayout.getVisibility());
        assertEquals(View.GONE, activity.arrowLayout.getVisibility());

        // Landscape qualifiers set before launch test the first layout: the header is hidden and
        // the window has FLAG_FULLSCREEN from creation.
        RuntimeEnvironment.setQualifiers("land");
        activity = launch(1, "1", "1", "1");
        assertEquals(View.GONE, activity.headerLayout.getVisibility());
        assertTrue((activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void restoredPlayerSeeksToTheSavedPosition() {
        ViewDetailsActivity activity = launch(1, "1", "1", "1");
        // While playing, the player's position follows uptime, and Robolectric's clock only moves
        // when idled, so five idle seconds add exactly 5000 ms.
        int saved = player(activity).getCurrentTimeMillis();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        saved += 5000;
        assertEquals(saved, player(activity).getCurrentTimeMillis());

        // recreate saves the state into a bundle and builds a new activity from it. The player
        // view then reloads the saved video id and reports the player as restored.
        controller.recreate();
        shadowOf(getMainLooper()).idle();
        ViewDetailsActivity restored = controller.get();
        assertNotSame(activity, restored);
        assertEquals(saved, restored.seekTimeMillis);
        // It plays on from there, a frame or two by now.
        int position = player(restored).getCurrentTimeMillis();
        assertTrue(position >= saved && position < saved + 100);
        assertEquals("id1", restored.youtubeView.getText().toString());

        // A released player throws while saving: the screen restarts itself on the current video.
        restored.nextButton.performClick();
        // This proxy throws IllegalStateException on every method call and replaces the player
        // field.
        ReflectionHelpers.setField(restored, "youTubePlayer", Proxy.newProxyInstance(
                YouTubePlayer.class.getClassLoader(), new Class<?>[] {YouTubePlayer.class},
                (proxy, method, args) -> {
                    throw new IllegalStateException("released");
                }));
        // Saving state now reaches that player. The screen is expected to finish and start a new
        // copy of itself, and that intent is built into a fresh activity below.
        controller.saveInstanceState(new Bundle());
        assertTrue(restored.isFinishing());
        ViewDetailsActivity restarted = Robolectric.buildActivity(ViewDetailsActivity.class,
                shadowOf(restored).getNextStartedActivity()).setup().get();
        shadowOf(getMainLooper()).idle();
        assertPlaying(restarted, "Three", "id2", 255, 100);
    }

    @Test
    public void systemBackLeavesFullscreenFirstAndAlwaysPauses() {
        ViewDetailsActivity activity = launch(0, "1", "1", "1");
        YouTubePlayer player = player(activity);
        // The flag really changes here, so back must leave fullscreen first and not finish.
        player.setFullscreen(true);
        activity.onBackPressed();
        assertFalse(fullscreen(player));
        assertFalse(activity.isFinishing());
        // Back also pauses the player, so its position stays fixed across three idle seconds.
        int paused = player.getCurrentTimeMillis();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(paused, player.getCurrentTimeMillis());

        activity = launch(0, "1", "1", "1");
        player = player(activity);
        // Outside fullscreen, back finishes the screen and still pauses the player.
        activity.onBackPressed();
        paused = player.getCurrentTimeMillis();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(paused, player.getCurrentTimeMillis());
        assertTrue(activity.isFinishing());
    }
}
