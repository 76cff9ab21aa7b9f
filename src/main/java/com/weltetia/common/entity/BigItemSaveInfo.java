/*
 * Stores an oversized-item delivery promise: batch id, date, time range, a send-pay string, offset
 * and a promise type. The String getters turn null or empty into "", and the send-pay string can
 * also be read as a JSONObject.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BigItemSaveInfo implements Serializable {
    /**
     * 长线数据标志
     **/
    public int bigItemBatchId;
    /**
     * 长线数据选择后的日期
     **/
    public String bigItemPromiseDate;
    /**
     * 长线数据选择后的时间范围
     **/
    public String bigItemPromiseTimeRange;
    /**
     * 长线数据选择后提货检验&安装/测试服务上门
     **/
    public String bigItemPromiseSendPay;
    /**
     * 长线数据偏移量
     **/
    public int bigItemOffset;

    /**
     * Starts at -1, unlike the other int fields, which default to 0.
     */
    public int bigItemPromiseType = -1;

    public BigItemSaveInfo() {

    }

    public int getBigItemBatchId() {
        return bigItemBatchId;
    }

    public int getBigItemPromiseType() {
        return bigItemPromiseType;
    }

    public String getBigItemPromiseDate() {
        return TextUtils.isEmpty(bigItemPromiseDate) ? "" : bigItemPromiseDate;
    }

    public String getBigItemPromiseTimeRange() {
        return TextUtils.isEmpty(bigItemPromiseTimeRange) ? "" : bigItemPromiseTimeRange;
    }

    public String getBigItemPromiseSendPay() {
        return TextUtils.isEmpty(bigItemPromiseSendPay) ? "" : bigItemPromiseSendPay;
    }

    /**
     * Never returns null: a null, empty or malformed send-pay string fails to parse and yields an
     * empty JSONObject.
     */
    public JSONObject getJsonObjectPromiseSendPay() {
        JSONObject js;
        try {
            js = new JSONObject(getBigItemPromiseSendPay());
        } catch (JSONException e) {
            js = new JSONObject();
        }
        return js;
    }

    public int getBigItemOffset() {
        return bigItemOffset;
    }


}
