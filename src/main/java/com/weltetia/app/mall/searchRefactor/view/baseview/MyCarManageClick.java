package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.Commercial;

/**
 * The "manage my cars" entry: closes the dropdown and opens the car page that setMyCarData stored.
 */
final class MyCarManageClick implements View.OnClickListener {
    final ProductListFilterTabs tabs;

    MyCarManageClick(ProductListFilterTabs tabs) {
        this.tabs = tabs;
    }

    @Override
    public final void onClick(View v) {
        if (!TextUtils.isEmpty(tabs.myCarJumpUrl)) {
            tabs.getPopupWindow().dismiss();
            CommercialJumper.jump((BaseActivity) tabs.context, tabs.myCarJumpUrl, (Commercial) null);
        }
    }
}
