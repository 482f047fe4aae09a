/*
 * Runs a Callable and passes its outcome to a CompletableTask: the returned value becomes the
 * result, and anything thrown becomes the task's exception.
 */
package app.task;

import java.util.concurrent.Callable;

final class CallableTaskRunnable
        implements Runnable {
    final CompletableTask completion;
    final Callable callable;

    CallableTaskRunnable(CompletableTask completion, Callable callable) {
        this.completion = completion;
        this.callable = callable;
    }

    @Override
    public final void run() {
        try {
            completion.setResult(callable.call());
        } catch (Exception e) {
            completion.setException(e);
        } catch (Throwable t) {
            completion.setException(new RuntimeException(t));
        }
    }
}
