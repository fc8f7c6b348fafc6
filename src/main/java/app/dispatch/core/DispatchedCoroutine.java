package app.dispatch.core;

import app.coroutines.core.BaseCoroutine;

import runtime.CoroutineSupport;
import support.Resumption;

/**
 * Coroutine that forwards its results to the wrapped delegate and always reports itself as scoped.
 */
public class DispatchedCoroutine<T> extends BaseCoroutine<T> implements u7.d_2 {
    public final s7.d_2<T> delegate;

    public DispatchedCoroutine(s7.d_2 delegate, s7.f_2 context) {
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
    public final u7.d_2 h() {
        s7.d_2<T> delegate = this.delegate;
        // The delegate is exposed as the caller frame only when it is itself a u7.d_2;
        // otherwise the chain ends here.
        return delegate instanceof u7.d_2 ? (u7.d_2) delegate : null;
    }

    @Override
    public void onResumed(Object state) {
        delegate.m(Resumption.toResult(state));
    }
}
