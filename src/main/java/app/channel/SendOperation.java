/*
 * Declares what a waiting send exposes: its result, a tryOffer step and completeResume with the
 * element.
 */
package app.channel;

import app.dispatch.core.Symbol;

public interface SendOperation<E> {
    Object getResult();

    Symbol tryOffer(Object value);

    void completeResume(E element);
}
