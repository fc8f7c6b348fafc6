package app.coroutines.core;

/**
 * Attached to a coroutine's exception to name the context it failed in; it has no stack trace.
 */
public final class ContextDebugInfo extends RuntimeException {
    public ContextDebugInfo(s7.f_2 context) {
        // String.valueOf makes a null context the text "null" and not an exception.
        super(String.valueOf(context));
    }

    @Override
    public Throwable fillInStackTrace() {
        // An empty trace: only the message matters, and filling in a real trace would cost time.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
