// Stand-in for kotlin.coroutines.CoroutineContext: y plus, l fold, d get, g minusKey; a_2 its element, b_2 its key.
package s7;

public interface f_2 {
    <E extends a_2> E d(b_2<E> key);

    <R> R l(R initial, z7.p_2 operation);

    f_2 g(b_2<?> key);

    /** This context with the elements of context added; an element replaces the one under its key. */
    default f_2 y(f_2 context) {
        // Unlike kotlin's plus, the interceptor is not moved to the end.
        return context.l(this, (sum, item) -> {
            a_2 element = (a_2) item;
            f_2 rest = ((f_2) sum).g(element.getKey());
            return rest == h_2.j ? element : new CombinedContext(rest, element);
        });
    }

    interface a_2 extends f_2 {
        b_2<?> getKey();

        @Override
        default <E extends a_2> E d(b_2<E> key) {
            return getKey() == key ? (E) this : null;
        }

        @Override
        default <R> R l(R initial, z7.p_2 operation) {
            return (R) operation.k(initial, this);
        }

        @Override
        default f_2 g(b_2<?> key) {
            return getKey() == key ? h_2.j : this;
        }
    }

    interface b_2<E extends a_2> {
    }
}
