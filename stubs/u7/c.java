// Stand-in for kotlin.coroutines.jvm.internal.ContinuationImpl: a continuation its context's interceptor may wrap.
package u7;

public abstract class c implements s7.d_2<Object> {
}
