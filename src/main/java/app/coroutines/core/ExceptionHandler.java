/*
 * Context element type for handlers that receive a context and a Throwable. Key.INSTANCE is the
 * shared key object of type s7.f_2.b_2 for that element.
 */
package app.coroutines.core;

import java.lang.reflect.InvocationTargetException;

public interface ExceptionHandler extends s7.f_2.a_2 {
    void handleException(s7.f_2 context, Throwable exception) throws IllegalAccessException, InvocationTargetException;

    public static final class Key implements s7.f_2.b_2<ExceptionHandler> {
        public static final ExceptionHandler.Key INSTANCE = new ExceptionHandler.Key();
    }
}
