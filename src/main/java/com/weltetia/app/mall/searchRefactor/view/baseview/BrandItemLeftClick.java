package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;

import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The left cell of a dropdown row stands for the even value index position * 2; it keeps the tabs'
 * selectedIndexes in step with the box, at most five and sorted.
 */
final class BrandItemLeftClick implements View.OnClickListener {
    final ProductListFilterTabs.BrandGridAdapter adapter;
    final ProductListFilterTabs.BrandViewHolder holder;
    final int position;

    BrandItemLeftClick(ProductListFilterTabs.BrandGridAdapter adapter, ProductListFilterTabs.BrandViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ProductListFilterTabs tabs = adapter.filterTabs;
        if (tabs.selectedIndexes == null) {
            tabs.selectedIndexes = new ArrayList<Integer>();
        }
        Integer index = Integer.valueOf(position * 2);
        if (!holder.checkBoxLeft.isChecked()) {
            tabs.selectedIndexes.remove(index);
        } else if (!tabs.selectedIndexes.contains(index)) {
            if (tabs.selectedIndexes.size() >= 5) {
                holder.checkBoxLeft.setChecked(false);
                ToastUtils.longToast(tabs.context, "筛选个数不能超过5哦~");
            } else {
                tabs.selectedIndexes.add(index);
                Collections.sort(tabs.selectedIndexes);
            }
        }
    }
}
