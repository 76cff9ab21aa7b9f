/*
 * Passes the clicked JDDrawableCheckBox to FilterAdapter.setCheckBoxValue with the value length
 * minus three, where length is fixed when the listener is built; for example, length 5 gives 2.
 */
package com.weltetia.app.mall.searchRefactor.view.filter;

import android.view.View;

import com.weltetia.common.ui.JDDrawableCheckBox;

final class CheckBoxLengthMinus3ClickListener implements View.OnClickListener {
    final FilterAdapter adapter;
    final int length;

    CheckBoxLengthMinus3ClickListener(FilterAdapter filteradapter, int i) {
        adapter = filteradapter;
        length = i;
    }

    @Override
    public final void onClick(View view) {
        FilterAdapter.setCheckBoxValue(adapter, (JDDrawableCheckBox)view, -3 + length);
    }
}
