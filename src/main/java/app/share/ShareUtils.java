/*
 * Shares text or an image from an activity to a chosen social app, a web share page or the system
 * chooser, and watches in a background thread whether the user left the app, so the share can be
 * counted as done. shareToPlatform picks a path by type code: a direct send intent to the
 * installed app found by findShareTarget, a browser URL opened with ACTION_VIEW, or a chooser.
 * Each path that launches an activity through shareText, shareImage or the browser fallback also
 * calls startShareWatcher, which polls process state every two seconds and sets the shared
 * successToShare flag once the app is no longer in the foreground. onResume and onDestroy stop the
 * watcher, and callers read the result through isSuccessToShare. The static URL and content fields
 * are read at share time, so callers set them before calling shareToPlatform.
 */
package app.share;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.Toast;

import com.aoe.mm_lib.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.lib.LibApp;
import com.jaredrummler.android.processes.AndroidProcesses;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import util.Logger;

public class ShareUtils {


    /**
     * The watcher for the latest share. startShareWatcher stops the previous one first, and a
     * running thread exits once this field no longer points to it.
     */
    private static Thread shareWatcher;
    // 分享结果
    private static boolean successToShare = false;
    /**
     * Link for type 0. When null, the share text gets an empty link, while the direct share and
     * the web dialog use shareCode instead.
     */
    public static String facebookUrl;
    /**
     * Link for type 2. When null, both the share text and the web fallback use emptyCode.
     */
    public static String googlePlusUrl;
    /**
     * Passed as the link part of the type 1 share text.
     */
    public static String instagramContent;
    /**
     * Passed as the link part of the text for any type other than 0, 1 or 2.
     */
    public static String defaultContent;

    /**
     * Fallback link for type 0 when facebookUrl is null. The parameter of createShareImage with
     * the same name hides this field.
     */
    public static String shareCode = "";

    /**
     * Substitute for a null link in buildShareContent and in the type 2 web share URL.
     */
    public static String emptyCode = "";

    /**
     * Used as the tag only for type 0 and only when non-empty. Otherwise the tag is built from the
     * app name.
     */
    public static String hashTag = "";

    public static String extraContent;

    /**
     * Maps the same type codes that shareToPlatform switches on. Any other code, such as 3 or -1,
     * gives "More", matching its chooser path.
     */
    public static String getPlatformName(int type) {
        String platform;
        switch (type) {
            case 0:
                platform = "Facebook";
                break;
            case 1:
                platform = "Instagram";
                break;
            case 2:
                platform = "Google";
                break;
            default:
                platform = "More";
                break;
        }
        return platform;
    }

