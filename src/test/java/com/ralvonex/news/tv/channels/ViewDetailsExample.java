/*
 * Starts the video screen on a device where the YouTube package is installed, with a two-video
 * list that opens on the first entry, and prints the title, whether each arrow is dimmed, and the
 * id the player view shows. The looper idle after setup lets the player view's posted
 * initialization load the video before anything is read.
 */
package com.ralvonex.news.tv.channels;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The host's part: starts the video screen as the app's list screen does, on a device with the
 * YouTube app, and prints what it shows. Run: mvn -q test -Dtest=ViewDetailsExample
 */
@RunWith(RobolectricTestRunner.class)
public class ViewDetailsExample {

    @Test
    public void start() {
        // The player view answers with a failure unless a package with this name is installed.
        PackageInfo youtube = new PackageInfo();
        youtube.packageName = "com.google.android.youtube";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(youtube);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewDetailsActivity.class)
                .putExtra("youtube_id", "M7lc1UVf-VE")
                .putExtra("channel_name", "Morning News")
                .putExtra("position", "0")
                .putStringArrayListExtra("video_url",
                        new ArrayList<>(Arrays.asList("M7lc1UVf-VE", "aqz-KE-bpKQ")))
                .putStringArrayListExtra("video_name",
                        new ArrayList<>(Arrays.asList("Morning News", "Evening News")))
                .putStringArrayListExtra("video_type", new ArrayList<>(Arrays.asList("1", "2")));
        ViewDetailsActivity screen = Robolectric.buildActivity(ViewDetailsActivity.class, intent)
                .setup().get();
        shadowOf(getMainLooper()).idle();

        System.out.println("title:    " + screen.titleText.getText());
        // The screen dims an arrow at a list end by setting its alpha to 100. At position 0 of
        // two, previous prints dimmed and next prints shown.
        System.out.println("previous: " + (screen.previousButton.getImageAlpha() == 100 ? "dimmed" : "shown"));
        System.out.println("next:     " + (screen.nextButton.getImageAlpha() == 100 ? "dimmed" : "shown"));
        System.out.println("playing:  " + screen.youtubeView.getText());
    }
}
