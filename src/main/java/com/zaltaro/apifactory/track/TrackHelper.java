/*
 * Supplies the fields that every tracked event and upload request carries, using static state and
 * the private SharedPreferences file jma_sp_file. The soft fingerprint and session id are cached
 * in memory and persisted, while the sequence counter lives only in memory. That counter is
 * advanced by both addCommonParams and buildRequest, so the two share one numbering. The session
 * id stays 0 until incrementSessionId succeeds.
 */
package com.zaltaro.apifactory.track;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zaltaro.apifactory.SdkConfig;
import com.zaltaro.apifactory.utils.AppInfoUtils;
import com.zaltaro.apifactory.utils.JmaCommonUtils;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件收集器工具类
 */
public final class TrackHelper
{
    /**软指纹(设备唯一标识)*/
    static String softFingerprint = null;
    /**事件收集器序列号*/
    static AtomicInteger seqCounter = new AtomicInteger(0);
    /**会话id*/
    static int sessionId = 0;
    /**事件收集器存储key*/
    static String trackKey = null;

    /**
     * 【获取事件收集器存储key】
     * @return
     */
    public static String getTrackKey()
    {
        // The key is built once from the package name, so com.example.app gives
        // com.example.app_com.jma.track. Without a context nothing is cached, and the next call
        // tries again.
        if (TextUtils.isEmpty(trackKey) && SdkConfig.appContext != null)
        {
            trackKey = SdkConfig.appContext.getPackageName() + "_com.jma.track";
        }
        // Callers get an empty string rather than null when no context has ever been available.
        if (trackKey == null)
        {
            return "";
        }
        return trackKey;
    }

    /**
     * [获取软指纹]
     * @param context
     * @return
     */
    public static String getSoftFingerprint(Context context)
    {
        // Storage is reread whenever the cache is empty, so an empty stored value causes a
        // preferences lookup on every call. Mode 0 is the private mode.
        if (TextUtils.isEmpty(softFingerprint) && context != null)
        {
            softFingerprint = context.getSharedPreferences("jma_sp_file", 0).getString("jma_softfingerprint", "");
        }
        if (softFingerprint == null)
        {
            return "";
        }
        return softFingerprint;
    }

    /**
     * 【增加公共参数】
     * @param jsonObject
     * @return
     * @throws JSONException
     */
    public static JSONObject addCommonParams(JSONObject jsonObject) throws JSONException
    {
        // A null object is returned as null, and no sequence number is used up.
        if (jsonObject != null)
        {
            jsonObject.put("whwswswws", getSoftFingerprint(SdkConfig.appContext));
            jsonObject.put("sid", sessionId);
            // Numbers run 1, 2, 3 across this method and buildRequest in call order and restart at
            // 1 in a new process. Null config values are stored as empty strings.
            jsonObject.put("seq",seqCounter.incrementAndGet());
            jsonObject.put("clienttime", JmaCommonUtils.getCurrentDateTime());
            jsonObject.put("jdkey", AppInfoUtils.getClientKey(SdkConfig.appContext));
            jsonObject.put("extkey", SdkConfig.deviceCode == null ? "" : SdkConfig.deviceCode);
            jsonObject.put("unionId", SdkConfig.unionId == null ? "" :  SdkConfig.unionId);
            jsonObject.put("subunionId", SdkConfig.subunionId == null ? "" : SdkConfig.subunionId);
            jsonObject.put("partner", SdkConfig.partner == null ? "" : SdkConfig.partner);
        }
        return jsonObject;
    }

    /**
     * 【将软指纹存入本地】
     * @param value
     */
    public static void setSoftFingerprint(String value)
    {
        // Null or empty values are ignored, so a known fingerprint is never cleared. The memory
        // cache is updated even when there is no context to persist it.
        if (!TextUtils.isEmpty(value))
        {
            softFingerprint = value;
            if (SdkConfig.appContext != null)
            {
                SharedPreferences.Editor editor = SdkConfig.appContext.getSharedPreferences("jma_sp_file", 0).edit().putString("jma_softfingerprint", value);
                editor.commit();
            }
        }
    }

    /**
     * [缓存long值到本地存储]
     * @param key 存储key
     * @param value 值
     */
    static void saveLong(String key, long value)
    {
        // Without a context nothing is saved. Otherwise commit writes synchronously under the
        // given key.
        if (SdkConfig.appContext != null)
        {
            //缓存到本地shared_prefs/jma_sp_file.xml
            SdkConfig.appContext.getSharedPreferences("jma_sp_file", 0).edit().putLong(key, value).commit();
        }
    }

    /**
     * 获取request参数
     * @param eventJson
     * @return
     * @throws JSONException
     */
    public  static JSONObject buildRequest(JSONObject eventJson) throws JSONException
    {
        JSONObject requestJson = new JSONObject();
        requestJson.put("sid", sessionId);
        // This uses the counter shared with addCommonParams, so a request built after one tagged
        // event gets the next number.
        requestJson.put("seq", seqCounter.incrementAndGet());
        requestJson.put("extkey", SdkConfig.deviceCode == null ? "" : SdkConfig.deviceCode);
        requestJson.put("clienttime", JmaCommonUtils.getCurrentDateTime());
        requestJson.put("jdkey", AppInfoUtils.getClientKey(SdkConfig.appContext));
        requestJson.put("client", "android");
        requestJson.put("clientversion", AppInfoUtils.getClientVersion(SdkConfig.appContext));//客户端应用版本号
        requestJson.put("sdkversion", "2.0.2");
        requestJson.put("whwswswws", getSoftFingerprint(SdkConfig.appContext));//软指纹
        if (eventJson != null)
        {
            requestJson.put("eventparam", eventJson);
            // Missing keys become empty strings, matching the values used for a null event.
            requestJson.put("eventid", eventJson.optString("eventid"));
            requestJson.put("uid", eventJson.optString("uid"));
        }else{
            requestJson.put("eventparam", new JSONObject());
            requestJson.put("eventid", "");
            requestJson.put("uid", "");
        }

        return requestJson;
    }

    /**
     * 累加Session id
     */
    public static void incrementSessionId()
    {
        if (SdkConfig.appContext != null)
        {
            SharedPreferences sp = SdkConfig.appContext.getSharedPreferences("jma_sp_file", 0);
            // The stored id plus one, so the first call on a fresh install gives 1. Without a
            // context, sessionId keeps its old value.
            sessionId = sp.getInt("jma_sid", 0) + 1;
            sp.edit().putInt("jma_sid", sessionId).commit();
        }
    }

    /**
     * 获取软指纹
     * @return
     */
    private static String getCurrentSoftFingerprint()
    {
        return getSoftFingerprint(SdkConfig.appContext);
    }
}
