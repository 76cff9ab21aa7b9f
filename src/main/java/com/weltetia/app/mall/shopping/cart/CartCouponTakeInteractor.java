/*
 * Sends receiveCoupon requests for the coupon-taking page in two forms, which differ in operation
 * code, parameters and listener. receiveCouponOnly sends operation "1", and CouponVerifyListener
 * then posts the identity and captcha fields from the reply. verifyAndReceiveCoupon sends
 * operation "2" with the captcha and password the user entered, and hands the reply to
 * CouponTakeListener. Each call creates its own HttpGroupUtil and queues the request
 * asynchronously.
 */
package com.weltetia.app.mall.shopping.cart;

import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.entity.cart.CartCouponEntry;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

public class CartCouponTakeInteractor extends BaseInteractor {

    @Override
    public void cancleIO() {

    }

    @Override
    public void clearState(int type) {

    }

    /**
     * Unlike CartCouponInteractor.receiveCoupon there is no click lock here, so repeated calls
     * queue repeated requests.
     */
    public void receiveCouponOnly(CartCouponEntry entry){
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("receiveCoupon");
        httpSetting.putJsonParam("couponId", entry.couponId + "");
        httpSetting.putJsonParam("act", entry.act);
        httpSetting.putJsonParam("operation", "1");
        httpSetting.setNotifyUser(true);
        httpSetting.setHost(Configuration.getVirtualHost());
        httpSetting.setListener(new CouponVerifyListener(this));
        HttpGroupUtil httpGroupUtil = new HttpGroupUtil();
        httpGroupUtil.getHttpGroupaAsynPool().add(httpSetting);
    }
    public void verifyAndReceiveCoupon(IMyActivity activity, CartCouponEntry entry,String password,String captcha,int position, String source){

        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("receiveCoupon");
        httpSetting.putJsonParam("couponId", entry.couponId + "");
        httpSetting.putJsonParam("act", entry.act);
        httpSetting.putJsonParam("operation", "2");
        httpSetting.setNotifyUser(true);
        httpSetting.putJsonParam("captcha", captcha);
        // The password is sent under the key identity, the same key CouponVerifyListener reads
        // from the operation "1" reply.
        httpSetting.putJsonParam("identity", password);
        httpSetting.setHost(Configuration.getVirtualHost());
        httpSetting.setListener(new CouponTakeListener(this,entry,activity,source,position));

        HttpGroupUtil httpGroupUtil = new HttpGroupUtil();
        httpGroupUtil.getHttpGroupaAsynPool().add(httpSetting);
    }

}
