package com.jd.cpa.security;

import android.content.Context;
import android.util.Log;

public class EncryptUtil {
	private static final String TAG = EncryptUtil.class.getSimpleName();
    public static boolean libraryLoaded = false;
    public static void loadLibrary() {
    	for (int i = 0; i < 3; i++) {
            try {
        		System.loadLibrary("jdcpaEncryptUtil");
        		libraryLoaded = true;
        		if(CpaConfig.debugEnabled){
        			Log.i(TAG, "load library successful " + i);
        		}
                break;
            } catch (UnsatisfiedLinkError e) {
            	libraryLoaded = false;
            	if(CpaConfig.debugEnabled){
            		Log.e(TAG, "load library UnsatisfiedLinkError " + i);
            		e.printStackTrace();
            	}
            }
		}
    }

    public native static byte[] encrypt(Context context, byte[] content, int offset, boolean madeChanged , int version, int bbox);
    public native static byte[] encryptHead(Context context, byte[] content, int offset, boolean madeChanged);
}
