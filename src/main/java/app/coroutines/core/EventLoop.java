package app.coroutines.core;

import app.dispatch.core.HeapNode;
import app.dispatch.core.ThreadSafeHeap;

/**
 * An event loop's delayed tasks: each is due at its nanoTime, and the queue keeps them earliest
 * first.
 */
public final class EventLoop {
    private EventLoop() {
    }

    public static final class DelayedTask implements HeapNode, Comparable<DelayedTask> {
        public final long nanoTime;
        /**
         * -1 while the task is in no queue.
         */
        public int index = -1;
        private DelayedTaskQueue holder;

        public DelayedTask(long nanoTime) {
            this.nanoTime = nanoTime;
        }

        @Override
        public void setHolder(DelayedTaskQueue holder) {
            this.holder = holder;
        }

        @Override
        public void setIndex(int index) {
            this.index = index;
        }

        @Override
        public int compareTo(DelayedTask other) {
            // Long.compare cannot overflow as subtraction could. Tasks due at 100 and 250 sort 100
            // first.
            return Long.compare(nanoTime, other.nanoTime);
        }

        /** Takes the task out of the queue it waits in, if any. */
        public void dispose() {
            // Read once outside the lock. The check below, made under that holder's lock, catches
            // a task that has moved or left.
            DelayedTaskQueue holder = this.holder;
            if (holder != null) {
                synchronized (holder) {
                    if (this.holder == holder) {
                        // index is correct only while this.holder is still holder, as checked
                        // above.
                        holder.removeAtImpl(index);
                    }
                }
            }
        }
    }

    public static final class DelayedTaskQueue extends ThreadSafeHeap<DelayedTask> {
    }
}
