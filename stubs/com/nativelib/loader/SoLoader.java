/*
 * Stand-in for the native library loader (com.nativelib.loader), which is not served by any
 * registry. Written from this app's calls only; it hands on to System.loadLibrary.
 */
package com.nativelib.loader;

import android.content.Context;

public class SoLoader {

    /**
     * Loads lib{name}.so; throws UnsatisfiedLinkError when it is not there.
     */
    public static void loadLibrary(Context context, String name) {
        System.loadLibrary(name);
    }
}
