/*
 * Stand-in for the platform's hidden interface com.android.internal.util.Predicate, which the served
 * Fresco 0.8.1 (its image pipeline's cache clearing) names and which Android 8 and later, and so the
 * Robolectric host's android-all, no longer hold. Written from Fresco's calls: one test over a value.
 */
package com.android.internal.util;

public interface Predicate<T> {

    boolean apply(T t);
}
