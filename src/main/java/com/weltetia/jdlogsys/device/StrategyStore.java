/*
 * Stores a strategy string under STRATEGY_CONTENT in the LOGSYS_SP shared preferences, opened in
 * multi-process mode. A null or empty value is saved as the marker EMPTY, which reads back as
 * null.
 */
package com.weltetia.jdlogsys.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Sp工具类
 */
public final class StrategyStore {

    public static void putPref(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("LOGSYS_SP", Context.MODE_MULTI_PROCESS).edit();
        editor.putString(key, value);

        // commit writes synchronously, so the value is persisted before putPref returns.
        editor.commit();// 同步
    }

    public static String getStrategyContent(Context context) {
        SharedPreferences sp = context.getSharedPreferences("LOGSYS_SP", Context.MODE_MULTI_PROCESS);

        String ret = sp.getString("STRATEGY_CONTENT", null);
        if (TextUtils.isEmpty(ret) || ret.equals("EMPTY")) {
            return null;
        }
        return ret;
    }

    public static String setStrategyContent(Context context, String strategy) {
        if ((null != strategy) && !TextUtils.isEmpty(strategy)) {
            putPref(context, "STRATEGY_CONTENT", strategy);
        } else {
            putPref(context, "STRATEGY_CONTENT", "EMPTY");
            // The caller gets EMPTY rather than null for empty input, while getStrategyContent
            // maps that marker back to null.
            strategy = "EMPTY";
        }
        return strategy;
    }

}
