package app.channel;

public abstract class SendElement<E> extends n8.f_2 implements SendOperation<E> {
    @Override
    public final Object getResult() {
        // Every subclass returns the same a8.e_2.b0 result.
        return a8.e_2.b0;
    }

    public abstract void resumeClosed(Closed<?> closed);

    public z7.l_2<Throwable, o7.i_2> onUndeliveredElement(E element) {
        return null;
    }
}
