/*
 * Builds a two-button AlertDialog from resource ids and a title string but does not show it, so
 * the caller must call show. Each button invokes its Kotlin function from Java, and the dialog
 * dismisses itself after the tap, so neither action has to; a null action fails only when its
 * button is tapped.
 */
package ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogUtils {

    /** A dialog with a message, a title and two buttons, each running its action when tapped. */
    public static Dialog createDialog(Activity activity, int msgRes, String title, int negativeRes,
                                      Function0<Unit> negativeAction, int positiveRes, Function0<Unit> positiveAction) {
        return new AlertDialog.Builder(activity)
                .setMessage(msgRes)
                .setTitle(title)
                .setNegativeButton(negativeRes, (dialog, which) -> negativeAction.invoke())
                .setPositiveButton(positiveRes, (dialog, which) -> positiveAction.invoke())
                .create();
    }
}
