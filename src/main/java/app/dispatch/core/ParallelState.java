/*
 * Holds a context and two arrays of equal length fixed at construction, one of values and one of
 * ContextElement entries, plus a mutable index that starts at zero.
 */
package app.dispatch.core;

import app.coroutines.core.ContextElement;

public final class ParallelState {
    public int index;
    public final s7.f_2 context;
    public final Object[] values;
    public final ContextElement<Object>[] continuations;

    public ParallelState(s7.f_2 context, int size) {
        this.context = context;
        values = new Object[size];
        continuations = new ContextElement[size];
    }
}
