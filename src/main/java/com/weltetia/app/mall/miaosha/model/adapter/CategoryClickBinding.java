/*
 * Forwards a tap on one category label to the listener held by its adapter, passing the category
 * entity captured when the label was bound.
 */
package com.weltetia.app.mall.miaosha.model.adapter;

import android.view.View;

import com.weltetia.common.entity.MiaoshaCategoryEntity;

class CategoryClickBinding implements View.OnClickListener
{
    final MiaoshaCategoryAdapter adapter;
    final MiaoshaCategoryEntity entity;

    CategoryClickBinding(MiaoshaCategoryAdapter adapter,MiaoshaCategoryEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        // The adapter's listener is read at tap time, so a listener set after binding still
        // receives the tap.
        adapter.categoryClickListener.onCategoryClick(entity);
    }
}
