package com.google.android.gms.common.internal;

/**
 * Stand-in for Google Play services' precondition checks, which no registry here serves: only the
 * members that the component runtime calls.
 */
public final class p {
    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static <T> T a(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
