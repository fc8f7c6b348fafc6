package app.coroutines.core;

import app.dispatch.core.DispatchedCoroutine;

public final class ContextUtils {

    /**
     * Combines two contexts, copying or merging the copyable elements of the original one.
     */
    public static final s7.f_2 plus(s7.f_2 original, s7.f_2 right, final boolean forceMerge) {

        // Folding with ShouldKeepElement yields true as soon as any element of the context is a
        // CopyableElement.
        boolean leftHasToBeMerged = (Boolean) original.l(Boolean.FALSE, ShouldKeepElement.INSTANCE);
        boolean rightHasToBeMerged = (Boolean) right.l(Boolean.FALSE, ShouldKeepElement.INSTANCE);

        // With no copyable element on either side, a plain y combination keeps right's elements on
        // top of original's.
        if (!leftHasToBeMerged && !rightHasToBeMerged) {
            return original.y(right);
        } else {
            // Holds right so Merger can remove keys it has already merged. Whatever is left is
            // appended last.
            final a8.r<s7.f_2> mutableRight = new a8.r<>();
            mutableRight.j = right;
            s7.h_2 empty = s7.h_2.j;

            final class Merger extends a8.j_2 implements z7.p_2 {

                Merger() {
                    super(2);
                }

                @Override
                public final Object k(Object accumulated, Object element) {
                    s7.f_2 addedContext = (s7.f_2) accumulated;
                    s7.f_2.a_2 it = (s7.f_2.a_2) element;
                    if (!(it instanceof CopyableElement)) {
                        return addedContext.y(it);
                    } else {
                        // A copyable key present on both sides is merged once via mergeForChild,
                        // given right's element. It is then dropped from the remaining right so it
                        // is not added twice.
                        boolean keptByRight = mutableRight.j.d(it.getKey()) != null;
                        if (keptByRight) {
                            mutableRight.j = mutableRight.j.g(it.getKey());
                            return addedContext.y(((CopyableElement) it).mergeForChild(right.d(it.getKey())));
                        } else {
                            // A copyable element that only original holds is copied when
                            // forceMerge is set and kept as is otherwise.
                            return addedContext.y(forceMerge ? ((CopyableElement) it).copyForChild() : (CopyableElement) it);
                        }
                    }
                }
            }

            s7.f_2 newContext = original.l(empty, new Merger());
            if (rightHasToBeMerged) {
                // Copyable elements left in right are replaced by their copyForChild result before
                // the final combination.
                mutableRight.j = mutableRight.j.l(empty, ContextCombiner.INSTANCE);
            }
            return newContext.y(mutableRight.j);

        }

    }

    /**
     * Returns null unless continuation is a u7.d_2 and context carries a CoroutineId.KEY element;
     * a ProbeFrame found among its callers is handed the context and element, and returned.
     */
    public static final ProbeFrame<?> findStackFrame(s7.d_2<?> continuation, s7.f_2 context, Object element) {

        if (!(continuation instanceof u7.d_2)) {
            return null;
        } else if (!(context.d(CoroutineId.KEY) != null)) {
            return null;
        } else {
            ProbeFrame<?> narrowed = null;
            // Walks outward through h(). A DispatchedCoroutine met before any ProbeFrame ends the search
            // with null, and the first ProbeFrame found stops the walk.
            for (u7.d_2 stackFrame = (u7.d_2) continuation; ; ) {
                if (stackFrame instanceof DispatchedCoroutine) {

                    return null;
                } else {
                    stackFrame = stackFrame.h();
                    if (stackFrame == null) {

                        break;
                    }
                    if (stackFrame instanceof ProbeFrame) {
                        narrowed = (ProbeFrame<?>) stackFrame;

                        break;
                    }
                }
            }

            if (narrowed != null) {
                narrowed.saveContext(new o7.e_2<>(context, element));
                return narrowed;
            } else {
                return narrowed;
            }

        }
    }
}
