package app.dispatch.core;

import app.coroutines.core.CoroutineHelpers;

import base.UnitValue;
import context.ExecutionContext;
import errors.DeliveryException;
import functions.OneArgFunction;
import shared.Utils;
import support.BaseLambda;

/**
 * One-argument callback that passes the stored value to handler when invoked. The cause argument
 * is cast but not passed on.
 */
public final class CancelHandler extends BaseLambda implements OneArgFunction {
    public final OneArgFunction<Object, UnitValue> handler;
    public final Object value;
    public final ExecutionContext continuation;

    @Override
    public final Object invoke(Object cause) {
        Throwable error = (Throwable) cause;
        // A failure in handler comes back as a return value rather than being thrown. It is then
        // reported through the stored context.
        DeliveryException undelivered = CoroutineHelpers.callUndelivered(handler, value, null);
        if (undelivered != null) {
            Utils.handleException(continuation, undelivered);
        }
        return UnitValue.INSTANCE;
    }

    public CancelHandler(OneArgFunction<Object, UnitValue> handler, Object value, ExecutionContext continuation) {
        super(1);
        this.handler = handler;
        this.value = value;
        this.continuation = continuation;
    }
}
