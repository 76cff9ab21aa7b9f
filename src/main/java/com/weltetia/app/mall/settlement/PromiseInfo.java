/*
 * Holds a promise time, a time range, a send-pay value and a batch id, merged in by updatePromise.
 */
package com.weltetia.app.mall.settlement;

import android.text.TextUtils;

public class PromiseInfo {
    /**
     * 批次编号
     */
    public int batchId;
    /**
     * 日期
     */
    public String promiseTime;
    public String promiseTimeRange;
    public String promiseSendPay;


    /**
     * Only non-empty strings and a batchId other than -1 replace the stored values, so callers
     * pass null or -1 for the fields they want to keep.
     */
    public void updatePromise(String promiseTime, String promiseTimeRange, String promiseSendPay, int batchId) {
        if (!TextUtils.isEmpty(promiseTime)) {
            this.promiseTime = promiseTime;
        }
        if (!TextUtils.isEmpty(promiseTimeRange)) {
            this.promiseTimeRange = promiseTimeRange;
        }
        if (!TextUtils.isEmpty(promiseSendPay)) {
            this.promiseSendPay = promiseSendPay;
        }
        if (batchId != -1) {
            this.batchId = batchId;
        }
    }
}
