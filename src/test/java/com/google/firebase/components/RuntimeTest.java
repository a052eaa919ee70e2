/*
 * Builds an l from d components and registrars and checks its single values, its a(Class) sets,
 * rejected component lists, a(boolean) and events, mostly by which factories run.
 */
package com.google.firebase.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class RuntimeTest {
  /**
   * Passes Runnable::run, which runs each task at once on the calling thread, and no registrars.
   */
  private static l runtime(d<?>... components) {
    return new l(Runnable::run, Collections.emptyList(), components);
  }

  private static <T> d<T> needing(Class<T> anInterface, boolean set, g<T> factory, Class<?>... dependencies) {
    Set<n> needs = new HashSet<>();
    for (Class<?> dependency : dependencies) {
      needs.add(new n(dependency, true));
    }
    return new d<T>(needs, factory, d.LAZY, set, anInterface);
  }

  @Test
  public void getMakesTheSingleValueOnceFromItsDeclaredDependencies() {
    h registrar = () -> List.of(d.a("Taro", String.class));
    l runtime = new l(Runnable::run, List.of(registrar),
        needing(StringBuilder.class, false, c -> new StringBuilder("Hello " + c.get(String.class)), String.class),
        needing(Integer.class, false, c -> c.get(Long.class).intValue()));

    // The factory sees Taro through String, the one dependency it declared, and one StringBuilder
    // is expected on every get.
    assertEquals("Hello Taro", runtime.get(StringBuilder.class).toString());
    assertSame(runtime.get(StringBuilder.class), runtime.get(StringBuilder.class));
    // Nothing provides Double, and null is expected, not an exception.
    assertNull(runtime.get(Double.class));
    // Integer's factory asks for Long without declaring it, and u throws IllegalArgumentException
    // for such a request.
    assertThrows(IllegalArgumentException.class, () -> runtime.get(Integer.class));
  }

  @Test
  public void setComponentsJoinInOneReadOnlySet() {
    l runtime = runtime(needing(CharSequence.class, true, c -> "a"), needing(CharSequence.class, true, c -> "b"));

    Set<CharSequence> values = runtime.a(CharSequence.class);
    assertEquals(Set.of("a", "b"), values);
    // Both set members join; the set is read-only, and an interface with no members gives an empty
    // set.
    assertThrows(UnsupportedOperationException.class, () -> values.add("c"));
    assertTrue(runtime.a(Integer.class).isEmpty());
  }

  @Test
  public void unsatisfiedAndCyclicDependenciesAreRejected() {
    t unsatisfied = assertThrows(t.class, () -> runtime(needing(String.class, false, c -> "", Integer.class)));
    assertTrue(unsatisfied.getMessage().startsWith("Unsatisfied dependency for component"));
    // The same missing Integer is accepted when the dependency is not required.
    runtime(new d<String>(Set.of(new n(Integer.class, false)), c -> "", d.LAZY, false, String.class));

    // String and Integer each need the other, a cycle that m.a rejects with t.
    assertThrows(t.class, () -> runtime(needing(String.class, false, c -> "", Integer.class),
        needing(Integer.class, false, c -> 1, String.class)));
  }

  @Test
  public void eagerComponentsAreMadeByInitialization() {
    List<String> made = new ArrayList<>();
    d<?>[] components = {
        new d<String>(Set.of(), c -> { made.add("eager"); return ""; }, d.EAGER, false, String.class),
        new d<Integer>(Set.of(), c -> { made.add("default app"); return 1; }, d.EAGER_IN_DEFAULT_APP, false, Integer.class),
        new d<Long>(Set.of(), c -> { made.add("lazy"); return 1L; }, d.LAZY, false, Long.class)};

    runtime(components).a(false);
    assertEquals(List.of("eager"), made);
    made.clear();
    runtime(components).a(true);
    // The lazy factory never runs, and Set.copyOf ignores the order of the two eager ones.
    assertEquals(Set.of("eager", "default app"), Set.copyOf(made));
  }

  @Test
  public void eventsWaitForInitializationThenGoToTheirHandlers() {
    l runtime = runtime();
    List<Object> handled = new ArrayList<>();
    List<Runnable> queued = new ArrayList<>();
    runtime.get(b.b.c.e.d.class).a(String.class, event -> handled.add(event.a()));
    runtime.get(b.b.c.e.d.class).a(Integer.class, queued::add, event -> handled.add(event.a()));
    b.b.c.e.c publisher = runtime.get(b.b.c.e.c.class);

    publisher.a(new b.b.c.e.a_2<>(String.class, "early"));
    assertTrue(handled.isEmpty());
    // The early event is held until a(false) and then handled ahead of the late one.
    runtime.a(false);
    publisher.a(new b.b.c.e.a_2<>(String.class, "late"));
    publisher.a(new b.b.c.e.a_2<>(Integer.class, 3));
    assertEquals(List.of("early", "late"), handled);

    // The Integer handler's executor only queues its task, so 3 is handled only when the test runs
    // that task.
    queued.get(0).run();
    assertEquals(List.of("early", "late", 3), handled);
  }
}
