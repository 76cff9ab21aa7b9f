/*
 * Handles a tap on a child category. A new selection stores its id, field, name, flat index and
 * positions in CategoryFilterLayout, redraws the list and schedules RefreshResultRunnable. Tapping
 * the child that is already selected only calls back on the fragment. Returns true in both cases,
 * so the list treats the click as handled.
 */
package com.weltetia.app.mall.product;

import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.entity.Catelogy;

import java.util.ArrayList;
import java.util.List;

final class ChildClickListener implements ExpandableListView.OnChildClickListener {

    final CategoryFilterLayout filterLayout;

    ChildClickListener(CategoryFilterLayout filterLayout) {
        this.filterLayout = filterLayout;
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Catelogy category = (Catelogy) filterLayout.categoryAdapter
                .getGroup(groupPosition);
        Catelogy childCategory = category.getChildCategories().get(childPosition);
        if (!TextUtils.equals(filterLayout.cid, childCategory.getcId())) {
            // Flat index of the child: children of all preceding groups plus its own position, one-based
            int index = 0;
            List<Catelogy> categories = filterLayout.searchFilter.getmCategoryList();
            // Negative positions or a null or empty category list leave index at 0.
            if (groupPosition >= 0 && childPosition >= 0 && categories != null
                    && categories.size() > 0) {
                int count = 0;
                for (int i = 0; i < groupPosition; i++) {
                    Catelogy catelogy = categories.get(i);
                    if (catelogy != null) {
                        ArrayList<Catelogy> childs = catelogy.getChildCategories();
                        if (childs != null && childs.size() > 0) {
                            count += childs.size();
                        }
                    }
                }
                // Example: groups 0 and 1 have 3 and 4 children, and the user taps child 2 of
                // group 2. Then count = 7 and index = 1 + 2 + 7 = 10.
                index = 1 + childPosition + count;
            }

            filterLayout.cid = childCategory.getcId();
            filterLayout.field = childCategory.getField();
            filterLayout.name = childCategory.getName();
            filterLayout.index = index;
            filterLayout.groupPosition = groupPosition;
            filterLayout.childPosition = childPosition;

            filterLayout.categoryAdapter.notifyDataSetChanged();

            // The header is unchecked here only when the bundle carried no cid; otherwise
            // initFromBundle already left it unchecked.
            if (TextUtils.isEmpty(filterLayout.initialCid)) {
                filterLayout.allCheckRadio.setChecked(false);
                filterLayout.allCategoryText.setTextColor(CommonUtil.getColor(R.color.c_252525));
            }

            // Runs after the redraw above, so the checked radio is visible before the page closes.
            filterLayout.fragment.post(new RefreshResultRunnable(this), 200);
        } else {
            filterLayout.fragment.back();
        }
        return true;
    }

}
