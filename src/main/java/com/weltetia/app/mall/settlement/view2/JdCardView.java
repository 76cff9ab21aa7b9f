/*
 * Screen callbacks for JdCardPresenter: switch the loading state and show a refreshed order.
 */
package com.weltetia.app.mall.settlement.view2;

import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.NewCurrentOrder;

public interface JdCardView extends IBaseUI {
    void setLoading(boolean isShowProgress);

    void showOrder(NewCurrentOrder order);
}
