/*
 * Keeps a cached strategy string in the "LOGSYS_SP" shared preferences, which are opened with
 * MODE_MULTI_PROCESS so the app's processes use the same store. saveStrategy writes the marker
 * "EMPTY" for null or empty content. getStrategy maps both a missing key and that marker back to
 * null.
 */
package com.weltetia.jdlogsys.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class StrategyPrefs {

    public static String getPreference(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("LOGSYS_SP", Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getString(key, null);
    }

    public static void putPreference(Context context, String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("LOGSYS_SP", Context.MODE_MULTI_PROCESS);
        // commit writes synchronously, and its success flag is discarded.
        sharedPreferences.edit().putString(key, value).commit();
    }

    /**
     * 获取缓存的策略，不存在或为EMPTY时返回null
     */
    public static String getStrategy(Context context){
        String result = StrategyPrefs.getPreference(context, "STRATEGY_CONTENT");
        if(TextUtils.isEmpty(result) || result.equals("EMPTY")){
            //记录不存在
            return null;
        }else{
            //记录存在
            return result;
        }
    }

    /**
     * 保存策略，内容为空时记为EMPTY
     */
    public static String saveStrategy(Context context,String strategyContent){
        // Content that is literally "EMPTY" is stored as given, and getStrategy later reads it
        // back as null.
        if(strategyContent != null && !TextUtils.isEmpty(strategyContent)){
            StrategyPrefs.putPreference(context, "STRATEGY_CONTENT", strategyContent);
            return strategyContent;
        }else{
            StrategyPrefs.putPreference(context, "STRATEGY_CONTENT", "EMPTY");
            return "EMPTY";
        }
    }

}
