/*
 * Stand-in for the QQ wallet pay SDK (com.tencent.mobileqq.openpay), which is not served by any
 * registry. Payment is a service that can't be had here: a plain stand-in written from the
 * app's calls.
 */
package com.tencent.mobileqq.openpay.data.pay;

import android.text.TextUtils;

/**
 * One QQ wallet pay request, filled from the order server's answer.
 */
public class PayApi {

    public String appId;
    public String serialNumber;
    public String callbackScheme;
    public String tokenId;
    public String pubAcc;
    public String pubAccHint;
    public String nonce;
    public long timeStamp;
    public String bargainorId;
    public String sig;
    public String sigType;

    /**
     * True when every field that a pay request needs is filled.
     */
    public boolean checkParams() {
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(serialNumber) && !TextUtils.isEmpty(callbackScheme)
                && !TextUtils.isEmpty(tokenId) && !TextUtils.isEmpty(nonce) && timeStamp > 0
                && !TextUtils.isEmpty(bargainorId) && !TextUtils.isEmpty(sig) && !TextUtils.isEmpty(sigType);
    }
}
