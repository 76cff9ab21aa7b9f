/*
 * Toggles the cart between browsing and edit mode, keyed on the presenter's isEditStatus flag.
 * Entering edit mode hides the cut-price toast and notification layout, clears the shared
 * selection, hides recommendations, swaps the action bars and re-renders the list. Leaving it
 * restores the toast and notification visibility saved in each view's tag, recomputes whether
 * every shop is checked, and clears the selection. It then either redraws from the current cart
 * data or passes the quantities collected in ShopCartState's edit maps to the presenter's
 * showSelectedItems.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.engine.state.ShopCartState;
import com.weltetia.common.entity.cart.CartResponseInfo;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import java.util.Set;

/**
 * 点击这个按钮切换编辑/完成模式
 */
class EditClickListener implements View.OnClickListener {
    final JDShoppingCartFragment fragment;

    EditClickListener(JDShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.isRepeatClick()) {
            return;
        }

        if (fragment.getPresenter().isEditStatus) { //处于完成状态
            // 切换回编辑模式时，需把原来隐藏的相关控件显示出来
            // 通知栏布局由于在setNotificationVisibility对其进行的显示/隐藏控制
            // 在这里要保持显示的一致性
            int visibilityOfNotification = fragment.notificationContentLayout.getTag() == null ? View.GONE : (Integer) fragment.notificationContentLayout.getTag();
            fragment.setNotificationVisibility(visibilityOfNotification);
            // Read now, but applied only if the scroll check below does not force the toast
            // hidden.
            int visibilityTemp = fragment.cutPriceTopToast.getTag() == null ? View.GONE : (Integer) fragment.cutPriceTopToast.getTag();
            // If the list is showing with its first item flush at the top, the cut-price toast is
            // hidden. Otherwise the saved visibility is restored.
            if (fragment.shoppingListScroll != null && fragment.shoppingListScroll.getVisibility() == View.VISIBLE
                    && fragment.shoppingListView != null && fragment.shoppingListView.getVisibility() == View.VISIBLE
                    && fragment.shoppingListView.getFirstVisiblePosition() == 0) {
                // getChildAt(0) is the first visible row. A null child counts as top 0, which
                // hides the toast.
                View firstVisibleItemView = fragment.shoppingListView.getChildAt(0);
                // Example: at position 0 with the row's top at -30 after a partial scroll, the
                // saved visibility is restored.
                int firstItemTop = firstVisibleItemView == null ? 0 : firstVisibleItemView.getTop();
                if (firstItemTop == 0) {
                    // 列表位于顶部时隐藏降价提醒
                    fragment.setCutPriceToastVisibility(View.GONE);
                } else {
                    fragment.setCutPriceToastVisibility(visibilityTemp);
                }
            } else {
                //直接还原
                fragment.setCutPriceToastVisibility(visibilityTemp);
            }
            //结束编辑的MTA数据采集
            ShoppingCartUtil.sendMtaEvent(fragment.thisActivity, "Shopcart_Editfinish", "", fragment, "");
            //更新编辑状态的UI显示
            fragment.cartTitleText.setText(fragment.thisActivity.getString(R.string.shopping_cart_product_edit));
            // Set false before the adapter and list rebuild calls below run.
            fragment.getPresenter().isEditStatus = false;
            //显示猜你喜欢广告位
            fragment.recommendManager.setRecommendVisible(true);
            //恢复成 普通模式数据显示
            fragment.updateCartAdapter(null, fragment.getPresenter().getCartData(), true);
            //隐藏编辑界面操作控件
            fragment.editView.setVisibility(View.GONE);
            fragment.showView.setVisibility(View.VISIBLE);

            //全选
            if (fragment.getPresenter().getCartData() != null) {
                // If cart data is null, isAllSelect keeps its previous value; if only the response
                // info is null, it becomes false.
                CartResponseInfo cartInfo = fragment.getPresenter().getCartData().getCartResponseInfo();
                if (cartInfo != null) {
                    fragment.getPresenter().isAllSelect = fragment.getPresenter().isAllShopsChecked(cartInfo.getCartResponseShops());
                } else {
                    fragment.getPresenter().isAllSelect = false;
                }
            }

            if (fragment.getPresenter().isAllSelect) {
                // The normal-mode select button shows its state through its background drawable,
                // not a checked flag.
                fragment.selectAllButton.setBackgroundResource(R.drawable.cart_product_select_on);
            } else {
                fragment.selectAllButton.setBackgroundResource(R.drawable.cart_product_select_off);
            }
            // Reset so the next edit session starts with the edit-mode select-all box unchecked.
            fragment.selectAllButtonEdit.setChecked(false);

            //清空选中的结果
            ShopCartState.getInstance().clearSelectedData();

            // One entry per map key, holding that key's count; the keys themselves are dropped.
            // Example: edit SKUs {a:2, b:1} give [2, 1] in map iteration order.
            ArrayList<Integer> listSkusCount = new ArrayList<>();
            ArrayList<Integer> listMixSkusCount = new ArrayList<>();
            Set<String> keys = ShopCartState.getInstance().getEditSkus().keySet();
            for (String sku : keys) {
                if (Log.D) {
                    Log.d("JDShoppingCartFragment", " -->> sku : " + sku + " ,num :" + String.valueOf(ShopCartState.getInstance().getEditSkus().get(sku)));
                }
                listSkusCount.add(ShopCartState.getInstance().getEditSkus().get(sku));
            }

            Set<String> packKeys = ShopCartState.getInstance().getEditPacks().keySet();
            for (String pack : packKeys) {
                listMixSkusCount.add(ShopCartState.getInstance().getEditPacks().get(pack));
            }

            // With no edits pending the list is redrawn directly; otherwise the presenter gets
            // both count lists and the loading layout.
            if (listSkusCount.size() == 0 && listMixSkusCount.size() == 0) {
                if (fragment.getPresenter().getCartData() != null) {
                    fragment.addGoodsToView(null, fragment.getPresenter().getCartData(), true);
                }
            } else {
                fragment.getPresenter().showSelectedItems(fragment.thisActivity, listSkusCount, listMixSkusCount, false, fragment.loadingLayout);
            }

            if (Log.D) {
                Log.d("JDShoppingCartFragment", " -->> edit size : " + (listSkusCount.size() + listMixSkusCount.size()));
            }

        } else {
            //到编辑模式
            ShoppingCartUtil.sendMtaEvent(fragment.thisActivity, "Shopcart_Edit", "", fragment, "");
            // setVisibility here leaves the view tags untouched, so the saved visibilities are
            // still there when edit mode ends.
            fragment.cutPriceTopToast.setVisibility(View.GONE);
            fragment.notificationContentLayout.setVisibility(View.GONE);
            // One-shot: the toast appears once and the flag is cleared.
            if (fragment.getPresenter().isAddSuccess) {
                fragment.getPresenter().isAddSuccess = false;
                ToastUtils.shortToast(fragment.thisActivity.getResources().getString(R.string.shopping_cart_edit_after_refresh));
            }
            fragment.selectAllButtonEdit.setChecked(false);
            //清空选中的商品数据，重新供编辑使用
            ShopCartState.getInstance().clearSelectedData();

            // Enabled on each entry into edit mode.
            fragment.editToShareText.setEnabled(true);

            //不显示猜你喜欢广告位
            fragment.recommendManager.setRecommendVisible(false);

            //编辑样式
            fragment.cartTitleText.setText(fragment.thisActivity.getString(R.string.completed));
            // Set before addGoodsToView below rebuilds the list.
            fragment.getPresenter().isEditStatus = true;
            //隐藏显示界面操作控件
            fragment.showView.setVisibility(View.GONE);
            fragment.editView.setVisibility(View.VISIBLE);

            //数据重新装配
            fragment.addGoodsToView(null, fragment.getPresenter().getCartData(), true);
        }
    }
}
