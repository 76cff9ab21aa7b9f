/*
 * Takes a loaded product tab, derives the end-of-data flag and the footer state from the indexes,
 * and passes everything to the presenter's loadProducts.
 */
package com.weltetia.common.babel.view.activity;

import com.weltetia.common.babel.model.entity.ProductTabEntity;
import com.weltetia.common.babel.contract.ProductTabView;
import com.weltetia.common.babel.presenter.BabelPagePresenter;

class ModuleProductTabLoadListener implements ProductTabView {
    final BabelModuleFragment fragment;

    ModuleProductTabLoadListener(BabelModuleFragment parent){
        fragment = parent;
    }

    @Override
    public void showProductTab(ProductTabEntity result, int pageIndex, int tabIndex, String selectedId) {
        // Holds when tabIndex is -1, or when tabIndex is positive and pageIndex has reached it.
        // For example, page 3 with tab 3 gives true, page 2 with tab 3 gives false, and tab 0
        // gives false.
        boolean isEnd = pageIndex >= tabIndex && tabIndex > 0 || tabIndex == -1;
        // Footer state 6 is used only for tabIndex 0; every other value, including -1, sets state
        // 0.
        if (tabIndex == 0) {
            fragment.setFooterState(6);
        } else {
            fragment.setFooterState(0);
        }
        ((BabelPagePresenter) fragment.getPresenter()).loadProducts(fragment.thisActivity, result, pageIndex, isEnd, tabIndex > 0, selectedId);
    }
}
