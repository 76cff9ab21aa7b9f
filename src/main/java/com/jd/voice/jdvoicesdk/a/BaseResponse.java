/*
 * Base result built from a server JSON reply. It keeps the full reply as text and the errorCode
 * read from its "value" object; subclasses call fillFromJson first, then read their own fields
 * from the object it returns.
 */
package com.jd.voice.jdvoicesdk.a;

import com.jd.voice.jdvoicesdk.util.JsonUtil;

import org.json.JSONObject;

public class BaseResponse {

    public String errorCode;
    public String rawJson;
    public ResponseInfo config;
    public long sequence = -1;

    public static BaseResponse parse(JSONObject json) {
        JSONObject valueJson = JsonUtil.getJsonObject(json, "value");
        BaseResponse baseResponse = new BaseResponse();
        try {
            baseResponse.rawJson = json.toString();
            baseResponse.errorCode = JsonUtil.optString(valueJson, "errorCode");
        } catch (Exception e) {
        }
        return baseResponse;
    }

    /**
     * Works like parse but fills a caller-supplied instance and returns the inner "value" object,
     * so the subclass can read its own fields from it.
     */
    public static JSONObject fillFromJson(BaseResponse baseResponse, JSONObject root) {
        JSONObject json = JsonUtil.getJsonObject(root, "value");
        try {
            baseResponse.rawJson = root.toString();
            baseResponse.errorCode = JsonUtil.optString(json, "errorCode");
        } catch (Exception e) {
        }
        return json;
    }

}
