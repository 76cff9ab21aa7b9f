/*
 * Handles the delete choice in the history item dialog. It hands the entry chosen by the
 * long-press listener to onHistoryDelete, reports a Search_History_Delete event, then closes
 * jdSingleDialog.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class HistoryDeleteClickListener implements View.OnClickListener {
    final SearchHotwordView hotwordView;

    HistoryDeleteClickListener(SearchHotwordView searchHotwordView) {
        hotwordView = searchHotwordView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // history is set by the long-press listener before the dialog opens. When it is null, no
        // delete or event happens, but the dialog still closes.
        if (hotwordView.history != null) {
            hotwordView.listener.onHistoryDelete(hotwordView.history);
            JDMtaUtils.sendCommonData(hotwordView.context, "Search_History_Delete", "", "", hotwordView.context, TextUtils.isEmpty(hotwordView.channalName) ? "null" : hotwordView.channalName, ProductListActivity.class, "");
        }
        hotwordView.jdSingleDialog.dismiss();
    }
}
