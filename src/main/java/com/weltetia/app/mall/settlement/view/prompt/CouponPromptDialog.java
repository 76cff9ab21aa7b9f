/*
 * Builds a titleless dialog in the fill_order_prompt_dialog style. Only a screen value of 2000
 * gives it the coupon prompt layout; any other value leaves it with no content view.
 */
package com.weltetia.app.mall.settlement.view.prompt;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.weltetia.app.mall.R;

public class CouponPromptDialog extends Dialog {
    public CouponPromptDialog(Context context,int screen) {
        super(context, R.style.fill_order_prompt_dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        switch (screen) {
            case 2000:
                initContent();
                break;
            default:
                break;
        }

    }

    private void initContent() {
        setContentView(R.layout.fill_order_coupon_prompt_dialog);
    }
}
