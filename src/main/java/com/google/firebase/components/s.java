package com.google.firebase.components;

/**
 * Lazy holder: asks its provider once, at the first get, and keeps the value.
 */
class s<T> implements b.b.c.f.a_2<T> {
    private b.b.c.f.a_2<T> a;
    private T b;

    s(b.b.c.f.a_2<T> provider) {
        this.a = provider;
    }

    @Override
    public synchronized T get() {
        if (a != null) {
            b = a.get();
            a = null;
        }
        return b;
    }
}
