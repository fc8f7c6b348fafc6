package app.coroutines.core;

/**
 * A coroutine's id in its context, under KEY.
 */
public final class CoroutineId extends s7.a_2 {
    /**
     * One shared key instance. Lookups depend on this exact object.
     */
    public static final s7.f_2.b_2<CoroutineId> KEY = new s7.f_2.b_2<CoroutineId>() {
    };

    public final long id;

    public CoroutineId(long id) {
        super(KEY);
        this.id = id;
    }
}
