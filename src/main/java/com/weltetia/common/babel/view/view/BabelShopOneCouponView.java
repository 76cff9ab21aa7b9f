/*
 * Shows one shop card: a background image, an optional logo, name and slogan, and a coupon button.
 * bindShop stores the ShopEntity, posts an exposure event, sizes the images and fills the views.
 * Every click goes through onClick, which reads the stored entity. Depending on the template's
 * couponStyle, a click either opens the shop, claims a coupon (asking for login first if needed)
 * or requests a gift coupon. bindShop must run before the coupon button is clicked, because that
 * path dereferences shopEntity without a null check.
 */
package com.weltetia.common.babel.view.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.BabelImageUtils;
import com.weltetia.common.babel.model.entity.ShopEntity;
import com.weltetia.common.babel.presenter.action.CouponReceiver;
import com.weltetia.common.babel.presenter.action.ShopCouponPresenter;
import com.weltetia.common.babel.presenter.contract.CouponCallback;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import de.greenrobot.event.EventBus;

public class BabelShopOneCouponView extends RelativeLayout implements View.OnClickListener {
    private SimpleDraweeView backgroundView;
    private SimpleDraweeView logoView;
    private TextView nameView;
    private TextView promoView;
    private View floatView;

    /**
     * shopEntity holds the shop from the latest bindShop. The click handlers and both dialog
     * builders read from it.
     */
    BabelCouponView couponView;
    ShopEntity shopEntity;
    /**
     * A single callback instance holds this view and is reused for every coupon claim made from
     * this card.
     */
    private CouponCallback couponCallback = new CouponLoginCallback(BabelShopOneCouponView.this);

    public BabelShopOneCouponView(Context context) {
        this(context, null);
    }

