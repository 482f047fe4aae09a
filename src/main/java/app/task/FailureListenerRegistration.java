/*
 * Passes a failure on to one FailureListener. onComplete schedules a FailureRunnable only when the
 * task holds an exception. A canceled task with no exception is skipped, and so is a successful
 * one.
 */
package app.task;

import java.util.concurrent.Executor;

final class FailureListenerRegistration<T> implements BackgroundTask.Registration<T> {
    private final Executor executor;
    private final Object lock = new Object();
    private final FailureListener listener;

    FailureListenerRegistration(Executor executor, FailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    /**
     * These static accessors hand out a given registration's lock and listener.
     */
    static Object getLock(FailureListenerRegistration owner) {
        return owner.lock;
    }

    static FailureListener getListener(FailureListenerRegistration owner) {
        return owner.listener;
    }

    @Override
    public void onComplete(BackgroundTask<T> task) {
        if (task.getException() != null) executor.execute(new FailureRunnable(this, task));
    }
}
