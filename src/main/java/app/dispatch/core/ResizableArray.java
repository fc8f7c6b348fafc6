/*
 * Growable array of worker slots backed by an AtomicReferenceArray kept in a volatile field. Reads
 * past the current length return null instead of throwing. Writes past it copy into a larger array
 * and then swap the field.
 */
package app.dispatch.core;

import java.util.concurrent.atomic.AtomicReferenceArray;

import scheduling.WorkerPool;

public final class ResizableArray<T> {
    private volatile AtomicReferenceArray<T> array;

    public ResizableArray(int capacity) {
        array = new AtomicReferenceArray<>(capacity);
    }

    public final T get(int index) {
        AtomicReferenceArray<T> array = this.array;
        return index < array.length() ? array.get(index) : null;
    }

    public final void set(int index, WorkerPool.Worker value) {
        AtomicReferenceArray<T> array = this.array;
        int length = array.length();
        if (index < length) {
            array.set(index, (T) value);
        } else {
            int required = index + 1;
            int doubled = length * 2;
            // The new length is the larger of index + 1 and twice the old length. For example,
            // length 4 with index 9 gives 10, and with index 5 gives 8.
            AtomicReferenceArray<T> grown = new AtomicReferenceArray<>(required < doubled ? doubled : required);
            for (int j = 0; j < length; j++) {
                grown.set(j, array.get(j));
            }
            grown.set(index, (T) value);
            // The volatile field is assigned only after the copy is complete, so readers see
            // either the old array or the filled new one.
            this.array = grown;
        }
    }

    public final int size() {
        return array.length();
    }
}
