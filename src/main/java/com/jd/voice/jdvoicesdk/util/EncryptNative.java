/*
 * Declares three static native string functions whose bodies are in the jdvoice native library,
 * which the static initializer loads when the class is first initialized.
 */
package com.jd.voice.jdvoicesdk.util;

public class EncryptNative {

    public native static String md5(String str);
    public native static String decode(String str);
    public native static String getKey();

    static {
        try {
            System.loadLibrary("jdvoice");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
