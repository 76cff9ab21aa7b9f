/*
 * Passes the clicked view, cast to JDDrawableCheckBox, to FilterAdapter.setCheckBoxValue with
 * length minus two, where length is fixed at construction; for example, length 8 gives 6.
 */
package com.weltetia.app.mall.searchRefactor.view.filter;

import android.view.View;

import com.weltetia.common.ui.JDDrawableCheckBox;

final class CheckBoxLengthMinus2CopyClickListener implements View.OnClickListener {
    final FilterAdapter adapter;
    final int length;

    CheckBoxLengthMinus2CopyClickListener(FilterAdapter filteradapter, int i) {
        adapter = filteradapter;
        length = i;
    }

    @Override
    public final void onClick(View view) {
        FilterAdapter.setCheckBoxValue(adapter, (JDDrawableCheckBox)view, -2 + length);
    }
}
