/*
 * Shows a shop card with picture, logo, name and subtitle, plus either a follow-gift badge or a
 * coupon with a claim button. The constructor inflates the layout; initView must then look up the
 * views and attach click listeners before update can fill them. update posts an exposure event
 * and, in coupon mode, stores the coupon and styles the text and button through updateCouponState.
 * The dialog builders and toLogin serve the click and dialog listeners, each of which is given
 * this view.
 */
package com.weltetia.common.babel.view.view.floor;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.BabelImageUtils;
import com.weltetia.common.babel.common.utils.view.RoundRectTextView;
import com.weltetia.common.babel.model.entity.CouponEntity;
import com.weltetia.common.babel.model.entity.ShopEntity;
import com.weltetia.common.babel.presenter.contract.CouponCallback;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.FontsUtil;

import de.greenrobot.event.EventBus;

/**
 * 楼层店铺+优惠券组件
 */
public class BabelShopCouponView extends RelativeLayout implements FloorView<ShopEntity>{
	private SimpleDraweeView shopImage;
	private TextView name;
	private TextView couponInfoText;
	private SimpleDraweeView brandImage;
	ShopEntity shopEntity;
	private TextView couponText;
	private RelativeLayout couponBtn;
	private RoundRectTextView couponButton;
	private SimpleDraweeView followGiftImage;
	/**
	 * Coupon from the last update in coupon mode, null when the entity has none; a follow-gift
	 * update leaves it as it was.
	 */
	CouponEntity couponEntity;


    public BabelShopCouponView(Context context) {
    	super(context);
        ImageUtil.inflate(context, R.layout.babel_shop_coupon_layout, this);
    }

	public void initView(String style) {
		this.setBackgroundColor(Color.WHITE);
		shopImage = (SimpleDraweeView)findViewById(R.id.babel_shop_img);
		brandImage = (SimpleDraweeView)findViewById(R.id.babel_shop_brand);
		followGiftImage = (SimpleDraweeView) findViewById(R.id.babel_shop_follow_gift);
		name = (TextView)findViewById(R.id.babel_shop_name);
		couponInfoText = (TextView)findViewById(R.id.babel_shop_coupon_info);
		couponText = (TextView)findViewById(R.id.babel_shop_coupon);
		FontsUtil.changeTextFont(couponText);
		couponButton = (RoundRectTextView) findViewById(R.id.babel_shop_btn);
		// Initial red background; updateCouponState repaints it on each coupon update.
		couponButton.setBackgroundColor(0xFFF02B2B);
		couponButton.setBorderRadius(3.0f);
		couponBtn = (RelativeLayout)findViewById(R.id.babel_shop_coupon_btn);
		// The coupon area and the whole card get separate listeners, both given this view.
		couponBtn.setOnClickListener(new CouponButtonClickListener(this));
		setOnClickListener(new CouponClickListener2(this));
	}

	/**
	 * Starts the login flow only when the context is an IMyActivity; for any other context nothing
	 * happens.
	 */
	final void toLogin(Context mContext){
		if(mContext instanceof IMyActivity){
			LoginUserHelper.getInstance().executeLoginRunnable((IMyActivity) mContext, null);
		}
	}

