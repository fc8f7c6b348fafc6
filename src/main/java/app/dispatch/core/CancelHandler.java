/*
 * Bundles a handler with the value it applies to and a continuation. When n is called, it runs the
 * handler on the value through CoroutineHelpers.callUndelivered. Any DeliveryException that comes
 * back is reported via ExceptionHandlers.handleCoroutineException with the stored continuation. n
 * always returns o7.i_2.a.
 */
package app.dispatch.core;

import app.coroutines.core.CoroutineHelpers;
import app.coroutines.core.ExceptionHandlers;

import errors.DeliveryException;

public final class CancelHandler extends a8.j_2 implements z7.l_2 {
    public final z7.l_2<Object, o7.i_2> handler;
    public final Object value;
    public final s7.f_2 continuation;

    @Override
    public final Object n(Object cause) {
        Throwable error = (Throwable) cause;
        DeliveryException undelivered = CoroutineHelpers.callUndelivered(handler, value, null);
        if (undelivered != null) {
            ExceptionHandlers.handleCoroutineException(continuation, undelivered);
        }
        return o7.i_2.a;
    }

    public CancelHandler(z7.l_2<Object, o7.i_2> handler, Object value, s7.f_2 continuation) {
        super(1);
        this.handler = handler;
        this.value = value;
        this.continuation = continuation;
    }
}
