/*
 * Builds and attaches the one-time category guide image on AsyncExecutor. It creates a
 * SimpleDraweeView only if HomeTitle holds none, caches its 463x129 FloorLayoutSize in
 * mCacheLayoutSize, and wires a click that closes it. It then adds the view to the fragment's home
 * root view and brings it to the front.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.common.utils.SafeRunnable;
import com.weltetia.app.mall.home.floor.common.utils.FloorLayoutSize;

class HomeTitle$6$1 extends SafeRunnable {
    final HomeTitle$6 guideTask;

    HomeTitle$6$1(HomeTitle$6 guideTask) {
        this.guideTask = guideTask;
    }

    @Override
    public void safeRun() {
        // The null check keeps a second run from creating a duplicate guide while one already
        // exists.
        if (this.guideTask.homeTitle.ivCategoryGuid == null) {
            this.guideTask.homeTitle.ivCategoryGuid = new SimpleDraweeView(this.guideTask.homeTitle.getContext());
            this.guideTask.homeTitle.ivCategoryGuid.setImageResource(R.drawable.home_title_category_guid2x);
            this.guideTask.homeTitle.ivCategoryGuid.setScaleType(ImageView.ScaleType.FIT_XY);
            FloorLayoutSize size = new FloorLayoutSize(463, 129);
            size.setMarginRect(new Rect(40, 96, 0, 0));
            // The view itself is the map key, which is what lets HomeTitle$6$1$1 remove exactly
            // this entry later.
            this.guideTask.homeTitle.mCacheLayoutSize.put(this.guideTask.homeTitle.ivCategoryGuid, size);
            RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(size.getWidth(), size.getHeight());
            // Only the left margin is read back from size; the top margin comes from getBarHeight,
            // not from the 96 in the margin rect.
            lparams.setMargins(size.getMarginLeft(), this.guideTask.homeTitle.getBarHeight(), 0, 0);
            this.guideTask.homeTitle.ivCategoryGuid.setOnClickListener(new HomeTitle$6$1$1(this));
            // With no fragment, the view is created and cached but never attached to any parent.
            if (this.guideTask.homeTitle.fragment != null) {
                ViewGroup root = (ViewGroup) this.guideTask.homeTitle.fragment.getHomeRootView();
                if (root != null) {
                    root.addView(this.guideTask.homeTitle.ivCategoryGuid, lparams);
                }
                this.guideTask.homeTitle.ivCategoryGuid.bringToFront();
            }
        }
    }
}
