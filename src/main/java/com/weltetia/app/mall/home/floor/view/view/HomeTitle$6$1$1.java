/*
 * Click listener on the category guide image. It removes the image's FloorLayoutSize entry from
 * HomeTitle.mCacheLayoutSize before closing the guide, so the cache keeps no entry for a view that
 * is going away.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.view.View;

class HomeTitle$6$1$1 implements View.OnClickListener {
    final HomeTitle$6$1 showGuide;

    HomeTitle$6$1$1(HomeTitle$6$1 showGuide) {
        this.showGuide = showGuide;
    }

    @Override
    public void onClick(View v) {
        this.showGuide.guideTask.homeTitle.mCacheLayoutSize.remove(this.showGuide.guideTask.homeTitle.ivCategoryGuid);
        this.showGuide.guideTask.homeTitle.closeCategoryGuid();
    }
}
