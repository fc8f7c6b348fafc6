/*
 * Fold step computing a boolean OR: the result turns true once any element is a CopyableElement.
 * ContextUtils.plus folds each context with FALSE as the seed to test for such elements.
 */
package app.coroutines.core;

public final class ShouldKeepElement extends a8.j_2 implements z7.p_2 {
    public static final ShouldKeepElement INSTANCE = new ShouldKeepElement();

    public ShouldKeepElement() {
        super(2);
    }

    @Override
    public final Object k(Object accumulated, Object element) {
        boolean keep = (Boolean) accumulated;
        s7.f_2.a_2 item = (s7.f_2.a_2) element;
        return keep || item instanceof CopyableElement;
    }
}
