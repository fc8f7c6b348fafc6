package app.channel;

public abstract class SendQueueNode extends n8.f_2 {
    /**
     * Does nothing unless a subclass has an undelivered handler to call.
     */
    public void callUndelivered() {
    }

    public abstract void cancel();

    public abstract Object getPayload();

    public abstract void resume(Closed<?> closed);

    public abstract n8.q_2 tryResume();
}
