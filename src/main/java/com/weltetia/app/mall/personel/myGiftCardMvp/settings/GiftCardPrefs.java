/*
 * Reads and writes one boolean, isBindGiftCardBack, in the app's shared preferences. It reads as
 * false until it has been set.
 */
package com.weltetia.app.mall.personel.myGiftCardMvp.settings;

import android.content.SharedPreferences;

import com.weltetia.common.utils.CommonUtil;
import com.weltetia.corelib.utils.Log;

public final class GiftCardPrefs {
    public static boolean isBindGiftCardBack() {
        SharedPreferences sp = CommonUtil.getJdSharedPreferences();
        return sp.getBoolean("isBindGiftCardBack", false);
    }

    public static void setBindGiftCardBack(boolean bindGiftCardBack) {
        SharedPreferences.Editor editor = CommonUtil.getJdSharedPreferences().edit();
        editor.putBoolean("isBindGiftCardBack", bindGiftCardBack);
        try {
            // commit writes synchronously; its boolean result is ignored. An exception is only
            // printed when debug logging is on, so a failed write goes unreported.
            editor.commit();
        } catch (Exception e) {
            if (Log.D){
                e.printStackTrace();
            }
        }
    }
}
