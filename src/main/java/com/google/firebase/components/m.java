package com.google.firebase.components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Checks the components before the runtime indexes them.
 */
final class m {
    /**
     * Rejects components whose dependencies form a cycle.
     */
    static void a(List<d<?>> components) {
        Map<Class<?>, List<d<?>>> providers = new HashMap<>();
        for (d<?> component : components) {
            for (Class<?> anInterface : component.c()) {
                providers.computeIfAbsent(anInterface, key -> new ArrayList<>()).add(component);
            }
        }

        Map<d<?>, Boolean> visited = new HashMap<>();
        for (d<?> component : components) {
            a(component, providers, visited);
        }
    }

    // False while a component's dependencies are walked: meeting it again then closes a cycle.
    private static void a(d<?> component, Map<Class<?>, List<d<?>>> providers, Map<d<?>, Boolean> visited) {
        Boolean done = visited.get(component);
        if (done != null) {
            if (!done) {
                throw new t("Dependency cycle detected at " + component);
            }
            return;
        }

        visited.put(component, false);
        for (n dependency : component.a()) {
            for (d<?> provider : providers.getOrDefault(dependency.a(), Collections.emptyList())) {
                a(provider, providers, visited);
            }
        }
        visited.put(component, true);
    }
}
