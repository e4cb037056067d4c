// Stand-in for the YouTube Android Player API's YouTubeBaseActivity, which no registry here serves:
// an Activity that keeps the state it was recreated from, and saves the video of its player view.
package com.google.android.youtube.player;

import android.app.Activity;
import android.os.Bundle;

public class YouTubeBaseActivity extends Activity {

    /** The state this activity was recreated from; null on a fresh start. */
    Bundle restoredState;
    YouTubePlayerView playerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoredState = savedInstanceState;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (playerView != null) {
            playerView.saveState(outState);
        }
    }
}
