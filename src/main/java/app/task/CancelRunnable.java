/*
 * Tells a registration's cancel listener that a task was canceled, reading and calling the
 * listener while holding the registration's lock.
 */
package app.task;

final class CancelRunnable
        implements Runnable {
    final CancelListenerRegistration owner;

    CancelRunnable(CancelListenerRegistration owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        synchronized (CancelListenerRegistration.getLock(owner)) {
            // A null listener is skipped, so the run then does nothing.
            if (CancelListenerRegistration.getListener(owner) != null) {
                CancelListenerRegistration.getListener(owner).onCanceled();
            }
        }
    }
}
