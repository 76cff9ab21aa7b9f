/*
 * Shared paging cursor: page starts at 1 and lastId at "-1". Subclasses fetch with these values,
 * and showPageOne restores both.
 */
package com.weltetia.app.mall.goodstuff.model.utils;

import com.weltetia.app.mall.goodstuff.view.view.FooterViewController;

public abstract class PagingBase {
    public int page = 1;
    public String lastId = "-1";
    public FooterViewController view;

    public PagingBase(FooterViewController viewController) {
        this.view = viewController;
        // Registering the retry listener here needs a non-null controller with a footer view at
        // construction.
        this.view.getFooterView().setRetryListener(new FooterCallback(PagingBase.this));
    }

    public void showPageOne() {
        this.page = 1;
        this.lastId = "-1";
    }

    public abstract void loadNextPage();
}
