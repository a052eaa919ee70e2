package com.google.firebase.components;

import java.util.Map;

/**
 * Hands one event to one handler, on the handler's executor.
 */
final class q implements Runnable {
    private final Map.Entry a;
    private final b.b.c.e.a_2 b;

    private q(Map.Entry entry, b.b.c.e.a_2 event) {
        this.a = entry;
        this.b = event;
    }

    public static Runnable a(Map.Entry entry, b.b.c.e.a_2 event) {
        return new q(entry, event);
    }

    @Override
    public void run() {
        r.deliver(a, b);
    }
}
