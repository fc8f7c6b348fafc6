package app.coroutines.core;

/**
 * A context element that a child's context gets its own copy of (ContextUtils.plus).
 */
public interface CopyableElement extends s7.f_2.a_2 {
    /**
     * Each child's context gets the result of this call, not this element.
     */
    CopyableElement copyForChild();

    /** What a child gets when both contexts hold this element's key; overwriting is the other's. */
    s7.f_2 mergeForChild(s7.f_2.a_2 overwriting);
}
