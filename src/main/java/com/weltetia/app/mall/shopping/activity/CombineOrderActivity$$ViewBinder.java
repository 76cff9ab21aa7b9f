/*
 * Binds the combined-order screen's views to fields of a CombineOrderActivity through ButterKnife.
 * bind fills seven target fields from views found by id in source, and unbind nulls the same
 * seven. The texts and the tab layout are cast to their field types, while the two tab bottom
 * lines are kept as plain views.
 */
package com.weltetia.app.mall.shopping.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.weltetia.app.mall.R;

public class CombineOrderActivity$$ViewBinder<T extends CombineOrderActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.combine_order_freight_text, "field 'combineOrderFreightText'");
        target.combineOrderFreightText = finder.castView(view, R.id.combine_order_freight_text, "field 'combineOrderFreightText'");
        view = finder.findRequiredView(source, R.id.combine_order_title_text, "field 'combineOrderTitleText'");
        target.combineOrderTitleText = finder.castView(view, R.id.combine_order_title_text, "field 'combineOrderTitleText'");
        view = finder.findRequiredView(source, R.id.combine_order_tab_layout, "field 'combineOrderTabLayout'");
        target.combineOrderTabLayout = finder.castView(view, R.id.combine_order_tab_layout, "field 'combineOrderTabLayout'");
        view = finder.findRequiredView(source, R.id.combine_order_text1, "field 'combineOrderText1'");
        target.combineOrderText1 = finder.castView(view, R.id.combine_order_text1, "field 'combineOrderText1'");
        view = finder.findRequiredView(source, R.id.combine_order_text2, "field 'combineOrderText2'");
        target.combineOrderText2 = finder.castView(view, R.id.combine_order_text2, "field 'combineOrderText2'");
        view = finder.findRequiredView(source, R.id.combine_order_tab1_bottomline, "field 'combineOrderTab1Bottomline'");
        // No castView here, because the bottom-line fields take a plain View, so any view type at
        // this id is accepted.
        target.combineOrderTab1Bottomline = view;
        view = finder.findRequiredView(source, R.id.combine_order_tab2_bottomline, "field 'combineOrderTab2Bottomline'");
        target.combineOrderTab2Bottomline = view;
    }

    @Override
    public void unbind(T target) {
        target.combineOrderFreightText = null;
        target.combineOrderTitleText = null;
        target.combineOrderTabLayout = null;
        target.combineOrderText1 = null;
        target.combineOrderText2 = null;
        target.combineOrderTab1Bottomline = null;
        target.combineOrderTab2Bottomline = null;
    }
}
