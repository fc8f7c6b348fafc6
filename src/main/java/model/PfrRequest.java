package model;

// A typed receipt: the two PFR codes, the counter and the time of the receipt.
public final class PfrRequest {
    private final String firstCode, secondCode, counter, hours, minutes, seconds;

    /**
     * Copies the builder's fields once; later builder changes don't reach this request. Unset
     * builder fields stay null.
     */
    public PfrRequest(Builder builder) {
        firstCode = builder.firstCode;
        secondCode = builder.secondCode;
        counter = builder.counter;
        hours = builder.hours;
        minutes = builder.minutes;
        seconds = builder.seconds;
    }

    public static final class Builder {
        public String firstCode, secondCode, counter, hours, minutes, seconds;
    }
}
