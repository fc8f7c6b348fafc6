/*
 * Abstract queue node for a pending send: payload access, resume on close, tryResume and cancel.
 * callUndelivered does nothing unless a subclass overrides it.
 */
package app.channel;

import app.dispatch.core.LockFreeLinkedListNode;
import app.dispatch.core.Symbol;

public abstract class SendQueueNode extends LockFreeLinkedListNode {
    public void callUndelivered() {
    }

    public abstract void cancel();

    public abstract Object getPayload();

    public abstract void resume(Closed<?> closed);

    public abstract Symbol tryResume();
}
