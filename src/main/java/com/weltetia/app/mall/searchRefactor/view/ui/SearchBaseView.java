/*
 * Empty interface extending IBaseUI; ProductListView, SearchActivityView and SearchTipView extend
 * it.
 */
package com.weltetia.app.mall.searchRefactor.view.ui;

import com.weltetia.cleanmvp.presenter.IBaseUI;

public interface SearchBaseView extends IBaseUI {

}
