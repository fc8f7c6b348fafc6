package app.channel;

/**
 * What a receive gets: an element, or the Closed of its channel.
 */
public final class ChannelResult<E> {
    private final Object holder;

    public ChannelResult(Object holder) {
        this.holder = holder;
    }

    public boolean isClosed() {
        return holder instanceof Closed;
    }

    /** The element; for a closed channel a ChannelClosedException caused by the close cause. */
    public E getOrThrow() {
        if (holder instanceof Closed) {
            ChannelClosedException closed = new ChannelClosedException();
            // For a normal close closeCause is null, and so is the cause.
            closed.initCause(((Closed<?>) holder).closeCause);
            throw closed;
        }
        // The cast is unchecked. A wrong element type fails only where the caller uses the
        // element.
        return (E) holder;
    }
}
