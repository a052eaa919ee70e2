package b.b.c.e;

import java.util.concurrent.Executor;

/**
 * Subscriber of handlers to event types.
 */
public interface d {
    /** Subscribes a handler that runs on the default executor. */
    <T> void a(Class<T> type, b_2<? super T> handler);

    /** Subscribes a handler that runs on the given executor. */
    <T> void a(Class<T> type, Executor executor, b_2<? super T> handler);
}
