/*
 * Switches the shopping cart fragment to its load-error state. It ends any pull-to-refresh in
 * progress, hides every other content, empty and exception layout, and shows the scroll view and
 * the error layout. It fills that layout's image and three tip lines, then shows the passed error
 * message if there is one. It changes views directly, so it must run on the UI thread.
 */
package com.weltetia.app.mall.shopping;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;

final class ShowErrorViewRunnable implements Runnable {
    final JDShoppingCartFragment fragment;
    final String errorMessage;

    ShowErrorViewRunnable(JDShoppingCartFragment jDShoppingCartFragment, String str) {
        this.fragment = jDShoppingCartFragment;
        this.errorMessage = str;
    }

    @Override
    public final void run() {
        // Both refresh views are completed first, so neither keeps its refreshing state once the
        // error shows.
        this.fragment.pullRefreshScrollView.onRefreshComplete();
        this.fragment.shoppingCartList.onRefreshComplete();
        // 8 is View.GONE and 0 is View.VISIBLE; only the scroll view and the error layout are left
        // visible.
        this.fragment.recommendPageView.setVisibility(8);
        this.fragment.cartEmptyLoginLayout.setVisibility(8);
        this.fragment.emptyNotificationLayout.setVisibility(8);
        this.fragment.setPanelVisibility(8);
        this.fragment.shoppingCartList.setVisibility(8);
        this.fragment.countPriceLayout.setVisibility(8);
        this.fragment.cartEmptyNoData.setVisibility(8);
        this.fragment.cartEmptyLoadException.setVisibility(8);
        this.fragment.pullRefreshScrollView.setVisibility(0);
        this.fragment.cartEmptyLoadError.setVisibility(0);
        this.fragment.shoppingCartText.setVisibility(8);
        // 4 is View.INVISIBLE, so the scroll-to-top button is hidden but keeps its place in the
        // layout.
        this.fragment.scrollToTop.setVisibility(4);
        ImageView imageView = (ImageView) this.fragment.cartEmptyLoadError.findViewById(R.id.jd_tip_image);
        TextView textView = (TextView) this.fragment.cartEmptyLoadError.findViewById(R.id.jd_tip_tv1);
        TextView textView2 = (TextView) this.fragment.cartEmptyLoadError.findViewById(R.id.jd_tip_tv2);
        TextView textView3 = (TextView) this.fragment.cartEmptyLoadError.findViewById(R.id.jd_tip_tv3);
        // The top padding is 118 dp converted to pixels for the screen density, e.g. 354 px at
        // density 3.0.
        this.fragment.cartEmptyLoadError.setPadding(0, DPIUtil.dip2px(118.0f), 0, DPIUtil.dip2px(0.0f));
        imageView.setImageDrawable(this.fragment.thisActivity.getResources().getDrawable(R.drawable.y_03));
        textView.setText(this.fragment.thisActivity.getString(R.string.cart_error_fail));
        textView2.setText(this.fragment.thisActivity.getString(R.string.cart_error_fail_check));
        textView3.setText(this.fragment.thisActivity.getString(R.string.cart_error_fail_refresh));
        // A null or empty message skips this step, leaving only the fixed tip texts.
        if (!TextUtils.isEmpty(this.errorMessage)) {
            this.fragment.showErrorMessage(this.errorMessage);
        }
    }
}
