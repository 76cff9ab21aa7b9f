/*
 * Save button handler that checks the greeting before submitting: content must be non-blank after
 * trimming, and receiver and sender fields must both be non-empty; otherwise a toast says what is
 * missing.
 */
package com.weltetia.app.mall.shoppinggift;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.widget.ToastUtils;

final class GreetingSaveClickListener implements View.OnClickListener {
    final GiftShoppingGreetingActivity activity;

    GreetingSaveClickListener(GiftShoppingGreetingActivity giftShoppingGreetingActivity) {
        activity = giftShoppingGreetingActivity;
    }

    @Override
    public final void onClick(View view) {
        if(TextUtils.isEmpty(activity.contentEdit.getText().toString().trim())){
            ToastUtils.shortToast(activity, "贺卡内容不能为空");
        }else{
            // The names are checked without trimming, so a name of only spaces passes here.
            if(!TextUtils.isEmpty(activity.receiveTv.getText()) &&
                    !TextUtils.isEmpty(activity.sendNameTv.getText())){
                activity.submitGreeting() ;
            }else{
                ToastUtils.shortToast(activity, activity.getString(R.string.gift_greet_tips));
            }
        }
    }
}
