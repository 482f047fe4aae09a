/*
 * Callback given the finished task, whatever its outcome was.
 */
package app.task;

public interface CompleteListener<T> {
    void onComplete(BackgroundTask<T> task);
}
