package app.task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The outcome of work that completes later: a result, a failure or a cancellation. Listeners and
 * continuations are delivered on the executor they were added with, at once when the task has
 * already completed.
 */
public class BackgroundTask<T> {
    private final Object lock = new Object();
    private final List<Registration<T>> registrations = new ArrayList<>();
    private boolean complete;
    private boolean canceled;
    private T result;
    private Exception exception;

    BackgroundTask() {
    }

    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    /**
     * @throws TaskExecutionException with the failure as its cause, when the task failed
     */
    public T getResult() {
        synchronized (lock) {
            if (exception != null) throw new TaskExecutionException(exception);
            return result;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public BackgroundTask<T> addOnSuccessListener(Executor executor, SuccessListener<? super T> listener) {
        return add(new SuccessListenerRegistration<>(executor, listener));
    }

    public BackgroundTask<T> addOnFailureListener(Executor executor, FailureListener listener) {
        return add(new FailureListenerRegistration<>(executor, listener));
    }

    public BackgroundTask<T> addOnCanceledListener(Executor executor, CanceledListener listener) {
        return add(new CancelListenerRegistration<>(executor, listener));
    }

    public BackgroundTask<T> addOnCompleteListener(Executor executor, CompleteListener<T> listener) {
        return add(new CompleteListenerRegistration<>(executor, listener));
    }

    /** Runs the continuation on this task once it completes; a canceled task cancels the result. */
    public <R> BackgroundTask<R> continueWith(Executor executor, Continuation<T, R> continuation) {
        CompletableTask<R> next = new CompletableTask<>();
        add(new ContinuationHandler<>(executor, continuation, next));
        return next;
    }

    /** Runs the continuation on this task once it completes; the result follows the task it returns. */
    public <R> BackgroundTask<R> continueWithTask(Executor executor,
                                                  Continuation<T, BackgroundTask<R>> continuation) {
        CompletableTask<R> next = new CompletableTask<>();
        add(new ChainedContinuationHandler<>(executor, continuation, next));
        return next;
    }

    private BackgroundTask<T> add(Registration<T> registration) {
        synchronized (lock) {
            if (!complete) {
                registrations.add(registration);
                return this;
            }
        }
        registration.onComplete(this);
        return this;
    }

    void complete(T result, Exception exception, boolean canceled) {
        synchronized (lock) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            this.result = result;
            this.exception = exception;
            this.canceled = canceled;
        }
        for (Registration<T> registration : registrations) {
            registration.onComplete(this);
        }
        registrations.clear();
    }

    /** Something added to a task that is told once when the task completes. */
    interface Registration<T> {
        void onComplete(BackgroundTask<T> task);
    }
}
