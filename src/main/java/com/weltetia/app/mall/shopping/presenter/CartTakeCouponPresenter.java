/*
 * Runs a screen that takes one coupon after an image captcha check. init reads the entry, list
 * position and plan from the Intent extras, shows the coupon and starts receiveCouponOnly. A
 * "cartTakeCouponVerifyEnd" event then supplies identity and a Base64 captcha, which is decoded
 * into a bitmap. takeCoupon sends identity, captcha, position and plan to verifyAndReceiveCoupon.
 * The view passed to the constructor is not stored; every UI call goes through getUI(), and init
 * has to run before takeCoupon.
 */
package com.weltetia.app.mall.shopping.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.weltetia.app.mall.shopping.cart.CartCouponTakeInteractor;
import com.weltetia.app.mall.shopping.view.ShareImageView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.cart.CartCouponEntry;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.secure.Base64;

import java.io.IOException;

public class CartTakeCouponPresenter extends BasePresenter {

	private CartCouponEntry couponEntry;
	
	private CartCouponTakeInteractor couponService;
	
	private int mPosition;
	
	private String identity;
	
	/**
	 * Holds the Base64 captcha string from the latest verify event, which is sent back unchanged
	 * in takeCoupon.
	 */
	public String captcha;
	
	private String takeCouponPlan;

	public CartTakeCouponPresenter(ShareImageView view) {
		couponService = new CartCouponTakeInteractor();
	}

	public CartCouponEntry getCouponEntry() {
		return couponEntry;
	}

	public void init(Intent intent) {
		Bundle bundle = intent.getExtras();
		// -1 marks a missing position, because the default is only returned when the key is
		// absent.
		mPosition = bundle.getInt("position", -1);
		couponEntry = bundle.getParcelable("couponEntry");
		// Defaults to "A" when the extras carry no plan.
		takeCouponPlan = bundle.getString("takeCouponPlan", "A");
		// A missing entry or a position of -1 asks the screen to finish.
		if (couponEntry == null || -1 == mPosition) {
			((ShareImageView) getUI()).finishActivity();
		}
		((ShareImageView) getUI()).showCouponInfo();
		((ShareImageView) getUI()).showProgress();
		loadCouponInfo();
	}

	/**
	 * Hides the progress shown by init before sending the receive-only request.
	 */
	public void loadCouponInfo() {
		((ShareImageView) getUI()).hideProgress();
		couponService.receiveCouponOnly(couponEntry);
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	/**
	 * Uses the identity and captcha from the last verify event, so before that event both are
	 * null.
	 */
	public void takeCoupon() {
		couponService.verifyAndReceiveCoupon((IMyActivity) getUI(), couponEntry,
				identity, captcha, mPosition, takeCouponPlan);
	}

	@Override
	public void onEventMainThread(BaseEvent event) {
		if (Log.D) {
			Log.d("CartTakeCouponPresenter", " onEvent ---> getType : " + event.getType());
		}
		// Maps the event type string to a small code and acts on the code. Unlisted types keep -1
		// and match no case.
		int type = -1;
		switch (event.getType()) {
		case "cartTakeCouponVerifyEnd":
			type = 1;
			break;

		case "cartTakeCouponVerifyError":
			type = 0;
			break;

		case "cartTakeCouponError":
			type = 2;
			break;

		case "cartTakeCouponEndSuccess":
			type = 3;
			break;

		case "cartTakeCouponEndFail":
			type = 4;
			break;
		}
		switch (type) {
		case 0:
			((ShareImageView) getUI()).shortToast(event.getMessage());
			break;
		case 1:
			// Identity and captcha are stored before decoding, so a decode failure still leaves
			// them set.
			setIdentity(event.getBundle().getString("identity"));
			captcha = event.getBundle().getString("captcha");
			try {
				// If Base64 decoding throws IOException, the stack trace is printed and the bitmap
				// and input field stay as they were.
				byte[] c = Base64.decode(captcha);
				Bitmap bm = BitmapFactory.decodeByteArray(c, 0, c.length);
				((ShareImageView) getUI()).showBitmap(bm);
				((ShareImageView) getUI()).clearVerifyInput();
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;

		case 2:
			((ShareImageView) getUI()).shortToast(event.getMessage());
			break;

		case 3:
			((ShareImageView) getUI()).finishActivity();
			break;

		case 4:
			((ShareImageView) getUI()).shortToast(event.getMessage());
			((ShareImageView) getUI()).hideProgress();
			break;
		}
	}

	protected void attachView(ShareImageView view) {

	}

	protected void detachView(ShareImageView view) {

	}

	@Override
	protected IBaseUI createNullObject() {
		return createNullView();
	}

	@Override
	public void onEvent(BaseEvent event) {

	}

	@Override
	protected void onAttach(IBaseUI view) {
		attachView((ShareImageView) view);
	}

	@Override
	protected void onDetach(IBaseUI view) {
		detachView((ShareImageView) view);
	}

	@Override
	protected void onSuspend() {

	}

	/**
	 * Returns null; createNullObject depends on it.
	 */
	protected ShareImageView createNullView()
	{
		return null;
	}
}