	@Override
	public void update(@NonNull ShopEntity entity) {
		this.shopEntity = entity;
		// Posted on every update, before any view is filled, with the shop's babel id and exposure
		// payload.
		EventBus.getDefault().post(new ExpoEvent("send_expo_srv",this.shopEntity.getBabelId(),((ShopEntity) this.shopEntity).expoSrv,"Babel_ShopExpo"));
		// Pictures are requested only when BabelImageUtils.shouldLoad returns true for the view
		// and URL.
		if (BabelImageUtils.shouldLoad(shopImage, entity.pictureUrl)) {
			JDImageUtils.displayImage(entity.pictureUrl, shopImage);
		}
        if (BabelImageUtils.shouldLoad(brandImage, entity.logo)) {
            JDImageUtils.displayImage(entity.logo, brandImage);
        }
		name.setText(entity.name);

		couponInfoText.setText(entity.subTitle);

		// couponStyle 2 is the follow-gift mode: coupon text and button are hidden, and the badge
		// shows only when followGift is 1.
		if(shopEntity.p_tplConfig.couponStyle==2){
		    //关注有礼
            if (entity.followGift == 1) {
                //展现为关注有礼
                followGiftImage.setVisibility(VISIBLE);
            } else {
                followGiftImage.setVisibility(GONE);
            }
            couponButton.setVisibility(GONE);
            couponText.setVisibility(GONE);
        }else {
		    followGiftImage.setVisibility(GONE);
            couponButton.setVisibility(VISIBLE);
            couponText.setVisibility(VISIBLE);

            couponEntity = entity.couponInfo;
            if(entity.couponInfo==null){
                // INVISIBLE rather than GONE keeps the coupon's space in the layout.
                couponText.setVisibility(INVISIBLE);
                updateCouponState(0);
            }else if(TextUtils.isEmpty(entity.couponInfo.discount)){
                couponText.setVisibility(INVISIBLE);
                updateCouponState(0);
            }else{
                couponText.setVisibility(VISIBLE);
                couponText.setText(entity.couponInfo.discount);
                // Only reached when there is a discount. Otherwise the button shows the
                // unclaimed look.
                updateCouponState(entity.couponInfo.status);
            }
        }


	}

	/**
	 * 修改优惠券显示样式
	 */
	public void updateCouponState(int status){
		// Statuses pair up per look: 0 and 5 unclaimed red, 1 and 3 claimed dark red, 2 and 4
		// sold-out grey, with text colour and button background always matching. Any other value
		// changes nothing and keeps the previous look.
		switch(status){
		case 0://立即领取
		case 5://立即领取
			couponText.setBackgroundResource(R.drawable.babel_shop_two_coupon);
			couponText.setTextColor(getResources().getColor(R.color.c_F02B2B));
			couponButton.setBackgroundColor(getResources().getColor(R.color.c_F02B2B));
			couponButton.setText(getResources().getText(R.string.babel_shop_coupon));
			break;
		case 1://已领取,立即使用
		case 3://已领取,立即使用
			couponText.setBackgroundResource(R.drawable.babel_shop_two_coupon_received);
			couponText.setTextColor(Color.parseColor("#A1040A"));
			couponButton.setBackgroundColor(Color.parseColor("#A1040A"));
			couponButton.setText(getResources().getText(R.string.babel_shop_coupon_received));
			break;
		case 2://已抢光
		case 4://已抢光
			couponText.setBackgroundResource(R.drawable.babel_shop_two_coupon_completed);
			couponText.setTextColor(getResources().getColor(R.color.c_C7C7C7));
			couponButton.setBackgroundColor(getResources().getColor(R.color.c_C7C7C7));
			couponButton.setText(getResources().getText(R.string.babel_shop_coupon_complete));
			break;
		}
	}

	/**
	 * Builds but does not show a two-button dialog with the login guide text from the template
	 * config; each button listener gets this view and the dialog.
	 */
	final Dialog getIdengtificationDiaolog(){
		JDDialog	mBackDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(getContext(), shopEntity.p_tplConfig.p_couponGuideEntity.loginCopywrite, getResources().getString(R.string.babel_coupon_idengtification_dialog_left), getResources().getString(R.string.babel_coupon_idengtification_dialog_right));
		mBackDialog.setOnLeftButtonClickListener(new IdentificationLeftListener(this, mBackDialog));
		mBackDialog.setOnRightButtonClickListener(new IdentificationRightListener(this, mBackDialog));
		return mBackDialog;
	}
	/**
	 * Same as the login dialog, but with the plus guide text and its own button labels and
	 * listeners.
	 */
	final Dialog getPlusDiaolog(){
		JDDialog	mBackDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(getContext(), shopEntity.p_tplConfig.p_couponGuideEntity.plusCopywrite, getResources().getString(R.string.babel_coupon_plus_dialog_left), getResources().getString(R.string.babel_coupon_plus_dialog_right));
		mBackDialog.setOnLeftButtonClickListener(new PlusLeftListener(this, mBackDialog));
		mBackDialog.setOnRightButtonClickListener(new PlusRightListener(this, mBackDialog));
		return mBackDialog;
	}

	/**
	 * Coupon callback built around this view.
	 */
	CouponCallback listener = new CouponViewListener(this);
}