    /**
     * cashMail and cashSum fill the share text template. The type 1 share starts only after the
     * permission result arrives, so this method can return before that share begins.
     */
    public static void shareToPlatform(final Activity activity, final int type, final String cashMail, final int cashSum) {
        successToShare = false;
        String url = "";
        Uri actionUri = null;
        switch (type) {
            case 0:
                // The text is copied before any attempt because the direct share below sends only
                // the link as its text.
                String content = buildShareContent(type, activity, facebookUrl != null ? facebookUrl : "", cashMail, cashSum);
                copyToClipboard(activity, content, activity.getString(R.string.copy_code_hint));
                Intent facebookIntent = activity.getPackageManager().getLaunchIntentForPackage("com.facebook.katana");
                url = facebookUrl != null ? facebookUrl : shareCode;
                // shareText runs only when a launch intent exists. The web dialog is used when the
                // app is missing or has no matching send activity.
                if (facebookIntent == null || !shareText(activity, "com.facebook.katana", url)) {
                    //跳转到facebook.com
                    String fbUrl = "https://m.facebook.com/dialog/feed?app_id="
                            + activity.getString(R.string.facebook_app_id) + "&name="
                            + Uri.encode(activity.getString(R.string.app_name)) + "&link=" + Uri.encode(url);
                    actionUri = Uri.parse(fbUrl);
                }
                break;
            case 1:
                Intent instagramIntent = activity.getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                if (instagramIntent != null) {
                    // The share runs only inside onPermissionGranted because createShareImage
                    // writes to external storage.
                    Dexter.withActivity(activity).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .withListener(new PermissionListener() {
                                @Override
                                public void onPermissionGranted(PermissionGrantedResponse response) {
                                    String c = buildShareContent(type, activity, instagramContent, cashMail, cashSum);
                                    // The clipboard copy happens only if the share started. An
                                    // empty cashMail makes createShareImage return null, so
                                    // shareImage returns false and nothing is copied.
                                    if (shareImage(activity, "com.instagram.android", c, createShareImage(cashMail))) {
                                        copyToClipboard(activity, c, activity.getString(R.string.copy_code_hint));
                                    }
                                }

                                @Override
                                public void onPermissionDenied(PermissionDeniedResponse response) {
                                    // A plain denial does nothing. Only a permanent one shows the
                                    // settings dialog.
                                    if (response.isPermanentlyDenied()) {
                                        NetworkUtil.showPermissionDialog(activity, "WRITE_EXTERNAL_STORAGE");
                                    }
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                    NetworkUtil.showPermissionDialog(activity, "WRITE_EXTERNAL_STORAGE");
                                }
                            }).check();
                } else {
                    // Type 1 has no web fallback. A missing app only shows this toast.
                    Toast.makeText(activity, "Check this app on your device.", Toast.LENGTH_LONG).show();
                }
                break;
            case 2:
                Intent googlePlusIntent = activity.getPackageManager().getLaunchIntentForPackage("com.google.android.apps.plus");
                // Same shape as type 0, but the text is copied only when the fallback is taken.
                if (googlePlusIntent == null
                        || !shareText(activity, "com.google.android.apps.plus", buildShareContent(type, activity, googlePlusUrl, cashMail, cashSum))) {
                    copyToClipboard(activity, buildShareContent(type, activity, googlePlusUrl, cashMail, cashSum), activity.getString(R.string.copy_code_hint));
                    url = "https://plus.google.com/share?url=" + ((googlePlusUrl != null) ? googlePlusUrl : emptyCode);
                    actionUri = Uri.parse(url);
                }
                break;

            default:
                // A null package makes shareText use a plain ACTION_SEND chooser, and its result
                // is not checked.
                shareText(activity, null, buildShareContent(type, activity, defaultContent, cashMail, cashSum));
                break;
        }


        // Only the two web fallbacks set actionUri. Direct shares already started their watcher
        // inside shareText or shareImage.
        if (actionUri != null) {
            Intent actionIntent = new Intent(Intent.ACTION_VIEW);
            actionIntent.setData(actionUri);
            try {
                // Request code 11 marks the browser fallback, apart from the 10 used for chooser
                // shares.
                activity.startActivityForResult(actionIntent, 11);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(activity, "Check this app on your device.", Toast.LENGTH_LONG).show();
            }
            // The watcher starts even when no browser activity was found.
            startShareWatcher(activity);
        }
    }

    /**
     * Formats sms_content with the email and the sum as a string, then appends the tag and the
     * link, separated by spaces. Example: type 2, app name "My App", link "u" gives "<template
     * text> #MyApp u".
     */
    private static String buildShareContent(int type, Context context, String shareUrl, String cashMail, int cashSum) {
        String url = shareUrl != null ? shareUrl : emptyCode;
        String cashEmail = cashMail != null ? cashMail : "";
        String tagName;
        if ((0 == type) && !(TextUtils.isEmpty(hashTag))) {
            tagName = hashTag;
        } else {
            // Spaces are removed so the tag stays one word.
            tagName = "#" + context.getString(R.string.app_name).replace(" ","");
        }
        return context.getString(R.string.sms_content, cashEmail,cashSum + "") + " " + tagName + " " + url;
    }

