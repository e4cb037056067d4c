/*
 * Holds static helpers shared across screens: a connectivity check, two red snackbar styles for
 * server and general errors, and a colour chosen by a list position. All of them read resources
 * from the passed Activity or Context and keep no state of their own apart from the public static
 * fields.
 */
package comman;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.widget.TextView;

import com.ralvonex.news.tv.channels.R;

public class Utils {

    /**
     * Public, mutable statics, so every class that reads or writes them shares a single value per
     * process.
     */
    public static int timeout=120;
    public static int first_view=1;
    public static int last_view=5;
    public static int cnt_click=0;
    public static int cnt_click_video=0;
    public static String channel_url_res="";
    public static String link="http://hos";

    /**
     * Returns true only when an active network exists and reports itself connected; with no active
     * network it returns false.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();

    }

    /**
     * Shows the server_error_msg string in an indefinite red snackbar that has no action button.
     */
    public static void alert_dialogServerError(Activity activity, CoordinatorLayout coordinatorLayout){
        Snackbar snackbar = Snackbar
                .make(coordinatorLayout, activity.getResources().getString(R.string.server_error_msg), Snackbar.LENGTH_INDEFINITE);

        snackbar.getView().setBackgroundColor(activity.getResources().getColor(R.color.snack_light_red));
        snackbar.show();

        snackbar.setActionTextColor(Color.YELLOW);
        // Turns the message text white through the library's snackbar_text view so it stands out
        // on the red background.
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
    }

    /**
     * Same red style as above, but with the caller's message and LENGTH_LONG, so it hides on its
     * own.
     */
    public static void alert_dialogError(Activity activity, CoordinatorLayout coordinatorLayout, String message){
        Snackbar snackbar = Snackbar
                .make(coordinatorLayout, message, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(activity.getResources().getColor(R.color.snack_light_red));
        snackbar.show();

        snackbar.setActionTextColor(Color.YELLOW);
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
    }

    /**
     * For count 0 to 99 the colour follows count modulo 10, from first at 0 to ten at 9; for
     * example, 47 gives eigth and 10 gives first again.
     */
    public static int setColorCode(Activity activity, int count) {
        if (count == 0 || count == 20 || count == 40 || count == 60 || count == 80) {
            return activity.getResources().getColor(R.color.first);
        } else if (count == 1 || count == 21 || count == 41 || count == 61 || count == 81) {
            return activity.getResources().getColor(R.color.second);
        } else if (count == 2 || count == 22 || count == 42 || count == 62 || count == 82) {
            return activity.getResources().getColor(R.color.third);
        } else if (count == 3 || count == 23 || count == 43 || count == 63 || count == 83) {
            return activity.getResources().getColor(R.color.forth);
        } else if (count == 4 || count == 24 || count == 44 || count == 64 || count == 84) {
            return activity.getResources().getColor(R.color.fifth);
        } else if (count == 5 || count == 25 || count == 45 || count == 65 || count == 85) {
            return activity.getResources().getColor(R.color.sixth);
        } else if (count == 6 || count == 26 || count == 46 || count == 66 || count == 86) {
            return activity.getResources().getColor(R.color.seven);
        } else if (count == 7 || count == 27 || count == 47 || count == 67 || count == 87) {
            return activity.getResources().getColor(R.color.eigth);
        } else if (count == 8 || count == 28 || count == 48 || count == 68 || count == 88) {
            return activity.getResources().getColor(R.color.nine);
        } else if (count == 9 || count == 29 || count == 49 || count == 69 || count == 89) {
            return activity.getResources().getColor(R.color.ten);
        } else if (count == 10 || count == 30 || count == 50 || count == 70 || count == 90) {
            return activity.getResources().getColor(R.color.first);
        } else if (count == 11 || count == 31 || count == 51 || count == 71 || count == 91) {
            return activity.getResources().getColor(R.color.second);
        } else if (count == 12 || count == 32 || count == 52 || count == 72 || count == 92) {
            return activity.getResources().getColor(R.color.third);
        } else if (count == 13 || count == 33 || count == 53 || count == 73 || count == 93) {
            return activity.getResources().getColor(R.color.forth);
        } else if (count == 14 || count == 34 || count == 54 || count == 74 || count == 94) {
            return activity.getResources().getColor(R.color.fifth);
        } else if (count == 15 || count == 35 || count == 55 || count == 75 || count == 95) {
            return activity.getResources().getColor(R.color.sixth);
        } else if (count == 16 || count == 36 || count == 56 || count == 76 || count == 96) {
            return activity.getResources().getColor(R.color.seven);
        } else if (count == 17 || count == 37 || count == 57 || count == 77 || count == 97) {
            return activity.getResources().getColor(R.color.eigth);
        } else if (count == 18 || count == 38 || count == 58 || count == 78 || count == 98) {
            return activity.getResources().getColor(R.color.nine);
        } else if (count == 19 || count == 39 || count == 59 || count == 79 || count == 99) {
            return activity.getResources().getColor(R.color.ten);
        }
        else {
            return activity.getResources().getColor(R.color.ten);
        }
    }
}
