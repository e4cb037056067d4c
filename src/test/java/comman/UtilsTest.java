/*
 * Checks the Utils helpers on a plain Activity that wears the video screen's layout, so the
 * snackbars have its coordinator layout to attach to. It covers the network check, the two red
 * error snackbars, and the ten-colour cycle used for counts. An AppCompat theme is set before
 * setContentView, because the design library's widgets check the theme when they are inflated and
 * shown.
 */
package comman;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.TextView;

import com.ralvonex.news.tv.channels.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private Activity activity;
    private CoordinatorLayout coordinatorLayout;

    @Before
    public void showTheScreenLayout() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        activity.setContentView(R.layout.activity_view_details);
        coordinatorLayout = activity.findViewById(R.id.coordinatorLayout);
    }

    /**
     * Idles first so that a show call just posted has run; returns null when no snackbar is
     * attached.
     */
    private TextView shownSnackbarText() {
        shadowOf(getMainLooper()).idle();
        return coordinatorLayout.findViewById(R.id.snackbar_text);
    }

    private void assertRedWithWhiteText(TextView text, String message) {
        assertEquals(message, text.getText().toString());
        assertEquals(Color.WHITE, text.getCurrentTextColor());
        // Two levels up from the text view is the bar whose background holds the red colour.
        View bar = (View) text.getParent().getParent();
        assertEquals(activity.getResources().getColor(R.color.snack_light_red),
                ((ColorDrawable) bar.getBackground()).getColor());
    }

    @Test
    public void networkIsConnectedOnlyWithAnActiveConnectedNetwork() {
        // Only an active network that is also connected counts. A connecting Wi-Fi network and a
        // null active network both give false.
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        assertTrue(Utils.isNetworkConnected(activity));
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTING, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTING));
        assertFalse(Utils.isNetworkConnected(activity));
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(Utils.isNetworkConnected(activity));
    }

    @Test
    public void serverErrorSnackbarStaysUntilReplaced() {
        Utils.alert_dialogServerError(activity, coordinatorLayout);
        assertRedWithWhiteText(shownSnackbarText(), activity.getString(R.string.server_error_msg));
        // After ten idle seconds the server error snackbar is still there with the same text, so
        // it does not time out on its own.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertRedWithWhiteText(shownSnackbarText(), activity.getString(R.string.server_error_msg));
    }

    @Test
    public void errorSnackbarShowsTheMessageThenGoes() {
        Utils.alert_dialogError(activity, coordinatorLayout, "Channel list failed");
        assertRedWithWhiteText(shownSnackbarText(), "Channel list failed");
        // This error snackbar has a timed duration, so ten idle seconds are enough for it to be
        // gone.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shownSnackbarText());
    }

    @Test
    public void colorCodeFollowsTheLastDigitUpTo99() {
        // The ten colour resources in order; count % 10 picks one, so 0 gives first, 9 gives ten
        // and 23 gives third.
        int[] colours = {R.color.first, R.color.second, R.color.third, R.color.forth,
                R.color.fifth, R.color.sixth, R.color.seven, R.color.eigth, R.color.nine,
                R.color.ten};
        Set<Integer> distinct = new HashSet<>();
        for (int count = 0; count < 100; count++) {
            int expected = activity.getResources().getColor(colours[count % 10]);
            assertEquals("count " + count, expected, Utils.setColorCode(activity, count));
            distinct.add(expected);
        }
        // All ten resources must resolve to distinct colours; otherwise the loop above could pass
        // even with entries swapped.
        assertEquals(10, distinct.size());
        int ten = activity.getResources().getColor(R.color.ten);
        // Counts outside 0 to 99 give the tenth colour. For example, 100 does not wrap to first,
        // and -1 is not treated as 9.
        assertEquals(ten, Utils.setColorCode(activity, 100));
        assertEquals(ten, Utils.setColorCode(activity, -1));
    }
}
