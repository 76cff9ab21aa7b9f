package com.weltetia.common.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.api.share.c_2;
import com.sina.weibo.sdk.api.share.e;

/**
 * Hands the Weibo client's share results to the screen that receives them. init (called with the
 * receiving screen) must run before getInstance.
 */
public class PhoneChargeBanner {
    private static PhoneChargeBanner instance;

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new PhoneChargeBanner();
        }
    }

    public static PhoneChargeBanner getInstance() {
        return instance;
    }

    /**
     * Passes the share response that the intent carries to the handler. Returns false when the
     * intent carries none (no transaction).
     */
    public boolean handleWeiboResponse(Intent intent, e.a_2 handler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || extras.getString("transaction") == null || handler == null) {
            return false;
        }
        handler.a(new c_2(extras));
        return true;
    }
}
