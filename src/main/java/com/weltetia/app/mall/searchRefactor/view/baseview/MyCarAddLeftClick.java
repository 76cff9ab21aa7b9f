/*
 * Reacts to a tap on the left add-car cell of a car row, working only on the ProductListFilterTabs
 * reached through the adapter.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.Commercial;

/**
 * The "+ 新增车辆" cell on the left: it stays unchecked, closes the dropdown and opens the add-car page
 * that setMyCarData stored.
 */
final class MyCarAddLeftClick implements View.OnClickListener {
    final ProductListFilterTabs.MyCarAdapter adapter;
    final ProductListFilterTabs.MyCarViewHolder holder;

    MyCarAddLeftClick(ProductListFilterTabs.MyCarAdapter adapter, ProductListFilterTabs.MyCarViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        ProductListFilterTabs tabs = adapter.filterTabs;
        // A checkbox toggles itself on tap, so it is reset here; without this the cell would look
        // like a chosen car.
        holder.checkBoxLeft.setChecked(false);
        // With no stored address the tap only clears the box, and the dropdown stays open.
        if (!TextUtils.isEmpty(tabs.addCarUrl)) {
            tabs.getPopupWindow().dismiss();
            CommercialJumper.jump((BaseActivity) tabs.context, tabs.addCarUrl, (Commercial) null);
        }
    }
}
