package app.coroutines.core;

import errors.DeliveryException;

public final class CoroutineHelpers {
    /**
     * Hands element to handler. A failure becomes a DeliveryException, or is added to collected
     * (one failure collected before) as suppressed; collected comes back when handler succeeds.
     */
    public static DeliveryException callUndelivered(z7.l_2 handler, Object element, DeliveryException collected) {
        try {
            handler.n(element);
        } catch (Throwable e) {
            // The first failure is wrapped, and each later one is added to it as suppressed.
            if (collected == null) {
                return new DeliveryException("Exception in undelivered element handler for " + element, e);
            }
            collected.addSuppressed(e);
        }
        // Returned unchanged on success, so one value can be passed through a series of calls.
        return collected;
    }
}
