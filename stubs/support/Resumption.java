// Stand-in for kotlinx's resumeCancellableWith and recoverResult.
package support;

public final class Resumption {
    /** Resumes continuation with result; a cancelled one ignores it, so onCancellation has nothing to add. */
    public static void resumeCancellable(s7.d_2<?> continuation, Object result, z7.l_2<Throwable, o7.i_2> onCancellation) {
        // Direct call; kotlinx may dispatch.
        continuation.m(result);
    }

    /** The result a job's final state stands for: a job keeps its result as such. */
    public static Object toResult(Object state) {
        return state;
    }
}
