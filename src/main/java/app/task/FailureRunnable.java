/*
 * Passes a failed task's exception to the registration's failure listener while holding the
 * registration's lock, and skips the call when no listener is set.
 */
package app.task;

import com.google.android.gms.common.internal.Preconditions;

final class FailureRunnable
        implements Runnable {
    final FailureListenerRegistration owner;
    final BackgroundTask task;

    FailureRunnable(FailureListenerRegistration owner, BackgroundTask task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (FailureListenerRegistration.getLock(owner)) {
            if (FailureListenerRegistration.getListener(owner) != null) {
                // checkNotNull throws if the task has no exception, so this must only run for a
                // task that has failed.
                FailureListenerRegistration.getListener(owner).onFailure(Preconditions.checkNotNull(task.getException()));
            }
        }
    }
}
