// Stand-in for kotlinx.coroutines.CancellableContinuationImpl: resumes its delegate once, or cancels it.
package i8;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class i_2<T> implements h_2<T> {
    private final s7.d_2<? super T> delegate;
    private final AtomicBoolean done = new AtomicBoolean();

    public i_2(s7.d_2<? super T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public s7.f_2 b() {
        return delegate.b();
    }

    @Override
    public void m(Object result) {
        if (done.compareAndSet(false, true)) {
            delegate.m(result);
        }
    }

    @Override
    public Object f(T value, Object idempotent) {
        if (!done.compareAndSet(false, true)) {
            return null;
        }
        // Resumes at once, whereas kotlinx's tryResume only claims it until completeResume(token)
        // is called.
        delegate.m(value);
        return this;
    }

    @Override
    public void i() {
        m(runtime.CoroutineSupport.failureOf(new CancellationException("Continuation was cancelled")));
    }
}
