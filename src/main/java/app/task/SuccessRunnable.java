/*
 * Hands a successful task's result to the registration's success listener, calling it while
 * holding the registration's lock and skipping the call when no listener is set.
 */
package app.task;

final class SuccessRunnable
        implements Runnable {
    final SuccessListenerRegistration owner;
    final BackgroundTask task;

    SuccessRunnable(SuccessListenerRegistration owner, BackgroundTask task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (SuccessListenerRegistration.getLock(owner)) {
            if (SuccessListenerRegistration.getListener(owner) != null) {
                SuccessListenerRegistration.getListener(owner).onSuccess(task.getResult());
            }
        }
    }
}
