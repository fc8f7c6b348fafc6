/*
 * Resolves two class names when the class initializes: the canonical name of a class found by a
 * fixed name string, and the canonical name of this class. A failed lookup is captured by
 * CoroutineSupport.failureOf, detected with Outcome.exceptionOf, and replaced by a fixed fallback
 * name string.
 */
package app.dispatch.core;

import base.Outcome;
import runtime.CoroutineSupport;

public final class DebugConstants {
    public static final int ZERO;

    static {
        ZERO = 0;
        Object baseContinuationName;
        try {
            baseContinuationName = Class.forName("u7.a").getCanonicalName();
        } catch (Throwable e) {
            baseContinuationName = CoroutineSupport.failureOf(e);
        }
        String baseContinuationClass = (String) (Outcome.exceptionOf(baseContinuationName) != null ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
                : baseContinuationName);
        Object recoveryName;
        try {
            recoveryName = DebugConstants.class.getCanonicalName();
        } catch (Throwable e) {
            recoveryName = CoroutineSupport.failureOf(e);
        }
        String recoveryClass = (String) (Outcome.exceptionOf(recoveryName) != null ? "kotlinx.coroutines.internal.StackTraceRecoveryKt"
                : recoveryName);
    }
}
