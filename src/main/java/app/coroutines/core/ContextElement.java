package app.coroutines.core;

/**
 * A context element with a state S of its own (ParallelState keeps them).
 */
public interface ContextElement<S> extends s7.f_2.a_2 {
}
