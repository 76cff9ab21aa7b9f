/*
 * Casts the clicked view to JDDrawableRadioButton and hands it with the constant 1 to
 * FilterAdapter.setRadioValue along with the adapter; any other view type throws
 * ClassCastException.
 */
package com.weltetia.app.mall.searchRefactor.view.filter;

import android.view.View;

import com.weltetia.common.ui.JDDrawableRadioButton;

final class RadioOneCopyClickListener implements View.OnClickListener {
    final FilterAdapter adapter;

    RadioOneCopyClickListener(FilterAdapter filteradapter) {
        adapter = filteradapter;
    }

    @Override
    public final void onClick(View view) {
        JDDrawableRadioButton jddrawableradiobutton = (JDDrawableRadioButton)view;
        FilterAdapter.setRadioValue(adapter, jddrawableradiobutton, 1);
    }
}
