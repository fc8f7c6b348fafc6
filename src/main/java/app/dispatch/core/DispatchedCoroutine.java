package app.dispatch.core;

import app.coroutines.core.BaseCoroutine;

import context.ExecutionContext;
import context.Resumable;
import frames.StackFrame;
import runtime.CoroutineSupport;
import support.Resumption;

/**
 * Coroutine that forwards its results to the wrapped delegate and always reports itself as scoped.
 */
public class DispatchedCoroutine<T> extends BaseCoroutine<T> implements StackFrame {
    public final Resumable<T> delegate;

    public DispatchedCoroutine(Resumable delegate, ExecutionContext context) {
        super(context, true);
        this.delegate = delegate;
    }

    @Override
    public void onCompleted(Object state) {
        // Completion resumes the intercepted delegate through resumeCancellable, whereas onResumed
        // below resumes the delegate directly.
        Resumption.resumeCancellable(CoroutineSupport.intercepted(delegate), Resumption.toResult(state), null);
    }

    @Override
    public final boolean isScoped() {
        return true;
    }

    @Override
    public final StackFrame callerFrame() {
        Resumable<T> delegate = this.delegate;
        // The delegate is exposed as the caller frame only when it is itself a StackFrame;
        // otherwise the chain ends here.
        return delegate instanceof StackFrame ? (StackFrame) delegate : null;
    }

    @Override
    public void onResumed(Object state) {
        delegate.resumeWith(Resumption.toResult(state));
    }
}
