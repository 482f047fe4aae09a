/*
 * Runs a continuation that returns another task and makes the result task follow that inner task.
 * The handler is also a success, failure and cancel listener, so it can be added to the inner
 * task. Each of those callbacks completes resultTask. A CompletableTask completes only once, so a
 * second outcome would throw IllegalStateException.
 */
package app.task;

import java.util.concurrent.Executor;

/**
 * Runs a continuation that returns a task, and passes that task's outcome on to the result task.
 */
final class ChainedContinuationHandler<T, R> implements BackgroundTask.Registration<T>,
        SuccessListener<R>, FailureListener, CanceledListener {
    private final Executor executor;
    private final Continuation<T, BackgroundTask<R>> continuation;
    private final CompletableTask<R> resultTask;

    ChainedContinuationHandler(Executor executor, Continuation<T, BackgroundTask<R>> continuation,
                               CompletableTask<R> resultTask) {
        this.executor = executor;
        this.continuation = continuation;
        this.resultTask = resultTask;
    }

    static Continuation getContinuation(ChainedContinuationHandler owner) {
        return owner.continuation;
    }

    static CompletableTask getResultTask(ChainedContinuationHandler owner) {
        return owner.resultTask;
    }

    /**
     * This runs for every outcome of the source task, not only success. The work goes to a
     * ChainedContinuationRunnable on the given executor.
     */
    @Override
    public void onComplete(BackgroundTask<T> task) {
        executor.execute(new ChainedContinuationRunnable(this, task));
    }

    /**
     * The three callbacks below move the inner task's result, failure or cancellation to
     * resultTask, in that form.
     */
    @Override
    public void onSuccess(R result) {
        resultTask.setResult(result);
    }

    @Override
    public void onFailure(Exception exception) {
        resultTask.setException(exception);
    }

    @Override
    public void onCanceled() {
        resultTask.setCanceled();
    }
}
