/*
 * Handles taps on the all-categories header row. If the row is not yet checked, it clears the
 * selected category, redraws the children and marks the header. It then schedules
 * ClearCidRunnable. A tap on an already checked header only calls back on the fragment.
 */
package com.weltetia.app.mall.product;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;

final class AllCategoryClickListener implements View.OnClickListener {

    final CategoryFilterLayout filterLayout;

    AllCategoryClickListener(CategoryFilterLayout filterLayout) {
        this.filterLayout = filterLayout;
    }

    @Override
    public final void onClick(View view) {
        if (!filterLayout.allCheckRadio.isChecked()) {
            filterLayout.cid = "";
            filterLayout.field = "";

            // Clearing cid first lets getChildView uncheck every child when the list redraws.
            filterLayout.categoryAdapter.notifyDataSetChanged();

            filterLayout.allCheckRadio.setButtonDrawable(R.drawable.filter_check_bg_selector);
            filterLayout.allCheckRadio.setChecked(true);
            filterLayout.allCategoryText.setTextColor(CommonUtil.getColor(R.color.c_F15353));

            filterLayout.fragment.post(new ClearCidRunnable(this), 200);
        } else {
            filterLayout.fragment.back();
        }
    }

}
