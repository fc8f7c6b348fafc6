// Stand-in for kotlin.sequences.SequencesKt (toList).
package sequences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SequenceOps {
    public static <T> List<T> toList(ItemSequence<T> sequence) {
        // Always a new ArrayList; Kotlin returns emptyList or a singleton for zero or one item.
        List<T> list = new ArrayList<>();
        for (Iterator<T> iterator = sequence.iterator(); iterator.hasNext(); ) {
            list.add(iterator.next());
        }
        return list;
    }
}
