package com.weltetia.app.mall.settlement.presenter;

import com.weltetia.common.entity.NewCurrentOrder;

/**
 * 分时段配送的送达时间
 */
public interface PaymentExtraContract {

    void bindOrder(NewCurrentOrder order);

    /** show 为 true 时打开支付及配送页选择送达时间 */
    void showTimeSelect(boolean show);

    /** 需要选时间为 "1"，否则 "0" */
    String getTrackParam();
}
