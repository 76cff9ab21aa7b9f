/*
 * Gives press feedback on category rows and commits the selection. ACTION_DOWN shows the selected
 * colour and image. ACTION_UP writes the category's cateId into the adapter's shared
 * selectedCateId, restores the unselected look, and notifies the adapter's listener if one is set.
 * ACTION_CANCEL restores the unselected look unless this category is already the selected one.
 */
package com.weltetia.app.mall.miaosha.model.adapter;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.entity.MiaoshaCategoryEntity;
import com.weltetia.common.utils.JDImageUtils;

class CategoryTouchListener implements View.OnTouchListener {
    final CategoryAdapter adapter;
    final TextView itemName;
    final SimpleDraweeView icon;
    final MiaoshaCategoryEntity category;

    CategoryTouchListener(CategoryAdapter adapter,TextView itemName,SimpleDraweeView icon,MiaoshaCategoryEntity category) {
        this.adapter = adapter;
        this.itemName = itemName;
        this.icon = icon;
        this.category = category;
    }

    @Override
    public boolean onTouch(View view, MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (itemName != null) {
                    itemName.setTextColor(Color.parseColor("#F02B2B"));
                }

                if (icon != null) {
                    JDImageUtils.displayImage(category.selectImg, icon);
                }
                break;
            case MotionEvent.ACTION_UP:
                // This is set before the listener runs so that it already sees the new selection.
                // The row itself stays unselected-looking until getView rebinds it.
                adapter.selectedCateId = category.cateId;
                if (itemName != null) {
                    itemName.setTextColor(Color.parseColor("#999999"));
                }
                if (icon != null) {
                    JDImageUtils.displayImage(category.unSelectImg, icon);
                }
                if (adapter.listener != null) {
                    adapter.listener.onCategorySelected(category);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (adapter.selectedCateId != category.cateId) {
                    if (itemName != null) {
                        itemName.setTextColor(Color.parseColor("#999999"));
                    }
                    if (icon != null) {
                        JDImageUtils.displayImage(category.unSelectImg, icon);
                    }
                }
                break;
        }
        // Consuming every event keeps the full down/up/cancel sequence coming here, and the view's
        // own touch handling does not run.
        return true;
    }
}
