// Stand-in for kotlin.jvm.internal.Ref.ObjectRef: a local variable a lambda may change (j).
package a8;

public final class r<T> {
    public T j;
}
