/*
 * Category button click handler. It closes the category guide if one is showing, sends
 * "Home_Classification" with the fragment's simple class name, then calls jumpToCategory.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

class HomeTitleCategoryClickListener implements View.OnClickListener {
    final HomeTitle homeTitle;

    HomeTitleCategoryClickListener(HomeTitle homeTitle) {
        this.homeTitle = homeTitle;
    }

    @Override
    public void onClick(View v) {
        if (this.homeTitle.ivCategoryGuid != null) {
            this.homeTitle.closeCategoryGuid();
        }
        // fragment is dereferenced without a check, so it must be set before any click arrives.
        JDMtaUtils.onClickWithPageId(this.homeTitle.thisActivity.getBaseContext(), "Home_Classification", this.homeTitle.fragment.getClass().getSimpleName(), "", "Home_Main");
        this.homeTitle.jumpToCategory();
    }
}
