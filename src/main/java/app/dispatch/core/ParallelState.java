package app.dispatch.core;

import app.coroutines.core.ContextElement;

import context.ExecutionContext;

public final class ParallelState {
    public int index;
    public final ExecutionContext context;
    public final Object[] values;
    public final ContextElement<Object>[] continuations;

    /**
     * values and continuations both get size slots; index starts at 0.
     */
    public ParallelState(ExecutionContext context, int size) {
        this.context = context;
        values = new Object[size];
        continuations = new ContextElement[size];
    }
}
