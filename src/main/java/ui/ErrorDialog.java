package ui;

// An error message whose button closes it.
public final class ErrorDialog extends MessageDialog {
    /**
     * Pass 1 or 2; any other type needs the listener this constructor leaves null.
     */
    public ErrorDialog(int type, String message) {
        super(type, message);
    }
}
