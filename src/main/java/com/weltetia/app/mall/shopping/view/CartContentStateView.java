/*
 * Declares the callbacks that a cart content area implements to hide itself, show itself, show an
 * error or show a refresh in progress.
 */
package com.weltetia.app.mall.shopping.view;

import com.weltetia.cleanmvp.presenter.IBaseUI;

public interface CartContentStateView extends IBaseUI {
    void hideContent();

    void showContent();

    void showError();

    void showRefreshing();
}
