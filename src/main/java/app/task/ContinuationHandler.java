/*
 * Backs continueWith. It keeps the continuation, the executor to run it on, and the
 * CompletableTask that continueWith has already returned to the caller. When the source task
 * completes, it passes both to a ContinuationRunnable.
 */
package app.task;

import java.util.concurrent.Executor;

final class ContinuationHandler<T, R> implements BackgroundTask.Registration<T> {
    private final Executor executor;
    private final Continuation<T, R> continuation;
    private final CompletableTask<R> resultTask;

    ContinuationHandler(Executor executor, Continuation<T, R> continuation, CompletableTask<R> resultTask) {
        this.executor = executor;
        this.continuation = continuation;
        this.resultTask = resultTask;
    }

    static Continuation getContinuation(ContinuationHandler owner) {
        return owner.continuation;
    }

    static CompletableTask getResultTask(ContinuationHandler owner) {
        return owner.resultTask;
    }

    /**
     * This is scheduled for success, failure and cancellation alike. The source task is passed
     * along so its outcome can be inspected.
     */
    @Override
    public void onComplete(BackgroundTask<T> task) {
        executor.execute(new ContinuationRunnable(this, task));
    }
}
