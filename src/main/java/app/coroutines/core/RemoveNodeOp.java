/*
 * Atomic list operation on a queue whose prepare step succeeds only while a given job still holds
 * an expected state.
 */
package app.coroutines.core;

import app.dispatch.core.LockFreeLinkedListNode;
import app.dispatch.core.Symbol;

public final class RemoveNodeOp extends LockFreeLinkedListNode.AtomicOp {
    public final JobSupport affected;
    public final Object expectedState;
    public RemoveNodeOp(final LockFreeLinkedListNode queue, JobSupport affected, Object expectedState) {
        super(queue);
        this.affected = affected;
        this.expectedState = expectedState;
    }

    @Override
    public final Symbol prepare(final Object node) {

        // null means prepared, because the state is still expectedState. Any other state returns
        // DebugUtils.REMOVE_PREPARED.
        return (this.affected.getState() == expectedState) ? null : DebugUtils.REMOVE_PREPARED;
    }
}
