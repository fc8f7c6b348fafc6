// Stand-in for kotlin.coroutines.CombinedContext: a context of two or more elements, element added last.
package s7;

/**
 * Has no equals or hashCode, unlike kotlin's CombinedContext, which compares element sets.
 */
final class CombinedContext implements f_2 {
    private final f_2 left;
    private final f_2.a_2 element;

    CombinedContext(f_2 left, f_2.a_2 element) {
        this.left = left;
        this.element = element;
    }

    @Override
    public <E extends f_2.a_2> E d(f_2.b_2<E> key) {
        E found = element.d(key);
        return found != null ? found : left.d(key);
    }

    @Override
    public <R> R l(R initial, z7.p_2 operation) {
        return (R) operation.k(left.l(initial, operation), element);
    }

    @Override
    public f_2 g(f_2.b_2<?> key) {
        if (element.d(key) != null) {
            return left;
        }
        f_2 rest = left.g(key);
        return rest == left ? this : rest == h_2.j ? element : new CombinedContext(rest, element);
    }

    @Override
    public String toString() {
        return "[" + l("", (text, item) -> (((String) text).isEmpty() ? "" : text + ", ") + item) + "]";
    }
}
