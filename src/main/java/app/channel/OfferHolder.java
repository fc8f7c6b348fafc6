/*
 * Element is a queue node for a buffered channel element with no sender waiting on it, so taking
 * it always succeeds and a close has nothing to resume.
 */
package app.channel;

import app.dispatch.core.Symbol;

public final class OfferHolder {
    private OfferHolder() {
    }

    /** A buffered element: always there to take; no sender waits on it. */
    public static final class Element<E> extends SendQueueNode {
        public final E element;

        public Element(E element) {
            this.element = element;
        }

        @Override
        public E getPayload() {
            return element;
        }

        @Override
        public Symbol tryResume() {
            // Never null, so AbstractChannel.hasNext returns the element rather than treating the
            // node as a cancelled sender.
            return AbstractChannel.RESUMED;
        }

        @Override
        public void resume(Closed<?> closed) {
        }

        @Override
        public void cancel() {
        }
    }
}
