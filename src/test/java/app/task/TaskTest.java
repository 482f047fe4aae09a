/*
 * Exercises the task classes end to end, mostly with the inline executor, so every listener and
 * continuation has run by the time the next assertion executes. The tests cover: delivery on the
 * main looper, failure delivery and getResult wrapping, continueWith and continueWithTask
 * chaining, null task returns, and cancellation. Each test records what listeners receive in the
 * seen list.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskTest {
    private final List<Object> seen = new ArrayList<>();
    /**
     * DEFAULT_EXECUTOR runs work inline. Completing a task, or adding to an already complete one,
     * invokes the callback before the call returns.
     */
    private final Executor now = TaskRunners.DEFAULT_EXECUTOR;

    @Test
    public void callableResultReachesListenersOnTheMainThread() throws Exception {
        // The callable runs on its own thread. The listeners may be added before or after the task
        // completes, and delivery still goes through MAIN_THREAD.
        ExecutorService background = Executors.newSingleThreadExecutor();
        BackgroundTask<String> task = TaskRunners.call(background, () -> "done");
        // The lambdas need a mutable holder for the thread check. This one-element array records
        // whether every call ran on the main looper.
        boolean[] onMain = {true};
        task.addOnSuccessListener(TaskRunners.MAIN_THREAD, result -> {
            seen.add(result);
            onMain[0] &= Looper.myLooper() == Looper.getMainLooper();
        });
        task.addOnCompleteListener(TaskRunners.MAIN_THREAD, t -> {
            seen.add(t.isSuccessful());
            onMain[0] &= Looper.myLooper() == Looper.getMainLooper();
        });
        // Waiting for termination guarantees the task has completed. Its callbacks are then only
        // queued on the main looper, so seen is still empty.
        background.shutdown();
        assertTrue(background.awaitTermination(5, TimeUnit.SECONDS));
        assertTrue(seen.isEmpty());
        // Draining the main looper runs both queued callbacks.
        shadowOf(Looper.getMainLooper()).idle();
        // The callbacks are compared as a set, so the order of the two is not assumed. The size
        // check rules out duplicates.
        assertEquals(Set.of("done", true), Set.copyOf(seen));
        assertEquals(2, seen.size());
        assertTrue(onMain[0]);
    }

    @Test
    public void callableExceptionReachesFailureListener() {
        IOException failure = new IOException("lost");
        BackgroundTask<String> task = TaskRunners.call(now, () -> { throw failure; });
        // Only the failure listener fires, because isSuccessful is false for a task that holds an
        // exception.
        task.addOnFailureListener(now, seen::add).addOnSuccessListener(now, seen::add);
        assertEquals(List.of(failure), seen);
        try {
            task.getResult();
            throw new AssertionError("getResult of a failed task returned");
        } catch (TaskExecutionException expected) {
            assertSame(failure, expected.getCause());
        }
    }

    @Test
    public void continueWithGetsResultAndPassesOriginalFailureOn() {
        // Trace: the callable gives 41, the continuation reads it and adds 1, and the result is
        // 42.
        assertEquals(Integer.valueOf(42),
                TaskRunners.call(now, () -> 41).continueWith(now, t -> t.getResult() + 1).getResult());
        IOException failure = new IOException("lost");
        // Inside the continuation, getResult throws TaskExecutionException wrapping the failure.
        // The test expects the next task to hold the original IOException, not that wrapper.
        BackgroundTask<Integer> failed = TaskRunners.<Integer>call(now, () -> { throw failure; })
                .continueWith(now, t -> t.getResult() + 1);
        assertSame(failure, failed.getException());
    }

    @Test
    public void continueWithTaskFollowsReturnedTaskAndFailsOnNull() {
        CompletableTask<String> inner = new CompletableTask<>();
        // The chained task stays incomplete until the inner task completes, so the success
        // listener stays silent until setResult.
        BackgroundTask<String> chained = TaskRunners.call(now, () -> 1).continueWithTask(now, t -> inner);
        chained.addOnSuccessListener(now, seen::add);
        assertTrue(seen.isEmpty());
        inner.setResult("inner");
        assertEquals(List.of("inner"), seen);

        // A continuation that returns null instead of a task is expected to fail the chained task
        // with NullPointerException.
        BackgroundTask<String> none = TaskRunners.call(now, () -> 1).continueWithTask(now, t -> null);
        assertTrue(none.getException() instanceof NullPointerException);
    }

    @Test
    public void canceledTaskReachesCanceledListenersAndCancelsContinuation() {
        CompletableTask<String> task = new CompletableTask<>();
        // The continuation is added before cancellation, so it is among the registrations that
        // complete notifies.
        BackgroundTask<String> next = task.continueWith(now, t -> "ran");
        // The success listener gets nothing, because a canceled task is not successful.
        task.addOnCanceledListener(now, () -> seen.add("canceled")).addOnSuccessListener(now, seen::add);
        task.setCanceled();
        assertEquals(List.of("canceled"), seen);
        assertTrue(next.isCanceled());
        assertFalse(next.isSuccessful());
        // A canceled task has no exception, so getResult returns the empty null result instead of
        // throwing.
        assertNull(next.getResult());
    }
}
