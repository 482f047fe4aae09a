/*
 * Passes every outcome to one CompleteListener. onComplete always gives a CompleteRunnable, built
 * from this registration and the finished task, to the chosen executor, whether the task
 * succeeded, failed or was canceled.
 */
package app.task;

import java.util.concurrent.Executor;

final class CompleteListenerRegistration<T> implements BackgroundTask.Registration<T> {
    private final Executor executor;
    private final Object lock = new Object();
    private final CompleteListener<T> listener;

    CompleteListenerRegistration(Executor executor, CompleteListener<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    /**
     * These static accessors hand out a given registration's lock and listener.
     */
    static Object getLock(CompleteListenerRegistration owner) {
        return owner.lock;
    }

    static CompleteListener getListener(CompleteListenerRegistration owner) {
        return owner.listener;
    }

    @Override
    public void onComplete(BackgroundTask<T> task) {
        executor.execute(new CompleteRunnable(this, task));
    }
}
