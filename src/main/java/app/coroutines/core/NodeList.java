package app.coroutines.core;

import app.dispatch.core.LockFreeLinkedListNode;

/**
 * A job's state once it holds more than one node: the head of their list.
 */
public final class NodeList extends LockFreeLinkedListNode implements IncompleteWithList {
    @Override
    public boolean isActive() {
        // A job holding more than one node is always active.
        return true;
    }

    @Override
    public NodeList getList() {
        return this;
    }
}
