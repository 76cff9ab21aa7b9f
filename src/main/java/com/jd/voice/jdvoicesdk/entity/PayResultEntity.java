/*
 * Parses a recharge-style server response into phone number, owner and amount strings, on top of
 * the common fields that ResultEntity fills.
 */
package com.jd.voice.jdvoicesdk.entity;

import com.jd.voice.jdvoicesdk.util.JsonParser;

import org.json.JSONObject;

public class PayResultEntity extends ResultEntity {
    private static final String KEY_PHONE_NUM = "phoneNum";
    private static final String KEY_PHONEOWNER_NUM = "phoneOwnerNum";
    private static final String KEY_RECHARGECOUNT = "rechargeCount";

    /**
     * 电话号码
     */
    public String mPhoneNum;
    /**
     * 电话持有人
     */
    public String mPhoneOwnerNum;
    /**
     * 充值金额
     */
    public String mRechargeCount;

    public PayResultEntity() {

    }

    public static ResultEntity parse(JSONObject resultJson) {
        // Hides ResultEntity.parse(JSONObject) and hands back a PayResultEntity typed as the base
        // class.
        return parse_2(resultJson);
    }

    public static PayResultEntity parse_2(JSONObject resultJson) {
        PayResultEntity result = new PayResultEntity();
        // Sets jsonString and mErrorCode, then returns the "value" node that the three fields
        // below are read from.
        JSONObject jsonObject = ResultEntity.parse(result, resultJson);
        // A failure here is swallowed, so the entity comes back with any unread fields left null.
        try {
            result.mPhoneNum = JsonParser.getString(jsonObject, KEY_PHONE_NUM);
            result.mPhoneOwnerNum = JsonParser.getString(jsonObject, KEY_PHONEOWNER_NUM);
            result.mRechargeCount = JsonParser.getString(jsonObject, KEY_RECHARGECOUNT);
        } catch (Exception e) {

        }
        return result;
    }
}
