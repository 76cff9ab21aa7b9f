/*
 * Runs the refund-application screen's server calls and keeps their results in one
 * OrderDetailState. preCancelOrder, cancelOrder and confirmGoods each queue an asynchronous
 * request through the activity, with a listener that holds this interactor. Those listeners write
 * response fields into the shared model and report outcomes by posting OrderEvent objects. The
 * model from getModel must carry orderId, and duoBaoDao for the pre-cancel call, before these are
 * invoked.
 */
package com.weltetia.app.mall.personel.myOrderDetail.interactor;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.myOrderDetail.common.OrderHelper;
import com.weltetia.app.mall.personel.myOrderDetail.state.OrderDetailState;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 申请退款Interactor
 */
public final class ApplyForRefundInteractor extends BaseInteractor {

    BaseActivity mActivity;

    OrderDetailState model;

    public ApplyForRefundInteractor(BaseActivity activity) {
        mActivity = activity;
        model = new OrderDetailState();
    }

    @Override
    public void cancleIO() {

    }

    public final OrderDetailState getModel() {
        return model;
    }

    @Override
    public void clearState(int type) {

    }

    public final void preCancelOrder() {
        OrderHelper.requestPreCancelOrder(mActivity, model.orderId, 2, model.duoBaoDao, new PreCancelOrderListener(this));
    }

    /**
     * 提交退單
     */
    public final void cancelOrder(final JSONObject params) {
        // The caller builds the JSON body. It is sent to cancleOrder on personal_host with
        // setPost(false) and user notification on, and CancelOrderListener turns the reply into a
        // success or failure event.
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        setting.setHost(HostConfig.getInstance().getHost("personal_host"));
        setting.setPost(false);
        setting.setFunctionId("cancleOrder");
        setting.setJsonParams(params);
        setting.setListener(new CancelOrderListener(this));
        setting.setNotifyUser(true);
        mActivity.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * Confirm the goods posted
     */
    public final void confirmGoods() {
        // Uses model.orderId as it is at call time. RefundConfirmListener later reads mActivity
        // from this interactor for its analytics call.
        OrderHelper.requestConfirmOrder(mActivity, model.orderId, new RefundConfirmListener(this));
    }

    /**
     * 解析退款原因: 返回原因描述到原因ID的映射(含默认提示项 -1), 并把描述加入模型的列表
     */
    HashMap<String, Integer> parseRefundReasons(JSONArrayPoxy reasons) {
        HashMap<String, Integer> reasonMap = new HashMap<String, Integer>();
        // The hint string goes into the map with id -1 but is not added to the label list, so that
        // list holds only server reasons.
        reasonMap.put(mActivity.getString(R.string.apply_for_refund_select_hint), -1);
        if (reasons != null) {
            for (int i = 0; i < reasons.length(); ++i) {
                JSONObjectProxy jsonObject = reasons.getJSONObjectOrNull(i);
                if (jsonObject != null) {
                    // A missing refundReasonId reads as 0 and a missing description as an empty
                    // string.
                    int refundReasonId = jsonObject.optInt("refundReasonId");
                    String refundReasonDesc = jsonObject.optString("refundReasonDesc");
                    // Labels are appended to the model's existing list, which is not cleared here,
                    // so a second parse adds every description again. In the map, a repeated
                    // description keeps the id of its last occurrence.
                    model.getLabelList().add(refundReasonDesc);
                    reasonMap.put(refundReasonDesc, refundReasonId);
                }
            }
        }
        return reasonMap;
    }
}
