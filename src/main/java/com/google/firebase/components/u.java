package com.google.firebase.components;

import java.util.HashSet;
import java.util.Set;

/**
 * Container that a component's factory receives: it hands out only the interfaces that the
 * component declared as dependencies, and refuses the others.
 */
final class u extends a_2 {
    private final Set<Class<?>> a = new HashSet<>();
    private final e c;

    u(d<?> component, e container) {
        for (n dependency : component.a()) {
            a.add(dependency.a());
        }
        this.c = container;
    }

    private <T> Class<T> d(Class<T> anInterface) {
        if (!a.contains(anInterface)) {
            throw new IllegalArgumentException("Undeclared dependency requested: " + anInterface);
        }
        return anInterface;
    }

    @Override
    public <T> b.b.c.f.a_2<T> b(Class<T> anInterface) {
        return c.b(d(anInterface));
    }

    @Override
    public <T> b.b.c.f.a_2<Set<T>> c(Class<T> anInterface) {
        return c.c(d(anInterface));
    }
}
