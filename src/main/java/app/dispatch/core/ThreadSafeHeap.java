/*
 * Array-backed binary min-heap ordered by compareTo, with the smallest element at index 0 and the
 * children of slot i at 2i+1 and 2i+2. Adding appends and sifts up. Removing swaps the target with
 * the last element, shrinks the size, and sifts the moved element up or down. Each node is told
 * its holder and index on entry, and both are cleared when it leaves. Every swap rewrites both
 * nodes' stored indexes so they always match their slots. Only removeFirstOrNull takes the heap's
 * lock.
 */
package app.dispatch.core;

import app.coroutines.core.EventLoop;

import java.util.Arrays;

import support.Checks;

public class ThreadSafeHeap<T extends HeapNode & Comparable<? super T>> {
    public T[] items;
    /**
     * Volatile, so isEmpty reads the latest size without taking the lock.
     */
    private volatile int _size = 0;

    public final void addImpl(EventLoop.DelayedTask node) {
        // The cast means only a heap that is an EventLoop.DelayedTaskQueue can add nodes; any
        // other instance throws ClassCastException.
        node.setHolder((EventLoop.DelayedTaskQueue) this);
        HeapNode[] items = this.items;
        if (items == null) {
            // Storage is created lazily with room for four nodes.
            items = new HeapNode[4];
            this.items = (T[]) items;
        } else if (_size >= items.length) {
            // A full array doubles, so size 4 grows to 8, then 16.
            Object[] copy = Arrays.copyOf(items, _size * 2);
            Checks.checkExpression("copyOf(this, newSize)", copy);
            items = (HeapNode[]) copy;
            this.items = (T[]) items;
        }
        int index = _size;
        _size = index + 1;
        items[index] = node;
        // The node's stored index must equal its slot, because removal and swaps rely on it.
        node.index = index;
        siftUpFrom(index);
    }

    public final T removeAtImpl(int index) {
        T[] items = this.items;
        Checks.checkNotNull(items);
        // After the decrement, _size is the slot of the last live element, which is where the
        // removed node ends up.
        _size--;
        moved: {
            if (index < _size) {
                // Moves the removed node to the last slot and the old last element into index.
                // When index is already the last slot, nothing is moved.
                swap(index, _size);
                // For example, index 4 has parent 1, and index 1 has parent 0.
                int parent = (index - 1) / 2;
                if (index > 0) {
                    HeapNode item = items[index];
                    Checks.checkNotNull(item);
                    Comparable comparable = (Comparable) item;
                    HeapNode parentItem = items[parent];
                    Checks.checkNotNull(parentItem);
                    // A moved element smaller than its new parent only needs to go up. In every
                    // other case, the loop below may push it down.
                    if (comparable.compareTo(parentItem) < 0) {
                        swap(index, parent);
                        siftUpFrom(parent);
                        break moved;
                    }
                }
                // Sift the moved item down
                while (true) {
                    // Children of index are 2i+1 and 2i+2; for example, 1 has 3 and 4. The loop
                    // ends once the left child falls outside the live size.
                    int child = index * 2 + 1;
                    if (child >= _size) {
                        break;
                    }
                    T[] current = this.items;
                    Checks.checkNotNull(current);
                    int right = child + 1;
                    if (right < _size) {
                        HeapNode rightItem = current[right];
                        Checks.checkNotNull(rightItem);
                        Comparable comparable = (Comparable) rightItem;
                        HeapNode leftItem = current[child];
                        Checks.checkNotNull(leftItem);
                        // Taking the smaller child keeps it no larger than its sibling after the
                        // swap.
                        if (comparable.compareTo(leftItem) < 0) {
                            child = right;
                        }
                    }
                    HeapNode item = current[index];
                    Checks.checkNotNull(item);
                    Comparable comparable = (Comparable) item;
                    HeapNode childItem = current[child];
                    Checks.checkNotNull(childItem);
                    // The element stops once it is no larger than its smaller child, so equal keys
                    // never swap.
                    if (comparable.compareTo(childItem) <= 0) {
                        break;
                    }
                    swap(index, child);
                    index = child;
                }
            }
        }
        // The removed node now sits just past the live elements.
        HeapNode result = items[_size];
        Checks.checkNotNull(result);
        // A null holder and index -1 mark the node as belonging to no heap.
        result.setHolder(null);
        result.setIndex(-1);
        // Clearing the slot stops the array from keeping a reference to the removed node.
        items[_size] = null;
        return (T) result;
    }

    public final T removeFirstOrNull() {
        HeapNode result;
        // Holding the lock makes the size check and the root removal one atomic step.
        synchronized (this) {
            result = _size > 0 ? removeAtImpl(0) : null;
        }
        return (T) result;
    }

    /**
     * Moves the element up while its parent compares greater. For example, a small key added at
     * slot 5 is compared with slot 2, then slot 0.
     */
    public final void siftUpFrom(int index) {
        int parent;
        for (; index > 0; index = parent) {
            T[] items = this.items;
            Checks.checkNotNull(items);
            parent = (index - 1) / 2;
            HeapNode parentItem = items[parent];
            Checks.checkNotNull(parentItem);
            Comparable comparable = (Comparable) parentItem;
            HeapNode item = items[index];
            Checks.checkNotNull(item);
            if (comparable.compareTo(item) <= 0) {
                return;
            }
            swap(index, parent);
        }
    }

    public final void swap(int i, int j) {
        T[] items = this.items;
        Checks.checkNotNull(items);
        HeapNode aj = items[j];
        Checks.checkNotNull(aj);
        HeapNode ai = items[i];
        Checks.checkNotNull(ai);
        items[i] = (T) aj;
        items[j] = (T) ai;
        aj.setIndex(i);
        ai.setIndex(j);
    }

    public final boolean isEmpty() {
        return _size == 0;
    }
}
