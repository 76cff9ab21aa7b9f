/*
 * Parses a reply that holds phone number, owner number and recharge count strings. The base fields
 * come from fillFromJson, then these three come from the same inner "value" object.
 */
package com.jd.voice.jdvoicesdk.a;

import com.jd.voice.jdvoicesdk.util.JsonUtil;

import org.json.JSONObject;

public class PhoneInfo extends BaseResponse {

    public String phoneNum;
    public String phoneOwnerNum;
    public String rechargeCount;

    public static PhoneInfo parse2(JSONObject root) {
        PhoneInfo phoneInfo = new PhoneInfo();
        JSONObject json = fillFromJson(phoneInfo, root);
        // If one read throws, the fields after it stay null and the object is still returned.
        try {
            phoneInfo.phoneNum = JsonUtil.optString(json, "phoneNum");
            phoneInfo.phoneOwnerNum = JsonUtil.optString(json, "phoneOwnerNum");
            phoneInfo.rechargeCount = JsonUtil.optString(json, "rechargeCount");
        } catch (Exception e) {
        }
        return phoneInfo;
    }

}
