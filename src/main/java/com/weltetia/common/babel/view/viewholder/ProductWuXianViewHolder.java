/*
 * Binds a product entity to the infinite-list product card. initView looks up the views once and
 * fixes the price layout type. update, called for each item, reports exposure, then fills in the
 * image, name, price, stock belt, promotion tag and slogan before applying config colors. The cart
 * icon passes two gates in order: updateCartVisibilityByStock sets it from stock, then
 * hideCartIfNeeded may hide it further based on hideCart and showBuyCar. The look-same button and
 * the tracked item click are bound last.
 */
package com.weltetia.common.babel.view.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.BabelViewUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.price.PriceTextUtil;
import com.weltetia.common.babel.common.utils.price.style.BabelLayoutType;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.view.view.BabelPriceView;
import com.weltetia.common.babel.view.view.ProductImageView;
import com.weltetia.common.babel.view.view.RectBorderDrawable;

public class ProductWuXianViewHolder extends ProductBaseViewHolder {

    private ProductImageView productImage;//图片
    private View itemLayout;//背景
    private SimpleDraweeView newTagImage;//角标
    private BabelPriceView priceView;

    private TextView lookSameButton; //找同款／找相似

    public ProductWuXianViewHolder(Context context, final View view) {
        super(context, view);
    }

    @Override
    protected void initView(View view) {
        itemLayout = view.findViewById(R.id.layout_babel_product_normal_item);
        productImage = (ProductImageView) view.findViewById(R.id.babel_product_wuxian_img);
        name = (TextView) view.findViewById(R.id.tv_babel_product_normal_name);
        tagView = (TextView) view.findViewById(R.id.tv_babel_product_normal_slogan);
        imageView = (SimpleDraweeView) view.findViewById(R.id.iv_babel_product_normal_cart);
        promoTagView = (TextView) view.findViewById(R.id.tv_babel_product_normal_promotion);
        sloganView = (TextView) view.findViewById(R.id.tv_babel_product_normal_slogan2);
        promoTag2View = (TextView) view.findViewById(R.id.tv_babel_product_normal_promotion2);
        lookSameButton = (TextView) view.findViewById(R.id.look_same_btn);
        newTagImage = (SimpleDraweeView) view.findViewById(R.id.sdv_babel_new_tag);
        priceView = (BabelPriceView) view.findViewById(R.id.bp_price);
        // The price layout type is set once here, since every item in this holder uses the
        // two-column list style; update only applies the price values.
        priceView.setStyle(BabelLayoutType.PTLISTTWO);
    }

    /**
     * Both ids ignore their argument, so every item bound here is tracked under the same template
     * and style ids.
     */
    @Override//获得模板id
    protected String getTemplateId(String templateAndStyleId) {
        return "Babel_InfiniteDetails";
    }

    @Override
    protected String getStyleId(String templateAndStyleId) {
        return "Babel_InfiniteCart";
    }

    public void update(@NonNull final ProductEntity model) {


        //***BI曝光返回的参数***//
        if (model.p_serviceManager != null) {
            // Exposure is reported on each bind, and only when the entity has a service manager.
            model.p_serviceManager.addExposure("Babel_InfiniteExpo", model.expoSrv);
            //***client曝光上报url***//
            model.p_serviceManager.sendClientExposure(context, model.clientExposalUrl);
        }

        //***显示信息***//
        bindImage(model, productImage, true);//显示iamge
        PriceTextUtil.applyNameStyle(model, name);
        PriceTextUtil.applyPriceStyle(priceView, model);
        bindPriceImage(model);
        updateCartVisibilityByStock(model);
        // The corner tag is reset to GONE first, so a reused card does not keep the previous
        // item's tag; it shows again only if bindPromotionTag makes it visible.
        newTagImage.setVisibility(View.GONE);
        bindPromotionTag(model, newTagImage);
        bindSlogan(model);
        applyColors(model);

        updateLookSameButton(model);
        setItemClickWithTrack(model, true);
        // Must follow updateCartVisibilityByStock: hideCartIfNeeded acts only on a view that is
        // currently VISIBLE, so an out-of-stock icon stays hidden and an in-stock one can still be
        // hidden by config.
        hideCartIfNeeded(imageView, model);
        bindBuyClick(imageView, model);
    }

