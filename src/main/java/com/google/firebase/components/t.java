package com.google.firebase.components;

/**
 * Exception of the component runtime.
 */
public class t extends RuntimeException {
    public t(String message) {
        super(message);
    }
}
