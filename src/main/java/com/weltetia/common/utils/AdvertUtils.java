/*
 * Keeps three advert strings and an m_param pair in static fields backed by the shared preferences
 * from CommonUtil, so values saved once outlive the process. Saves write both the field and the
 * preference, and getters read the preference only while the field is empty. Every method is
 * synchronized on the class, so a save and a lazy load cannot interleave.
 */
package com.weltetia.common.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.weltetia.corelib.utils.Log;

public final class AdvertUtils {

    /**
     * Cached copies of the stored values; null or empty means the getter still has to load them
     * from preferences.
     */
    private static String advertSi;
    private static String advertSe;
    private static String keplerSk;

    public synchronized static void saveAdvertIds(String encode_se, String encode_si) {
        saveAdvertData(encode_se, encode_si, null);
    }

    /**
     * Each argument updates its field and its key only when it is non-empty, so null or "" keeps
     * the earlier value rather than clearing it.
     */
    public synchronized static void saveAdvertData(String encode_se, String encode_si, String encode_sk) {

        if (Log.D) {
            Log.d("AdvertUtils", "init old data se : " + encode_se);
            Log.d("AdvertUtils", "init old data si : " + encode_si);
            Log.d("AdvertUtils", "init old data sk : " + encode_sk);
        }

        boolean seEmpty = TextUtils.isEmpty(encode_se);
        boolean siEmpty = TextUtils.isEmpty(encode_si);
        boolean skEmpty = TextUtils.isEmpty(encode_sk);
        // When all three values are empty, the preferences are not touched at all.
        if (seEmpty && siEmpty && skEmpty) {
            return;
        }

        SharedPreferences sp = CommonUtil.getJdSharedPreferences();
        SharedPreferences.Editor editor = sp.edit();
        try {
            if (!seEmpty) {
            	advertSe = encode_se;
                editor.putString("AVERT_SE", advertSe);
            }
            if (!siEmpty) {
            	advertSi = encode_si;
                editor.putString("AVERT_SI", advertSi);
            }
            if (!skEmpty) {
            	keplerSk = encode_sk;
				editor.putString("KEPLER_SK", keplerSk);
            }
        } catch (Exception e) {
            if (Log.E) e.printStackTrace();
        }

        if (Log.D) {
            Log.d("AdvertUtils", "init encode data se : " + encode_se);
            Log.d("AdvertUtils", "init encode data si : " + encode_si);
        }
        // The commit sits outside the try, so keys put before an exception are still written
        // synchronously.
        editor.commit();
    }

    public synchronized static String getAdvertSe() {

        // Once a non-empty value is cached it is never re-read; a stored "" makes every call read
        // the preferences again.
        if (TextUtils.isEmpty(advertSe)) {
            SharedPreferences sp = CommonUtil.getJdSharedPreferences();
            advertSe = sp.getString("AVERT_SE", "");
        }

        if (Log.D) {
            Log.d("AdvertUtils", "getSe : " + advertSe);
        }
        return advertSe;
    }

    public synchronized static String getAdvertSi() {

        if (TextUtils.isEmpty(advertSi)) {
            SharedPreferences sp = CommonUtil.getJdSharedPreferences();
            advertSi = sp.getString("AVERT_SI", "");
        }

        if (Log.D) {
            Log.d("AdvertUtils", "getSi : " + advertSi);
        }

        return advertSi;
    }

    /**
     * Same lazy load as the other getters, reading the KEPLER_SK key.
     */
    public synchronized static String getKeplerSk() {
        if (TextUtils.isEmpty(keplerSk)) {
            keplerSk = CommonUtil.getJdSharedPreferences().getString("KEPLER_SK", "");
        }

        if (Log.D) {
            Log.d("AdvertUtils", "getSk : " + keplerSk);
        }

        return keplerSk;
    }
    private static String mParam;
    private static String mParamTime;

    /**
     * Keeps a jdv ("source|...|time") as the m_param that orders carry: the fields before the last
     * "|" are m_param, the last one m_paramTime. An empty jdv changes nothing.
     */
    public synchronized static void changeJdvToMParam(String jdv) {
        if (TextUtils.isEmpty(jdv)) {
            return;
        }
        int timeIndex = jdv.lastIndexOf('|');
        // For "a|b|123", lastIndexOf gives 3, so mParam is "a|b" and mParamTime is "123"; with no
        // '|', mParam is the whole string and mParamTime is "".
        mParam = timeIndex < 0 ? jdv : jdv.substring(0, timeIndex);
        mParamTime = timeIndex < 0 ? "" : jdv.substring(timeIndex + 1);
        // Both keys go into one editor and one commit, so the stored pair always comes from the
        // same jdv.
        CommonUtil.getJdSharedPreferences().edit().putString("M_PARAM", mParam).putString("M_PARAM_TIME", mParamTime).commit();
        if (Log.D) {
            Log.d("AdvertUtils", "m_param : " + mParam + " time : " + mParamTime);
        }
    }

    /**
     * Before any jdv is converted in this process, this returns the value saved earlier, or "" if
     * none.
     */
    public synchronized static String getMParam() {
        if (TextUtils.isEmpty(mParam)) {
            mParam = CommonUtil.getJdSharedPreferences().getString("M_PARAM", "");
        }
        return mParam;
    }

    public synchronized static String getMParamTime() {
        if (TextUtils.isEmpty(mParamTime)) {
            mParamTime = CommonUtil.getJdSharedPreferences().getString("M_PARAM_TIME", "");
        }
        return mParamTime;
    }
}
