package com.google.firebase.components;

import java.util.Set;

/**
 * Accumulates the multiple values and returns them in a set.
 *
 * <p>Values are not memoized.
 */
final class j implements b.b.c.f.a_2 {
    private final Set a;

    private j(Set providers) {
        this.a = providers;
    }

    public static b.b.c.f.a_2 a(Set providers) {
        return new j(providers);
    }

    /**
     * Each call reads every held entry again and builds a new set, so results are never cached
     * here.
     */
    @Override
    public Object get() {
        return l.collect(a);
    }
}
