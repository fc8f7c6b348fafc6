// Stand-in for kotlin's ResultKt and coroutine intrinsics: failureOf, intercepted, COROUTINE_SUSPENDED.
package runtime;

import base.Outcome;

public final class CoroutineSupport {
    /** What a suspending call returns when it will resume its continuation later. */
    public static final Object COROUTINE_SUSPENDED = new Object();

    public static Object failureOf(Throwable exception) {
        return new Outcome.Failure(exception);
    }

    /** The continuation as its context's interceptor wraps it; itself when there is none to ask. */
    public static <T> s7.d_2<T> intercepted(s7.d_2<T> continuation) {
        if (!(continuation instanceof u7.c)) {
            return continuation;
        }
        s7.e_2 interceptor = continuation.b().d(s7.e_2.a_2.j);
        return interceptor == null ? continuation : interceptor.r((u7.c) continuation);
    }
}
