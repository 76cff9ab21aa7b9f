/*
 * Shows the loaded categories, or shows the no-network view when the category list is null or
 * empty, swapping the visibility of the scroll view and the no-network view to match.
 */
package com.weltetia.app.mall.personel;

final class CategoryLoadSuccessRunnable implements Runnable {
    final CategoryLoadListener outer;

    CategoryLoadSuccessRunnable(CategoryLoadListener listener) {
        this.outer = listener;
    }

    public final void run() {
        if (this.outer.activity.categories == null || this.outer.activity.categories.isEmpty()) {
            this.outer.activity.noWifiView.setVisibility(0);
            this.outer.activity.scrollView.setVisibility(8);
            return;
        }
        MessageCenterSettingActivity.populateCategories(this.outer.activity);
        this.outer.activity.scrollView.setVisibility(0);
        this.outer.activity.noWifiView.setVisibility(8);
    }
}
