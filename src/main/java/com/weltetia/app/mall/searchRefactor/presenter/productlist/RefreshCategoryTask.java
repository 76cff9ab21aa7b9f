/*
 * Runnable that rebuilds the category selection after a load. It copies the last group and child
 * positions into groupIndex and childIndex, sets allCategorySelected and the sort-tab label, and
 * refreshes the filter and product adapters.
 */
package com.weltetia.app.mall.searchRefactor.presenter.productlist;

import com.weltetia.common.entity.Catelogy;

final class RefreshCategoryTask implements Runnable {
    final ProductListPresenter presenter;

    RefreshCategoryTask(ProductListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        // The selection update needs the presenter shown and a UI, but both adapters are notified
        // at the end in every case.
        if (this.presenter.isShow() && this.presenter.getUI() != null) {
            this.presenter.groupIndex = this.presenter.lastGroupPosition;
            this.presenter.childIndex = this.presenter.childPosition;
            // The all-categories decision reads groupPosition, while the label reads
            // lastGroupPosition and childPosition.
            if (this.presenter.groupPosition == -1) {
                this.presenter.allCategorySelected = true;
            } else {
                this.presenter.allCategorySelected = false;
                // This default label stays when the group index is out of range, the group has no
                // children, or childPosition is outside its header-extended child list.
                String name = "全部分类";
                if (!(this.presenter.catelogies == null || this.presenter.lastGroupPosition < 0 || this.presenter.lastGroupPosition >= this.presenter.catelogies.size())) {
                    if (((Catelogy) this.presenter.catelogies.get(this.presenter.lastGroupPosition)).getChildCategories() != null) {
                        if (this.presenter.childPosition >= 0 && this.presenter.childPosition < ((Catelogy) this.presenter.catelogies.get(this.presenter.lastGroupPosition)).getAddHeaderChildCategories().size()) {
                            name = ((Catelogy) ((Catelogy) this.presenter.catelogies.get(this.presenter.lastGroupPosition)).getAddHeaderChildCategories().get(this.presenter.childPosition)).getName();
                            // The product adapter is notified here and again at the end whenever a
                            // child name is found.
                            this.presenter.getProductAdapter().notifyDataSetChanged();
                        }
                    }
                }
                this.presenter.activity.getSortTabs().setSortLabel(name);
            }
        }
        // getFilterAdapter() and getProductAdapter() must return non-null here because they are
        // used with no check.
        this.presenter.getFilterAdapter().notifyDataSetChanged();
        this.presenter.getProductAdapter().notifyDataSetChanged();
    }
}
