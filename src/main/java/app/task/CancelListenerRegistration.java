/*
 * Passes a cancellation on to one CanceledListener. When the task completes, onComplete gives a
 * CancelRunnable built from this registration to the chosen executor, but only for a canceled
 * task. Success and failure are ignored.
 */
package app.task;

import java.util.concurrent.Executor;

final class CancelListenerRegistration<T> implements BackgroundTask.Registration<T> {
    private final Executor executor;
    private final Object lock = new Object();
    private final CanceledListener listener;

    CancelListenerRegistration(Executor executor, CanceledListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    /**
     * These static accessors hand out a given registration's lock and listener.
     */
    static Object getLock(CancelListenerRegistration owner) {
        return owner.lock;
    }

    static CanceledListener getListener(CancelListenerRegistration owner) {
        return owner.listener;
    }

    @Override
    public void onComplete(BackgroundTask<T> task) {
        if (task.isCanceled()) executor.execute(new CancelRunnable(this));
    }
}
