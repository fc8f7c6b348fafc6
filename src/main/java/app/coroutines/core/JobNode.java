/*
 * Lock-free list node that belongs to one JobSupport and can stand alone as that job's whole
 * state. The job field must be set before use. The node always reports active and has no list of
 * its own. remove() detaches it either from the job's state or from the list that holds it.
 */
package app.coroutines.core;

import app.dispatch.core.LockFreeLinkedListNode;

import support.Checks;

public abstract class JobNode extends LockFreeLinkedListNode implements Incomplete, IncompleteWithList {
    public JobSupport job;

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final NodeList getList() {
        return null;
    }

    public final JobSupport getJob() {
        JobSupport job = this.job;
        if(job!=null) {
            return job;
        } else {
            // An unset job is reported through Checks.throwUninitialized, and throw null ends the
            // method if that call returns.
            Checks.throwUninitialized("job");
            throw null;
        }
    }


    @Override
    public final void remove() {
        JobSupport job = getJob();
        while(true) {
            Object  state = job.getState();
            // When the state holds a list, this node lives in that list and is unlinked from it. A
            // state with a null list has nothing to unlink.
            if(!(state instanceof JobNode)) {
                if(state instanceof IncompleteWithList) {
                    if (((IncompleteWithList)state).getList() != null) {
                        unlink();
                    }
                }
                return;
            }
            // Another node is the sole state, so this node is not the job's state and there is
            // nothing to remove.
            if(state!=this) {
                return;
            }
            // Swap this node for the shared empty state; re-read the state if it changed meanwhile.
            if (JobSupport.stateUpdater.compareAndSet(job, state, JobSupport.EMPTY)) {
                return;
            }
        }
    }

    @Override
    public final String toString() {
        return this.getClass().getSimpleName() + '@' + DebugUtils.hexAddress((Object)this) + "[job@" + DebugUtils.hexAddress(this.getJob()) + ']';
    }
}
