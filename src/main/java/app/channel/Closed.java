package app.channel;

import app.dispatch.core.LockFreeLinkedListNode;
import app.dispatch.core.Symbol;

/**
 * A closed channel's last node: offers get it back as their result, receivers reach it after the
 * last element. closeCause is null for a normal close.
 */
public final class Closed<E> extends LockFreeLinkedListNode implements SendOperation<E> {
    public final Throwable closeCause;

    public Closed(Throwable closeCause) {
        this.closeCause = closeCause;
    }

    @Override
    public Object getResult() {
        // Returning itself is how offerInternal hands callers the Closed.
        return this;
    }

    @Override
    public Symbol tryOffer(Object value) {
        // Claims every time, because a Closed is never taken out and serves every offer.
        return AbstractChannel.RESUMED;
    }

    @Override
    public void completeResume(E element) {
    }
}
