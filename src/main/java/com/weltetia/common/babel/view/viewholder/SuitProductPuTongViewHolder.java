/*
 * Extends the putong product card for the main product of a suit. initView adds an extra
 * promotion-tag TextView to the inherited itemLayout, and update wraps the parent's bind. Before
 * super.update it adjusts the model's jdPrice flag and sets the extra tag. After it, update
 * records canBuy from stock, reapplies cart visibility with that flag and replaces the item click
 * listener. Tracking here reads mcartSrv from ProductSuitItemEntity and uses fixed suit template
 * and style ids.
 */
package com.weltetia.common.babel.view.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.common.babel.model.request.BabelServiceRequest;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.model.entity.ProductSuitItemEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public class SuitProductPuTongViewHolder extends ProductPuTongViewHolder {

    private RelativeLayout.LayoutParams suitLayoutParams; //促销标签布局参数
    /**
     * Created in code in initView rather than found in the layout, and placed inside itemLayout.
     */
    private TextView promoTagView2;
    //定义是否可以购买的flag
    private boolean canBuy = false;
    // 定义购物车的Drawable
    private Uri uri = Uri.parse("res://com.weltetia.app.mall.R/2130839391");

    public SuitProductPuTongViewHolder(Context context, View view) {
        super(context, view);
    }

    @Override
    protected void initView(View view) {
        // super.initView must run first, since it assigns itemLayout, which the new tag view is
        // added to below.
        super.initView(view);

        promoTagView2 = new TextView(context);
        promoTagView2.setVisibility(View.GONE);
        suitLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        suitLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        suitLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The tag sits at the top-start corner of itemLayout, offset 145dp from the start and 79dp
        // from the top.
        suitLayoutParams.setMarginStart(DPIUtil.dip2px(145));
        suitLayoutParams.topMargin = DPIUtil.dip2px(79);
        GradientDrawable grad = new GradientDrawable();
        grad.setGradientType(GradientDrawable.RECTANGLE);
        // Only a 0.5dp outline is set, in the same red as the text; no fill color is given.
        grad.setStroke(DPIUtil.dip2px(0.5f), Color.parseColor("#F02B2B"));
        //设置文字背景
        promoTagView2.setBackground(grad);
        int padding = DPIUtil.dip2px(2);
        promoTagView2.setPadding(padding, padding, padding, padding);
        promoTagView2.setTextColor(Color.parseColor("#F02B2B"));
        promoTagView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
        itemLayout.addView(promoTagView2, suitLayoutParams);
    }

    @Override
    public void update(@NonNull final ProductEntity model) {
        // Both run before super.update, so the parent's price styling already sees the adjusted
        // jdPrice.
        ensureJdPriceDefault(model);
        updatePromoTag(model);

        super.update(model);

        try {
            // canBuy needs both stock flags to be exactly "Y". For example, realStock "Y" with
            // areaStk null gives false, stricter than the belt check, which reacts only to "N".
            if ("Y".equals(model.realStock) && "Y".equals(model.areaStk)) {
                canBuy = true;
            } else {
                canBuy = false;
            }
        } catch (Exception e) {

        }

        // The parent's updateCartVisibility is private and not overridden, so super.update applied
        // its own rule; this call decides the cart icon again with canBuy added. setItemClick then
        // replaces the listener set by setItemClickWithTrack in super.update.
        updateCartVisibility(imageView, model);
        setItemClick(model);
    }

    /**
     * Changes the model's config entity itself: a jdPrice of 0 becomes -2 and stays that way for
     * later binds of the same model.
     */
    private void ensureJdPriceDefault(final ProductEntity model) {
        if (model.p_waresConfigEntity.jdPrice == 0) {
            model.p_waresConfigEntity.jdPrice = -2;
        }
    }

    /**
     * With promoTag 1 the tag shows the promotionTag text, or hides if that is empty; any other
     * value hides it. A null config leaves the tag as it was.
     */
    private void updatePromoTag(final ProductEntity model) {
        if (model.p_waresConfigEntity != null) {
            if (model.p_waresConfigEntity.promoTag == 1) {
                if (!TextUtils.isEmpty(model.promotionTag)) {
                    promoTagView2.setText(model.promotionTag);
                    promoTagView2.setVisibility(View.VISIBLE);
                } else {
                    promoTagView2.setVisibility(View.GONE);
                }
            } else {
                promoTagView2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Visible only when canBuy is true, showBuyCar is exactly "1" and hideCart is 0; in that case
     * the background is cleared and the cart image is loaded from uri.
     */
    private void updateCartVisibility(View v, final ProductEntity model) {
        if (v != null) {
            if (!canBuy || !"1".equals(model.p_waresConfigEntity.showBuyCar)
                    || model.hideCart != 0) {
                v.setVisibility(View.INVISIBLE);
            } else {
                v.setVisibility(View.VISIBLE);
                imageView.setBackground(null);
                JDImageUtils.displayImage(uri.toString(), imageView);
            }
        }
    }

    @Override
    protected String getStyleId(String templateAndStyleId) {
        return "Babel_DiscountSuitMainCart";
    }

    @Override
    protected BabelServiceRequest buildTrackParams(@NonNull ProductEntity model) {
        // Returns null when the model is not a ProductSuitItemEntity, because the cast throws.
        // Otherwise srv is its mcartSrv, and no extras are added, unlike the parent's request.
        BabelServiceRequest babelServiceRequest = null;
        ProductSuitItemEntity productSuitItemEntity;
        String srv;

        try {
            productSuitItemEntity = (ProductSuitItemEntity) model;
            srv = "";
        } catch (Exception e) {
            return babelServiceRequest;
        }
        try {
            srv = productSuitItemEntity.mcartSrv;
        } catch (Exception e) {

        }
        babelServiceRequest = BabelServiceRequest.TrackParamsBuilder.create(getStyleId(""), srv)
                .setActivityAndPage(model.p_activityId, model.p_pageId)
                .build();
        return babelServiceRequest;
    }

    @Override
    protected String getTemplateId(String templateAndStyleId) {
        return "Babel_DiscountSuitMainPro";
    }

    @Override
    public void setItemClick(final ProductEntity model) {

        String srv = "";
        ProductSuitItemEntity entity = null;

        // If the cast fails, entity stays null and the next dereference throws and is caught, so
        // srv stays empty and the click is still bound.
        try {
            entity = (ProductSuitItemEntity) model;
        } catch (Exception e) {

        }
        try {
            srv = entity.mcartSrv;
        } catch (Exception e) {

        }

        itemView.setOnClickListener(new ClickListenerFactory.ProductClickBuilder(context, model.skuId)
                .setProductInfo(model.pictureUrl, model.name, "")
                .setClickUrl(model.clickUrl)
                .setTrackParams(BabelServiceRequest.TrackParamsBuilder.create(getTemplateId(model.p_templateAndStyleId), srv)
                        .setActivityAndPage(model.p_activityId, model.p_pageId)
                        .build())
                .build());
    }
}
