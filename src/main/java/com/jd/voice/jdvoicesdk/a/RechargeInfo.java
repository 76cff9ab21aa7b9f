/*
 * Reads a phone top-up recognition result. fillBase stores the raw JSON and the error code, then
 * hands back the "value" object, from which the three string fields are taken.
 */
package com.jd.voice.jdvoicesdk.a;

import com.jd.voice.jdvoicesdk.util.JsonUtil2;

import org.json.JSONObject;

/**
 * 话费充值语音识别的结果
 */
public final class RechargeInfo extends BaseResult {
    /**
     * 充值号码
     */
    public String phoneNum;

    /**
     * 机主号码
     */
    public String phoneOwnerNum;

    /**
     * 充值面额
     */
    public String rechargeCount;

    /**
     * 把结果包装到 RechargeInfo对象
     * 
     * @param response
     *            送回来的结果
     * @return 语音识别的结果包装到app的对象中
     */
    public static RechargeInfo fromJson(JSONObject response) {
        RechargeInfo keywordResult = new RechargeInfo();
        JSONObject json = fillBase(keywordResult, response);
        // An exception stops the remaining reads. Fields not yet set stay null, and the object is
        // still returned.
        try {
            keywordResult.phoneNum = JsonUtil2.getJsonString(json, "phoneNum");
            keywordResult.phoneOwnerNum = JsonUtil2.getJsonString(json,
                    "phoneOwnerNum");
            keywordResult.rechargeCount = JsonUtil2.getJsonString(json,
                    "rechargeCount");
        } catch (Exception ignore) {
        }
        return keywordResult;
    }
}
