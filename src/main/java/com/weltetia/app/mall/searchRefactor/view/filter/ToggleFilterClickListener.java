/*
 * Toggles a filter open or closed when its header is clicked. It reports a
 * "Searchfilter_AllButton" event, then flips the filter's open state. Along the way it turns the
 * arrow icon and, for multi-select filters, shows or hides extra rows.
 */
package com.weltetia.app.mall.searchRefactor.view.filter;

import android.view.View;

import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ToggleFilterClickListener implements View.OnClickListener {
    final FilterAdapter adapter;

    ToggleFilterClickListener(FilterAdapter filteradapter) {
        adapter = filteradapter;
    }

    @Override
    public final void onClick(View view) {
        // Sent before the try block, so the event is reported even when the toggle fails.
        JDMtaUtils.sendCommonData(adapter.context, "Searchfilter_AllButton", "", "onClick", adapter.context, "", "", "");

        FilterAdapter.ViewHolder2 viewholder2;
        boolean flag;
        try {
            viewholder2 = (FilterAdapter.ViewHolder2) view.getTag();
            // This is the old state, which the arrow and row changes read before setIsOpen stores
            // its inverse; a closed filter (false) rotates down and opens.
            flag = viewholder2.filter.isOpen();
            if (!flag) {
                SearchViewHelper.rotateArrowDown(viewholder2.icon);
            } else {
                SearchViewHelper.rotateArrowUp(viewholder2.icon);
            }
            if (viewholder2.filter.isMultiSelected())
                FilterAdapter.showMoreRows(adapter, viewholder2, !flag);
            viewholder2.filter.setIsOpen(!flag);
            if (Log.D) {
                StringBuilder stringbuilder = (new StringBuilder()).append("isOpen------");
                boolean flag1 = !flag;
                Log.d("filteradapter", stringbuilder.append(flag1).append("----").toString());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
