package app.coroutines.core;

import base.Outcome;

import java.util.concurrent.CancellationException;

/**
 * A coroutine: a job that is its own continuation and scope, with its context (the parent context
 * and this job).
 */
public abstract class BaseCoroutine<T> extends JobSupport implements s7.d_2<T>, ContextProvider {
    public final s7.f_2 context;

    /** initParentJob: the job found in parentContext becomes this one's parent. */
    public BaseCoroutine(s7.f_2 parentContext, boolean initParentJob) {
        // A coroutine is active from the start.
        super(true);
        if (initParentJob) {
            // The parent is attached before the context is built.
            initParentJob(parentContext.d(Job.KEY));
        }
        context = parentContext.y(this);
    }

    @Override
    public final s7.f_2 b() {
        return context;
    }

    @Override
    public final s7.f_2 getContext() {
        return context;
    }

    /** Completes the coroutine with result, a value or a failure; a later result is ignored. */
    @Override
    public final void m(Object result) {
        // complete fails once the job is complete, so onResumed runs at most once.
        if (complete(result)) {
            onResumed(result);
        }
    }

    /** Unless a subclass hands the result on itself: onCompleted for a value, onCancelled for a failure. */
    public void onResumed(Object state) {
        // A null cause means state is a plain value.
        Throwable cause = Outcome.exceptionOf(state);
        if (cause == null) {
            onCompleted(state);
        } else {
            // handled is true for a scoped coroutine or for any CancellationException.
            onCancelled(cause, isScoped() || cause instanceof CancellationException);
        }
    }

    public void onCompleted(Object value) {
    }

    /** handled: nobody needs to hear of cause (a cancellation, or a scoped coroutine's caller gets it). */
    public void onCancelled(Throwable cause, boolean handled) {
    }

    public boolean isScoped() {
        return false;
    }
}
