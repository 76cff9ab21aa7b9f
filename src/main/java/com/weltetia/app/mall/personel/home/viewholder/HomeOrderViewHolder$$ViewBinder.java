/*
 * Fills the HomeOrderViewHolder fields from its layout during ButterKnife.bind and clears them on
 * unbind. The header, both dividers and the four order items are all required, so a missing id
 * fails at bind time and names the field.
 */
package com.weltetia.app.mall.personel.home.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.home.view.OrderItem;

public class HomeOrderViewHolder$$ViewBinder<T extends HomeOrderViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.homeNext = finder.castView((View) finder.findRequiredView(source, R.id.personal_home_order_next, "field 'homeNext'"), R.id.personal_home_order_next, "field 'homeNext'");
        target.dividerTop = finder.findRequiredView(source, R.id.personal_home_order_divider_top, "field 'dividerTop'");
        target.dividerBottom = finder.findRequiredView(source, R.id.personal_home_order_divider_bottom, "field 'dividerBottom'");
        // listOf gathers the four OrderItem views in id order, so orderItems.get(0) is
        // personal_home_order_1 and get(3) is personal_home_order_4.
        target.orderItems = finder.listOf(
            finder.<OrderItem>findRequiredView(source, R.id.personal_home_order_1, "field 'orderItems'"), 
            finder.<OrderItem>findRequiredView(source, R.id.personal_home_order_2, "field 'orderItems'"), 
            finder.<OrderItem>findRequiredView(source, R.id.personal_home_order_3, "field 'orderItems'"), 
            finder.<OrderItem>findRequiredView(source, R.id.personal_home_order_4, "field 'orderItems'"));
    }

    @Override public void unbind(T target) {
        target.homeNext = null;
        target.dividerTop = null;
        target.dividerBottom = null;
        // Clearing the list reference drops all four item views at once.
        target.orderItems = null;
    }
}
