/*
 * Runs a continuation on a finished task and copies the outcome into the handler's result task. A
 * cancellation passes through as canceled, a returned value becomes the result, and a thrown
 * exception becomes the failure.
 */
package app.task;

final class ContinuationRunnable
        implements Runnable {
    final ContinuationHandler owner;
    final BackgroundTask task;

    ContinuationRunnable(ContinuationHandler owner, BackgroundTask task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        // A canceled source task never reaches the continuation.
        if (task.isCanceled()) {
            ContinuationHandler.getResultTask(owner).setCanceled();
        } else {
            Object result;
            try {
                result = ContinuationHandler.getContinuation(owner).then(task);
            } catch (TaskExecutionException exc) {
                if (exc.getCause() instanceof Exception) ContinuationHandler.getResultTask(owner).setException((Exception) exc.getCause());
                else ContinuationHandler.getResultTask(owner).setException(exc);
                return;
            } catch (Exception exc) {
                ContinuationHandler.getResultTask(owner).setException(exc);
                return;
            }
            ContinuationHandler.getResultTask(owner).setResult(result);
        }
    }
}
