/*
 * Delivers the finished task to the registration's completion listener, checking for null and
 * making the call while holding the registration's lock, and skipping the call when no listener is
 * set.
 */
package app.task;

final class CompleteRunnable
        implements Runnable {
    final CompleteListenerRegistration owner;
    final BackgroundTask task;

    CompleteRunnable(CompleteListenerRegistration owner, BackgroundTask task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (CompleteListenerRegistration.getLock(owner)) {
            if (CompleteListenerRegistration.getListener(owner) != null) {
                CompleteListenerRegistration.getListener(owner).onComplete(task);
            }
        }
    }
}
