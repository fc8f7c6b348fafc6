package app.coroutines.core;

/**
 * A job as a context element, found under KEY.
 */
public interface Job extends s7.f_2.a_2 {
    /**
     * One shared key. A context finds its job by this instance.
     */
    s7.f_2.b_2<Job> KEY = new s7.f_2.b_2<Job>() {
    };

    /** Adds a node for a new child to this job; the child removes it when it completes. */
    ChildHandle attachChild();
}
