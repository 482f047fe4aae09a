package app.task;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Executors to deliver on, and a way to run a Callable as a task.
 */
public final class TaskRunners {
    /** Runs each runnable at once, on the calling thread. */
    public static final Executor DEFAULT_EXECUTOR = Runnable::run;
    /** Runs each runnable later on the main thread. */
    public static final Executor MAIN_THREAD = new MainThreadExecutor();

    private TaskRunners() {
    }

    /** Runs the callable on the executor; the task completes with its result or exception. */
    public static <T> BackgroundTask<T> call(Executor executor, Callable<T> callable) {
        CompletableTask<T> task = new CompletableTask<>();
        executor.execute(new CallableTaskRunnable(task, callable));
        return task;
    }
}
