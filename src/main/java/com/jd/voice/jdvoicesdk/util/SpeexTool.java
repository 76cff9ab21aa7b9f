/*
 * Wraps one native encode call from the jdvoice library; concurrent calls run one at a time.
 */
package com.jd.voice.jdvoicesdk.util;

public class SpeexTool {

    public synchronized static native void speekEncode(String str);

    static {
        try {
            System.loadLibrary("jdvoice");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
