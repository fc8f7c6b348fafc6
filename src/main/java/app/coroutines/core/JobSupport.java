package app.coroutines.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A job. Its state is empty, one JobNode, a NodeList of nodes, or, once complete, the result it
 * completed with; it changes only through stateUpdater.
 */
public class JobSupport implements Job {
    /**
     * The updater finds the field by its name "state" and needs it volatile. Renaming it fails
     * when the class loads.
     */
    public static final AtomicReferenceFieldUpdater<JobSupport, Object> stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(JobSupport.class, Object.class, "state");
    /**
     * Every active job starts with this shared instance. An inactive job gets its own
     * Empty(false).
     */
    public static final IncompleteWithList EMPTY = new Empty(true);

    private volatile Object state;
    private ChildHandle parentHandle;

    /** A job that is not active becomes so when it gets its first node. */
    public JobSupport(boolean active) {
        state = active ? EMPTY : new Empty(false);
    }

    public final Object getState() {
        return state;
    }

    public boolean isActive() {
        Object state = this.state;
        // A complete job's state is its result, so it reads as not active.
        return state instanceof IncompleteWithList && ((IncompleteWithList) state).isActive();
    }

    /** Whether this job takes in the failures of its children; EmptyJobNode asks its parents. */
    public boolean isEmpty() {
        return true;
    }

    public boolean isInternal() {
        return false;
    }

    @Override
    public final s7.f_2.b_2<?> getKey() {
        return Job.KEY;
    }

    /** Makes this job a child of parent (of none when null). */
    public final void initParentJob(Job parent) {
        if (parent != null) {
            // The parent keeps a ChildHandleNode, and this job removes it on completion.
            parentHandle = parent.attachChild();
        }
    }

    /** The handle this job holds on its parent, or null. */
    public final ChildHandle getNextNode() {
        return parentHandle;
    }

    @Override
    public final ChildHandle attachChild() {
        ChildHandleNode node = new ChildHandleNode();
        node.job = this;
        addNode(node);
        return node;
    }

    // A first node becomes the state; a second moves both into a NodeList. A complete job takes none.
    private synchronized void addNode(JobNode node) {
        while (true) {
            Object state = this.state;
            if (state instanceof Empty) {
                if (stateUpdater.compareAndSet(this, state, node)) {
                    return;
                }
            } else if (state instanceof JobNode) {
                NodeList list = new NodeList();
                list.addNext((JobNode) state, list);
                // The result is ignored: the loop rereads the state whether or not this CAS won.
                stateUpdater.compareAndSet(this, state, list);
            } else if (state instanceof NodeList) {
                // false when the add was refused. The state is then read again.
                if (new RemoveNodeOp((NodeList) state, this, state).addLast(node)) {
                    return;
                }
            } else {
                // The state is a completed result, so the node is dropped.
                return;
            }
        }
    }

    /** Moves the job to its final state and lets go of its parent; false when it was complete already. */
    public final boolean complete(Object result) {
        Object state;
        do {
            // Only an IncompleteWithList can complete. The CAS retries if the state changed in
            // between.
            state = this.state;
            if (!(state instanceof IncompleteWithList)) {
                return false;
            }
        } while (!stateUpdater.compareAndSet(this, state, result));
        if (parentHandle != null) {
            // Only the call that won the CAS reaches this point, so the parent hears once.
            parentHandle.remove();
        }
        return true;
    }

    private static final class Empty implements IncompleteWithList {
        private final boolean active;

        Empty(boolean active) {
            this.active = active;
        }

        @Override
        public boolean isActive() {
            return active;
        }

        @Override
        public NodeList getList() {
            return null;
        }
    }
}
