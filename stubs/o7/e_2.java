// Stand-in for kotlin.Pair.
package o7;

/**
 * No equals, hashCode or toString, unlike kotlin.Pair.
 */
public final class e_2<A, B> {
    public final A first;
    public final B second;

    public e_2(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
