/*
 * Singleton that sends the welcome-coupon request and turns its reply or failure into a
 * FloorMessageEvent on the default EventBus; it also cancels the new-user coupon countdown. The
 * manager is the request's own end and error listener, so each reply goes through onEnd or onError
 * to post.
 */
package com.weltetia.app.mall.home;

import android.os.Bundle;

import com.weltetia.app.mall.home.floor.common.utils.CountdownTicker;
import com.weltetia.app.mall.home.floor.common.utils.FloorMessageEvent;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.BaseFrameUtil;
import com.weltetia.common.coupons.CouponController;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

/**
 * 首页替楼层做的事：新人领券（welcomeCoupon，结果以 homePageNewUserCoupon 消息发给楼层：
 * statusCode，0 为领到；消息为领到后浮层的地址 xViewUrl；请求失败为 -99999）与关闭楼层的浮层。
 */
public class HomeFloorManager implements HttpGroup.OnEndListener, HttpGroup.OnErrorListener {

    /** 请求失败的状态码 */
    static final int STATUS_NETWORK_ERROR = -99999;

    private static HomeFloorManager instance;

    public static synchronized HomeFloorManager getInstance() {
        if (instance == null) {
            instance = new HomeFloorManager();
        }
        return instance;
    }

    /** 领取新人优惠券 */
    public void receiveCoupon() {
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("welcomeCoupon");
        setting.setNotifyUser(false);
        setting.setListener(this);
        // Requests go through the current activity's pool, or through the coupon controller's
        // group when there is no current activity.
        BaseActivity activity = BaseFrameUtil.getInstance().getCurrentMyActivity();
        (activity != null ? activity.getHttpGroupaAsynPool() : CouponController.getHttpGroup()).add(setting);
    }

    /** 关闭新人领券的浮层 */
    public void closeXView() {
        // Only the countdown under the XVIEW_NEW_USER_COUPON key is cancelled.
        CountdownTicker.getInstance().cancel(CountdownTicker.XVIEW_NEW_USER_COUPON);
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse httpResponse) {
        JSONObjectProxy json = httpResponse.getJSONObject();
        Bundle bundle = new Bundle();
        // A missing statusCode leaves the bundle without the key, while errors always carry
        // -99999.
        Integer statusCode = json == null ? null : json.getIntOrNull("statusCode");
        if (statusCode != null) {
            bundle.putInt("statusCode", statusCode);
        }
        // The message is xViewUrl, or null when there is no JSON or no such field.
        post(json == null ? null : json.getStringOrNull("xViewUrl"), bundle);
    }

    @Override
    public void onError(HttpGroup.HttpError httpError) {
        Bundle bundle = new Bundle();
        // No xViewUrl is sent on failure.
        bundle.putInt("statusCode", STATUS_NETWORK_ERROR);
        post(null, bundle);
    }

    private void post(String message, Bundle bundle) {
        EventBus.getDefault().post(new FloorMessageEvent("homePageNewUserCoupon", message, bundle));
    }
}
