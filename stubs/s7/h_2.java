// Stand-in for kotlin.coroutines.EmptyCoroutineContext (j): the context with no elements.
package s7;

/**
 * Keeps identity hashCode; kotlin's EmptyCoroutineContext returns 0.
 */
public final class h_2 implements f_2 {
    public static final h_2 j = new h_2();

    private h_2() {
    }

    @Override
    public <E extends f_2.a_2> E d(f_2.b_2<E> key) {
        return null;
    }

    @Override
    public <R> R l(R initial, z7.p_2 operation) {
        return initial;
    }

    @Override
    public f_2 g(f_2.b_2<?> key) {
        return this;
    }

    @Override
    public f_2 y(f_2 context) {
        return context;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
