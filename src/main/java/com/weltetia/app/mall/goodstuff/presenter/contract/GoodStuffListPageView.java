/*
 * Marker view contract adding nothing beyond the base UI interface.
 */
package com.weltetia.app.mall.goodstuff.presenter.contract;

import com.weltetia.cleanmvp.presenter.IBaseUI;

public interface GoodStuffListPageView extends IBaseUI {
}
