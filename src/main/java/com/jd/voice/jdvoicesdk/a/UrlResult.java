/*
 * Builds the result of a recognition request whose "value" is an encoded string rather than an
 * object. The string is decoded by EncryptNative, parsed as JSON, and its url, key and code
 * entries are copied out. rawJson is not set here.
 */
package com.jd.voice.jdvoicesdk.a;

import android.text.TextUtils;

import com.jd.voice.jdvoicesdk.util.EncryptNative;
import com.jd.voice.jdvoicesdk.util.JsonUtil2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音识别API返回包装对象
 */
public final class UrlResult extends BaseResult {
    /**
     * 得到语音转化后的url地址
     */
    public String url;

    public String key;

    public String errorCode;

    public PrefixedCode prefixedCode;

    /**
     * 把json转成UrlResult对象
     * 
     * @param json
     *            送回来的结果
     * @return 语音识别的结果包装到app的对象中
     */
    public static UrlResult fromJson(JSONObject json) {
        String jsonString = JsonUtil2.getJsonString(json, "value");
        UrlResult urlResult = new UrlResult();
        try {
            // A missing or empty value skips decoding, leaving url, key and errorCode null.
            if (!TextUtils.isEmpty(jsonString)) {
                String decodeStr = EncryptNative.decode(jsonString);
                JSONObject value = new JSONObject(decodeStr);
                urlResult.url = JsonUtil2.getJsonString(value, "url");
                urlResult.key = JsonUtil2.getJsonString(value, "key");
                // The server's "code" entry fills errorCode.
                urlResult.errorCode = JsonUtil2.getJsonString(value, "code");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return urlResult;
    }

}
