/*
 * Subclasses put their work in onRun; run catches only RuntimeException and logs it, so an Error
 * still reaches the running thread.
 */
package util;

/** A task whose failure is logged instead of ending the thread that runs it. */
public abstract class Task implements Runnable {

    public abstract void onRun();

    @Override
    public final void run() {
        try {
            onRun();
        } catch (RuntimeException e) {
            Logger.error("Task", "A task failed", e);
        }
    }
}
