package b.b.c.e;

/**
 * Event of type T with its payload.
 */
public class a_2<T> {
    private final Class<T> a;
    private final T b;

    public a_2(Class<T> type, T payload) {
        this.a = type;
        this.b = payload;
    }

    /** The payload. */
    public T a() {
        return b;
    }

    /** The type that handlers subscribe to. */
    public Class<T> b() {
        return a;
    }
}
