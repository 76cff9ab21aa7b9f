/*
 * Runnable that finishes a refresh that produced cart items. It stops both refresh animations,
 * hides the empty views and reveals the list, price layout and title. It then sets up edit or
 * display mode from the presenter's isEditStatus. Display mode also passes a fresh response's
 * notice to showNotice and requests recommendations when none are loaded. Last, it toasts any
 * fresh result message and calls updateCartAdapter with null, the given adapter and true.
 */
package com.weltetia.app.mall.shopping;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.adapters.CartExpandableAdapter;
import com.weltetia.app.mall.shopping.presenter.ShopCartPresenter;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.jdsdk.widget.ToastUtils;

class RefreshEndUpdater implements Runnable {
    final JDShoppingCartFragment fragment;
    final boolean selectAll;
    final boolean selected;
    final CartResponse response;
    final CartExpandableAdapter adapter;

    RefreshEndUpdater(JDShoppingCartFragment fragment, boolean selectAll, boolean selected, CartResponse response, CartExpandableAdapter adapter) {
        this.fragment = fragment;
        this.selectAll = selectAll;
        this.selected = selected;
        this.response = response;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        fragment.emptyRefreshView.onRefreshComplete();
        fragment.shoppingListScroll.onRefreshComplete();
        fragment.recommendPageView.setVisibility(View.GONE);
        fragment.emptyRefreshView.setVisibility(View.GONE);

        // Each of these three views is flipped only from GONE to VISIBLE, leaving INVISIBLE ones
        // as they are.
        if (fragment.shoppingListScroll.getVisibility() == View.GONE) {
            fragment.shoppingListScroll.setVisibility(View.VISIBLE);
        }

        if (fragment.countPriceLayout.getVisibility() == View.GONE) {
            fragment.countPriceLayout.setVisibility(View.VISIBLE);
        }

        if (fragment.cartTitleText.getVisibility() == View.GONE) {
            fragment.cartTitleText.setVisibility(View.VISIBLE);
        }


        // The presenter must be a ShopCartPresenter. selectAll is used only in edit status and
        // selected only outside it. This is the same split as EditModeUpdater, but keyed on
        // isEditStatus rather than isEditMode.
        if (((ShopCartPresenter) fragment.getPresenter()).isEditStatus) {
            if (selectAll) {
                fragment.selectAllButtonEdit.setChecked(true);
            } else {
                fragment.selectAllButtonEdit.setChecked(false);
            }
            fragment.editView.setVisibility(View.VISIBLE);
            fragment.showView.setVisibility(View.GONE);

            fragment.cartTitleText.setText(fragment.thisActivity.getString(R.string.completed));
            //隐藏推荐栏
            fragment.recommendManager.setRecommendVisible(false);
        } else {
            if (selected) {
                fragment.selectAllButton.setBackgroundResource(R.drawable.cart_product_select_on);
            } else {
                fragment.selectAllButton.setBackgroundResource(R.drawable.cart_product_select_off);
            }

            fragment.cartTitleText.setText(fragment.thisActivity.getString(R.string.shopping_cart_product_edit));

            // showNotice is called only for a non-null, non-cached response.
            if (response != null && !response.isCache()) {
                fragment.showNotice(response.getNotice());
            }

            fragment.editView.setVisibility(View.GONE);
            fragment.showView.setVisibility(View.VISIBLE);


            // 推荐为空时重新请求
            fragment.recommendManager.setRecommendVisible(true);
            // Recommendations are requested again only when the recommend util holds zero items,
            // so a loaded list is not fetched twice.
            if (fragment.recommendManager.getRecommendUtil().getRecommendItemCount() == 0) {
                fragment.requestRecommendProduct();
            }
        }

        // Cached responses and empty messages produce no toast.
        if (response != null && !response.isCache() && !TextUtils.isEmpty(response.getResultMsg())) {
            ToastUtils.longToast(response.getResultMsg());
        }
        // The adapter update runs last, after every visibility and mode change above has been
        // applied.
        fragment.updateCartAdapter(null, adapter, true);
    }
}
