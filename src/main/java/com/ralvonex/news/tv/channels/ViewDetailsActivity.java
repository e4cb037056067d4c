/*
 * Plays a list of YouTube videos in an embedded player, one at a time, starting from the video id,
 * title, index and three index-aligned lists (ids, names, types) passed as intent extras. The
 * previous and next arrows move videoIndex and call playCurrentVideo, which loads the video only
 * once onInitializationSuccess has stored the player, so arrow taps before then change only the
 * title. Orientation decides the layout: portrait shows the header and arrows, while landscape
 * hides them and makes the player fullscreen. The playback position is saved in
 * onSaveInstanceState and, when the player reports a restore, applied again in
 * onInitializationSuccess.
 */
package com.ralvonex.news.tv.channels;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import comman.Utils;

import java.util.ArrayList;

public class ViewDetailsActivity extends YouTubeBaseActivity implements View.OnClickListener,
        YouTubePlayer.OnInitializedListener {

    ImageView backButton;
    TextView titleText;
    YouTubePlayerView youtubeView;
    LinearLayout headerLayout,arrowLayout;
    ImageView previousButton, nextButton;
    /**
     * Id and title of the video on screen; they start from the extras and playCurrentVideo
     * replaces them from the lists.
     */
    String youtubeId = "", channelName = "";
    private YouTubePlayer youTubePlayer;
    /**
     * Tracks the player's fullscreen state through the listener set in onInitializationSuccess;
     * onBackPressed reads it.
     */
    private boolean fullscreen;
    private boolean landscape = false;
    CoordinatorLayout coordinatorLayout;
    /**
     * videoUrls, videoNames and videoTypes are read by the same videoIndex, so they must have
     * equal length and matching order.
     */
    ArrayList<String> videoUrls;
    ArrayList<String> videoNames;
    ArrayList<String> videoTypes;
    /**
     * The alphas go to ImageView.setAlpha(int), which takes 0 to 255: 255 is opaque, 100 dims an
     * arrow at either end of the list.
     */
    int videoIndex = 0, enabledAlpha = 255, disabledAlpha = 100;

    /**
     * Zero unless a saved Bundle carried KEY_VIDEO_TIME; it is applied only when the player
     * reports wasRestored.
     */
    int seekTimeMillis;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            seekTimeMillis = savedInstanceState.getInt("KEY_VIDEO_TIME");
        }
        setContentView(R.layout.activity_view_details);
        // Must run before the intent block, which writes to titleText and the arrow buttons that
        // initViews looks up.
        initViews();
        showNoInternetSnackbar();
        Intent intent = getIntent();
        if (intent != null) {
            youtubeId = intent.getStringExtra("youtube_id");
            channelName = intent.getStringExtra("channel_name");
            titleText.setText(channelName);

            // The position arrives as a String; Integer.parseInt throws NumberFormatException if
            // the extra is missing or not a number.
            videoIndex = Integer.parseInt(getIntent().getStringExtra("position"));
            videoUrls = getIntent().getStringArrayListExtra("video_url");
            videoNames = getIntent().getStringArrayListExtra("video_name");
            videoTypes = getIntent().getStringArrayListExtra("video_type");
            if (videoUrls != null && videoUrls.size() > 0) {
                // Dims whichever arrow sits at an end: with five videos and index 4, next is
                // dimmed and previous enabled; with a single video, both are dimmed.
                if (videoIndex == videoUrls.size() - 1) {
                    nextButton.setAlpha(disabledAlpha);
                } else {
                    nextButton.setAlpha(enabledAlpha);
                }
                if (videoIndex == 0) {
                    previousButton.setAlpha(disabledAlpha);
                } else {
                    previousButton.setAlpha(enabledAlpha);
                }
            } else {
                // With no list, or an empty one, the arrows stay hidden, and the portrait branch
                // below shows them only when the list has entries.
                arrowLayout.setVisibility(View.GONE);
            }
        }

        // In portrait the header shows with the status bar, and the arrows unless no list hid them.
        // Landscape hides them, goes fullscreen and sets landscape, which onBackPressed reads.
        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT) {
            headerLayout.setVisibility(View.VISIBLE);
            if (videoUrls != null && videoUrls.size() > 0) {
                arrowLayout.setVisibility(View.VISIBLE);
            }
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            landscape = false;
        } else {
            headerLayout.setVisibility(View.GONE);
            arrowLayout.setVisibility(View.GONE);
            getWindow().addFlags(WindowManager.LayoutParams
                    .FLAG_FULLSCREEN);
            landscape = true;
        }
    }

    /**
     * Checks connectivity once; RETRY runs the same check again, so a new snackbar appears while
     * the device is still offline and nothing appears once it is online.
     */
    void showNoInternetSnackbar() {
        if (!Utils.isNetworkConnected(ViewDetailsActivity.this)) {
            Snackbar snackbar = Snackbar
                    .make(coordinatorLayout, "No internet connection!", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showNoInternetSnackbar();
                        }
                    });

            snackbar.getView().setBackgroundColor(getResources().getColor(R.color.snack_light_red));
            snackbar.show();

            snackbar.setActionTextColor(Color.YELLOW);
            // The message view is found through the library's snackbar_text id so its text can be
            // turned white on the red background.
            TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
        }
    }

    private void initViews() {
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        headerLayout = findViewById(R.id.lyt_header);
        backButton = findViewById(R.id.img_back);
        titleText = findViewById(R.id.txt_title);
        youtubeView = findViewById(R.id.youtube_view);
        // Initialisation finishes later, through onInitializationSuccess or
        // onInitializationFailure on this activity; until then youTubePlayer stays null.
        youtubeView.initialize(getString(R.string.youtube_player_key), this);
        arrowLayout = findViewById(R.id.lyt_arrow);
        previousButton = findViewById(R.id.img_previous);
        nextButton = findViewById(R.id.img_next);
        backButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Matches the clicked view by identity against the three buttons that initViews
        // registered.
        if (view == backButton) {
            finish();
        } else if (view == previousButton) {
            // Both branches stop at the list bounds, so previous does nothing at index 0 and next
            // does nothing at the last index.
            if (videoIndex > 0) {
                videoIndex--;
                playCurrentVideo();
            }
        } else if (view == nextButton) {
            if (videoIndex < videoUrls.size() - 1) {
                videoIndex++;
                playCurrentVideo();
            }
        }
    }

    /**
     * Shows a dialog that can't be dismissed by tapping outside it; yes opens the video outside
     * this screen and no simply closes the dialog.
     */
    private void showWatchDialog(final String channel, final String videoId) {

        AlertDialog.Builder dialog;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_MinWidth);
        } else {
            dialog = new AlertDialog.Builder(this);
        }
        dialog
                .setTitle(channel + " channel")
                .setMessage("watching now then press yes")
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("vnd.youtube:" + videoId));
                        Intent intent2 = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://www.youtube.com/watch?v=" + videoId));
                        // First tries the vnd.youtube URI so an app that handles it can take the
                        // video; when no activity matches, ActivityNotFoundException switches to
                        // the web watch URL.
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            startActivity(intent2);
                        }
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    void playCurrentVideo() {
        // The title is updated before the player check, so it changes even when the player isn't
        // ready yet.
        youtubeId = videoUrls.get(videoIndex);
        channelName = videoNames.get(videoIndex);
        titleText.setText(channelName);
        if (youTubePlayer != null) {
            try {
                youTubePlayer.loadVideo(youtubeId);
                String videoType = videoTypes.get(videoIndex);
                // Only the type "1" plays inline with no dialog; any other non-null type also
                // offers the external dialog, and a null type offers nothing.
                if (videoType != null && !videoType.equals("1")) {
                    showWatchDialog(channelName, youtubeId);
                }
                // The arrow alphas are set after loadVideo, so they are left as they were when
                // loadVideo throws one of the two caught exceptions.
                if (videoIndex == videoUrls.size() - 1) {
                    nextButton.setAlpha(disabledAlpha);
                } else {
                    nextButton.setAlpha(enabledAlpha);
                }
                if (videoIndex == 0) {
                    previousButton.setAlpha(disabledAlpha);
                } else {
                    previousButton.setAlpha(enabledAlpha);
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        youTubePlayer = player;
        // Lets the player switch fullscreen with orientation and manage the system UI; the
        // listener keeps the fullscreen field in step.
        player.setFullscreenControlFlags(YouTubePlayer.FULLSCREEN_FLAG_CONTROL_ORIENTATION);
        player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CONTROL_SYSTEM_UI);
        player.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
            @Override
            public void onFullscreen(boolean isFullscreen) {
                fullscreen = isFullscreen;
            }
        });

        // A new player loads the current id, while a restored one seeks to the saved time instead,
        // which is 0 when no time was stored.
        if (youtubeId != null && !wasRestored) {
            player.loadVideo(youtubeId);
        }

        if(wasRestored){
            player.seekToMillis(seekTimeMillis);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation drives the player, once there is one: portrait leaves fullscreen and shows the
        // header and arrows (unless no list hid them), landscape enters fullscreen and hides them.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            headerLayout.setVisibility(View.VISIBLE);
            if (videoUrls != null && videoUrls.size() > 0) {
                arrowLayout.setVisibility(View.VISIBLE);
            }
            if (youTubePlayer != null) {
                youTubePlayer.setFullscreen(false);
            }
            landscape = false;
        }else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            headerLayout.setVisibility(View.GONE);
            arrowLayout.setVisibility(View.GONE);
            if (youTubePlayer != null) {
                youTubePlayer.setFullscreen(true);
            }
            landscape = true;
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
        // Stays up with no action, because the screen has no player to retry with.
        Snackbar snackbar = Snackbar
                .make(coordinatorLayout, "Unable to Load this Channel", Snackbar.LENGTH_INDEFINITE);
        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.snack_light_red));
        snackbar.show();

        snackbar.setActionTextColor(Color.YELLOW);
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
    }
    /**
     * Stores the playback position under KEY_VIDEO_TIME. If the player throws
     * IllegalStateException, this screen is finished and restarted without transition animations on
     * the current video, its position and the list.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try{
            if(youTubePlayer!=null){
                outState.putInt("KEY_VIDEO_TIME",youTubePlayer.getCurrentTimeMillis());
            }
        }catch (IllegalStateException exception){
            exception.printStackTrace();
            finish();
            overridePendingTransition(0, 0);
            // The restart carries the same extra keys onCreate reads, with position turned into a
            // String because onCreate parses it.
            Intent i = new Intent(ViewDetailsActivity.this, ViewDetailsActivity.class);
            i.putExtra("channel_name", channelName);
            i.putExtra("youtube_id", youtubeId);
            i.putExtra("position", String.valueOf(videoIndex));
            i.putStringArrayListExtra("video_url", videoUrls);
            i.putStringArrayListExtra("video_name", videoNames);
            i.putStringArrayListExtra("video_type", videoTypes);
            startActivity(i);
            overridePendingTransition(0, 0);
        }

    }

    @Override
    public void onBackPressed() {
        // Example: in portrait fullscreen the player leaves fullscreen and the screen stays open;
        // in landscape super.onBackPressed runs and leaves it.
        boolean systemBack = true;
        try {
            if (youTubePlayer != null) {
                if (fullscreen) {
                    systemBack = false;
                    // Replaces the listener that updated the fullscreen field, so from here on
                    // that field no longer changes; the new listener finishes the screen when a
                    // later callback reports fullscreen as true.
                    youTubePlayer.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
                        @Override
                        public void onFullscreen(boolean isFullscreen) {
                            if (isFullscreen) {
                                finish();
                            }
                        }
                    });
                    youTubePlayer.setFullscreen(false);
                }
                // Pauses whenever a player exists, fullscreen or not; an IllegalStateException
                // from the player is logged and the back handling goes on.
                youTubePlayer.pause();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        if (systemBack || landscape) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Handles the home item by closing the screen, as the back arrow does.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
