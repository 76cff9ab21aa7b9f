/*
 * Switches the screen to its load-error state: it hides the price bar and the product item, shows
 * the error layout and hooks its retry button to a RetryClickListener.
 */
package com.weltetia.app.mall.shoppinggift;

import android.view.View;
import android.widget.Button;

import com.weltetia.app.mall.R;

/**
 * 页面错误页执行runnable
 *
 */
final class ErrorViewRunnable implements Runnable {

    /** 主Activity */
    final GiftShoppingActivity activity;

    /**
     * 构造方法
     */
    ErrorViewRunnable(GiftShoppingActivity activity) {
        this.activity = activity;
    }

    /**
     * runnable执行动作
     */
    @Override
    public final void run() {
        activity.cartCountPriceLayout.setVisibility(View.INVISIBLE);
        activity.cartProductItem.setVisibility(View.GONE);
        // Kept on the activity because RetryClickListener hides the error layout again through
        // this field.
        activity.errorView = activity.findViewById(R.id.loading_error_tips_layout);
        activity.errorView.setVisibility(View.VISIBLE);
        Button btn = (Button) activity.findViewById(R.id.loading_error_but);
        btn.setOnClickListener(new RetryClickListener(this));
    }
}
