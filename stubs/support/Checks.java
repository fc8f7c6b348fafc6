// Stand-in for the Kotlin runtime's parameter and null checks that the compiled code calls.
package support;

public final class Checks {
    /**
     * Kotlin's message also names the class and method.
     */
    public static void checkParameter(String name, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkExpression(String expression, Object value) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * Kotlin throws UninitializedPropertyAccessException here, not IllegalStateException.
     */
    public static void throwUninitialized(String property) {
        throw new IllegalStateException("lateinit property " + property + " has not been initialized");
    }
}
