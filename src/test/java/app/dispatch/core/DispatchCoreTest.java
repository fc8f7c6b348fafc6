/*
 * Exercises scheduling pieces with hand-built inputs and reads the results back. A delayed-task
 * queue is drained to see its order, an array is read after it grows, and dispatchers and handlers
 * record what they receive into lists. The main-dispatcher test reads created, which the three
 * factory classes fill when MainDispatcherLoader asks one of them for a dispatcher. It expects
 * exactly one creation, given all three factories.
 */
package app.dispatch.core;

import static org.junit.Assert.*;

import app.coroutines.core.EventLoop.DelayedTask;
import app.coroutines.core.EventLoop.DelayedTaskQueue;
import app.coroutines.core.MainDispatcher;
import app.coroutines.core.TestRuntime;
import app.coroutines.core.TestRuntime.Recorder;

import errors.DeliveryException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import scheduling.WorkerPool.Worker;

public class DispatchCoreTest {
    @Test
    public void delayedTasksLeaveEarliestFirstAndByIndex() {
        DelayedTaskQueue queue = new DelayedTaskQueue();
        List<DelayedTask> tasks = new ArrayList<>();
        for (long time : new long[] {10, 50, 20, 60, 70, 25, 30}) {
            tasks.add(new DelayedTask(time));
            // Each task gets a slot in the queue's heap as it is added.
            queue.addImpl(tasks.get(tasks.size() - 1));
        }
        // 30, moved into the slot of 60, goes up past 50
        tasks.get(3).dispose();
        // dispose takes the task out of the queue and resets its index to -1.
        assertEquals(-1, tasks.get(3).index);
        List<Long> order = new ArrayList<>();
        // Draining with removeFirstOrNull yields the times in ascending order, without the
        // disposed 60.
        for (DelayedTask task; (task = queue.removeFirstOrNull()) != null; ) {
            order.add(task.nanoTime);
        }
        assertEquals(List.of(10L, 20L, 25L, 30L, 50L, 70L), order);
    }

    @Test
    public void resizableArrayGrowsToDoubleOrToTheIndex() {
        ResizableArray<Worker> array = new ResizableArray<>(4);
        Worker worker = new Worker();
        // Index 5 exceeds capacity 4, and doubling to 8 is enough to hold it.
        array.set(5, worker);
        assertEquals(8, array.size());
        assertSame(worker, array.get(5));
        // Index 20 exceeds double the current 8, which is 16, so the size becomes index + 1 = 21.
        array.set(20, worker);
        assertEquals(21, array.size());
        // Reading past the size returns null rather than throwing.
        assertNull(array.get(99));
    }

    static final List<Object> created = new ArrayList<>();

    public static class LowFactory implements MainDispatcherFactory {
        public int priority() {
            // HighFactory and TieFactory answer 2, and LowFactory answers 1.
            return getClass() == LowFactory.class ? 1 : 2;
        }

        public MainDispatcher createDispatcher(List<MainDispatcherFactory> allFactories) {
            created.add(getClass());
            // The size records how many factories the loader passed in, which is 3 here.
            created.add(allFactories.size());
            return new MainDispatcher() {
                public void dispatch(s7.f_2 context, Runnable block) {}
            };
        }

        public void reportError() {}
    }

    public static final class HighFactory extends LowFactory {
    }

    // registered after HighFactory, with the same priority
    public static final class TieFactory extends LowFactory {
    }

    @Test
    public void mainDispatcherComesFromTheFirstOfHighestPriority() {
        assertNotNull(MainDispatcherLoader.MAIN_DISPATCHER);
        // Only HighFactory created a dispatcher. It ties with TieFactory on priority but is
        // registered first.
        assertEquals(List.of(HighFactory.class, 3), created);
    }

    @Test
    public void dispatchedCoroutineForwardsToItsDelegate() {
        TestRuntime.Queue dispatcher = new TestRuntime.Queue();
        Recorder delegate = new Recorder(dispatcher);
        DispatchedCoroutine<String> coroutine = new DispatchedCoroutine<>(delegate, dispatcher);
        // "resumed" shows up in the delegate's results at once. The onCompleted value shows up
        // only after the queued block runs.
        coroutine.m("resumed");
        assertEquals(List.of("resumed"), delegate.results);
        coroutine.onCompleted("completed");
        dispatcher.blocks.get(0).run();
        assertEquals(List.of("resumed", "completed"), delegate.results);
    }

    @Test
    public void cancelHandlerHandsOnItsValueAndReportsAFailure() throws Exception {
        List<Object> got = new ArrayList<>();
        // The function receives the handler's value "v".
        new CancelHandler(value -> got.add(value) ? o7.i_2.a : null, "v", s7.h_2.j).n(null);
        assertEquals(List.of("v"), got);
        RuntimeException failure = new RuntimeException();
        // A throwing function ends in a DeliveryException that wraps the failure. It is left
        // uncaught on the thread and also reported to the handler.
        Throwable uncaught = TestRuntime.uncaughtIn(() -> new CancelHandler(value -> { throw failure; }, "w", s7.h_2.j).n(null)).get(0);
        assertSame(failure, ((DeliveryException) uncaught).getCause());
        assertTrue(TestRuntime.handled.contains(uncaught));
    }
}
