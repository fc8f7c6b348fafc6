package app.channel;

import app.coroutines.core.BaseCoroutine;

/**
 * A coroutine that sends to its channel: the SendApi members go to the channel (a subclass names
 * SendApi with its element type).
 */
public class ChannelCoroutine<E> extends BaseCoroutine<o7.i_2> {
    public final AbstractChannel<E> channel;

    public ChannelCoroutine(s7.f_2 parentContext, AbstractChannel<E> channel) {
        // true makes this coroutine a child of the job found in parentContext.
        super(parentContext, true);
        this.channel = channel;
    }

    public final boolean close(Throwable cause) {
        // false when the channel was closed already.
        return channel.close(cause);
    }

    public final Object completeSend(o7.i_2 value) {
        // Closes the channel normally, with a null cause.
        return channel.completeSend(value);
    }

    public final Object send(E element, s7.d_2<? super o7.i_2> continuation) {
        return channel.send(element, continuation);
    }
}
