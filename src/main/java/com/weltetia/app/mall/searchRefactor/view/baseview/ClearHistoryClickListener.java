package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.searchRefactor.model.entity.Search.WordEntity;
import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;
import com.weltetia.common.database.table.SearchHistoryTable;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;

final class ClearHistoryClickListener implements View.OnClickListener {
    final SearchHotwordView hotwordView;

    ClearHistoryClickListener(SearchHotwordView searchHotwordView) {
        hotwordView = searchHotwordView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Storage is wiped first. Then the in-memory list and adapter are cleared so the screen
        // matches. The hotword layout is rebuilt from its hot words before the dialog closes.
        SearchHistoryTable.deleteAllHistory();
        JDMtaUtils.sendCommonData(hotwordView.context, "Search_Clear", "", "onClick", hotwordView.context, TextUtils.isEmpty(hotwordView.channalName) ? "null" : hotwordView.channalName, ProductListActivity.class, "");
        hotwordView.historyList.clear();
        hotwordView.historyAdapter.notifyDataSetChanged();
        hotwordView.showScrollLayout();
        hotwordView.freshHotWord(new ArrayList<WordEntity>(hotwordView.wordList));
        hotwordView.jdGroupDialog.dismiss();
    }
}
