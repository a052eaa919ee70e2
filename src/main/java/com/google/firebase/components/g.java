package com.google.firebase.components;

/**
 * Factory of a component's value. The container it receives hands out the component's declared
 * dependencies.
 */
public interface g<T> {
    T a(e container);
}
