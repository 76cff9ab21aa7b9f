/*
 * Stand-in for the UnionPay payment plugin's pay screen (com.unionpay.uppay), which is not served
 * by any registry. A billing stand-in: it never takes a payment and answers unpaid at once.
 */
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("pay_result", "cancel");
        setResult(RESULT_OK, result);
        finish();
    }
}
