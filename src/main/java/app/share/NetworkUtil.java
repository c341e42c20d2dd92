/*
 * Static helpers for screen size, linked text, permission notices, drawable lookup, email checks,
 * connectivity and sending mail; they share no state and take everything they need as arguments.
 */
package app.share;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

public final class NetworkUtil {

    /**
     * Read from the current display metrics, so the value follows the orientation.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Shows text whose two bracketed parts, "[...]", link to the first and second address, in the
     * colour given; the brackets are not shown.
     */
    public static void setSpannableLinks(TextView view, String text, String firstUrl, String secondUrl, int color) {
        SpannableStringBuilder shown = new SpannableStringBuilder();
        String[] urls = {firstUrl, secondUrl};
        int link = 0;
        int at = 0;
        // The loop ends at the first missing '[' or after two links, so a third bracketed part
        // stays in the text with its brackets. For example, "Read [Terms] and [Privacy]." shows
        // "Read Terms and Privacy.", with Terms linked to firstUrl and Privacy to secondUrl.
        for (int open = text.indexOf('['); open >= 0 && link < urls.length; open = text.indexOf('[', at)) {
            int close = text.indexOf(']', open);
            // The text between the previous link and this '[' is copied plain; start then marks
            // where the link text begins in the shown text.
            shown.append(text, at, open);
            int start = shown.length();
            shown.append(text, open + 1, close);
            // Exclusive spans keep text appended later at either edge from joining the link.
            shown.setSpan(new URLSpan(urls[link++]), start, shown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            shown.setSpan(new ForegroundColorSpan(color), start, shown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            at = close + 1;
        }
        // The rest after the last link, or the whole text when it has no '[', is copied plain.
        shown.append(text, at, text.length());
        view.setText(shown);
        // Without LinkMovementMethod the URL spans are drawn, but tapping them opens nothing.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Tells the user that a feature needs a permission that they refused. */
    public static void showPermissionDialog(android.app.Activity activity, String permission) {
        new android.app.AlertDialog.Builder(activity)
                .setMessage(activity.getString(com.wallet.money.R.string.permission_needed, permission))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** The id of the drawable of that name, 0 when the app has none. */
    public static int getDrawableId(String name, Context context) {
        // getIdentifier searches this app's own package by name at run time.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static boolean isValidEmail(String email) {
        // null gives false rather than an exception; otherwise the whole string must match
        // Android's address pattern.
        return email != null && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Opens the user's mail app on a message to email, with the device info under the text. */
    public static void sendEmail(Context context, String email, int subjectRes, String text, String info) {
        // ACTION_SENDTO with a mailto URI limits the choice to mail apps, and the info follows the
        // text after a blank line.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email))
                .putExtra(Intent.EXTRA_SUBJECT, context.getString(subjectRes))
                .putExtra(Intent.EXTRA_TEXT, text + "\n\n" + info);
        // The chooser is titled with the same subject string.
        context.startActivity(Intent.createChooser(intent, context.getString(subjectRes)));
    }
}
