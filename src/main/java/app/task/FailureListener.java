/*
 * Callback given the exception that made a task fail.
 */
package app.task;

public interface FailureListener {
    void onFailure(Exception exception);
}
