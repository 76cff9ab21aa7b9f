/*
 * Holds the saved result for one vendor's delivery choice, with the promise send-pay data stored
 * as a raw JSON string.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import com.weltetia.sdk.oklog.OKLog;

import java.io.Serializable;

import org.json.JSONObject;

public class SopShipmentResultData implements Serializable {
    private static final String TAG = "SopShipmentResultData";
    public int shipmentId;
    public String promiseDate;
    public long venderId;
    public SopVenderSelfDeliveryStoreVO sopVenderSelfDeliveryStoreVO;
    public String promiseSendPay;//配送，支付送货信息
    public int batchId;
    public String promiseTimeRange;
    public BigItemSaveInfo bigItemSaveInfo;
    public String pickDate;

    /**
     * The string is parsed again on each call into a new object, so changes to the result are not
     * written back. Null, empty or unparsable text (such as "abc") returns an empty object, and a
     * parse error is logged only when OKLog.E is set.
     */
    public JSONObject getPromiseSendPay() {
        if (!TextUtils.isEmpty(promiseSendPay)) {
            try {
                return new JSONObject(promiseSendPay);
            } catch (Exception e) {
                if (OKLog.E) OKLog.e(TAG, e);
            }
        }
        return new JSONObject();
    }
}
