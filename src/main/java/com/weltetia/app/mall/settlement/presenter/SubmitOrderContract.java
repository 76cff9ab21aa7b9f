/*
 * Lets the settlement page drive the bottom submit bar. It can bind the order, block and restore
 * submission, set the price display and the ious notice, and show or hide the bottom bar.
 */
package com.weltetia.app.mall.settlement.presenter;

import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.NewCurrentOrderPriceItem;

import java.util.List;

/**
 * 底部提交订单栏
 */
public interface SubmitOrderContract {

    void bindOrder(NewCurrentOrder order);

    /** false 时提交按钮暂不响应点击，由 getEnableRunnable 恢复 */
    void setSubmitEnabled(boolean enabled);

    Runnable getEnableRunnable();

    /** 应付总额 */
    void setPriceWithoutPayable(NewCurrentOrderPriceItem priceItem);

    /** 找不到应付总额时的价格列表 */
    void setPriceWithPayable(List<NewCurrentOrderPriceItem> priceItems);

    /** 白条提示 */
    void setIousNotice(boolean iousBuy, String notice);

    /** 显示底部地址栏 */
    void showBottom();

    void hideBottom();
}
