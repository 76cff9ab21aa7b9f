/*
 * Shows a ProductEntity as a product card whose corner button is either an add-to-cart button or a
 * price-reduction notice button. The constructors inflate nothing, so initView must run before
 * update; initView inflates the layout, finds the children and applies a custom font to the main
 * price. update reports exposure, then binds image, name, price, promotion tag and the corner
 * button. A ptType of "1" makes the button 31dp and gives it a reduce-price image and a
 * MessageDoorButtonClickListener; any other value makes it a 25dp cart button with tracked cart
 * clicks. Colors, image label, a square aspect ratio and the tracked item click follow.
 * submitPriceReduceNotify and startLogin are package-private helpers, and the notify response goes
 * to a PriceReduceNotifyListener built on this view.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ui.view.PostDrawableRelativeLayout;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.BabelImageUtils;
import com.weltetia.common.babel.common.utils.BabelViewUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.PriceStyleUtils;
import com.weltetia.common.babel.model.request.BabelServiceRequest;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.FontsUtil;

import java.util.HashMap;

public class ProductPuTongReducePriceView extends PostDrawableRelativeLayout implements FloorView<ProductEntity> {

    private ProductImageView productImage;
    private TextView name;
    private TextView sloganView;
    private TextView mainPriceView;
    private TextView promotionView;
    private TextView commentsCountView;
    private SimpleDraweeView cartButton;
    private RelativeLayout itemLayout; //产品水平布局


    public ProductPuTongReducePriceView(Context context) {
        this(context, null);
    }

    public ProductPuTongReducePriceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductPuTongReducePriceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(String palceholder) {
        LayoutInflater.from(getContext()).inflate(R.layout.babel_product_normal_reduce_price, this);
        productImage = (ProductImageView) findViewById(R.id.babel_product_normal_img);
        name = (TextView) findViewById(R.id.tv_babel_product_normal_name);
        sloganView = (TextView) findViewById(R.id.tv_babel_product_normal_slogan);
        mainPriceView = (TextView) findViewById(R.id.tv_babel_product_normal_pPrice);
        FontsUtil.changeTextFont(mainPriceView);
        cartButton = (SimpleDraweeView) findViewById(R.id.iv_babel_product_normal_cart);
        promotionView = (TextView) findViewById(R.id.tv_babel_product_normal_promotion);
        itemLayout = (RelativeLayout) findViewById(R.id.layout_babel_product_normal_item);
        commentsCountView = (TextView) findViewById(R.id.tv_babel_product_normal_comments_count);
    }

    @Override
    public void update(@NonNull ProductEntity product) {

        if(product.p_serviceManager != null){
            product.p_serviceManager.addExposure("Babel_CommonExpo", product.expoSrv);
            product.p_serviceManager.sendClientExposure(getContext(),product.clientExposalUrl);
        }
        PriceStyleUtils.PriceTextUtil.bindImage(product,productImage,true);
        PriceStyleUtils.PriceTextUtil.bindName(product,name);

        PriceStyleUtils.PriceTextUtil.setPriceText(mainPriceView,product.getpPrice());


        // The promotion tag shows only when promoLabel is "1" and the tag is non-empty. Otherwise
        // the view is INVISIBLE and keeps its layout space.
        if ("1".equals(product.p_waresConfigEntity.promoLabel) && !TextUtils.isEmpty(product.getPromotionTag())) {
            //促销
            promotionView.setText(product.getPromotionTag());
            promotionView.setVisibility(VISIBLE);
        } else {
            promotionView.setVisibility(INVISIBLE);
        }
        //降价通知按钮和提示
        if ("1".equals(product.ptType)) {
            // The button's existing LayoutParams are changed in place. Both branches set width and
            // height, so whichever branch runs overwrites the size a previous bind left.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cartButton.getLayoutParams();
            params.width = DensityUtils.dip2px(getContext(),31);
            params.height = DensityUtils.dip2px(getContext(), 31);
            // The remote tip image is used only when priceReduceTip is "1" and tipPicUrl is
            // non-empty; otherwise the local reduce-price drawable is used.
            if ("1".equals(product.p_waresConfigEntity.priceReduceTip) && !TextUtils.isEmpty(product.p_waresConfigEntity.tipPicUrl)) {
                BabelImageUtils.displayImage(cartButton, product.p_waresConfigEntity.tipPicUrl);
            } else {
                cartButton.setImageResource(R.drawable.babel_reduce_price);
            }
            // In this branch the button is always visible, without the showBuyCar and hideCart
            // checks the cart branch applies.
            cartButton.setVisibility(VISIBLE);
            cartButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The background is cleared because the cart background color is applied only in the
            // other branch.
            BabelViewUtils.setBackground(cartButton,null);
            //设置关注按钮的点击事件
            cartButton.setOnClickListener(new MessageDoorButtonClickListener(this,product));
        }else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cartButton.getLayoutParams();
            params.width = DensityUtils.dip2px(getContext(),25);
            params.height = DensityUtils.dip2px(getContext(),25);
            updateCartVisibility(cartButton,product);
            updateCartBackground(product);
            HashMap<String,String> params1 = new HashMap<String, String>();
            params1.put("jsp",product.jsonSrv);
            PriceStyleUtils.PriceTextUtil.bindCartClick(cartButton,product, BabelServiceRequest.TrackParamsBuilder.create("Babel_CommonCart",product.srv).setActivityAndPage(product.p_activityId, product.p_pageId).setExtras(params1).build());
        }
        PriceStyleUtils.PriceTextUtil.bindSlogan(sloganView, product);

        updateColors(product);
        PriceStyleUtils.PriceTextUtil.bindImageLabel(productImage,product);
        // The image is always forced to 1:1 here; this card has no long-picture ratio.
        resetAspectRatio();
        HashMap<String,String> params = new HashMap<String, String>();
        params.put("extension_id",product.extension_id);
        params.put("jsp",product.jsonSrv);
        PriceStyleUtils.PriceTextUtil.bindItemClick(this,product, BabelServiceRequest.TrackParamsBuilder.create(getDetailsFunctionId(),product.srv).setActivityAndPage(product.p_activityId, product.p_pageId).setExtras(params).build());
    }


    /**
     * 提交降价通知请求
     */
    final void submitPriceReduceNotify(String skuId, String hopePrice) {
        // hopePrice must be a numeric string: Double.valueOf throws NumberFormatException on other
        // text and NullPointerException on null. The request goes to the NGW host with a fixed
        // subChannel and source, is queued on the shared async pool, and its result is handled by
        // PriceReduceNotifyListener, which holds this view.
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getNgwHost());
        httpSetting.setFunctionId("priceReduceNotify");
        httpSetting.putJsonParam("skuId",skuId);
        httpSetting.putJsonParam("subChannel",2);
        httpSetting.putJsonParam("hopePrice",Double.valueOf(hopePrice));
        httpSetting.putJsonParam("source",6);
        httpSetting.setListener(new PriceReduceNotifyListener(this));
        HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
    }

    protected String getDetailsFunctionId() {
        return "Babel_CommonDetails";
    }

    private void updateColors(ProductEntity model) {
        itemLayout.setBackgroundColor(BabelColorUtils.parseColor(model.p_waresConfigEntity.cardColor, Color.WHITE));
        name.setTextColor(BabelColorUtils.parseColor(model.p_waresConfigEntity.titleColor, Color.BLACK));
        // Each configured color falls back to the constant passed as the second argument,
        // including the promotion background taken from tabColor.
        mainPriceView.setTextColor(BabelColorUtils.parseColor(model.p_waresConfigEntity.mainPriceColor, Color.parseColor("#F0250F")));

        sloganView.setTextColor(BabelColorUtils.parseColor(model.p_waresConfigEntity.sloganColor, Color
                .parseColor("#F02B2B")));

        BabelViewUtils.applyBackgroundColor(promotionView,BabelColorUtils.parseColor(model.p_waresConfigEntity.tabColor, Color.parseColor("#F0250F")));

        commentsCountView.setTextColor(BabelColorUtils.parseColor(model.p_waresConfigEntity.commentColor, Color
                .parseColor("#848484")));
    }








    private void updateCartBackground(ProductEntity model) {
        BabelViewUtils.applyBackgroundColor(cartButton, BabelColorUtils.parseColor(model.p_waresConfigEntity.cartBackgroundColor, Color.parseColor("#F0250F")));
    }

    public void resetAspectRatio() {
        productImage.setAspectRatio(1);
    }



    /**
     * Only acts when the view's context is an IMyActivity; otherwise the call does nothing. The
     * login runs with a null follow-up runnable.
     */
    final void startLogin() {
        if (getContext() instanceof IMyActivity) {
            LoginUserHelper.getInstance().executeLoginRunnable((IMyActivity) getContext(), null);
        }
    }

    /**
     * 更新购物车是否可见
     *
     * @param cartButton 购物车
     * @param model      数据
     */
    private void updateCartVisibility(View cartButton, ProductEntity model) {
        if (cartButton != null) {
            // The cart is visible only when showBuyCar is "1" and hideCart is 0; otherwise it is
            // INVISIBLE and keeps its space.
            if ("1".equals(model.p_waresConfigEntity.showBuyCar) && model.hideCart == 0) {
                cartButton.setVisibility(VISIBLE);
            } else {
                cartButton.setVisibility(INVISIBLE);
            }
        }
    }

}
