package app.channel;

/**
 * Sending to, or receiving from, a closed channel.
 */
public final class ChannelClosedException extends IllegalStateException {
    /**
     * Made without a cause, so getOrThrow can still set one with initCause.
     */
    public ChannelClosedException() {
        super("Channel was closed");
    }
}
