package com.google.firebase.components;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

class r implements b.b.c.e.d, b.b.c.e.c {

  private final Executor c;

  private final Map<Class<?>, ConcurrentHashMap<b.b.c.e.b_2<Object>, Executor>> a =
      new HashMap<>();

  private Queue<b.b.c.e.a_2<?>> b = new ArrayDeque<>();

  r(Executor executor) {
    this.c = executor;
  }

  static void deliver(Map.Entry entry, b.b.c.e.a_2 event) {
    ((b.b.c.e.b_2) entry.getKey()).a(event);
  }

  /**
   * Dispatches the events queued so far and stops queuing; later events are dispatched directly.
   */
  void a() {
    Queue<b.b.c.e.a_2<?>> events = null;
    synchronized (this) {
      if (b != null) {
        events = b;
        b = null;
      }
    }

    if (events != null) {
      for (b.b.c.e.a_2<?> event : events) {
        this.a(event);
      }
    }
  }

  public void a(b.b.c.e.a_2<?> event) {
    com.google.android.gms.common.internal.p.a(event);

    synchronized (this) {
      if (b != null) {
        b.add(event);
        return;
      }
    }

    for (Map.Entry<b.b.c.e.b_2<Object>, Executor> entry : b(event)) {
      Executor executor = entry.getValue();
      executor.execute(q.a(entry, event));
    }
  }

  private synchronized Set<Map.Entry<b.b.c.e.b_2<Object>, Executor>> b(b.b.c.e.a_2<?> event) {
    Map<b.b.c.e.b_2<Object>, Executor> handlers = a.get(event.b());
    if (handlers == null) {
      return Collections.emptySet();
    } else {
      return handlers.entrySet();
    }
  }

  @Override
  public <T> void a(Class<T> type, b.b.c.e.b_2<? super T> handler) {
    this.a(type, this.c, handler);
  }

  @Override
  @SuppressWarnings("unchecked")
  public synchronized <T> void a(
      Class<T> type, Executor executor, b.b.c.e.b_2<? super T> handler) {
    com.google.android.gms.common.internal.p.a(type);
    com.google.android.gms.common.internal.p.a(handler);
    com.google.android.gms.common.internal.p.a(executor);
    if (!a.containsKey(type)) {
      a.put(type, new ConcurrentHashMap<b.b.c.e.b_2<Object>, Executor>());
    }
    a.get(type).put((b.b.c.e.b_2<Object>) handler, executor);
  }
}
