package app.coroutines.core;

/**
 * The node a parent job holds for a child, and the child's handle on that parent (getJob).
 */
public final class ChildHandleNode extends JobNode implements ChildHandle {
}
