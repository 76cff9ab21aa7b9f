/*
 * Lets the settlement page bind the agreement section, read its agreed and visible state, and ask
 * for consent.
 */
package com.weltetia.app.mall.settlement.presenter;

import com.weltetia.common.entity.NewCurrentOrder;

/**
 * 购买协议（旅行险等）
 */
public interface LicenseContract {

    void bindOrder(NewCurrentOrder order);

    /** 已同意协议 */
    boolean isChecked();

    int getVisibility();

    /** 请用户同意协议，同意后执行 confirmTask */
    void showConfirm(Runnable confirmTask);
}
