/*
 * Queues tasks on the main looper's handler, so a task runs after the main thread's current work
 * and never inline.
 */
package core;

import android.os.Handler;
import android.os.Looper;

import util.Task;

/** Runs the SDK's callbacks on the main thread. */
public final class TaskExecutor {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Task task) {
        MAIN.post(task);
    }
}
