/*
 * Loads refund-progress details for one order into an OrderExtraState. loadRefundMessage queues a
 * refundMessage request keyed by model.orderId, so orderId must be set through getModel first.
 * RefundMessageListener then fills the model, using parsePriceList to turn the priceList array
 * into KeyValue pairs.
 */
package com.weltetia.app.mall.personel.myOrderDetail.interactor;

import com.weltetia.app.mall.personel.myOrderDetail.model.entity.KeyValue;
import com.weltetia.app.mall.personel.myOrderDetail.state.OrderExtraState;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

/**
 * 退款处理中数据工具
 */
public final class CancelProgressInteractor extends BaseInteractor {
    private BaseActivity mActivity;

    OrderExtraState model;

    public CancelProgressInteractor(BaseActivity activity) {
        mActivity = activity;
        model = new OrderExtraState();
    }

    @Override
    public final void cancleIO() {

    }

    @Override
    public final void clearState(int type) {

    }

    public final OrderExtraState getModel() {
        return model;
    }

    /**
     * 加载退款信息
     */
    public final void loadRefundMessage() {
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
        httpSetting.setFunctionId("refundMessage");
        // orderId is read from the model when the request is built, so later changes to it do not
        // affect a request already queued.
        httpSetting.putJsonParam("orderId", model.orderId);
        httpSetting.setEffect(1);
        httpSetting.setListener(new RefundMessageListener(this));
        mActivity.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * Each entry becomes a KeyValue of its priceType and priceValue strings. Null entries are
     * skipped and the loop continues, and a null array yields an empty list. For example,
     * [{priceType:"A",priceValue:"1"}, null] gives one pair.
     */
    static ArrayList<KeyValue> parsePriceList(JSONArrayPoxy priceList) {
        ArrayList<KeyValue> keyValues = new ArrayList<KeyValue>();
        if (priceList != null) {
            for (int i = 0; i < priceList.length(); ++i) {
                JSONObjectProxy jsonObjectProxy = priceList.getJSONObjectOrNull(i);
                if (jsonObjectProxy != null) {
                    keyValues.add(new KeyValue(jsonObjectProxy.optString("priceType"), jsonObjectProxy
                            .optString("priceValue")));
                }
            }
        }
        return keyValues;
    }
}
