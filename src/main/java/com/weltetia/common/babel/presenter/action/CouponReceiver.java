/*
 * Sends one claim request through the async HTTP pool and turns the server's subCode into a toast
 * plus at most one callback. The activity id is fixed at construction, from either the floor or
 * the page. The coupon supplies module, scene and args, and for types 2-0 and 3-0 it also supplies
 * its cpId under different keys. The receiver is its own listener, so whatever callback is set
 * when the reply arrives gets the answer.
 */
package com.weltetia.common.babel.presenter.action;

import android.content.Context;

import com.jd.sec.LogoManager;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.model.entity.BabelPageInfo;
import com.weltetia.common.babel.model.entity.CouponEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.presenter.contract.CouponCallback;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * Claims one coupon of a floor (newBabelAwardCollection, as the coupon layout's getCoupon sends it) and tells its
 * callback whether it was taken or none is left; any other answer only shows its message. A shop card claims its
 * coupon for the page's activity (BabelPageInfo).
 */
public class CouponReceiver implements HttpGroup.OnAllListener {
    private final String activityId;
    private final CouponEntity coupon;
    /**
     * Optional; when it is null the answer only shows a toast.
     */
    private CouponCallback callback;

    public CouponReceiver(FloorEntity floorEntity, CouponEntity coupon) {
        this(floorEntity.p_dataActivityId, coupon);
    }

    public CouponReceiver(BabelPageInfo babelPageInfo, CouponEntity coupon) {
        this(babelPageInfo.dataActivityId, coupon);
    }

    private CouponReceiver(String activityId, CouponEntity coupon) {
        this.activityId = activityId;
        this.coupon = coupon;
    }

    public void setCallback(CouponCallback callback) {
        this.callback = callback;
    }

    /**
     * Only delegates to request with the same arguments.
     */
    public void receive(Context context, String eventId) {
        request(context, eventId);
    }

    public void request(Context context, String eventId) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getNgwHost());
        httpSetting.setFunctionId("newBabelAwardCollection");
        httpSetting.putJsonParam("activityId", activityId);
        httpSetting.putJsonParam("moduleId", coupon.moduleId);
        httpSetting.putJsonParam("scene", coupon.scene);
        httpSetting.putJsonParam("args", coupon.args);
        // Type 2-0 sends cpId as cpId and type 3-0 sends the same value as actKey; any other type
        // sends neither.
        if ("2-0".equals(coupon.type)) {
            httpSetting.putJsonParam("cpId", coupon.cpId);
        }
        if ("3-0".equals(coupon.type)) {
            httpSetting.putJsonParam("actKey", coupon.cpId);
        }
        httpSetting.putJsonParam("pageClick", eventId);
        // init runs before getLogo on every request, so the eid parameter is read after the
        // manager is initialized.
        LogoManager.getInstance(context.getApplicationContext()).init();
        httpSetting.putJsonParam("eid", LogoManager.getInstance(context.getApplicationContext()).getLogo());
        httpSetting.setLocalFileCache(false);
        httpSetting.setOnTouchEvent(true);
        httpSetting.setListener(this);
        HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
    }

    @Override
    public void onEnd(HttpResponse response) {
        // Both values default to empty strings when absent. A reply without subCode therefore
        // falls to the last branch and shows an empty message.
        String subCode = response.getJSONObject().optString("subCode", "");
        String subCodeMsg = response.getJSONObject().optString("subCodeMsg", "");
        // These four codes mean the coupon was taken. For example, subCode B1 toasts subCodeMsg
        // and then calls onCouponReceived.
        if ("A1".equals(subCode) || "A12".equals(subCode) || "B1".equals(subCode) || "B13".equals(subCode)) {
            ToastUtils.showToastY(subCodeMsg);
            if (callback != null) {
                callback.onCouponReceived();
            }
        } else if ("A6".equals(subCode) || "A15".equals(subCode) || "B3".equals(subCode) || "B4".equals(subCode)
                || "B9".equals(subCode) || "B10".equals(subCode) || "B11".equals(subCode) || "B12".equals(subCode)) {
            // These eight codes mean nothing is left for this user, so onCouponCompleted is called
            // after the same toast.
            ToastUtils.showToastY(subCodeMsg);
            if (callback != null) {
                callback.onCouponCompleted();
            }
        } else {
            // Every other code only toasts its message and reaches no callback.
            ToastUtils.showToastY(subCodeMsg);
        }
    }

    @Override
    public void onError(HttpError error) {
        // A network failure shows a fixed retry-later string and reaches no callback.
        ToastUtils.showToastY(R.string.miaosha_coupon_trylater);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int progress, int max) {
    }
}
