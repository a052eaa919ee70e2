package com.google.firebase.components;

import java.util.List;

/**
 * Registrar: a source of components for the runtime.
 */
public interface h {
    List<d<?>> getComponents();
}
