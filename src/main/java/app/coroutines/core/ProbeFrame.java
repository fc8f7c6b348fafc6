package app.coroutines.core;

/**
 * A caller frame that ContextUtils.findStackFrame looks for.
 */
public interface ProbeFrame<T> extends u7.d_2 {
}
