/*
 * One-argument function used by CoroutineDispatcher.Key that maps an element to itself when it is
 * a CoroutineDispatcher, and to null otherwise.
 */
package app.coroutines.core;

public final class KeyElementSelector extends a8.j_2 implements z7.l_2 {
    public static final KeyElementSelector INSTANCE = new KeyElementSelector();

    public KeyElementSelector() {
        super(1);
    }

    @Override
    public final Object n(Object element) {
        s7.f_2.a_2 item = (s7.f_2.a_2) element;
        return item instanceof CoroutineDispatcher ? (CoroutineDispatcher) item : null;
    }
}
