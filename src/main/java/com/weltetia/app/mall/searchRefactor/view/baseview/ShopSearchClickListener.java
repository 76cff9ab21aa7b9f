/*
 * Starts a new search for the held keyword on click, but only when the keyword is not empty and
 * the activity is a ProductListActivity; otherwise the click does nothing.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;
import com.weltetia.common.BaseActivity;

final class ShopSearchClickListener implements View.OnClickListener {
    final String keyword;
    final BaseActivity activity;
    final ProductListShopAtyView shopView;

    ShopSearchClickListener(ProductListShopAtyView view, String s, BaseActivity activity)
    {
        this.shopView = view;
        this.keyword = s;
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // The instanceof test also guards the cast on the next line, and a null activity fails it.
        if (!TextUtils.isEmpty(keyword) && activity instanceof ProductListActivity) {
            ((ProductListActivity) activity).searchNewKeyword(keyword);
        }
    }
}
