// Stand-in for kotlin.coroutines.Continuation: b() its context, m(result) resumes it (a value or a failure).
package s7;

public interface d_2<T> {
    f_2 b();

    void m(Object result);
}
