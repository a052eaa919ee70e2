/*
 * Singleton provider whose get always answers the immutable empty set, handed out through the
 * static a().
 */
package com.google.firebase.components;

import java.util.Collections;

/**
 * Provider of the empty set.
 */
final class k implements b.b.c.f.a_2 {
    private static final k a = new k();

    public static b.b.c.f.a_2 a() {
        return a;
    }

    @Override
    public Object get() {
        return Collections.emptySet();
    }
}
