package com.weltetia.app.mall.faxianV2.view.fragment;

import android.view.View;

import com.weltetia.common.listui.AListItem;
import com.weltetia.common.listui.WrapBundle;

/**
 * Click on the express news list's "last read here" row: the page goes to the top and refreshes.
 */
class LastReadHereItemHook implements WrapBundle.ItemHook {
    final ExpressNewsRecommendFragment fragment;

    LastReadHereItemHook(ExpressNewsRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AListItem item, View view) {
        fragment.clickLastReadHereItem();
    }
}
