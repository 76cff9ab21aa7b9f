/*
 * Click listener for the search box in the head. It starts the search activity from the head's
 * activity with a null argument, then tracks Babel_Search.
 */
package com.weltetia.common.babel.view.activity;

import android.view.View;

import com.weltetia.common.deeplinkhelper.DeepLinkProductListHelper;

/**
 * 头部搜索框点击：打开搜索页，与导航栏的搜索按钮相同
 */
class SearchBoxClickListener implements View.OnClickListener {
    final BabelHead head;

    SearchBoxClickListener(BabelHead head) {
        this.head = head;
    }

    @Override
    public void onClick(View v) {
        DeepLinkProductListHelper.startSearchActivity(head.thisActivity, null);
        head.trackClick("Babel_Search");
    }
}
