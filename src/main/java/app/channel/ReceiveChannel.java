/*
 * Declares the receive side of a channel: iteration, a suspending hasNext check and cancellation.
 */
package app.channel;

import java.util.concurrent.CancellationException;

public interface ReceiveChannel<E> {
    ChannelIterator<E> iterator();

    Object hasNext(s7.d_2<? super ChannelResult<? extends E>> continuation);

    void cancel(CancellationException cause);
}
