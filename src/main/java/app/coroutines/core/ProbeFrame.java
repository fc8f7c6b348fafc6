package app.coroutines.core;

/**
 * A caller frame that ContextUtils.findStackFrame looks for.
 */
public interface ProbeFrame<T> extends u7.d_2 {
    /** Keeps the context and the element that findStackFrame was given. */
    void saveContext(o7.e_2<s7.f_2, Object> contextAndElement);
}
