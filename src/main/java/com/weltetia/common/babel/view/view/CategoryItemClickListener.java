/*
 * Handles taps in the left category list. It moves the selected styling from the previous row to
 * the tapped one, centres that row, clears the right pane and requests the new category's data,
 * then logs the switch.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.model.entity.CategoryEntity;
import com.weltetia.common.babel.view.adapter.CategoryLeftAdapter;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.List;

final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final BabelCategoryLeftRight right;
    final CategoryLeftAdapter adapter;
    final List entities;
    final Context context;

    CategoryItemClickListener(BabelCategoryLeftRight impl, CategoryLeftAdapter adapter, List list,
                              Context context) {
        this.right = impl;
        this.adapter = adapter;
        this.entities = list;
        this.context = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long cid) {
        // Tapping the row that is already current does nothing, so there is no reload and no log.
        if (right.currentItem != position) {
            right.currentItem = position;
            adapter.setCurrentItem(position);
            // On the first switch no row has been recorded yet, so the list's first child is taken
            // as the previously selected row.
            if (right.leftLastClickView == null) {
                right.leftLastClickView = right.leftList.getChildAt(0);
            }
            // Both rows' tags must be CategoryViewHolder instances; the old row gets the normal
            // background and opaque black text.
            right.leftLastClickView.setBackgroundResource(R.drawable.bable_category_left_normal);
            ((CategoryLeftAdapter.CategoryViewHolder) right.leftLastClickView.getTag()).textView.setTextColor(0xff000000);
            view.setBackgroundResource(R.drawable.bable_category_left_selected);
            ((CategoryLeftAdapter.CategoryViewHolder) view.getTag()).textView.setTextColor(right.getResources().getColor(com.weltetia.common.R.color.c_F02B2B));
            // 将选中项滚动到列表中间
            right.post(new CategoryScrollRunnable(this, view));
            // The row is remembered so the next switch can restyle it.
            right.leftLastClickView = view;
            right.rightLayout.removeAllViews();
            adapter.notifyDataSetChanged();
            right.getRightData((CategoryEntity) entities.get(position));
            JDMtaUtils.onClick(context, "Babel_SwitchFirst", ((CategoryEntity) entities.get(position)).p_activityId, ((CategoryEntity) entities.get(position)).srv, ((CategoryEntity) entities.get(position)).p_pageId);
        }
    }
}
