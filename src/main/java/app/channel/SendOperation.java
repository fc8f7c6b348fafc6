package app.channel;

/**
 * A waiting sender as seen by the receiver: its result, an offer attempt, and resumption with the
 * element.
 */
public interface SendOperation<E> {
    Object getResult();

    n8.q_2 tryOffer(Object value);

    void completeResume(E element);
}
