package com.weltetia.app.mall.faxianV2.view.fragment;

import android.view.View;

import com.weltetia.common.listui.AListItem;
import com.weltetia.common.listui.WrapBundle;

/**
 * Click on the recommend list's "last read here" row: the page goes to the top and refreshes.
 */
class RecommendItemHook implements WrapBundle.ItemHook {
    final RecommendFragment fragment;

    RecommendItemHook(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AListItem item, View view) {
        fragment.clickLastReadHereItem();
    }
}
