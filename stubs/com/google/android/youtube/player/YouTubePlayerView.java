// Stand-in for the YouTube Android Player API's YouTubePlayerView, which no registry here serves,
// and for the player service of the YouTube app: a view that shows the id of the video it plays,
// and a player whose position follows the device clock while it plays.
package com.google.android.youtube.player;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {

    static final String YOUTUBE_PACKAGE = "com.google.android.youtube";
    private static final String KEY_VIDEO = "YouTubePlayerView.video";

    private Player player;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }

    /**
     * Answers later on the main thread, as the service does: a failure when the YouTube app is
     * missing, else a player, restored with its video when the activity was recreated.
     */
    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        final YouTubeBaseActivity activity = (YouTubeBaseActivity) getContext();
        activity.playerView = this;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    activity.getPackageManager().getPackageInfo(YOUTUBE_PACKAGE, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    listener.onInitializationFailure(YouTubePlayerView.this,
                            YouTubeInitializationResult.SERVICE_MISSING);
                    return;
                }
                player = new Player();
                Bundle restored = activity.restoredState;
                String restoredVideo = restored == null ? null : restored.getString(KEY_VIDEO);
                if (restoredVideo != null) {
                    player.loadVideo(restoredVideo);
                }
                listener.onInitializationSuccess(YouTubePlayerView.this, player, restored != null);
            }
        });
    }

    void saveState(Bundle outState) {
        if (player != null) {
            outState.putString(KEY_VIDEO, player.videoId);
        }
    }

    private final class Player implements YouTubePlayer {
        String videoId;
        private int positionMillis;
        /** Uptime at which the position was last set while playing; -1 while paused. */
        private long playingSince = -1;
        private boolean fullscreen;
        private int controlFlags;
        private OnFullscreenListener fullscreenListener;

        @Override
        public void loadVideo(String videoId) {
            this.videoId = videoId;
            setText(videoId);
            positionMillis = 0;
            playingSince = SystemClock.uptimeMillis();
        }

        @Override
        public int getCurrentTimeMillis() {
            if (playingSince < 0) {
                return positionMillis;
            }
            return positionMillis + (int) (SystemClock.uptimeMillis() - playingSince);
        }

        @Override
        public void seekToMillis(int millis) {
            positionMillis = millis;
            if (playingSince >= 0) {
                playingSince = SystemClock.uptimeMillis();
            }
        }

        @Override
        public void pause() {
            positionMillis = getCurrentTimeMillis();
            playingSince = -1;
        }

        @Override
        public void setFullscreen(boolean fullscreen) {
            if (this.fullscreen != fullscreen) {
                this.fullscreen = fullscreen;
                if (fullscreenListener != null) {
                    fullscreenListener.onFullscreen(fullscreen);
                }
            }
        }

        @Override
        public void setFullscreenControlFlags(int flags) {
            controlFlags = flags;
        }

        @Override
        public void addFullscreenControlFlag(int flag) {
            controlFlags |= flag;
        }

        @Override
        public void setOnFullscreenListener(OnFullscreenListener listener) {
            fullscreenListener = listener;
        }
    }
}
