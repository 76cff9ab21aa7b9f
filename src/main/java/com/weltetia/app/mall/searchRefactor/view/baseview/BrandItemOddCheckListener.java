/*
 * Keeps the shared checked-index list in step with a row's right check box and caps that list at
 * five entries. The list belongs to the filter tabs object reached through the adapter, so every
 * row listener edits the same list. It is created on the first click that finds it null.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;

import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;

final class BrandItemOddCheckListener implements View.OnClickListener {
    final ProductListFilterTabs.OptionViewHolder itemHolder;
    final int position;
    final ProductListFilterTabs.OptionAdapter adapter;

    BrandItemOddCheckListener(ProductListFilterTabs.OptionAdapter a_, ProductListFilterTabs.OptionViewHolder b_, int i)
    {
        this.adapter = a_;
        this.itemHolder = b_;
        this.position = i;
    }
    @Override
    public void onClick(View v) {
        // The list is created here when null, so the contains, add and remove calls below never
        // run on null.
        if (adapter.filterTabs.checkedIndexes == null) {
            adapter.filterTabs.checkedIndexes = new ArrayList<Integer>();
        }
        // The right check box of a row stands for the odd index position * 2 + 1
        if (!itemHolder.rightCheckBox.isChecked()) {
            if (adapter.filterTabs.checkedIndexes.contains(position * 2 + 1)) {
                // Integer.valueOf selects remove(Object) rather than remove(int), which would drop
                // whatever entry sits at that position instead.
                adapter.filterTabs.checkedIndexes.remove(Integer.valueOf(position * 2 + 1));
            }
        } else if (!adapter.filterTabs.checkedIndexes.contains(position * 2 + 1)) {
            // With five indexes already held, the new tick is undone and a toast is shown instead
            // of growing the list.
            if (adapter.filterTabs.checkedIndexes.size() >= 5) {
                itemHolder.rightCheckBox.setChecked(false);
                ToastUtils.longToast(adapter.filterTabs.context, "筛选个数不能超过5哦~");
            } else {
                adapter.filterTabs.checkedIndexes.add(Integer.valueOf(position * 2 + 1));
                // Sorting after each add keeps the list ascending: ticking row 1 (index 3) and
                // then row 0's left box (index 0) leaves [0, 3].
                Collections.sort(adapter.filterTabs.checkedIndexes);
            }
        }
    }
}
