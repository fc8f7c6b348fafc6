package app.channel;

public class SendContinuation<E> extends SendQueueNode {
    public final E element;
    public final i8.h_2<o7.i_2> continuation;

    public SendContinuation(Object element, i8.i_2 continuation) {
        this.element = (E) element;
        this.continuation = continuation;
    }

    @Override
    public final E getPayload() {
        return this.element;
    }

    @Override
    public final void resume(Closed<?> closed) {
        s7.d_2 continuation = this.continuation;
        Throwable cause = closed.closeCause;
        // A close with no cause resumes the sender with a new ChannelClosedException; otherwise
        // the close cause is used.
        continuation.m(x3.i_2.g(cause == null ? new ChannelClosedException() : cause));
    }

    @Override
    public final n8.q_2 tryResume() {
        // A null from f is returned as null; any other value maps to a8.e_2.Z.
        if (this.continuation.f(o7.i_2.a, null) == null) {
            return null;
        }
        return a8.e_2.Z;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + "@" + i8.z_2.C(this) + "(" + this.element + ")";
    }

    @Override
    public final void cancel() {
        // Cancelling drops the waiting continuation without delivering the element.
        this.continuation.i();
    }
}
