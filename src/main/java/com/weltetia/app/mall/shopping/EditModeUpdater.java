/*
 * Runnable that toggles the cart's bottom bar between edit and display layouts according to the
 * presenter's isEditMode flag. In edit mode the edit-layout select-all checkbox follows selectAll
 * and recommendations are hidden. Otherwise the display select-all button's drawable follows
 * selected and recommendations are shown. In both cases the label and price layout end up visible.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.app.mall.R;

class EditModeUpdater implements Runnable {
    final JDShoppingCartFragment fragment;
    final boolean selectAll;
    final boolean selected;

    EditModeUpdater(JDShoppingCartFragment fragment, boolean selectAll, boolean selected) {
        this.fragment = fragment;
        this.selectAll = selectAll;
        this.selected = selected;
    }

    @Override
    public void run() {
        if (fragment.getPresenter().isEditMode) {

            // selectAll matters only in edit mode and selected only outside it.
            if (selectAll) {
                fragment.selectAllButtonEdit.setChecked(true);
            } else {
                fragment.selectAllButtonEdit.setChecked(false);
            }
            fragment.editView.setVisibility(View.VISIBLE);
            fragment.showView.setVisibility(View.GONE);

            // The shoppingCartText label reads completed while editing and cart_product_edit
            // otherwise.
            fragment.shoppingCartText.setText(fragment.thisActivity.getString(R.string.completed));
            //隐藏推荐栏
            fragment.recommendManager.setRecommendVisible(false);
        } else {
            if (selected) {
                fragment.selectAllButton.setBackgroundResource(R.drawable.cart_product_select_on);
            } else {
                fragment.selectAllButton.setBackgroundResource(R.drawable.cart_product_select_off);
            }

            fragment.shoppingCartText.setText(fragment.thisActivity.getResources().getString(R.string.cart_product_edit));

            fragment.editView.setVisibility(View.GONE);
            fragment.showView.setVisibility(View.VISIBLE);

            //显示推荐栏
            fragment.recommendManager.setRecommendVisible(true);
        }

        // Only GONE is turned to VISIBLE here, so an INVISIBLE label is left as it is.
        if (fragment.shoppingCartText.getVisibility() == View.GONE) {
            fragment.shoppingCartText.setVisibility(View.VISIBLE);
        }
        fragment.countPriceLayout.setVisibility(View.VISIBLE);
    }
}
