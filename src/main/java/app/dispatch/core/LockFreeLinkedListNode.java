package app.dispatch.core;

import java.util.function.Predicate;

/**
 * A node of a circular doubly linked list; a node of its own serves as a list's head. Links change
 * only under one lock, so a check and the change it allows happen together.
 */
public class LockFreeLinkedListNode {
    /**
     * One static lock for every list in the process, so all link changes are serialized.
     */
    private static final Object LOCK = new Object();
    /**
     * A node linked to itself is an empty head or a node in no list.
     */
    private LockFreeLinkedListNode next = this;
    private LockFreeLinkedListNode prev = this;

    /** The node before this one: on a head, the last node (the head itself when the list is empty). */
    public final LockFreeLinkedListNode getPrevNode() {
        synchronized (LOCK) {
            return prev;
        }
    }

    /** Links node right after this one if next still follows this; true when linked. */
    public final boolean addNext(LockFreeLinkedListNode node, LockFreeLinkedListNode next) {
        synchronized (LOCK) {
            // The link happens only if next still follows this node, checked under the lock.
            if (this.next != next) {
                return false;
            }
            node.prev = this;
            node.next = next;
            next.prev = node;
            this.next = node;
            return true;
        }
    }

    /** Takes this node out of its list; false when it is in none. */
    public boolean unlink() {
        synchronized (LOCK) {
            return unlinkLocked();
        }
    }

    private boolean unlinkLocked() {
        // null marks a node taken out, and self marks one never linked. Either way there is
        // nothing to unlink.
        if (next == null || next == this) {
            return false;
        }
        next.prev = prev;
        prev.next = next;
        // Cleared links make a second unlink return false.
        next = null;
        prev = null;
        return true;
    }

    /** On a head: the first node, taken out (without unlink) when take accepts it; null for an empty list. */
    public final LockFreeLinkedListNode removeFirstIf(Predicate<LockFreeLinkedListNode> take) {
        synchronized (LOCK) {
            LockFreeLinkedListNode first = next;
            if (first == this) {
                return null;
            }
            // A rejected first node stays linked but is still returned, so callers must check its
            // type.
            if (take.test(first)) {
                first.unlinkLocked();
            }
            return first;
        }
    }

    /** Adds a node last to queue only while prepare agrees, checked under the same lock as the link. */
    public abstract static class AtomicOp {
        public final LockFreeLinkedListNode queue;

        public AtomicOp(LockFreeLinkedListNode queue) {
            this.queue = queue;
        }

        /** Null when a node may follow the last node given; otherwise the reason it may not. */
        public abstract Symbol prepare(Object node);

        public final boolean addLast(LockFreeLinkedListNode node) {
            // addNext takes the same lock again. Java monitors are reentrant, so the check and the
            // link stay atomic.
            synchronized (LOCK) {
                LockFreeLinkedListNode last = queue.prev;
                return prepare(last) == null && last.addNext(node, queue);
            }
        }
    }
}
