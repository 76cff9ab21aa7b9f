/*
 * Plain data holder for one hour option: pay value, selectability, batch, range.
 */
package com.weltetia.common.entity;

public class Hour {
    public String promiseSendPay;
    public boolean isCanSelected;
    public String batchId;
    public String promiseTimeRange;
}
