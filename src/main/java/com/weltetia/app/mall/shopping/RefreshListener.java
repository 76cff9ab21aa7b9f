package com.weltetia.app.mall.shopping;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.common.cart.PinnedHeaderExpandableListView;
import com.weltetia.corelib.utils.Log;

//购物车刷新监听器
class RefreshListener
        implements PullToRefreshBase.OnRefreshListener<PinnedHeaderExpandableListView> {
    final JDShoppingCartFragment fragment;

    RefreshListener(JDShoppingCartFragment cartFragment) {
        fragment = cartFragment;
    }

    public void onRefresh(PullToRefreshBase<PinnedHeaderExpandableListView> refreshView) {
        if (Log.D) {
            Log.d("JDShoppingCartFragment", " onRefresh -->> ");
        }
        CartStatistics.sendMtaEvent(fragment.thisActivity, "Shopcart_Refresh_Auto", "", fragment, "");
        fragment.getPresenter().syncCartData(15);
    }
}
