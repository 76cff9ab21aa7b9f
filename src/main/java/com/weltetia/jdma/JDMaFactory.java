/*
 * Holds one process-wide JDMaCore that is built on the first request and handed back on later
 * calls until it is cleared. getJDMaInstance runs the protected constructor, which stores the new
 * instance in the static field. Only RECORD_BY_DB builds an instance, so other types leave the
 * result null.
 */
package com.weltetia.jdma;

import android.content.Context;

import com.weltetia.jdma.minterface.MaInitCommonInfo;
import com.weltetia.jdma.record.JDMaCore;
import com.weltetia.jdma.record.JDMaDbImpl;

public class JDMaFactory {
    private static JDMaCore mInstance;

    public static final int RECORD_BY_DB = 0x00;
    public static final int RECORD_BY_FILE = 0x01;


    protected JDMaFactory(int type, Context context, String maAppName, MaInitCommonInfo maMaInitCommonInfo) {
        switch (type) {
            case RECORD_BY_DB:
                mInstance = new JDMaDbImpl(context, maAppName, maMaInitCommonInfo);
                break;
        }
    }

    /**
     * Once an instance exists, the arguments are ignored. A null context returns null.
     */
    public static synchronized JDMaCore getJDMaInstance(int type, Context context, String maAppName, MaInitCommonInfo maMaInitCommonInfo) {
        if (mInstance == null) {
            // The application context is preferred, so the long-lived singleton does not hold a
            // shorter-lived context.
            if (context != null && context.getApplicationContext() != null) {
                new JDMaFactory(type, context.getApplicationContext(), maAppName, maMaInitCommonInfo);
            } else if (context != null) {
                new JDMaFactory(type, context, maAppName, maMaInitCommonInfo);
            }
        }
        return mInstance;
    }

    public static synchronized void clearInstance() {
        if (mInstance != null) {
            mInstance.destroy();
        }
        mInstance = null;
    }
}
