package com.weltetia.common.jdreactFramework.utils;

import com.weltetia.lib.crash.ReactCrashReporter;

/**
 * Reports an exception caught in React Native code as a "jdreact" crash.
 */
public class JDReactCrashReporter {

    public static void post(Throwable t) {
        ReactCrashReporter.reportError(t, null);
    }
}
