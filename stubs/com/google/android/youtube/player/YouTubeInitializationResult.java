// Stand-in for the YouTube Android Player API's YouTubeInitializationResult, which no registry here
// serves: only the failure that YouTubePlayerView reports.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    /** The YouTube app, which runs the player service, is not installed. */
    SERVICE_MISSING
}
