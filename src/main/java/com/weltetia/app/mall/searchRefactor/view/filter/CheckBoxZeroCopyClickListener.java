/*
 * Casts the clicked view to JDDrawableCheckBox and passes it with the constant 0 to
 * FilterAdapter.setCheckBoxValue; other view types throw ClassCastException.
 */
package com.weltetia.app.mall.searchRefactor.view.filter;

import android.view.View;

import com.weltetia.common.ui.JDDrawableCheckBox;

final class CheckBoxZeroCopyClickListener implements View.OnClickListener {
    final FilterAdapter adapter;

    CheckBoxZeroCopyClickListener(FilterAdapter filteradapter) {
        adapter = filteradapter;
    }

    @Override
    public final void onClick(View view) {
        FilterAdapter.setCheckBoxValue(adapter, (JDDrawableCheckBox)view, 0);
    }
}
