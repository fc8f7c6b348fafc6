// Stand-in for kotlin.jvm.internal.Lambda: the base of compiled lambdas, with their arity.
package a8;

/**
 * Kotlin's Lambda overrides toString, but this stub keeps Object's.
 */
public abstract class j_2 {
    public final int arity;

    public j_2(int arity) {
        this.arity = arity;
    }
}
