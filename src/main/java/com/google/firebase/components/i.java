package com.google.firebase.components;

/**
 * Provider that creates a component's instance through the component's factory.
 */
final class i implements b.b.c.f.a_2 {
    private final l a;
    private final d b;

    private i(l runtime, d component) {
        this.a = runtime;
        this.b = component;
    }

    public static b.b.c.f.a_2 a(l runtime, d component) {
        return new i(runtime, component);
    }

    @Override
    public Object get() {
        // Each call goes back to the runtime, which calls the component's factory with a new u
        // made from this component and runtime.
        return l.create(a, b);
    }
}
