/*
 * Marker that wraps a LockFreeLinkedListNode and prints as Removed[...] using the node's own
 * string form.
 */
package app.dispatch.core;

public final class Removed {
    public final LockFreeLinkedListNode item;

    @Override
    public final String toString() {
        return new StringBuilder("Removed[").append(item).append(']').toString();
    }

    public Removed(LockFreeLinkedListNode item) {
        this.item = item;
    }
}
