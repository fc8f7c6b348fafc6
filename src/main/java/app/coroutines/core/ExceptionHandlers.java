/*
 * Collects all ExceptionHandler implementations found by ServiceLoader into a static list when the
 * class initializes. handleCoroutineException passes an exception to each of them in turn. It then
 * attaches the context as debug info and always hands the exception to the current thread's
 * uncaught-exception handler.
 */
package app.coroutines.core;

import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

import runtime.CoroutineSupport;
import sequences.ItemSequence;
import sequences.IteratorSequence;
import sequences.OnceSequence;
import sequences.SequenceOps;
import support.Checks;

public final class ExceptionHandlers {

    public static final List<ExceptionHandler> exceptionHandlers;

    static {
        Iterator iterator = ServiceLoader.load(ExceptionHandler.class, ExceptionHandler.class.getClassLoader()).iterator();
        Checks.checkParameter("<this>", iterator);
        IteratorSequence sequence = new IteratorSequence(iterator);
        ItemSequence handlerSequence = sequence;
        // The iterator is wrapped in a OnceSequence unless it already is one. The list is filled
        // only at class initialization, so handlers added to the class path later are not seen.
        exceptionHandlers = SequenceOps.toList(!(handlerSequence instanceof OnceSequence) ? new OnceSequence<>(sequence) : handlerSequence);
    }

    public static final void handleCoroutineException(s7.f_2 context, Throwable e) {
        for (ExceptionHandler handler : exceptionHandlers) {
            try {
                handler.handleException(context, e);
            } catch (Throwable t) {
                // A failing handler does not stop the loop. Its error goes to the thread's
                // uncaught-exception handler, and the next handler still runs.
                Thread currentThread = Thread.currentThread();
                Thread.UncaughtExceptionHandler eh = currentThread.getUncaughtExceptionHandler();
                // If the handler threw e itself, e is reported as it is. Otherwise the failure is
                // wrapped in a RuntimeException with e attached as suppressed.
                Throwable exception = (Throwable) (e == t ? e : new RuntimeException("Exception while trying to handle coroutine exception", t));
                if (exception != e) {
                    exception.addSuppressed(e);
                }
                eh.uncaughtException(currentThread, exception);
            }
        }
        Thread thread = Thread.currentThread();
        try {
            // Any failure while attaching the debug info is handed to CoroutineSupport.failureOf
            // and does not stop the report below.
            e.addSuppressed(new ContextDebugInfo(context));
            o7.i_2 result = o7.i_2.a;
        } catch (Throwable t) {
            CoroutineSupport.failureOf(t);
        }
        // e reaches the uncaught-exception handler after every registered handler has run, whether
        // or not they failed.
        thread.getUncaughtExceptionHandler().uncaughtException(thread, e);
    }
}
