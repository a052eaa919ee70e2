package com.google.firebase.components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Runtime for a component container.
 */
public class l extends a_2 {
  private final Map<d<?>, s<?>> a;
  private final Map<Class<?>, s<?>> b;
  private final Map<Class<?>, s<Set<?>>> c;
  private final r d_3;

  private static final b.b.c.f.a_2<Set<Object>> e = k.a();

  /**
   * Builds a container from the supplied components, each registrar's components and one built
   * around the event object d_3. The constructor wraps every component in an s whose provider
   * calls create. It then maps interfaces of components whose g() is true directly in b and groups
   * the rest per interface in c. b(Class) and c(Class) hand out these providers, and a(boolean)
   * forces selected components before flushing queued events.
   */
  public l(
      Executor defaultExecutor, Iterable<h> registrars, d<?>... components) {
    a = new HashMap<>();
    b = new HashMap<>();
    c = new HashMap<>();

    d_3 = new r(defaultExecutor);

    List<d<?>> allComponents = new ArrayList<>();
    // This registers d_3 under r.class and the two b.b.c.e interfaces, so lookups of those types
    // resolve to the same r instance.
    allComponents.add(d.a(d_3, r.class, b.b.c.e.d.class, b.b.c.e.c.class));

    for (h registrar : registrars) {
      allComponents.addAll(registrar.getComponents());
    }

    Collections.addAll(allComponents, components);
    m.a(allComponents);

    // Wrap every component in a lazy holder; nothing is instantiated here.
    for (d<?> component : allComponents) {
      a.put(component, new s<>(i.a(this, component)));
    }

    // The dependency check at the end of a() reads only map b, so it runs after b is filled, and
    // b() does not affect it.
    a();
    b();
  }

  static Object create(l runtime, d component) {
    // i.get calls this on every request and passes the factory from component.b() a new u built
    // from the component and this runtime.
    return component.b().a(new u(component, runtime));
  }

  static Set collect(Set providers) {
    Set<Object> result = new HashSet<>();

    for (s lazy : (Set<s>) providers) {
      // Results go into a HashSet, so values that are equal collapse into one entry.
      result.add(lazy.get());
    }

    return Collections.unmodifiableSet(result);
  }

  /**
   * Validate that the required dependencies of every component have a registered provider.
   */
  private void c() {
    for (d<?> component : a.keySet()) {
      for (n dependency : component.a()) {
        // Only dependencies whose c() is true are checked, and only against b, so an interface
        // present only in c does not satisfy them.
        if (dependency.c() && !b.containsKey(dependency.a())) {
          throw new t(
              String.format(
                  "Unsatisfied dependency for component %s: %s",
                  component, dependency.a()));
        }
      }
    }
  }

  private void a() {
    // index every interface provided by a single-instance component
    for (Map.Entry<d<?>, s<?>> entry : a.entrySet()) {
      d<?> key = entry.getKey();
      if (!key.g()) {
        continue;
      }
      s<?> value = entry.getValue();
      for (Class<?> c : key.c()) {
        // If two such components list the same interface, the one iterated last wins, and HashMap
        // order is not fixed.
        b.put(c, value);
      }
    }
    c();
  }

  private void b() {
    Map<Class<?>, Set<s<?>>> setProviders = new HashMap<>();
    for (Map.Entry<d<?>, s<?>> entry : a.entrySet()) {
      d<?> component = entry.getKey();
      if (component.g()) {
        continue;
      }
      s<?> lazy = entry.getValue();
      for (Class<?> c : component.c()) {
        if (!setProviders.containsKey(c)) {
          setProviders.put(c, new HashSet<s<?>>());
        }
        setProviders.get(c).add(lazy);
      }
    }

    for (Map.Entry<Class<?>, Set<s<?>>> entry : setProviders.entrySet()) {
      // Each interface gets one s wrapping a j over all its grouped holders.
      c.put(entry.getKey(), new s<>(j.a(entry.getValue())));
    }
  }

  /**
   * Initialize all singletons that are eager.
   */
  public void a(boolean useDefaultFirebaseApp) {
    for (Map.Entry<d<?>, s<?>> entry : a.entrySet()) {
      d<?> key = entry.getKey();
      s<?> value = entry.getValue();

      // A component is forced when e() is true, or when f() is true and the flag is set.
      if (key.e() || (key.f() && useDefaultFirebaseApp)) {
        value.get();
      }
    }

    // Finally, flush any pending events that were posted during initialization.
    d_3.a();
  }

  @Override
  public <T> b.b.c.f.a_2<T> b(Class<T> anInterface) {
    com.google.android.gms.common.internal.p.a(anInterface, "Null interface requested.");
    // An unregistered interface yields null, which a_2.get returns as-is.
    return (b.b.c.f.a_2<T>) b.get(anInterface);
  }

  @Override
  public <T> b.b.c.f.a_2<Set<T>> c(Class<T> anInterface) {
    s provider = c.get(anInterface);
    if (provider != null) {
      return provider;
    }
    // Unknown interfaces share the single provider e instead of null.
    return (b.b.c.f.a_2) e;
  }
}
