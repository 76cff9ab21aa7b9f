/*
 * Switches the cart screen into its load-error state. Both pull-to-refresh views end their
 * refresh, the other cart and empty-state panels are hidden, and the error layout is shown with an
 * image and three text lines. An optional message is also shown as a toast.
 */
package com.weltetia.app.mall.shopping;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;

class ErrorTipRunnable implements Runnable {

    final JDShoppingCartFragment fragment;
    /**
     * Text for the toast; null or zero length means no toast.
     */
    final String message;

    ErrorTipRunnable(
            JDShoppingCartFragment jDShoppingCartFragment, String str) {
        this.fragment = jDShoppingCartFragment;
        this.message = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Ends any refresh in progress on either view, so neither keeps waiting after the failure.
        this.fragment.emptyRefreshView.onRefreshComplete();
        this.fragment.shoppingListScroll.onRefreshComplete();
        // 8 is View.GONE and 0 is View.VISIBLE. Of the empty-state panels only
        // emptyLoadErrorLayout stays shown, together with emptyRefreshView.
        this.fragment.recommendPageView.setVisibility(8);
        this.fragment.emptyLoginLayout.setVisibility(8);
        this.fragment.emptyNotificationLayout.setVisibility(8);
        this.fragment.setNotificationVisibility(8);
        this.fragment.shoppingListScroll.setVisibility(8);
        this.fragment.countPriceLayout.setVisibility(8);
        this.fragment.emptyNoDataLayout.setVisibility(8);
        this.fragment.emptyLoadExceptionLayout.setVisibility(8);
        this.fragment.emptyRefreshView.setVisibility(0);
        this.fragment.emptyLoadErrorLayout.setVisibility(0);
        this.fragment.cartTitleText.setVisibility(8);
        this.fragment.scrollToTopButton.setVisibility(View.INVISIBLE);
        // These tip ids are looked up inside emptyLoadErrorLayout. ExceptionTipRunnable looks up
        // the same ids inside emptyLoadExceptionLayout.
        ImageView imageView = (ImageView) this.fragment.emptyLoadErrorLayout
                .findViewById(R.id.jd_tip_image);
        TextView textView = (TextView) this.fragment.emptyLoadErrorLayout
                .findViewById(R.id.jd_tip_tv1);
        TextView textView2 = (TextView) this.fragment.emptyLoadErrorLayout
                .findViewById(R.id.jd_tip_tv2);
        TextView textView3 = (TextView) this.fragment.emptyLoadErrorLayout
                .findViewById(R.id.jd_tip_tv3);
        // Only the top padding is nonzero, taken from DPIUtil.dip2px(118).
        this.fragment.emptyLoadErrorLayout
                .setPadding(0, DPIUtil.dip2px(118.0f), 0, DPIUtil.dip2px(0.0f));
        imageView.setImageDrawable(
                ((JDShoppingCartFragment) this.fragment).thisActivity.getResources().getDrawable(R.drawable.y_03));
        textView.setText(((JDShoppingCartFragment) this.fragment).thisActivity.getString(R.string.cart_error_fail));
        textView2.setText(
                ((JDShoppingCartFragment) this.fragment).thisActivity
                        .getString(R.string.cart_error_fail_check));
        textView3.setText(
                ((JDShoppingCartFragment) this.fragment).thisActivity
                        .getString(R.string.cart_error_fail_refresh));
        // TextUtils.isEmpty treats null and zero length alike, so either one skips the toast.
        if (!TextUtils.isEmpty(this.message)) {
            this.fragment.showToastText(this.message);
        }
    }
}
