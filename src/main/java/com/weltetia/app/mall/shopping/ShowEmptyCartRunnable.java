/*
 * Runnable that switches the cart screen to its empty state. It ends both pull-to-refresh
 * animations, hides the total bar, and shows the login prompt only to logged-out users. It sets up
 * the cartToLimit button from the response, then shows only the no-data view inside the scroll
 * container and logs an empty-cart event. The fragment and response stay in fields so that the
 * click listeners it creates can read them.
 */
package com.weltetia.app.mall.shopping;

import android.text.TextUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

final class ShowEmptyCartRunnable
    implements Runnable
{

    ShowEmptyCartRunnable(JDShoppingCartFragment jdshoppingcartfragment, CartResponse cartresponse)
    {
        fragment = jdshoppingcartfragment;
        response = cartresponse;
    }

    @Override
    public final void run()
    {
        // Both refresh views are completed first, so neither keeps its refreshing state once the
        // empty view replaces the list.
        fragment.pullRefreshScrollView.onRefreshComplete();
        fragment.shoppingCartList.onRefreshComplete();
        fragment.pullRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        fragment.shoppingCartText.setVisibility(8);
        fragment.countPriceLayout.setVisibility(8);
        if(LoginUser.hasLogin())
            fragment.cartEmptyLoginLayout.setVisibility(8);
        else
            fragment.cartEmptyLoginLayout.setVisibility(0);
        // Without both a value and a target URL, the button falls back to the limited-sale text
        // and a SeckillClickListener. With both, it shows the value in activity style and jumps to
        // the URL on click.
        if(TextUtils.isEmpty(response.getValue()) || TextUtils.isEmpty(response.getTargetUrl()))
        {
            SeckillClickListener seckillclicklistener;
            String s = fragment.getString(R.string.cart_look_limit);
            fragment.cartToLimit.setActivityStyle(false);
            // The label is padded with two spaces on each side.
            fragment.cartToLimit.setText((new StringBuilder("  ")).append(s).append("  ").toString());
            seckillclicklistener = new SeckillClickListener(this);
            fragment.cartToLimit.setOnClickListener(seckillclicklistener);
        } else
        {
            fragment.cartToLimit.setActivityStyle(true);
            fragment.cartToLimit.setText((new StringBuilder("  ")).append(response.getValue()).append("  ").toString());
            EmptyCartActivityClickListener emptycartactivityclicklistener = new EmptyCartActivityClickListener(this);
            fragment.cartToLimit.setOnClickListener(emptycartactivityclicklistener);
        }
        if(!TextUtils.isEmpty(response.getResultMsg()))
            ToastUtils.longToast(response.getResultMsg());
        fragment.setNoticeVisibility(8);
        fragment.shoppingCartList.setVisibility(8);
        // Of the three empty-state panels, only cartEmptyNoData is shown; the error and exception
        // panels are hidden.
        fragment.cartEmptyLoadError.setVisibility(8);
        fragment.cartEmptyLoadException.setVisibility(8);
        fragment.cartEmptyNoData.setVisibility(0);
        fragment.pullRefreshScrollView.setVisibility(0);
        ShoppingCartUtil.sendMta(fragment.thisActivity, "Shopcart_Empty_auto", "", fragment, "");
        if(Log.D)
            Log.e("JDShoppingCartFragment", " showCartEmptyView-->> empty in: ");
        // The recommendation page is hidden, so the scroll container shows only the no-data panel.
        fragment.recommendPageView.setVisibility(8);
    }

    final JDShoppingCartFragment fragment;
    final CartResponse response;
}
