package b.b.c.e;

/**
 * Handler of events of type T.
 */
public interface b_2<T> {
    void a(a_2<T> event);
}
