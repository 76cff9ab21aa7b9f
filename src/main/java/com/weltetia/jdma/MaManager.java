/*
 * Keeps one process-wide MaCore that getInstance creates lazily and release destroys and clears.
 */
package com.weltetia.jdma;

import android.content.Context;

import com.weltetia.jdma.core.MaCore;
import com.weltetia.jdma.core.MaCoreImpl;
import com.weltetia.jdma.minterface.MaInitCommonInfo;

public class MaManager {

    private static MaCore instance = null;

	/**
	 * Only num 0 creates a MaCoreImpl; any other num leaves instance null, so getInstance returns
	 * null and tries again on its next call.
	 */
	protected MaManager(int num, Context context, MaInitCommonInfo maInitCommonInfo) {
		if(num == 0) {
            instance = new MaCoreImpl(context,maInitCommonInfo);
        }
	}

    /**
     * Synchronized so that concurrent callers share one core; a null context returns the current
     * instance without creating one, and the application context is used when available.
     */
    public static synchronized MaCore getInstance(int num, Context context, MaInitCommonInfo maInitCommonInfo) {
        if(instance == null && context != null) {
            if (context.getApplicationContext() != null) {
                new MaManager(num, context.getApplicationContext(),maInitCommonInfo);
            } else {
                new MaManager(num, context,maInitCommonInfo);
            }
        }
        return instance;
    }

    /**
     * Destroys the current core and clears the reference, so the next getInstance builds a new
     * one.
     */
    public static synchronized void release(){
        if(null != instance){
            instance.destroy();
        }
        instance = null;

    }
}
