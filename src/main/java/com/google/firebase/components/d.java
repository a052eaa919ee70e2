package com.google.firebase.components;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Component: the interfaces it provides, the dependencies it declares, its factory and when the
 * runtime makes it.
 */
public final class d<T> {
    /** When the runtime makes it: at the first get, or in l.a(boolean) always or in the default app only. */
    public static final int LAZY = 0, EAGER = 1, EAGER_IN_DEFAULT_APP = 2;

    private final Set<Class<? super T>> a;
    private final Set<n> b;
    private final g<T> c;
    private final int d;
    private final boolean e;

    /** @param set true for a member of the set that l.a(Class) returns. */
    @SafeVarargs
    public d(Set<n> dependencies, g<T> factory, int instantiation, boolean set,
            Class<? super T>... interfaces) {
        this.a = new HashSet<>(Arrays.asList(interfaces));
        this.b = dependencies;
        this.c = factory;
        this.d = instantiation;
        this.e = set;
    }

    /** A single, lazy component whose value is the given instance. */
    @SafeVarargs
    public static <T> d<T> a(T instance, Class<T> anInterface, Class<? super T>... additionalInterfaces) {
        Class<? super T>[] interfaces = Arrays.copyOf(additionalInterfaces, additionalInterfaces.length + 1);
        interfaces[additionalInterfaces.length] = anInterface;
        return new d<>(Collections.emptySet(), container -> instance, LAZY, false, interfaces);
    }

    public Set<n> a() {
        return b;
    }

    public g<T> b() {
        return c;
    }

    public Set<Class<? super T>> c() {
        return a;
    }

    public boolean e() {
        return d == EAGER;
    }

    public boolean f() {
        return d == EAGER_IN_DEFAULT_APP;
    }

    public boolean g() {
        return !e;
    }

    @Override
    public String toString() {
        return "Component" + a;
    }
}
