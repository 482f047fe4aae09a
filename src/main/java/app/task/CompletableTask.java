package app.task;

/**
 * A task completed by its owner, once, with a result, a failure or a cancellation.
 */
public final class CompletableTask<T> extends BackgroundTask<T> {
    public void setResult(T result) {
        complete(result, null, false);
    }

    public void setException(Exception exception) {
        complete(null, exception, false);
    }

    public void setCanceled() {
        complete(null, null, true);
    }
}
