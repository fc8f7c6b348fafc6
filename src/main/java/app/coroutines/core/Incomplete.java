package app.coroutines.core;

/**
 * A node held by a job, alone as its state or in its list; remove takes it out again.
 */
public interface Incomplete {
    /**
     * A node that was taken out already is the implementation's concern.
     */
    void remove();
}
