// Stand-in for kotlin.coroutines.AbstractCoroutineContextKey: a key under a base key (k the topmost), j picks the element.
package s7;

public abstract class b_2<B extends f_2.a_2, E extends B> implements f_2.b_2<E> {
    public final z7.l_2 j;
    public final f_2.b_2<?> k;

    public b_2(f_2.b_2<B> baseKey, z7.l_2 safeCast) {
        j = safeCast;
        k = baseKey instanceof b_2 ? ((b_2<?, ?>) baseKey).k : baseKey;
    }
}
