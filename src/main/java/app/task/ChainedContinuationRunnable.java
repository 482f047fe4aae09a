/*
 * Runs a continuation that returns another BackgroundTask, then registers the handler as the
 * success, failure and cancel listener on that returned task, each on the default executor. If the
 * continuation throws, the exception goes straight into the handler's result task and no listeners
 * are added.
 */
package app.task;

final class ChainedContinuationRunnable
        implements Runnable {
    final ChainedContinuationHandler owner;
    final BackgroundTask task;

    ChainedContinuationRunnable(ChainedContinuationHandler owner, BackgroundTask task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        BackgroundTask chained;
        try {
            chained = (BackgroundTask) ChainedContinuationHandler.getContinuation(owner).then(task);
        } catch (TaskExecutionException exc) {
            if (exc.getCause() instanceof Exception) ChainedContinuationHandler.getResultTask(owner).setException((Exception) exc.getCause());
            else ChainedContinuationHandler.getResultTask(owner).setException(exc);
            return;
        } catch (Exception exc) {
            ChainedContinuationHandler.getResultTask(owner).setException(exc);
            return;
        }
        // A null chained task goes through the handler's own onFailure path with a
        // NullPointerException, instead of being listened to.
        if (chained == null) {
            owner.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        chained.addOnSuccessListener(
                TaskRunners.DEFAULT_EXECUTOR,
                owner);
        chained.addOnFailureListener(
                TaskRunners.DEFAULT_EXECUTOR, owner);
        chained.addOnCanceledListener(
                TaskRunners.DEFAULT_EXECUTOR, owner);
    }
}
