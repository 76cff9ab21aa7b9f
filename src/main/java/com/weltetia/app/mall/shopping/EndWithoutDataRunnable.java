/*
 * Switches the cart screen to its empty state after a load with no items. It stops both
 * pull-to-refresh views and swaps the list, price bar and edit text for the empty layout. It then
 * shows the no-data panel and the engine's empty cards, and fills the recommendation area below.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import com.weltetia.app.mall.shopping.engine.cartengine.CartEngine;
import com.weltetia.common.login.LoginUserBase;

/**
 * 空购物车：显示空购物车页面（未登录时带登录提示）与配置的空车卡片，隐藏列表、结算栏与编辑按钮。
 */
final class EndWithoutDataRunnable implements Runnable {

    final JDShoppingCartFragment fragment;

    EndWithoutDataRunnable(JDShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Both refresh views are completed because either one may be the view that was pulled.
        fragment.pullRefreshListView.onRefreshComplete();
        fragment.emptyMainLayout.onRefreshComplete();
        fragment.pullRefreshListView.setVisibility(View.GONE);
        fragment.countPriceLayout.setVisibility(View.GONE);
        fragment.shoppingCartText.setVisibility(View.GONE);
        fragment.emptyMainLayout.setVisibility(View.VISIBLE);
        // The error and exception panels are hidden, so only the no-data panel shows inside the
        // empty layout.
        fragment.emptyLoadErrorLayout.setVisibility(View.GONE);
        fragment.emptyLoadExceptionLayout.setVisibility(View.GONE);
        fragment.emptyNoDataLayout.setVisibility(View.VISIBLE);
        fragment.emptyLoginLayout.setVisibility(LoginUserBase.hasLogin() ? View.GONE : View.VISIBLE);
        fragment.showEmptyConfigView(CartEngine.getInstance().emptyCards);
        // The recommendation view is added and initialised only on first use. Once it has a
        // parent, later empty loads just refresh it, since adding a view that already has a parent
        // throws.
        if (fragment.recommendPageView.getParent() == null) {
            fragment.noDataContent.addView(fragment.recommendPageView);
            fragment.recommendPageView.init(fragment.thisActivity, fragment.emptyScrollView, 6, null, true);
        } else {
            fragment.recommendPageView.refresh();
        }
    }
}
