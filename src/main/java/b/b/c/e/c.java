package b.b.c.e;

/**
 * Publisher of events.
 */
public interface c {
    void a(a_2<?> event);
}
