/*
 * Callback with no arguments, run when a task ends canceled.
 */
package app.task;

public interface CanceledListener {
    void onCanceled();
}