    public BabelShopOneCouponView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BabelShopOneCouponView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        LayoutInflater.from(context).inflate(R.layout.babel_shop_coupon, this);
        floatView = findViewById(R.id.shop_coupon_float);
        couponView = (BabelCouponView) findViewById(R.id.couponview);
        nameView = (TextView) findViewById(R.id.tv_shop_name);
        promoView = (TextView) findViewById(R.id.tv_shop_promo);
        backgroundView = (SimpleDraweeView) findViewById(R.id.sd_shop_bg);
        logoView = (SimpleDraweeView) findViewById(R.id.sd_shop_logo);
        // Fake bold thickens the shop name's glyphs through the paint instead of switching to a
        // bold typeface.
        nameView.getPaint().setFakeBoldText(true);
        // All five content views route to onClick. floatView gets no listener.
        couponView.setOnClickListener(this);
        nameView.setOnClickListener(this);
        promoView.setOnClickListener(this);
        backgroundView.setOnClickListener(this);
        logoView.setOnClickListener(this);
    }

    /**
     * 店铺信息绑定
     *
     * @param shopEntity   店铺信息
     * @param buttonColor  按钮颜色
     * @param textColor    文字颜色
     */
    public void bindShop(ShopEntity shopEntity, String buttonColor, String textColor) {
        this.shopEntity = shopEntity;
        // The parent's layout width is reused as this child's height, so the background and
        // overlay are square. For a card 330 px wide, both become 330 x 330. getLayoutParams()
        // must already be set, as it is when BabelShopThreeCouponView adds the card with explicit
        // params.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, getLayoutParams().width);
        backgroundView.setLayoutParams(lp);
        // The same LayoutParams instance is shared by the background and the overlay, so they
        // always match in size.
        floatView.setLayoutParams(lp);
        EventBus.getDefault().post(new ExpoEvent("send_expo_srv", this.shopEntity.p_babelId, this.shopEntity.expoSrv, "Babel_ShopExpo"));
        // The coupon button is sized and coloured before dealCoupon fills it with this shop's
        // data.
        couponView.initView(getLayoutParams().width, buttonColor, textColor);
        couponView.dealCoupon(shopEntity);
        showNameAndPromo(this.shopEntity);
        showImages(this.shopEntity);
    }

    private void showNameAndPromo(ShopEntity shopEntity) {
        //节点配置项配置了显示店铺名，则显示店铺名
        if (shopEntity.p_tplConfig.showName == 1) {
            nameView.setText(shopEntity.name);
            nameView.setVisibility(View.VISIBLE);
        } else {
            nameView.setText("");
            nameView.setVisibility(GONE);
        }
        //节点配置项配置了显示店铺slogan，则显示店铺slogan
        if (shopEntity.p_tplConfig.showSlgn == 1) {
            promoView.setText(shopEntity.subTitle);
            promoView.setVisibility(View.VISIBLE);
        } else {
            promoView.setText("");
            promoView.setVisibility(GONE);
        }
    }

    private void showImages(ShopEntity shopEntity) {
        // The background is reloaded only when shouldDisplay allows it. Otherwise the image
        // already in the view is left as it is.
        if (BabelImageUtils.shouldDisplay(backgroundView, shopEntity.pictureUrl)) {
            JDImageUtils.displayImage(shopEntity.pictureUrl, backgroundView);
        }
        //节点配置项配置了显示店铺logo，则显示店铺logo
        if (shopEntity.p_tplConfig.showLogo == 1 && BabelImageUtils.shouldDisplay(logoView, shopEntity.logo)) {
            JDImageUtils.displayImage(shopEntity.logo, logoView);
            logoView.setVisibility(View.VISIBLE);
        } else {
            logoView.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.couponview:
                // Style 1 works with a claimable coupon, style 2 with a follow-gift coupon. Any
                // other style value makes a tap on the coupon button do nothing.
                switch (shopEntity.p_tplConfig.couponStyle) {
                    case 1:
                        if (shopEntity.couponInfo != null && !TextUtils.isEmpty(shopEntity.couponInfo.discount)) {
                            // With a coupon that has a discount, status 1 to 4 opens the shop,
                            // while 0, negative values and 5 or more try to claim it. For example,
                            // status 3 jumps and status 0 claims. A missing coupon or an empty
                            // discount also opens the shop.
                            if (shopEntity.couponInfo.status > 0 && shopEntity.couponInfo.status < 5) {
                                jumpToShop();
                            } else {
                                receiveCoupon();
                            }
                        } else {
                            jumpToShop();
                        }
                        break;
                    case 2:
                        // A shop counts as followed when hasFollowed is either "Y" or "LOCAL_Y".
                        // Only an unfollowed shop with an empty giftDiscount requests the gift
                        // coupon.
                        if ("Y".equals(shopEntity.hasFollowed) || "LOCAL_Y".equals(shopEntity.hasFollowed)) {
                            jumpToShop();
                        } else {
                            if (TextUtils.isEmpty(shopEntity.giftDiscount)) {
                                fetchGiftCoupon();
                            } else {
                                jumpToShop();
                            }
                        }
                        break;
                }
                break;
            // These four cases fall through to the same jump, so a tap on the image, logo, name or
            // slogan all open the shop.
            case R.id.sd_shop_bg:
                //店铺背景图
            case R.id.sd_shop_logo:
                //店铺logo
            case R.id.tv_shop_name:
                //店铺名字
            case R.id.tv_shop_promo:
                //店铺Slgn
                jumpToShop();
                break;
        }
    }

    private void receiveCoupon() {
        // The claim runs only for a logged-in user. Otherwise login is started, and the user must
        // tap again after logging in.
        if (LoginUserBase.hasLogin()) {
            CouponReceiver couponReceiver = new CouponReceiver(shopEntity.p_babelPageInfo, shopEntity.couponInfo);
            couponReceiver.setCallback(couponCallback);
            couponReceiver.receive(getContext(), "Babel_ShopCoupon");
        } else {
            toLogin(getContext());
        }
        // The click statistic is sent whether or not the claim started. couponInfo is non-null
        // here because the only caller checks it first.
        JDMtaUtils.onClick(getContext(), "Babel_ShopCoupon", shopEntity.p_activityId, shopEntity.couponInfo.srv, shopEntity.p_pageId);
    }

    private void jumpToShop() {
        // Does nothing when the shop or its jump target is missing. The statistic is sent only
        // after a jump has been executed.
        if (shopEntity != null && shopEntity.jump != null) {
            JumpUtil.execJump(getContext(), shopEntity.jump, 6);
            JDMtaUtils.onClick(getContext(), "Babel_Shop", shopEntity.p_activityId, shopEntity.jump.getSrv(), shopEntity.p_pageId);
        }
    }

    private void fetchGiftCoupon() {
        // A new presenter is built for each request. The result comes back through a callback that
        // holds this view.
        ShopCouponPresenter shopCouponPresenter = new ShopCouponPresenter(getContext(), shopEntity);
        shopCouponPresenter.request(new CouponReceiveCallback(BabelShopOneCouponView.this));
    }

    private void toLogin(Context context) {
        // Login can only start from an IMyActivity context. From any other context the call does
        // nothing.
        if (context instanceof IMyActivity) {
            LoginUserHelper.getInstance().executeLoginRunnable((IMyActivity) context, null);
        }
    }

    /**
     * Builds, but does not show, a two-button dialog whose message is the template's login copy.
     * Both button listeners receive this view and the dialog so they can act on the card and close
     * it. p_tplConfig.p_couponGuideEntity must be non-null.
     */
    final Dialog getIdengtificationDiaolog() {
        JDDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(getContext(), shopEntity.p_tplConfig.p_couponGuideEntity.loginCopywrite, getResources().getString(R.string.babel_coupon_idengtification_dialog_left), getResources().getString(R.string.babel_coupon_idengtification_dialog_right));
        jdDialog.setOnLeftButtonClickListener(new CouponIdentifyLeftListener(this, jdDialog));
        jdDialog.setOnRightButtonClickListener(new CouponIdentifyRightListener(this, jdDialog));
        return jdDialog;
    }

    /**
     * Same construction as the identification dialog, using the plus copy and the plus button
     * labels.
     */
    final Dialog getPlusDiaolog() {
        JDDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(getContext(), shopEntity.p_tplConfig.p_couponGuideEntity.plusCopywrite, getResources().getString(R.string.babel_coupon_plus_dialog_left), getResources().getString(R.string.babel_coupon_plus_dialog_right));
        jdDialog.setOnLeftButtonClickListener(new CouponPlusLeftListener(this, jdDialog));
        jdDialog.setOnRightButtonClickListener(new CouponPlusRightListener(this, jdDialog));
        return jdDialog;
    }
}
