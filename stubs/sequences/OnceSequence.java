// Stand-in for kotlin.sequences.ConstrainedOnceSequence: a sequence that may be iterated only once.
package sequences;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class OnceSequence<T> implements ItemSequence<T> {
    private final AtomicReference<ItemSequence<T>> sequence;

    public OnceSequence(ItemSequence<T> sequence) {
        this.sequence = new AtomicReference<>(sequence);
    }

    @Override
    public Iterator<T> iterator() {
        ItemSequence<T> sequence = this.sequence.getAndSet(null);
        if (sequence == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        return sequence.iterator();
    }
}
