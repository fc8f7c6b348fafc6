/*
 * Lets the runtime tests watch asynchronous effects on their own terms. The continuations and
 * dispatchers here record what they receive instead of acting on it, and exceptions end up in
 * lists the tests inspect. Copy-on-write lists let other threads add entries while the test thread
 * reads them.
 */
package app.coroutines.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Shared by the runtime tests; Handler is the ExceptionHandler they register. */
public final class TestRuntime {
    /**
     * Static and never cleared, so entries from earlier tests remain. Tests therefore check only
     * whether it contains a value.
     */
    public static final List<Throwable> handled = new CopyOnWriteArrayList<>();

    public static final class Handler implements ExceptionHandler {
        public s7.f_2.b_2<?> getKey() {
            return ExceptionHandler.Key.INSTANCE;
        }

        public void handleException(s7.f_2 context, Throwable exception) {
            handled.add(exception);
        }
    }

    /** What a new thread running action leaves uncaught. */
    public static List<Throwable> uncaughtIn(Runnable action) throws InterruptedException {
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        Thread thread = new Thread(action);
        thread.setUncaughtExceptionHandler((t, e) -> uncaught.add(e));
        thread.start();
        // join makes the list complete before it is returned.
        thread.join();
        return uncaught;
    }

    /**
     * Every result handed to m is stored in order, and the context given at construction is always
     * returned by b.
     */
    public static class Recorder extends u7.c {
        public final List<Object> results = new CopyOnWriteArrayList<>();
        private final s7.f_2 context;

        public Recorder(s7.f_2 context) {
            this.context = context;
        }

        public Recorder() {
            this(s7.h_2.j);
        }

        public s7.f_2 b() {
            return context;
        }

        public void m(Object result) {
            results.add(result);
        }
    }

    public static final class Queue extends CoroutineDispatcher {
        public final List<Runnable> blocks = new CopyOnWriteArrayList<>();

        public void dispatch(s7.f_2 context, Runnable block) {
            // Blocks are only stored. A test runs them later by index, which decides when the
            // resumed code sees its value.
            blocks.add(block);
        }
    }
}
