/*
 * Lets a caller add to a CrashInfo before the crash handler uploads it.
 */
package com.weltetia.lib.crash;

import android.content.Context;

/**
 * crash info interceptor
 *
 */
public interface CrashInterceptor {

    void onCrashInfo(Context ctx, CrashInfo info);

}
