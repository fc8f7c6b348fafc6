package app.coroutines.core;

import app.dispatch.core.Symbol;

public final class DebugUtils {
    /** RemoveNodeOp's answer when the job's state is no longer the one expected. */
    public static final Symbol REMOVE_PREPARED = new Symbol("REMOVE_PREPARED");

    public static String hexAddress(Object object) {
        // An identity hash in hex. It is not unique, and two objects may print the same.
        return Integer.toHexString(System.identityHashCode(object));
    }
}
