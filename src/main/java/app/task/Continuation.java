/*
 * Turns a finished task into a value, and may throw to signal failure.
 */
package app.task;

public interface Continuation<T, R> {
    R then(BackgroundTask<T> task) throws Exception;
}