    /**
     * When the clipboard service is null, nothing is copied and no toast is shown. An empty
     * toastTxt copies without a toast.
     */
    public static void copyToClipboard(Context context, String text, String toastTxt) {
        ClipboardManager clipboard = (ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", text);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            if (!TextUtils.isEmpty(toastTxt)) {
                Toast.makeText(context, toastTxt, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * If no activity handles the URL, ActivityNotFoundException reaches the caller and the watcher
     * is not started.
     */
    public static void openUrl(Activity activity, String url, int reqCode) {
        Uri actionUri = Uri.parse(url);
        Intent actionIntent = new Intent(Intent.ACTION_VIEW, actionUri);
        activity.startActivityForResult(actionIntent, reqCode);
        startShareWatcher(activity);
    }

    /**
     * Returns true only when a target intent was found and the chooser launched. A null activity
     * or a missing target returns false with no side effects.
     */
    private static boolean shareText(Activity activity, String packageName, String content) {
        boolean success = false;
        if (activity != null) {
            Intent shareIntent = null;
            if (packageName != null) {
                // just share to packageName
                shareIntent = findShareTarget(activity, packageName);
            } else {
                // createShareIntent never returns null, so with a non-null activity this path
                // always launches.
                shareIntent = createShareIntent(activity, "text/plain");
            }
            if (shareIntent != null) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, content);
                activity.startActivityForResult(Intent.createChooser(shareIntent, activity.getText(R.string.app_name)), 10);
                startShareWatcher(activity);
                success = true;
            }
        }
        return success;
    }

    /**
     * Returns false for a null activity, an empty path, a missing file, a failed URI, or a missing
     * target.
     */
    private static boolean shareImage(Activity activity, String packageName, String content, String imagePath) {
        boolean success = false;

        if (activity != null) {
            if (TextUtils.isEmpty(imagePath)) {
                return success;
            }
            File img = new File(imagePath);
            if (!img.exists()) {
                return success;
            }

            Log.v("funnyshare", "shareUtils img路径： " + img.getAbsolutePath());

            Uri imageUri = null;
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", img);
                } else {
                    imageUri = Uri.fromFile(img);
                }
            } catch (Exception e) {

            }

            // A failure inside getUriForFile, such as a file outside the provider's paths, is
            // swallowed in the catch above and ends here as null.
            if (imageUri == null) {
                Log.v("funnyshare", "shareUtils img路径： " + "=null");
                return success;
            }


            Intent shareIntent = null;
            if (packageName != null) {
                // just share to packageName
                shareIntent = findShareTarget(activity, packageName);
            } else {
                shareIntent = new Intent(Intent.ACTION_VIEW);
            }
            if (shareIntent == null) {
                success = false;
            } else {
                // findShareTarget returns a text/plain intent, so the image type is set here and
                // replaces it.
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                if (!TextUtils.isEmpty(content)) {
                    shareIntent.putExtra(Intent.EXTRA_TEXT, content);
                }
                activity.startActivityForResult(Intent.createChooser(shareIntent, activity.getText(R.string.app_name)), 10);
                startShareWatcher(activity);
                success = true;
            }
        }
        return success;
    }


    /**
     * Resets the flag, replaces any running watcher and starts a new thread tied to this activity.
     */
    private static void startShareWatcher(final Activity activity) {
        successToShare = false;
        // The pid is taken on the calling thread for the pre-Lollipop check against the first
        // listed process.
        final int appPid = Process.myPid();
        stopShareWatcher();
        shareWatcher = new Thread() {
            @Override
            public void run() {
                while (activity != null) {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // stopShareWatcher clears this field and interrupts the thread, and a newer
                    // share replaces it. The interrupt ends the sleep early, and this check then
                    // ends the loop without running another process scan.
                    if (shareWatcher != this) {
                        break;
                    }
                    // From Lollipop on, the app counts as alive only if some foreground process
                    // carries its package name.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                        boolean appAlive = false;
                        List<AndroidAppProcess> processes = AndroidProcesses.getRunningAppProcesses();
                        for (AndroidAppProcess process : processes) {
                            appAlive = appAlive
                                    || (process.foreground
                                    && activity != null
                                    && TextUtils.equals(activity
                                    .getPackageName(), process.getPackageName()));
                        }
                        // Example: the user is in the target app and none of our processes is in
                        // the foreground, so the share is counted as done.
                        if (!appAlive) {
                            successToShare = true;
                        }
                    } else {
                        if (activity == null) {
                            break;
                        }
                        ActivityManager activityManager = (ActivityManager)
                                activity.getSystemService(Context.ACTIVITY_SERVICE);
                        // only the first running process is inspected
                        Iterator<ActivityManager.RunningAppProcessInfo> iterator =
                                activityManager.getRunningAppProcesses().iterator();
                        if (iterator.hasNext()) {
                            ActivityManager.RunningAppProcessInfo appProcess = iterator.next();
                            // If the first listed process is ours, nothing changes this round.
                            // Otherwise any package in it other than ours marks success.
                            if (appPid != appProcess.pid) {
                                for (String pkg : appProcess.pkgList) {
                                    if (activity != null
                                            && !TextUtils.equals(pkg, activity.getPackageName())) {
                                        successToShare = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    if (successToShare) {
                        // This clears the field and interrupts the current thread, and the break
                        // that follows ends the loop.
                        stopShareWatcher();
                        Logger.d("dsfjsdfjsdfj mSuccessToShare");
                        break;
                    }
                }
            }
        };
        shareWatcher.start();
    }

    /**
     * Returns null for an empty code or a failed save. A file already at this path is returned
     * without being redrawn. Because the name includes VERSION_NAME and the code, each app version
     * and code has its own file.
     */
    public static String createShareImage(String shareCode) {
        // An empty or null code yields null.
        if (!TextUtils.isEmpty(shareCode)) {
            String imageName = "shareInstagram" + LibApp.VERSION_NAME + shareCode;

            String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                    + "cashImage" + File.separator + LibApp.APP.getPackageName() + File.separator
                    + "cashImage";
            File dirFile = new File(dirPath);
            if (!dirFile.exists()) {
                // The result of mkdirs is not checked. If it fails, saveBitmap fails and null is
                // returned.
                dirFile.mkdirs();
            }
            String imagePath = dirPath + File.separator + imageName;
            if (fileExists(imagePath)) {
                return imagePath;
            }
            // The code is drawn wrapped in # on both sides, so "AB12" is drawn as "#AB12#".
            Bitmap shareBitmap = drawShareBitmap("#" + shareCode + "#");
            return saveBitmap(shareBitmap, imagePath) ? imagePath : null;

        }
        return null;
    }

    /**
     * Returns true only if compress reports success. The bitmap is recycled after compress, so the
     * caller must not reuse it. An existing file is overwritten.
     */
    public static boolean saveBitmap(Bitmap bitmap, String imagePath) {
        FileOutputStream out = null;
        boolean result = false;
        File f = new File(imagePath);
        try {
            f.createNewFile();
            out = new FileOutputStream(f);
            // PNG is lossless, so the quality value of 100 has no effect.
            result = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            bitmap.recycle();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Draws a 360x360 ARGB image: the background scaled to fill it, the code at baseline (141,340)
     * in size 24, a 56 px launcher icon at (24,298), then two lines of centered white bold text
     * from y=235. All positions are fixed pixels.
     */
    public static Bitmap drawShareBitmap(String shareCode) {
        final int width = 360;
        final int height = 360;
        final float shareCodeX = 141.0f;
        final float shareCodeY = 340.0f;
        final float shareCodeSize = 24.0f;

        Resources res = LibApp.APP.getResources();
        Bitmap bg = BitmapFactory.decodeResource(res, R.drawable.share_img);
        Bitmap logo = BitmapFactory.decodeResource(res, R.mipmap.ic_launcher);

        int logoWidth = 56;
        logo = Bitmap.createScaledBitmap(logo, logoWidth, logoWidth, true);
        Bitmap mutableBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mutableBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap scaledBg = Bitmap.createScaledBitmap(bg, width, height, true);
        // Matches the canvas density to the scaled background so drawBitmap does not rescale it.
        canvas.setDensity(scaledBg.getDensity());
        canvas.drawBitmap(scaledBg, 0, 0, paint);
        paint.setTextSize(shareCodeSize);
        paint.setColor(ContextCompat.getColor(LibApp.APP, R.color.share_code_color));
        canvas.drawText(shareCode, shareCodeX, shareCodeY, paint);
        canvas.drawBitmap(logo, 24, 298, null);

        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(14);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setAntiAlias(true);
        // A black shadow of radius 2 keeps the white text readable over the background.
        textPaint.setShadowLayer(2, 0, 0, Color.BLACK);
        String content = LibApp.APP.getResources().getString(R.string.share_instagram_txt_single) + "\n"
                + LibApp.APP.getResources().getString(R.string.share_instagram_txt_change);
        // The layout spans the full canvas width, so ALIGN_CENTER centers each line across the
        // image, and longer lines wrap.
        StaticLayout myStaticLayout = new StaticLayout(content, textPaint,
                canvas.getWidth(), Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);

        //translate the origin of the canvas to reflect where we want to draw
        canvas.translate(0, 235);
        myStaticLayout.draw(canvas);
        // The source bitmaps are recycled only after all drawing is done.
        bg.recycle();
        logo.recycle();
        return mutableBitmap;
    }

    private static boolean fileExists(String path) {
        File file = new File(path);
        return file.exists();
    }


    /**
     * Adds FLAG_ACTIVITY_NEW_TASK and sets the app name as both subject and title.
     */
    private static Intent createShareIntent(Context context, String mimeType) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(mimeType);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TITLE, context.getString(R.string.app_name));
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return shareIntent;
    }

    /**
     * Queries send handlers for images first, then for text, and returns the first activity whose
     * package matches. It returns null when the package has no send handler. An app that accepts
     * only images is still found through the image list.
     */
    private static Intent findShareTarget(Context context, String packageName) {
        Intent shareIntent = createShareIntent(context, "text/plain");
        List<ResolveInfo> resTxt = context.getPackageManager().queryIntentActivities(shareIntent, 0);
        Intent imageIntent = createShareIntent(context, "image/*");
        List<ResolveInfo> resImg = context.getPackageManager().queryIntentActivities(imageIntent, 0);

        resImg.addAll(resTxt);


        for (ResolveInfo app : resImg) {
            ActivityInfo info = app.activityInfo;
            if (TextUtils.equals(packageName, info.packageName)) {
                // Both branches give a new text/plain ACTION_SEND intent, so setComponent does not
                // change the intent used for the query.
                if (TextUtils.equals(packageName, "com.facebook.katana")) {
                    shareIntent = createShareIntent(context, "text/plain");
                } else {
                    shareIntent = new Intent(shareIntent);
                }
                shareIntent.setComponent(new ComponentName(
                        info.applicationInfo.packageName,
                        info.name));
                return shareIntent;
            }
        }
        return null;
    }

    /**
     * interrupt wakes a sleeping watcher, and clearing the field lets its loop see that it is no
     * longer current.
     */
    private static void stopShareWatcher() {
        if (shareWatcher != null) {
            shareWatcher.interrupt();
            shareWatcher = null;
        }
    }


    /**
     * Returning to the app stops the watcher, so only a flag set while the user was away counts.
     */
    public static void onResume() {
        stopShareWatcher();
    }

    public static void onDestroy() {

        stopShareWatcher();
    }

    /**
     * Looks up a declared ProgressBar method taking (Drawable, boolean) by reflection and returns
     * null on any failure.
     */
    private static Drawable invokeDrawableMethod(String methodName, Object thisObj, Object[] params) {
        Drawable baseDrawable = null;
        try {
            Method tileify = ProgressBar.class.getDeclaredMethod(methodName, new Class[]{Drawable.class, boolean.class});
            tileify.setAccessible(true);
            baseDrawable = (Drawable) tileify.invoke(thisObj, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseDrawable;
    }

    /**
     * Lets callers reset or set the flag that the watcher writes.
     */
    public static void setSuccessToShare(boolean success) {
        successToShare = success;
    }

    public static boolean isSuccessToShare() {
        return successToShare;
    }

    /**
     * setProgressDrawableTiled exists only from Lollipop on. Before that, the ProgressBar method
     * tileify is called by reflection with false, and its result, possibly null, is set as the
     * progress drawable.
     */
    public static void applyRatingBarDrawable(RatingBar rb, int resId) {
        Drawable baseDrawable = rb.getResources().getDrawable(resId);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            rb.setProgressDrawable(invokeDrawableMethod("tileify", rb, new Object[]{baseDrawable, false}));
        } else {
            rb.setProgressDrawableTiled(baseDrawable);
        }
    }

}
