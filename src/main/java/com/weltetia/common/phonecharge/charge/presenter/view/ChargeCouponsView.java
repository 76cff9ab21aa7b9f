package com.weltetia.common.phonecharge.charge.presenter.view;

import com.weltetia.cleanmvp.presenter.IBaseUI;

/**
 * The coupon screen as its presenter (ChargeCouponsPresenter) sees it: the toast for one coupon too
 * many, the alert before confirming, and closing.
 */
public interface ChargeCouponsView extends IBaseUI {
    void showOverLimitToast();

    void showAlertDialog2(String alertText);

    void closeScreen();
}
