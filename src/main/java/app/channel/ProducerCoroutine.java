/*
 * Runs a producer coroutine bound to a channel, closing the channel normally on completion and
 * with the cause on cancellation.
 */
package app.channel;

import app.coroutines.core.ExceptionHandlers;

public final class ProducerCoroutine<E> extends ChannelCoroutine implements ProducerChannel<E> {
    @Override
    public final boolean isActive() {
        return super.isActive();
    }

    public ProducerCoroutine(s7.f_2 coroutineContext, AbstractChannel abstractChannel) {
        super(coroutineContext, abstractChannel);
    }

    @Override
    public final void onCancelled(Throwable cause, boolean handled) {
        // If close returns false and the cause wasn't already handled, the cause goes to the
        // context's exception handler so it isn't lost.
        if (!this.channel.close(cause) && !handled) {
            ExceptionHandlers.handleCoroutineException(this.context, cause);
        }
    }

    @Override
    public final void onCompleted(Object value) {
        this.channel.close(null);
    }
}
