/*
 * Executes each runnable by posting it to a Handler bound to the main looper, so it runs later on
 * the UI thread.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

final class MainThreadExecutor
        implements Executor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MainThreadExecutor() {
    }

    @Override
    public final void execute(Runnable r) {
        handler.post(r);
    }
}
