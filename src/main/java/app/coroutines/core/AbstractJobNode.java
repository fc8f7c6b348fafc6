/*
 * Abstract JobNode subclass that adds no members, so subclasses inherit JobNode behaviour
 * unchanged.
 */
package app.coroutines.core;

public abstract class AbstractJobNode extends JobNode {
}
