package app.dispatch.core;

import app.coroutines.core.CoroutineDispatcher;

/**
 * The continuation a dispatcher wraps: resuming it hands the resumption to the dispatcher, or runs it
 * in place when the dispatcher needs no dispatch.
 */
public final class DispatchedContinuation<T> implements s7.d_2<T> {
    public final CoroutineDispatcher dispatcher;
    public final s7.d_2<T> continuation;

    public DispatchedContinuation(CoroutineDispatcher dispatcher, s7.d_2<T> continuation) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
    }

    @Override
    public s7.f_2 b() {
        return continuation.b();
    }

    @Override
    public void m(Object result) {
        // The resumption runs through the dispatcher in this continuation's context, or in place
        // when no dispatch is needed.
        if (dispatcher.isDispatchNeeded()) {
            dispatcher.dispatch(b(), () -> continuation.m(result));
        } else {
            continuation.m(result);
        }
    }

    /** The coroutine is done with this wrapper; it keeps nothing that needs freeing. */
    public void release() {
    }
}
