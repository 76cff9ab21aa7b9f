/*
 * Handles taps on the left category list. When a different row is tapped, it moves the highlight
 * from the last selected row to the tapped one and scrolls that row toward the middle. It then
 * clears the right pane, asks the category view to load the tapped category and reports the
 * switch. It reads and writes the selection fields of BabelCategoryLeftRight (currentItem,
 * leftLastClickView) directly, so they stay in step with the adapter's current item.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.model.entity.CategoryEntity;
import com.weltetia.common.babel.view.adapter.CategoryLeftAdapter;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.List;

class CategoryLeftItemClickListener implements AdapterView.OnItemClickListener {
    CategoryLeftItemClickListener(BabelCategoryLeftRight categoryView, CategoryLeftAdapter leftAdapter, List entities, Context context) {
        this.categoryView = categoryView;
        this.leftAdapter = leftAdapter;
        this.entities = entities;
        this.context = context;
    }

    final BabelCategoryLeftRight categoryView;
    final CategoryLeftAdapter leftAdapter;
    final List entities;
    final Context context;;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the row that is already current does nothing, so no reload or report is
        // repeated.
        if (categoryView.currentItem != position) {
            categoryView.currentItem = position;
            leftAdapter.setCurrentItem(position);
            // With no earlier tap recorded, the first visible child of the list is treated as the
            // previously selected row.
            if (categoryView.leftLastClickView == null) {
                categoryView.leftLastClickView = categoryView.leftList.getChildAt(0);
            }
            // Every row's tag must be a CategoryLeftAdapter.CategoryViewHolder, or the casts here
            // and below throw.
            categoryView.leftLastClickView.setBackgroundResource(R.drawable.bable_category_left_normal);
            ((CategoryLeftAdapter.CategoryViewHolder) categoryView.leftLastClickView.getTag()).textView.setTextColor(Color.BLACK);
            
            view.setBackgroundResource(R.drawable.bable_category_left_selected);
            ((CategoryLeftAdapter.CategoryViewHolder) view.getTag()).textView.setTextColor(categoryView.getResources().getColor(com.weltetia.common.R.color.c_F02B2B));
            
            // The scroll is posted, so it runs on a later pass of the UI loop instead of inside
            // this click callback.
            categoryView.post(new CategoryLeftScrollRunnable(this,view));
            // Remembering this row lets the next tap reset its background and text color.
            categoryView.leftLastClickView = view;
            // The right pane is emptied before the new request, so the previous category's content
            // is not left showing.
            categoryView.rightLayout.removeAllViews();
            leftAdapter.notifyDataSetChanged();
            categoryView.getRightData((CategoryEntity) entities.get(position));
            
            JDMtaUtils.onClick(context, "Babel_SwitchFirst", ((CategoryEntity) entities.get(position)).p_activityId, ((CategoryEntity) entities.get(position)).srv, ((CategoryEntity) entities.get(position)).p_pageId);
        }
    }
    
}
