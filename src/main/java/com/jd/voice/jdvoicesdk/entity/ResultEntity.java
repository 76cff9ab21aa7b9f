/*
 * Base result for server responses. It keeps the raw JSON text and the errorCode found under the
 * "value" node, which subclasses extend with their own fields.
 */
package com.jd.voice.jdvoicesdk.entity;

import com.jd.voice.jdvoicesdk.util.JsonParser;

import org.json.JSONObject;

public class ResultEntity {
    /**
     * 服务器返回的JSON节点
     */
    protected static final String KEY_VAULE_RESPONSE = "value";
    protected static final String KEY_ERROR_CODE = "errorCode";
    /**
     * 服务器返回的JSON数据
     */
    public String jsonString;
    /**
     * 服务器返回的错误码
     */
    public String mErrorCode;

    public ErrorEntity errorEntity;

    public long mThreadId = -1;

    /**
     * Builds a plain ResultEntity; any exception leaves jsonString or mErrorCode null instead of
     * failing.
     */
    public static ResultEntity parse(JSONObject resultJson) {
        JSONObject jsonObjectValue = JsonParser.getJSONObject(resultJson, KEY_VAULE_RESPONSE);
        ResultEntity entity = new ResultEntity();
        try {
            entity.jsonString = resultJson.toString();
            entity.mErrorCode = JsonParser.getString(jsonObjectValue, KEY_ERROR_CODE);
        } catch (Exception e) {

        }
        return entity;
    }

    /**
     * Helper for subclass parsers. It fills the common fields into the given entity and returns
     * the "value" node so the caller can read its own keys from it.
     */
    public static JSONObject parse(ResultEntity entity, JSONObject resultJson) {
        JSONObject jsonObjectValue = JsonParser.getJSONObject(resultJson, KEY_VAULE_RESPONSE);
        try {
            entity.jsonString = resultJson.toString();
            entity.mErrorCode = JsonParser.getString(jsonObjectValue, KEY_ERROR_CODE);
        } catch (Exception e) {

        }
        return jsonObjectValue;
    }
}
