/*
 * Handles taps on a select-all control by reading the presenter's isAllSelect flag, logging the
 * opposite state, and showing or hiding the presenter's loading view.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

class CheckAllClickListener implements View.OnClickListener {
    final JDShoppingCartFragment fragment;

    CheckAllClickListener(JDShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // All selected: logged "0", loading shown. Otherwise "1", loading hidden. isAllSelect
        // itself is not changed here.
        if (fragment.getPresenter().isAllSelect) { // 当前为全选状态
            ShoppingCartUtil.sendMtaEvent(fragment.thisActivity, "Shopcart_CheckAll", "0", fragment, "");
            fragment.getPresenter().showLoadingView(fragment.thisActivity, fragment.loadingLayout);
        } else {
            ShoppingCartUtil.sendMtaEvent(fragment.thisActivity, "Shopcart_CheckAll", "1", fragment, "");
            fragment.getPresenter().hideLoadingView(fragment.thisActivity, fragment.loadingLayout);
        }
    }
}
