package com.jd.voice.jdvoicesdk.a;

import com.jd.voice.jdvoicesdk.util.JsonUtil2;

import org.json.JSONObject;

/**
 * SDK result base class
 */
public class BaseResult {
    /**
     * Gets the raw json
     */
    public String rawJson;

    /**
     * Gets the remote error code
     */
    public String errorCode;

    /**
     * Gets local defined error code with prefix
     */
    public PrefixedCode prefixedCode;

    /**
     * Gets the sequence id
     */
    public long sequence = -1;

    /**
     * Reads only the base fields; sequence keeps its default of -1 here.
     */
    public static BaseResult parseResult(JSONObject response) {
        BaseResult baseResult = new BaseResult();
        JSONObject json = JsonUtil2.getJsonObject(response, "value");
        try {
            // If this throws, the exception is swallowed and errorCode is not read, leaving both
            // fields null.
            baseResult.rawJson = response.toString();
            baseResult.errorCode = JsonUtil2.getJsonString(json, "errorCode");
        } catch (Exception ignore) {

        }
        return baseResult;
    }

    /**
     * Fills the base fields and returns the "value" object so subclasses read their own fields
     * from it.
     */
    public static JSONObject fillBase(BaseResult baseResult, JSONObject response) {
        JSONObject json = JsonUtil2.getJsonObject(response, "value");
        try {
            baseResult.rawJson = response.toString();
            baseResult.errorCode = JsonUtil2.getJsonString(json, "errorCode");
        } catch (Exception ignore) {
        }
        return json;
    }
}
