// Stand-in for kotlin.coroutines.AbstractCoroutineContextElement: an element kept under its key j.
package s7;

public abstract class a_2 implements f_2.a_2 {
    public final f_2.b_2<?> j;

    public a_2(f_2.b_2<?> key) {
        j = key;
    }

    @Override
    public f_2.b_2<?> getKey() {
        return j;
    }
}
