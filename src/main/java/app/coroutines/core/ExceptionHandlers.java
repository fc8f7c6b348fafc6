package app.coroutines.core;

import java.util.Iterator;
import java.util.List;

public final class ExceptionHandlers {

    /**
     * Filled once at class load, in iterator order, and read on every handleCoroutineException.
     */
    public static final List<ExceptionHandler> exceptionHandlers;

    static {
        Iterator iterator = androidx.recyclerview.widget.b_2.g();
        a8.i_2.f("<this>", iterator);
        g8.i_2 sequence = new g8.i_2(iterator);
        g8.f_2 handlerSequence = sequence;
        exceptionHandlers = g8.o_2.e0(!(handlerSequence instanceof g8.a_2) ? new g8.a_2<>(sequence) : handlerSequence);
    }

    /**
     * Every handler is tried. A handler's own failure goes to the thread's uncaught handler and
     * the loop continues. e is always delivered to that handler at the end.
     */
    public static final void handleCoroutineException(s7.f_2 context, Throwable e) {
        for (ExceptionHandler handler : exceptionHandlers) {
            try {
                handler.handleException(context, e);
            } catch (Throwable t) {
                Thread currentThread = Thread.currentThread();
                Thread.UncaughtExceptionHandler eh = currentThread.getUncaughtExceptionHandler();
                // A handler rethrowing e itself is reported unwrapped. Any other failure is
                // wrapped and gets e attached.
                Throwable exception = (Throwable) (e == t ? e : new RuntimeException("Exception while trying to handle coroutine exception", t));
                if (exception != e) {
                    a8.e_2.j(exception, e);
                }
                eh.uncaughtException(currentThread, exception);
            }
        }
        Thread thread = Thread.currentThread();
        // A failure while attaching ContextDebugInfo is caught, so the final delivery of e still
        // happens.
        try {
            a8.e_2.j(e, new ContextDebugInfo(context));
            o7.i_2 result = o7.i_2.a;
        } catch (Throwable t) {
            x3.i_2.g(t);
        }
        thread.getUncaughtExceptionHandler().uncaughtException(thread, e);
    }
}
