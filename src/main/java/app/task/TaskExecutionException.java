package app.task;

/**
 * Thrown by getResult of a failed task, with the failure as its cause.
 */
public final class TaskExecutionException extends RuntimeException {
    TaskExecutionException(Throwable cause) {
        super(cause);
    }
}
