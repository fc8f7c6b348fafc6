package app.channel;

import app.coroutines.core.ContextProvider;

/**
 * Combines SendApi with ContextProvider and declares nothing of its own.
 */
public interface ProducerChannel<E> extends ContextProvider, SendApi<E> {
}
