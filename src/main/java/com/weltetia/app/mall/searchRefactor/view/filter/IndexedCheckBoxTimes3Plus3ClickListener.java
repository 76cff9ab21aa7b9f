/*
 * Passes the clicked JDDrawableCheckBox to FilterAdapter.setCheckBoxValue with the value 3 + 3 *
 * index, where index is fixed at construction; for example, index 2 gives 3 + 6 = 9.
 */
package com.weltetia.app.mall.searchRefactor.view.filter;

import android.view.View;

import com.weltetia.common.ui.JDDrawableCheckBox;

final class IndexedCheckBoxTimes3Plus3ClickListener implements View.OnClickListener {
    final FilterAdapter adapter;
    final int index;

    IndexedCheckBoxTimes3Plus3ClickListener(FilterAdapter filteradapter, int i) {
        adapter = filteradapter;
        index = i;
    }

    @Override
    public final void onClick(View view) {
        FilterAdapter.setCheckBoxValue(adapter, (JDDrawableCheckBox)view, 3 + 3 * index);
    }
}
