/*
 * Runs a captcha-guarded claim for one coupon read from an Intent. loadIntentData stores the
 * coupon and its row position and asks the CartTakeCouponInteractor for a verification image. The
 * verify-end event returns an identity and a Base64 captcha, which is decoded into a bitmap for
 * the view. takeCoupon then sends the coupon, identity, captcha and position back, and result
 * events become a status code that picks the view's reaction. getUI must be both a CartBitmapView
 * and an IMyActivity, since it is cast to each.
 */
package com.weltetia.app.mall.shopping.cart2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.weltetia.app.mall.shopping.cart.CartTakeCouponInteractor;
import com.weltetia.app.mall.shopping.view.CartBitmapView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.cart.CartCouponEntry;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.secure.Base64;

import java.io.IOException;

/**
 * @desc 抢券
 */

public final class CouponTakePresenter extends BasePresenter{
    private CartCouponEntry coupon;
    private int mPosition;

    /**
     * Public and writable from outside. takeCoupon sends whatever value it holds when called,
     * which after a verify event is the string from that event's bundle.
     */
    public String captcha;

    private CartTakeCouponInteractor takeCouponModel;
    /**
     * Assigned only by the verify-end event, so a takeCoupon call before that event sends null.
     */
    private String identity;

    public CouponTakePresenter(){
        takeCouponModel = new CartTakeCouponInteractor();
    }

    /**
     * The intent must carry extras. A missing coupon or a position of -1 signals onRefreshDone,
     * and the method returns without requesting the image.
     */
    public void loadIntentData(Intent intent){
        Bundle bundle = intent.getExtras();
        // The -1 default sends an absent position key down the early-exit path.
        mPosition = bundle.getInt("position", -1);
        coupon = bundle.getParcelable("couponEntry");
        if (coupon == null || -1 == mPosition) {
            ((CartBitmapView)getUI()).onRefreshDone();
            return;
        }
        ((CartBitmapView)getUI()).showLoading();
        httpVerifyImage();
    }

    public void httpVerifyImage() {
        ((CartBitmapView)getUI()).hideLoading();
        takeCouponModel.receiveCoupon(coupon);
    }

    public void takeCoupon(){
        takeCouponModel.receiveCouponWithCaptcha((IMyActivity)getUI(),coupon,identity,captcha,mPosition);
    }

    @Override
    protected IBaseUI createNullObject() {
        return null;
    }

    @Override
    protected void onAttach(IBaseUI ui) {

    }

    @Override
    protected void onDetach(IBaseUI ui) {

    }

    @Override
    protected void onSuspend() {

    }

    @Override
    public void onEvent(BaseEvent event) {

    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        if(Log.D ){
            Log.d("CartTakeCouponPresenter"," onEvent ---> getType : " + event.getType());
        }
        // Two passes: the first maps the event type to a status (0 verify error, 1 verify end, 2
        // take error, 3 take success, 4 take fail), and the second acts on it. Unknown types keep
        // -1 and do nothing.
        int status = -1;
        switch (event.getType()){
            case "cartTakeCouponEndFail":
                status = 4;
                break;
            case "cartTakeCouponError":
                status = 2;
                break;
            case "cartTakeCouponEndSuccess":
                status = 3;
                break;
            case "cartTakeCouponVerifyEnd":
                status = 1;
                break;
            case "cartTakeCouponVerifyError":
                status = 0;
                break;
            default:
                break;
        }
        switch (status){
            case 0:
                ((CartBitmapView)getUI()).shortToast(event.getMessage());
                break;
            case 1:
                identity = event.getBundle().getString("identity");
                captcha = event.getBundle().getString("captcha");
                // A decode IOException is only printed and the view gets no new bitmap. Identity
                // and captcha are already stored by then.
                try {
                    byte[] imgBytes = Base64.decode(captcha);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length);
                    ((CartBitmapView)getUI()).showBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                ((CartBitmapView)getUI()).shortToast(event.getMessage());
                break;
            case 3:
                ((CartBitmapView)getUI()).onRefreshDone();
                break;
            case 4:
                ((CartBitmapView)getUI()).shortToast(event.getMessage());
                ((CartBitmapView)getUI()).hideLoading();
                break;
            default:
                break;
        }

    }

    public CartCouponEntry getCoupon() {
        return coupon;
    }
}
