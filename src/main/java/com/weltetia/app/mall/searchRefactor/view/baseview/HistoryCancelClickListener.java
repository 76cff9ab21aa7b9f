/*
 * Handles the cancel choice in the history item dialog. It reports a Search_History_Cancel event
 * and closes jdSingleDialog without deleting anything.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class HistoryCancelClickListener implements View.OnClickListener {
    final SearchHotwordView hotwordView;

    HistoryCancelClickListener(SearchHotwordView searchHotwordView) {
        hotwordView = searchHotwordView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // An empty channalName is sent as the literal string null, so the event always carries a
        // channel value.
        JDMtaUtils.sendCommonData(hotwordView.context, "Search_History_Cancel", "", "", hotwordView.context, TextUtils.isEmpty(hotwordView.channalName) ? "null" : hotwordView.channalName, ProductListActivity.class, "");
        hotwordView.jdSingleDialog.dismiss();
    }
}
