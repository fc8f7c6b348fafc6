package app.channel;

import app.dispatch.core.LockFreeLinkedListNode;
import app.dispatch.core.Symbol;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;

import runtime.CoroutineSupport;

/**
 * A channel. Its queue holds waiting receivers (SendElement), or else suspended senders and buffered
 * elements (SendQueueNode), in arrival order; once closed, a Closed is its last node for good.
 */
public abstract class AbstractChannel<E> implements SendApi<E>, ReceiveChannel<E> {
    public static final Symbol OFFER_SUCCESS = new Symbol("OFFER_SUCCESS");
    public static final Symbol OFFER_FAILED = new Symbol("OFFER_FAILED");
    /**
     * A claim token. A null from tryOffer or tryResume means the node was already claimed
     * elsewhere.
     */
    public static final Symbol RESUMED = new Symbol("RESUMED");

    /**
     * May be null. send then builds a plain SendContinuation that has no handler.
     */
    public final z7.l_2<E, o7.i_2> onUndeliveredElement;
    /**
     * The head of a circular list. Its prev is the last node, or the head itself when the queue is
     * empty.
     */
    public final LockFreeLinkedListNode queue = new LockFreeLinkedListNode();

    public AbstractChannel(z7.l_2<E, o7.i_2> onUndeliveredElement) {
        this.onUndeliveredElement = onUndeliveredElement;
    }

    public abstract boolean isBufferAlwaysFull();

    public abstract boolean isBufferFull();

    public abstract boolean isSendFast();

    public abstract boolean isReceiveFast();

    /** Hands element to the first waiting receiver: OFFER_SUCCESS, the Closed of a closed channel, or OFFER_FAILED. */
    public Object offerInternal(E element) {
        while (true) {
            // The first node comes back even when it is rejected and stays linked. A Closed at the
            // front is a SendOperation too, so it answers the offer with itself.
            LockFreeLinkedListNode first = queue.removeFirstIf(node -> node instanceof SendElement);
            if (first instanceof SendOperation) {
                SendOperation<E> receiver = (SendOperation<E>) first;
                // Another thread claimed this receiver. Try the next one.
                if (receiver.tryOffer(element) == null) {
                    continue;
                }
                receiver.completeResume(element);
                return receiver.getResult();
            }
            // With no receiver to take, a Closed in last place means the channel is closed.
            LockFreeLinkedListNode last = queue.getPrevNode();
            return last instanceof Closed ? last : OFFER_FAILED;
        }
    }

    /** Returns o7.i_2.a when sent at once; else the sender waits in the queue, or gets the close. */
    @Override
    public final Object send(E element, s7.d_2<? super o7.i_2> continuation) {
        // The node is built once, so every retry of the loop links this same node.
        i8.i_2<o7.i_2> waiting = new i8.i_2<>(continuation);
        SendContinuation<E> node = onUndeliveredElement == null ? new SendContinuation<>(element, waiting)
                : new SendOnUndelivered<>(element, waiting, onUndeliveredElement);
        while (true) {
            Object result = offerInternal(element);
            if (result == OFFER_SUCCESS) {
                return o7.i_2.a;
            }
            // The element is handed to onUndeliveredElement and the sender resumes with the close.
            // The caller still sees COROUTINE_SUSPENDED and gets the outcome through the
            // continuation.
            if (result instanceof Closed) {
                node.callUndelivered();
                node.resume((Closed<?>) result);
                return CoroutineSupport.COROUTINE_SUSPENDED;
            }
            LockFreeLinkedListNode last = queue.getPrevNode();
            // Never link after a waiting receiver or a Closed (both are SendOperations). addNext
            // fails when another node was appended meanwhile, and the loop then retries.
            if (!(last instanceof SendOperation) && last.addNext(node, queue)) {
                return CoroutineSupport.COROUTINE_SUSPENDED;
            }
        }
    }

    /** Ends sending with a normal close and hands value back. */
    @Override
    public final Object completeSend(o7.i_2 value) {
        // A normal close. If the channel was closed already, close returns false and that is
        // ignored here.
        close(null);
        return value;
    }

    /** Links a Closed last and resumes the waiting receivers with it; false when closed already. */
    @Override
    public final boolean close(Throwable cause) {
        Closed<E> closed = new Closed<>(cause);
        LockFreeLinkedListNode last;
        // The loop retries until this Closed follows the current last node. Whoever loses a close
        // race sees a Closed and returns false.
        do {
            last = queue.getPrevNode();
            if (last instanceof Closed) {
                return false;
            }
        } while (!last.addNext(closed, queue));
        LockFreeLinkedListNode receiver;
        // Receivers ahead of the Closed resume with it. The loop stops at the first node that is
        // not a SendElement, and that node stays in the queue.
        while ((receiver = queue.removeFirstIf(node -> node instanceof SendElement)) instanceof SendElement) {
            ((SendElement<?>) receiver).resumeClosed(closed);
        }
        return true;
    }

