// Stand-in for kotlin.coroutines.jvm.internal.CoroutineStackFrame: h() the caller's frame, or null.
package u7;

public interface d_2 {
    d_2 h();
}
