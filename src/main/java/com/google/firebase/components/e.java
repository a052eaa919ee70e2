package com.google.firebase.components;

import java.util.Set;

/**
 * Container that hands out the instances registered for an interface.
 */
public interface e {
    /**
     * @param anInterface an interface that a component may have registered to.
     * @param <T>         the type that corresponds to {@link Class}
     * @return a provider that lazily provides an instance that corresponds to
     *     {@link Class}, or null if none is registered.
     */
    <T> b.b.c.f.a_2<T> b(Class<T> anInterface);

    /**
     * @param anInterface an interface that a component may have registered to.
     * @param <T>         the type that corresponds to {@link Class}
     * @return a provider that lazily provides a {@link Set} of types
     *     that correspond to {@link Class}.
     */
    <T> b.b.c.f.a_2<Set<T>> c(Class<T> anInterface);

    /**
     * @param anInterface an interface that a component may have registered to.
     * @param <T>         the type of the interface.
     * @return a {@link Set} that corresponds to {@link Class}
     */
    <T> Set<T> a(Class<T> anInterface);

    /**
     * @param anInterface an interface that a component may have registered to.
     * @param <T>         the type of the interface.
     * @return an object instance that corresponds to {@link Class}, or null if none is registered.
     */
    <T> T get(Class<T> anInterface);
}
