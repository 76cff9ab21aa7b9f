/*
 * Opens the greeting card screen with the current card and the greetingSaved flag, then reports
 * the click event.
 */
package com.weltetia.app.mall.shoppinggift;

import android.content.Intent;
import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 填写贺卡内容
 *
 */
final class FillCardListener implements View.OnClickListener {

    /** 主Activity */
    final GiftShoppingActivity activity;

    /**
     * 构造方法
     */
    FillCardListener(GiftShoppingActivity activity) {
        this.activity = activity;
    }

    /**
     * 点击回调
     */
    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, GiftShoppingGreetingActivity.class);
        intent.putExtra("item", activity.currentGreetingCard);
        intent.putExtra("edit", activity.greetingSaved);
        // The result comes back to the activity under request code 100.
        activity.startActivityForResult(intent, 100);
        JDMtaUtils.onClick(activity, "GiftPackCart_FillCard", GiftShoppingActivity.class.getName());
    }
}
