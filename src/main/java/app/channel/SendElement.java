/*
 * Base for linked-list send nodes that also act as SendOperations, whose onUndeliveredElement
 * yields null unless a subclass overrides it.
 */
package app.channel;

import app.dispatch.core.LockFreeLinkedListNode;

public abstract class SendElement<E> extends LockFreeLinkedListNode implements SendOperation<E> {
    @Override
    public final Object getResult() {
        // Every subclass returns the same AbstractChannel.OFFER_SUCCESS result.
        return AbstractChannel.OFFER_SUCCESS;
    }

    /**
     * Subclasses decide how a close reaches them.
     */
    public abstract void resumeClosed(Closed<?> closed);

    public z7.l_2<Throwable, o7.i_2> onUndeliveredElement(E element) {
        return null;
    }
}
