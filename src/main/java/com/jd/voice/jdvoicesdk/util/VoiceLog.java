/*
 * Logging entry points whose bodies are all empty, so d, i and e have no effect; logFilePath names
 * a file at the external storage root.
 */
package com.jd.voice.jdvoicesdk.util;

import android.os.Environment;

public class VoiceLog {
    public static final String logFilePath= Environment.getExternalStorageDirectory() +"/appVoiceSdk_log.txt";

    public static void d(String tag,String content){
    }

    public static void i(String tag,String content){
    }

    public static void e(String tag,String content){
    }

    private static void write(String content){
    }
}
