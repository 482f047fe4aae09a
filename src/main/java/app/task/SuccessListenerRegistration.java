/*
 * Passes a success on to one SuccessListener. onComplete schedules a SuccessRunnable only when
 * isSuccessful holds: the task is complete, not canceled and has no exception. A task completed
 * with a null result still counts as successful.
 */
package app.task;

import java.util.concurrent.Executor;

final class SuccessListenerRegistration<T> implements BackgroundTask.Registration<T> {
    private final Executor executor;
    private final Object lock = new Object();
    private final SuccessListener<? super T> listener;

    SuccessListenerRegistration(Executor executor, SuccessListener<? super T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    /**
     * These static accessors hand out a given registration's lock and listener.
     */
    static Object getLock(SuccessListenerRegistration owner) {
        return owner.lock;
    }

    static SuccessListener getListener(SuccessListenerRegistration owner) {
        return owner.listener;
    }

    @Override
    public void onComplete(BackgroundTask<T> task) {
        if (task.isSuccessful()) executor.execute(new SuccessRunnable(this, task));
    }
}
