/*
 * Stand-in for the Weibo SDK's share response (the SDK is not served by any registry): the result
 * that the Weibo client hands back in the Intent's extras, with only the fields the app reads.
 */
package com.sina.weibo.sdk.api.share;

import android.os.Bundle;

public class c_2 {
    /** Result code: 0 complete, 1 cancelled, 2 failed. */
    public int euS;
    public String transaction;
    /** The error message of a failed share. */
    public String JT;

    public c_2(Bundle extras) {
        euS = extras.getInt("errCode", -1);
        transaction = extras.getString("transaction");
        JT = extras.getString("errMsg");
    }

    @Override
    public String toString() {
        return "errCode=" + euS + " transaction=" + transaction + " errMsg=" + JT;
    }
}
