// Stand-in for kotlin.jvm.functions.Function1: n calls it.
package z7;

public interface l_2<P, R> {
    R n(P argument);
}
