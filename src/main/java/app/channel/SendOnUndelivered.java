/*
 * SendContinuation that also carries an undelivered-element handler and runs it with the element
 * once the node is unlinked from the queue.
 */
package app.channel;

import app.coroutines.core.CoroutineHelpers;
import app.coroutines.core.ExceptionHandlers;

import errors.DeliveryException;

public final class SendOnUndelivered<E> extends SendContinuation<E> {
    public final z7.l_2<E, o7.i_2> onUndelivered;

    @Override
    public final void callUndelivered() {
        z7.l_2<E, o7.i_2> f = this.onUndelivered;
        E element = this.element;
        s7.f_2 context = this.continuation.b();
        // An exception from the handler is not thrown; it is passed to the exception handler of
        // the continuation's coroutine context.
        DeliveryException undeliveredCatching = CoroutineHelpers.callUndelivered(f, element, null);
        if (undeliveredCatching != null) {
            ExceptionHandlers.handleCoroutineException(context, undeliveredCatching);
        }
    }

    // a send removed from the queue hands its element to the undelivered handler
    @Override
    public final boolean unlink() {
        // The handler runs only when super.unlink succeeds, so a failed unlink leaves the element
        // untouched.
        if (!super.unlink()) {
            return false;
        }
        this.callUndelivered();
        return true;
    }

    public SendOnUndelivered(Object element, i8.i_2 continuation, z7.l_2 onUndelivered) {
        super(element, continuation);
        this.onUndelivered = onUndelivered;
    }
}
