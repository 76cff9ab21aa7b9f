/*
 * Back-to-top handler. It logs an event, stops any fling, and scrolls whichever view is showing
 * back to its top. It shows a one-time toast when the presenter's needRefresh flag is set, and
 * hides the cut-price toast.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.cart2.ShopCartPresenter;
import com.weltetia.corelib.utils.Log;

final class ScrollToTopListener
    implements android.view.View.OnClickListener
{

    ScrollToTopListener(JDShoppingCartFragment jdshoppingcartfragment)
    {
        fragment = jdshoppingcartfragment;
    }

    @Override
    public final void onClick(View view)
    {
        if(Log.D)
            Log.d("JDShoppingCartFragment", (new StringBuilder(" -->>scrollToTopView :  ")).toString());
        ShoppingCartUtil.sendMta(fragment.thisActivity, "Shopcart_Up", "", fragment, "");
        // 0 is View.VISIBLE. When the pull-to-refresh scroll view is showing, the recommendation
        // page and scroll view are reset; otherwise the cart's expandable list is reset.
        if(((View) (fragment.pullRefreshScrollView)).getVisibility() == 0)
        {
            if(fragment.recommendPageView != null)
            {
                JDShoppingCartFragment.cancelFling(fragment.recommendPageView);
                fragment.recommendPageView.setSelection(0);
            }
            if(fragment.scrollView != null)
                fragment.scrollView.fullScroll(33);
        } else
        if(fragment.expandableListView != null)
        {
            JDShoppingCartFragment.cancelFling(fragment.expandableListView);
            fragment.expandableListView.setSelectionFromTop(0, 0);
        }
        // The flag is cleared before the toast is shown, so the toast appears once each time the
        // flag is set.
        if(((ShopCartPresenter)fragment.getPresenter()).needRefresh)
        {
            ((ShopCartPresenter)fragment.getPresenter()).needRefresh = false;
            fragment.showTopToast(fragment.thisActivity.getResources().getString(R.string.shopping_cart_recommendation_add_to_cart));
        }
        // The cut-price toast is hidden on every click, whichever view was scrolled.
        fragment.setCutPriceToastVisibility(8);
    }

    final JDShoppingCartFragment fragment;
}