    /**
     * similar 0 hides the button; 1 and 2 show it with the look-same or look-similar text and
     * listener; any other value leaves the previous bind's state.
     */
    private void updateLookSameButton(final ProductEntity model) {
        if (model.p_waresConfigEntity.similar == 0) {
            lookSameButton.setVisibility(View.GONE);
        } else if (model.p_waresConfigEntity.similar == 1) { //找同款
            lookSameButton.setText(context.getString(R.string.babel_look_same));
            lookSameButton.setOnClickListener(new LookSameClickListener(this, model));
            lookSameButton.setVisibility(View.VISIBLE);
        } else if (model.p_waresConfigEntity.similar == 2) { //找相似
            lookSameButton.setText(context.getString(R.string.babel_look_similar));
            lookSameButton.setOnClickListener(new LookSimilarClickListener(this, model));
            lookSameButton.setVisibility(View.VISIBLE);
        }
    }

    public void bindPriceImage(final ProductEntity model) {
        if (model == null || productImage == null)
            return;
        // Either stock flag equal to "N" marks the item out of stock for the belt.
        productImage.setBeltInfo("N".equals(model.realStock) || "N".equals(model.areaStk), model.priceType, model.btTime, model.btContent, model.ptTime, model.ptPrice, model.btPic);
    }

    /**
     * 根据是否有货，更新按钮显示
     *
     * @param model
     */
    private void updateCartVisibilityByStock(final ProductEntity model) {
        // Either stock flag being "N" makes the cart icon INVISIBLE, keeping its space; null or
        // other values such as "Y" show it.
        if (model == null || imageView == null)
            return;
        if ("N".equals(model.realStock) || "N".equals(model.areaStk)) {
            imageView.setVisibility(View.INVISIBLE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
    }

    private void applyColors(final ProductEntity model) {
        // Each color falls back to a default when the config string gives none; both promotion
        // tags are tinted with tabColor.
        itemLayout.setBackgroundColor(BabelColorUtils.getColor(model.p_waresConfigEntity.cardColor, Color.WHITE));
        name.setTextColor(BabelColorUtils.getColor(model.p_waresConfigEntity.titleColor, Color.BLACK));
        tagView.setTextColor(BabelColorUtils.getColor(model.p_waresConfigEntity.sloganColor, 0xFFF02B2B));
        sloganView.setTextColor(BabelColorUtils.getColor(model.p_waresConfigEntity.sloganColor, 0xFFF02B2B));
        BabelViewUtils.tintView(promoTagView, BabelColorUtils.getColor(model.p_waresConfigEntity.tabColor, 0xFFF02B2B));
        BabelViewUtils.tintView(promoTag2View, BabelColorUtils.getColor(model.p_waresConfigEntity.tabColor, 0xFFF02B2B));
        bindCartBackground(model);
        bindSloganBackground(sloganView, model);
    }

    private void bindCartBackground(final ProductEntity model) {
        BabelViewUtils.tintView(imageView, BabelColorUtils.getColor(model.p_waresConfigEntity.cartBackgroundColor, 0xFFF0250F));
    }

    private void bindSloganBackground(View view, final ProductEntity model) {
        // A non-empty sloganColor builds a RectBorderDrawable from that color. Otherwise the
        // packaged slogan drawable is used.
        if (!TextUtils.isEmpty(model.p_waresConfigEntity.sloganColor)) {
            int backgroundColor = BabelColorUtils.getColor(model.p_waresConfigEntity.sloganColor, 0xFFF02B2B);
            RectBorderDrawable drawable = new RectBorderDrawable(DensityUtils.dip2px(0.5f), backgroundColor, 0xE5FFFFFF);
            view.setBackgroundDrawable(drawable);
        } else {
            view.setBackgroundResource(R.drawable.babel_shangping_slogan_style);
        }
    }

    /**
     * Can only hide, never show: hideCart must be exactly 1 or showBuyCar exactly "0". For
     * example, showBuyCar null or hideCart 2 leaves a visible icon visible.
     */
    private void hideCartIfNeeded(final View v, final ProductEntity model) {
        if (v == null || v.getVisibility() != View.VISIBLE)
            return;
        if (model.hideCart == 1 || "0".equals(model.p_waresConfigEntity.showBuyCar)) {
            v.setVisibility(View.INVISIBLE);
        }
    }
}
