/*
 * Queue node for a sender suspended with one element, holding that element and the continuation to
 * resume. A close resumes the continuation with a failure, a successful tryResume reports RESUMED,
 * and cancel is handed to the continuation.
 */
package app.channel;

import app.coroutines.core.DebugUtils;
import app.dispatch.core.Symbol;

import runtime.CoroutineSupport;

public class SendContinuation<E> extends SendQueueNode {
    public final E element;
    public final i8.h_2<o7.i_2> continuation;

    public SendContinuation(Object element, i8.i_2 continuation) {
        this.element = (E) element;
        this.continuation = continuation;
    }

    @Override
    public final E getPayload() {
        return this.element;
    }

    @Override
    public final void resume(Closed<?> closed) {
        s7.d_2 continuation = this.continuation;
        Throwable cause = closed.closeCause;
        // A close with no cause fails the sender with a new ChannelClosedException, so the
        // continuation always receives a Throwable.
        continuation.m(CoroutineSupport.failureOf(cause == null ? new ChannelClosedException() : cause));
    }

    @Override
    public final Symbol tryResume() {
        // A null from f is returned as null; any other value maps to AbstractChannel.RESUMED.
        if (this.continuation.f(o7.i_2.a, null) == null) {
            return null;
        }
        return AbstractChannel.RESUMED;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + "@" + DebugUtils.hexAddress(this) + "(" + this.element + ")";
    }

    @Override
    public final void cancel() {
        // Cancelling the node is delegated entirely to the continuation's own i method.
        this.continuation.i();
    }
}
