/*
 * Reads an encoded "value" string and decodes it with EncryptNative. It parses the result as JSON
 * and copies url, key and the "code" field into its own fields.
 */
package com.jd.voice.jdvoicesdk.a;

import android.text.TextUtils;

import com.jd.voice.jdvoicesdk.util.EncryptNative;
import com.jd.voice.jdvoicesdk.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UrlResponse extends BaseResponse {

    public String url;
    public String key;
    /**
     * This field and config below hide the ones inherited from BaseResponse, so parse4 sets this
     * errorCode and BaseResponse.errorCode stays null.
     */
    public String errorCode;
    public ResponseInfo config;

    public static UrlResponse parse4(JSONObject root) {
        // "value" carries an encoded JSON payload
        String encryptString = JsonUtil.optString(root, "value");
        UrlResponse urlResponse = new UrlResponse();
        try {
            // An empty or missing value skips decoding and returns an object whose fields are all
            // null.
            if (!TextUtils.isEmpty(encryptString)) {
                String response = EncryptNative.decode(encryptString);
                JSONObject json = new JSONObject(response);
                urlResponse.url = JsonUtil.optString(json, "url");
                urlResponse.key = JsonUtil.optString(json, "key");
                urlResponse.errorCode = JsonUtil.optString(json, "code");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return urlResponse;
    }
}
