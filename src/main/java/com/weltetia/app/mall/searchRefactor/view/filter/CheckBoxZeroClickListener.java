/*
 * Passes the clicked view, cast to JDDrawableCheckBox, and the constant 0 to
 * FilterAdapter.setCheckBoxValue; a view of any other type throws ClassCastException.
 */
package com.weltetia.app.mall.searchRefactor.view.filter;

import android.view.View;

import com.weltetia.common.ui.JDDrawableCheckBox;

final class CheckBoxZeroClickListener implements View.OnClickListener {
    final FilterAdapter adapter;

    CheckBoxZeroClickListener(FilterAdapter filteradapter) {
        adapter = filteradapter;
    }

    @Override
    public final void onClick(View view) {
        FilterAdapter.setCheckBoxValue(adapter, (JDDrawableCheckBox)view, 0);
    }
}
