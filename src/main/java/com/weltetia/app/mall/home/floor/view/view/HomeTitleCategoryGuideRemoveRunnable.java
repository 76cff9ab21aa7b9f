/*
 * Removes the category guide image from its parent and clears HomeTitle.ivCategoryGuid; a null
 * field makes the run a no-op.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.view.ViewGroup;
import android.view.ViewParent;

import com.weltetia.app.mall.home.common.utils.SafeRunnable;

class HomeTitleCategoryGuideRemoveRunnable extends SafeRunnable {
    final HomeTitle homeTitle;

    HomeTitleCategoryGuideRemoveRunnable(HomeTitle homeTitle) {
        this.homeTitle = homeTitle;
    }

    @Override
    public void safeRun() {
        if (this.homeTitle.ivCategoryGuid != null) {
            ViewParent parent = this.homeTitle.ivCategoryGuid.getParent();
            // A parent that is not a ViewGroup leaves the view attached, but the field below is
            // still cleared.
            if (parent != null && (parent instanceof ViewGroup)) {
                ((ViewGroup) parent).removeView(this.homeTitle.ivCategoryGuid);
            }
            // Clearing the field lets HomeTitle$6$1 build a fresh guide and makes the category
            // click skip closeCategoryGuid.
            this.homeTitle.ivCategoryGuid = null;
        }
    }
}