    /**
     * Closes the channel and takes every send node out (unlink), last first; onClosedIdempotent gets
     * them as one node or, for more, a list in that order.
     */
    @Override
    public final void cancel(CancellationException cause) {
        // close may return false here. The sweep below still runs after an earlier close.
        close(cause != null ? cause : new CancellationException("Channel was cancelled"));
        // close leaves a Closed last, and send, hasNext and close never link after one.
        Closed<?> closed = (Closed<?>) queue.getPrevNode();
        Object list = null;
        LockFreeLinkedListNode node;
        // The walk goes backward from the Closed. A failed unlink means another thread took the
        // node, so the loop rereads the new predecessor.
        while ((node = closed.getPrevNode()) instanceof SendQueueNode) {
            if (!node.unlink()) {
                continue;
            }
            // One node is kept bare and a list is made only from the second. Senders A, B, C in
            // queue order give [C, B, A].
            if (list == null) {
                list = node;
            } else {
                if (!(list instanceof ArrayList)) {
                    ArrayList<Object> nodes = new ArrayList<>();
                    nodes.add(list);
                    list = nodes;
                }
                ((ArrayList<Object>) list).add(node);
            }
        }
        // list is null when no sender was waiting.
        onClosedIdempotent(list, closed);
    }

    /** Resumes each send node taken out by cancel with the close, first in the queue first. */
    public void onClosedIdempotent(Object list, Closed<?> closed) {
        if (list instanceof ArrayList) {
            // Backward over [C, B, A], so A, the first queued, resumes first.
            for (int i = ((ArrayList<?>) list).size() - 1; i >= 0; i--) {
                ((SendQueueNode) ((ArrayList<?>) list).get(i)).resume(closed);
            }
        } else if (list != null) {
            ((SendQueueNode) list).resume(closed);
        }
    }

    /** Takes the first element (a waiting sender resumes), or waits; a closed channel gives its close. */
    @Override
    public final Object hasNext(s7.d_2<? super ChannelResult<? extends E>> continuation) {
        while (true) {
            // A Closed is not taken out, so every later receive finds it too.
            LockFreeLinkedListNode first = queue.removeFirstIf(node -> node instanceof SendQueueNode);
            if (first instanceof Closed) {
                return new ChannelResult<E>(first);
            }
            if (first instanceof SendQueueNode) {
                SendQueueNode send = (SendQueueNode) first;
                // The sender was claimed or cancelled elsewhere. Its element must go to the
                // undelivered handler, not to this receiver.
                if (send.tryResume() != null) {
                    return new ChannelResult<E>(send.getPayload());
                }
                // its sender was cancelled meanwhile
                send.callUndelivered();
                continue;
            }
            LockFreeLinkedListNode last = queue.getPrevNode();
            // Wait only when no element, sender or Closed is last. A failed addNext means the
            // queue changed, so look again.
            if (!(last instanceof SendQueueNode || last instanceof Closed) && last.addNext(new Receiver<>(continuation), queue)) {
                return CoroutineSupport.COROUTINE_SUSPENDED;
            }
        }
    }

    @Override
    public final ChannelIterator<E> iterator() {
        return new ChannelIterator<E>() {
            private ChannelResult<? extends E> result;

            @Override
            public Object hasNext(s7.d_2<? super Boolean> continuation) {
                // This wrapper makes a suspended receive store its result and turn it into a
                // Boolean before resuming the caller.
                Object received = AbstractChannel.this.hasNext(new s7.d_2<ChannelResult<? extends E>>() {
                    @Override
                    public s7.f_2 b() {
                        return continuation.b();
                    }

                    @Override
                    public void m(Object received) {
                        continuation.m(take(received));
                    }
                });
                // An immediate result is turned into a Boolean here and does not go through the
                // continuation.
                return received == CoroutineSupport.COROUTINE_SUSPENDED ? received : take(received);
            }

            private Boolean take(Object received) {
                result = (ChannelResult<? extends E>) received;
                // false once closed. next would then throw ChannelClosedException.
                return !result.isClosed();
            }

            @Override
            public E next() {
                return result.getOrThrow();
            }
        };
    }

    /** A waiting receiver; taken out of the queue, it is the taker's alone, so an offer always succeeds. */
    private static final class Receiver<E> extends SendElement<E> {
        private final s7.d_2<? super ChannelResult<? extends E>> continuation;

        Receiver(s7.d_2<? super ChannelResult<? extends E>> continuation) {
            this.continuation = continuation;
        }

        @Override
        public Symbol tryOffer(Object value) {
            // Always claims. Only the removeFirstIf that took the node out decides who owns it.
            return RESUMED;
        }

        @Override
        public void completeResume(E element) {
            continuation.m(new ChannelResult<E>(element));
        }

        @Override
        public void resumeClosed(Closed<?> closed) {
            // A close reaches the receiver as a value, not as an exception.
            continuation.m(new ChannelResult<E>(closed));
        }
    }
}
