// Stand-in for kotlin.jvm.functions.Function2: k calls it.
package z7;

public interface p_2<P1, P2, R> {
    R k(P1 first, P2 second);
}
