// Stand-in for the sequence of Iterator.asSequence(): the iterator's items.
package sequences;

import java.util.Iterator;

public final class IteratorSequence<T> implements ItemSequence<T> {
    private final Iterator<T> iterator;

    public IteratorSequence(Iterator<T> iterator) {
        this.iterator = iterator;
    }

    @Override
    public Iterator<T> iterator() {
        return iterator;
    }
}
