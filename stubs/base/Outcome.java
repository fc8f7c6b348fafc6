// Stand-in for kotlin.Result: a value as is, or a Failure holding its exception.
package base;

public final class Outcome {
    /** The exception of a failure, null for a value. */
    public static Throwable exceptionOf(Object result) {
        return result instanceof Failure ? ((Failure) result).exception : null;
    }

    public static final class Failure {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }

        @Override
        public String toString() {
            return "Failure(" + exception + ")";
        }
    }
}
