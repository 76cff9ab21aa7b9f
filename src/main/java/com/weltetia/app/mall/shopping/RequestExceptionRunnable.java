/*
 * Handles a failed cart request: the shared end-of-request step runs first, then the page or a
 * toast shows the failure.
 */
package com.weltetia.app.mall.shopping;

import android.text.TextUtils;
import android.view.View;
import com.weltetia.common.entity.cart.CartResponse;

/**
 * 请求失败：没有拿到购物车时显示加载失败页（resultCode -1 为网络失败）或购物车异常页；已有列表时只提示。
 */
final class RequestExceptionRunnable implements Runnable {

    final JDShoppingCartFragment fragment;
    final CartResponse response;

    RequestExceptionRunnable(JDShoppingCartFragment fragment, CartResponse response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public void run() {
        new EndWithoutOtherRunnable(fragment).run();
        // A null adapter means no cart list was ever shown, so list and price bar give way to the
        // empty page.
        if (fragment.getPresenter().getCartAdapter() == null) {
            fragment.pullRefreshListView.setVisibility(View.GONE);
            fragment.countPriceLayout.setVisibility(View.GONE);
            fragment.emptyMainLayout.setVisibility(View.VISIBLE);
            fragment.emptyNoDataLayout.setVisibility(View.GONE);
            // resultCode -1 shows the load-error layout; any other code shows the exception
            // layout, so exactly one of them is visible.
            fragment.emptyLoadErrorLayout.setVisibility(response.getResultCode() == -1 ? View.VISIBLE : View.GONE);
            fragment.emptyLoadExceptionLayout.setVisibility(response.getResultCode() == -1 ? View.GONE : View.VISIBLE);
        }
        // The toast shows whether or not a list exists, but only when the response carries a
        // message.
        if (!TextUtils.isEmpty(response.getMessage())) {
            fragment.showToast(response.getMessage());
        }
    }
}
