// Stand-in for kotlin.coroutines.ContinuationInterceptor: r wraps a continuation, q releases the wrapper; a_2.j its key.
package s7;

public interface e_2 extends f_2.a_2 {
    d_2 r(u7.c continuation);

    void q(d_2<?> continuation);

    final class a_2 implements f_2.b_2<e_2> {
        public static final a_2 j = new a_2();

        private a_2() {
        }
    }
}
