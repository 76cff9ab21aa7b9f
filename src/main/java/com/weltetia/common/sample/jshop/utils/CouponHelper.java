package com.weltetia.common.sample.jshop.utils;

import android.content.Intent;
import android.text.TextUtils;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.sample.json.JshopCoupon;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

/**
 * Takes a shop coupon in one tap: behind login, an optional check request (checkFunctionId, reply
 * {"result": bool}) decides between taking at once and the take-coupon page; the take itself is
 * receiveCoupon with operation 3 (no captcha). A reply "e" of 9001 opens the take-coupon page
 * (captcha) for result under requestCode.
 */
public class CouponHelper {

    private static CouponHelper instance;

    /** Coupon being taken; the reply's applicability and couponStatus are written back to it. */
    JshopCoupon couponInfo;
    long shopId;
    String pageParam = "";
    int requestCode;
    boolean checkResult;

    public static synchronized CouponHelper getInstance() {
        if (instance == null) {
            instance = new CouponHelper();
        }
        return instance;
    }

    /**
     * The intent carries "shopId", "couponId", "act", "couponJSON", "cp.s" and the extras the
     * take-coupon page needs; successRunnable runs after the reply is shown.
     */
    public void takeCoupon(IMyActivity myActivity, JshopCoupon coupon, Runnable successRunnable, String checkFunctionId,
                           Intent intent, int requestCode) {
        couponInfo = coupon;
        pageParam = intent.getStringExtra("shopId");
        try {
            shopId = Long.parseLong(pageParam);
        } catch (NumberFormatException e) {
            shopId = 0L;
        }
        LoginUser.getInstance().executeLoginRunnable(myActivity,
                new CouponFlowRunnable(this, myActivity, successRunnable, null, checkFunctionId, intent, requestCode));
    }

    final void requestTakeCoupon(IMyActivity myActivity, Runnable successRunnable, Runnable failureRunnable,
                                 String checkFunctionId, Intent intent, int requestCode) {
        this.requestCode = requestCode;
        if (TextUtils.isEmpty(checkFunctionId)) {
            takeCoupon(myActivity, successRunnable, failureRunnable, intent);
            return;
        }
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getJshopHost());
        setting.setFunctionId(checkFunctionId);
        setting.putJsonParam("couponId", String.valueOf(intent.getLongExtra("couponId", 0)));
        setting.setNotifyUser(false);
        setting.setListener(new CheckResultListener(this, myActivity, failureRunnable, successRunnable, intent));
        myActivity.getHttpGroupaAsynPool().add(setting);
    }

    final void takeCoupon(IMyActivity myActivity, Runnable successRunnable, Runnable failureRunnable, Intent intent) {
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getJshopHost());
        setting.setFunctionId("receiveCoupon");
        setting.putJsonParam("couponId", String.valueOf(intent.getLongExtra("couponId", 0)));
        setting.putJsonParam("act", intent.getStringExtra("act"));
        setting.putJsonParam("source", "app-shop");
        setting.putJsonParam("operation", "3");
        setting.setNotifyUser(true);
        setting.setListener(new CouponRequestListener(this, myActivity, failureRunnable, intent, successRunnable));
        myActivity.getHttpGroupaAsynPool().add(setting);
    }

    /** Opens the take-coupon page (captcha) behind login. */
    final void startLoginActivity(IMyActivity myActivity, Intent intent, int requestCode) {
        LoginUser.getInstance().executeLoginRunnable(myActivity, new TakeCouponRunnable(this, requestCode, myActivity, intent));
    }
}
