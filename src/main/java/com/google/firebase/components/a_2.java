/*
 * Implements e's set and single-instance lookups by unwrapping, with get, the providers that
 * subclasses return from b and c.
 */
package com.google.firebase.components;

import java.util.Set;

abstract class a_2 implements e {
    @Override
    public <T> Set<T> a(Class<T> anInterface) {
        return c(anInterface).get();
    }

    @Override
    public <T> T get(Class<T> anInterface) {
        b.b.c.f.a_2<T> provider = b(anInterface);
        if (provider == null) {
            return null;
        }

        return provider.get();
    }
}
