package app.channel;

/**
 * Walks a channel's elements: hasNext gives true, or COROUTINE_SUSPENDED and resumes with it, when
 * next has an element, and false once the channel is closed.
 */
public interface ChannelIterator<E> {
    Object hasNext(s7.d_2<? super Boolean> continuation);

    /**
     * The element from the last hasNext that gave true. Call it only after such a hasNext.
     */
    E next();
}
