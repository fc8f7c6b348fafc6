/*
 * Lets a heap record, in each element, which queue holds it and its array index.
 */
package app.dispatch.core;

import app.coroutines.core.EventLoop;

public interface HeapNode {
    void setHolder(EventLoop.DelayedTaskQueue holder);

    void setIndex(int index);
}
