package app.coroutines.core;

/**
 * A job's state before it completes: whether the job is active, and the list of its nodes (null
 * when it holds none or just one).
 */
public interface IncompleteWithList {
    boolean isActive();

    /**
     * null for a job with no nodes or with a single one.
     */
    NodeList getList();
}
