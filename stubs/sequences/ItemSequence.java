// Stand-in for kotlin.sequences.Sequence.
package sequences;

import java.util.Iterator;

public interface ItemSequence<T> {
    Iterator<T> iterator();
}
