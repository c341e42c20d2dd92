/*
 * Steps through the app screen by screen, as a launch would, against a local GameServer, and
 * records each screen. Starting from StartPageActivity, each pass builds the activity named by the
 * previous screen's started intent. It waits up to ten seconds for that activity to start another
 * one or show a dialog, then prints the visible texts and writes a PNG, drawn with native
 * graphics. The walk ends after ten screens, when a screen starts nothing or starts an intent
 * without a component, or when the named class cannot be loaded; the server is stopped in every
 * case.
 */
package com.wallet.money;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import gameserver.GameServer;

/**
 * Starts the app as Android does, against the game-server stand-in on localhost: the Application,
 * then the launcher activity, then each activity that the app starts. Prints each screen (activity
 * and visible texts) and writes a PNG of it under target/screens. Run by name: see README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Host.installCertificate();
        GameServer server = Host.startServer();
        try {
            Intent next = new Intent().setClassName("com.wallet.money", StartPageActivity.class.getName());
            for (int screen = 1; next != null && screen <= 10; screen++) {
                Class<? extends Activity> type;
                try {
                    // asSubclass throws ClassCastException when the name resolves to a class that
                    // is not an Activity; only ClassNotFoundException is caught.
                    type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                } catch (ClassNotFoundException e) {
                    System.out.println("next: " + next.getComponent().getClassName() + " (not in the build yet)");
                    break;
                }
                Activity activity = Robolectric.buildActivity(type, next).setup().get();
                Intent[] started = new Intent[1];
                try {
                    // Stops waiting at the first started intent or showing dialog; the array
                    // carries the intent out of the lambda.
                    Host.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null
                            || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000);
                } catch (AssertionError timedOut) {
                    // The screen waits for the user.
                }
                show(screen, activity);
                // An intent without a component, such as an implicit view intent, ends the walk,
                // since no class can be built from it.
                next = started[0] == null || started[0].getComponent() == null ? null : started[0];
            }
        } finally {
            Host.stop(server);
        }
    }

    private static void show(int screen, Activity activity) throws Exception {
        List<String> texts = new ArrayList<>();
        // The decor view covers the whole window. A showing dialog adds its texts to the list but
        // is not drawn into the image.
        View root = activity.getWindow().getDecorView();
        collect(root, texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        String name = activity.getClass().getSimpleName();
        System.out.println("screen " + screen + ": " + name + " " + texts);
        File dir = new File("target/screens");
        dir.mkdirs();
        // The bitmap takes the decor view's laid-out size; a width or height of zero would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Files are named by screen number and activity name, so each run overwrites the images of
        // the last run.
        try (FileOutputStream out = new FileOutputStream(new File(dir, screen + "-" + name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not shown is skipped along with everything beneath it, since isShown also
        // checks ancestors. Texts are gathered depth-first in child order, and empty ones are left
        // out.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
