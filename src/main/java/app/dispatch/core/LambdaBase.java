/*
 * Base for function objects that implement perform; toString gives the simple class name plus a
 * hex identity.
 */
package app.dispatch.core;

import app.coroutines.core.DebugUtils;

public abstract class LambdaBase {
    @Override
    public final String toString() {
        return getClass().getSimpleName() + "@" + DebugUtils.hexAddress(this);
    }

    public abstract Object perform(Object target);
}
