/*
 * Channel whose send behaviour depends on mode. In mode 0 the buffer never reports full. When the
 * superclass can't deliver an element, offerInternal appends it to the queue tail, so a mode 0
 * offer ends in success, a Closed result or an IllegalStateException. On close, mode 0 walks the
 * pending send nodes: queued offered elements go to the undelivered handler, and every other node
 * is resumed with the Closed token. Any other mode defers all these steps to AbstractChannel.
 */
package app.channel;

import app.coroutines.core.CoroutineHelpers;
import app.dispatch.core.LockFreeLinkedListNode;
import app.dispatch.core.Symbol;

import errors.DeliveryException;

import java.util.ArrayList;

public final class ChannelSender extends AbstractChannel {
    /**
     * Fixed at construction; 0 selects the behaviour written here, and any other value keeps
     * AbstractChannel's.
     */
    public final int mode;

    @Override
    public final void onClosedIdempotent(Object list, Closed closed) {
        switch(this.mode) {
            case 0:
                DeliveryException ex = null;
                if (list != null) {
                    if (list instanceof ArrayList) {
                        // list holds either a single SendQueueNode or an ArrayList of them, and
                        // the list form is visited from the last index down to 0.
                        for(int i = ((ArrayList)list).size() - 1; -1 < i; --i) {
                            SendQueueNode element1 = (SendQueueNode)((ArrayList)list).get(i);
                            if (element1 instanceof OfferHolder.Element) {
                                z7.l_2 it = this.onUndeliveredElement;
                                if (it != null) {
                                    // Each handler call gets the exception collected so far and
                                    // returns the one to keep, so one failing handler doesn't stop
                                    // the remaining nodes from being handled.
                                    ex = CoroutineHelpers.callUndelivered(it, ((OfferHolder.Element)element1).element, ex);
                                } else {
                                    ex = null;
                                }
                            } else {
                                // Any other node is resumed with the Closed token, which for a
                                // SendContinuation fails its continuation.
                                element1.resume(closed);
                            }
                        }
                    } else {
                        SendQueueNode element = (SendQueueNode)list;
                        if (element instanceof OfferHolder.Element) {
                            z7.l_2 it = this.onUndeliveredElement;
                            if (it != null) {
                                ex = CoroutineHelpers.callUndelivered(it, ((OfferHolder.Element)element).element, null);
                            }
                        } else {
                            element.resume(closed);
                        }
                    }
                }

                // The collected handler exception is thrown only after every node has been
                // visited.
                if (ex != null) {
                    throw ex;
                } else {
                    return;
                }
            default:
                super.onClosedIdempotent(list, closed);
                return;
        }
    }

    @Override
    public final boolean isBufferAlwaysFull() {
        switch(this.mode) {
            case 0:
                return false;
            default:
                return true;
        }
    }

    @Override
    public final boolean isBufferFull() {
        switch(this.mode) {
            case 0:
                return false;
            default:
                return true;
        }
    }

    @Override
    public final boolean isSendFast() {
        return true;
    }

    @Override
    public final boolean isReceiveFast() {
        return true;
    }

    @Override
    public final Object offerInternal(Object element) {
        switch (this.mode) {
            case 0:
                Symbol OFFER_SUCCESS;
                Object result;
                // Repeats until the superclass returns OFFER_SUCCESS, or a result other than
                // OFFER_SUCCESS or OFFER_FAILED ends the loop.
                while (true) {
                    result = super.offerInternal(element);
                    OFFER_SUCCESS = AbstractChannel.OFFER_SUCCESS;
                    if (result != OFFER_SUCCESS) {
                        if (result != OFFER_FAILED) {
                            break;
                        }

                        // the buffer is unlimited: queue the element unless a waiting receiver shows up first
                        LockFreeLinkedListNode queue = ChannelSender.this.queue;
                        OfferHolder.Element offerOp = new OfferHolder.Element<>(element);
                        while (true) {
                            // The node before queue is read as the current tail; a SendOperation
                            // there stops the append and becomes the result to examine.
                            LockFreeLinkedListNode next = queue.getPrevNode();
                            if (next instanceof SendOperation) {
                                result = (SendOperation) next;
                                break;
                            }

                            // A false from addNext repeats the inner loop with a freshly read
                            // tail.
                            if (next.addNext(offerOp, queue)) {
                                result = null;
                                break;
                            }
                        }

                        if (result == null) {
                            return OFFER_SUCCESS;
                        }

                        // A Closed tail ends the outer loop, and any other SendOperation there
                        // sends control back to super.offerInternal for another try.
                        if (result instanceof Closed) {
                            break;
                        }
                    } else {
                        return OFFER_SUCCESS;
                    }
                }

                // Anything but Closed that reaches here, such as a superclass result that is
                // neither success nor failure, is reported as an IllegalStateException.
                if (!(result instanceof Closed)) {
                    throw new IllegalStateException(("Invalid offerInternal result " + result).toString());
                } else {
                    return result;
                }
            default:
                return super.offerInternal(element);
        }
    }

    /**
     * onUndeliveredElement goes to AbstractChannel and is read back in onClosedIdempotent; when it
     * is null, queued elements are dropped there without a handler call.
     */
    public ChannelSender(int mode, z7.l_2 onUndeliveredElement) {
        super(onUndeliveredElement);
        this.mode = mode;
    }
}
