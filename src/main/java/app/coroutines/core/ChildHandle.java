package app.coroutines.core;

/**
 * What a child job holds on its parent; remove lets go of the parent.
 */
public interface ChildHandle {
    /**
     * JobSupport.complete calls this once the child finishes.
     */
    void remove();
}
