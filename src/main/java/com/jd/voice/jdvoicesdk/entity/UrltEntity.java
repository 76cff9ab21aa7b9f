/*
 * Parses a response whose "value" is an encoded string rather than a JSON object. It passes that
 * string through EncryptNative.decode, parses the result as JSON and reads url, key and code from
 * it.
 */
package com.jd.voice.jdvoicesdk.entity;

import android.text.TextUtils;

import com.jd.voice.jdvoicesdk.util.EncryptNative;
import com.jd.voice.jdvoicesdk.util.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class UrltEntity extends ResultEntity {
    private static final String KEY_URL = "key";
    private static final String KEY_KEY = "url";
    /**
     * 服务器返回的JSON节点
     */
    private static final String KEY_VAULE_RESPONSE = "value";
    private static final String KEY_ERROR_CODE = "code";
    /**
     * 服务器返回的错误码
     */
    public String mErrorCode;

    public String url;

    public String key;

    public ErrorEntity errorEntity;

    public UrltEntity() {

    }

    public static ResultEntity parse(JSONObject resultJson) {
        return parse_2(resultJson);
    }

    public static UrltEntity parse_2(JSONObject resultJson) {
        // Read as a string, unlike the other parsers, which read "value" as an object. jsonString
        // is never set here.
        String jsonObjectValue = JsonParser.getString(resultJson, KEY_VAULE_RESPONSE);
        UrltEntity result = new UrltEntity();
        try {
            // A missing or empty value returns an entity whose fields are all null.
            if (!TextUtils.isEmpty(jsonObjectValue)) {
                String temp = EncryptNative.decode(jsonObjectValue);
                JSONObject jsonObjectValueDecode = new JSONObject(temp);

                result.url = JsonParser.getString(jsonObjectValueDecode, "url");
                result.key = JsonParser.getString(jsonObjectValueDecode, "key");
                result.mErrorCode = JsonParser.getString(jsonObjectValueDecode, KEY_ERROR_CODE);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
