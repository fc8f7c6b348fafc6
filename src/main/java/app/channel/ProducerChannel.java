package app.channel;

/**
 * Combines SendApi with i8.y_2 and declares nothing of its own.
 */
public interface ProducerChannel<E> extends i8.y_2, SendApi<E> {
}
