/*
 * A process-wide singleton that holds the Application and a debug flag set by the host app.
 * Configuration reads the Application from it to open its asset file.
 */
package com.weltetia.jdsdk;

import android.app.Application;
import android.content.Context;

/**
 * jdsdk 接入入口：持有 Application 和编译开关，由 Application 最先设置。
 */
public class JdSdk {
    private static JdSdk instance;

    private Application application;
    /**
     * Stays false until setBuildConfigDebug is called.
     */
    private boolean buildConfigDebug;

    private JdSdk() {
    }

    public static synchronized JdSdk getInstance() {
        if (instance == null) {
            instance = new JdSdk();
        }
        return instance;
    }

    public void setApplication(Application application) {
        // Each call replaces the stored Application, and null is accepted.
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    /**
     * Null until setApplication has run.
     */
    public Context getApplicationContext() {
        // Returns null until setApplication has been called, so callers must check for null.
        return application == null ? null : application.getApplicationContext();
    }

    public void setBuildConfigDebug(boolean debug) {
        this.buildConfigDebug = debug;
    }

    public boolean getBuildConfigDebug() {
        return buildConfigDebug;
    }
}
