// Stand-in for kotlinx.coroutines.CancellableContinuation: f tries to resume it with value, i() cancels it.
package i8;

public interface h_2<T> extends s7.d_2<T> {
    /** Resumes with value unless resumed or cancelled before; null then, else a token. */
    Object f(T value, Object idempotent);

    void i();
}
