package app.coroutines.core;

/**
 * The dispatcher that resumes a coroutine in whatever thread resumes it.
 */
public final class Unconfined extends CoroutineDispatcher {
    public static final Unconfined INSTANCE = new Unconfined();

    private Unconfined() {
    }

    /** Runs block in place; isDispatchNeeded tells callers they need not ask. */
    @Override
    public void dispatch(s7.f_2 context, Runnable block) {
        // The block runs on the calling thread, nested inside the caller's stack.
        block.run();
    }
}
