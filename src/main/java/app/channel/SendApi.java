/*
 * Declares the send side of a channel: close, send and completeSend.
 */
package app.channel;

public abstract interface SendApi<E> {
   boolean close(Throwable cause);

   Object completeSend(o7.i_2 value);

   Object send(E element, s7.d_2<? super o7.i_2> continuation);
}
