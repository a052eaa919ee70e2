package com.google.firebase.components;

/**
 * Dependency of a component on an interface.
 */
public final class n {
    private final Class<?> a;
    private final boolean b;

    /**
     * @param required true when the runtime must reject the component if nothing provides the
     *     interface.
     */
    public n(Class<?> anInterface, boolean required) {
        this.a = anInterface;
        this.b = required;
    }

    public Class<?> a() {
        return a;
    }

    public boolean c() {
        return b;
    }
}
