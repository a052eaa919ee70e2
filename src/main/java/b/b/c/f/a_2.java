package b.b.c.f;

/**
 * Provider of a value of type T.
 */
public interface a_2<T> {
    T get();
}
