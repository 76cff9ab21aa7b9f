/*
 * Static binders that a floor view calls for each product. bindImage, bindImageLabel and
 * bindSlogan copy ProductEntity fields straight onto views, and name and price styling goes to the
 * PriceTextUtil of the same name in the price package. The click binders attach listeners built
 * from the entity's sku id and the tracking request. Binders with a null guard return without
 * doing anything when the entity or view is null, so the card keeps what it already showed.
 */
package com.weltetia.common.babel.common.utils;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.model.request.BabelServiceRequest;
import com.weltetia.common.babel.view.view.BabelPriceView;
import com.weltetia.common.babel.view.view.ProductImageView;
import com.weltetia.common.babel.view.viewholder.CartClickListener;
import com.weltetia.common.babel.view.viewholder.ClickListenerFactory;

/**
 * 商品楼层视图（不经 ViewHolder 的 FloorView）绑定图片、名称、价格、标签和点击
 */
public class PriceStyleUtils {

    /**
     * Shares its simple name with the price package's class, which is why the calls below are
     * fully qualified.
     */
    public static class PriceTextUtil {

        /**
         * 图片、角标；disableSoldOut 时按 realStock / areaStk 为 "N" 标售罄
         */
        public static void bindImage(ProductEntity entity, ProductImageView imageView, boolean disableSoldOut) {
            if (entity == null || imageView == null) {
                return;
            }
            // Only the exact lower-case "#ffffff" removes the image background; any other value,
            // including null or "#FFFFFF", gets white. p_waresConfigEntity must not be null,
            // because it is read without a check.
            if ("#ffffff".equals(entity.p_waresConfigEntity.cardColor)) {
                imageView.setBackgroundDrawable(null);
            } else {
                imageView.setBackgroundColor(Color.WHITE);
            }
            imageView.setImageUrl(entity.pictureUrl);
            imageView.setCornerLabel(entity.getSubscript(), entity.copyWriting, entity.copyWritingDown, entity.getSubscriptUrl());
            if (disableSoldOut) {
                // When disableSoldOut is false, setSoldOutState is not called, so the view keeps
                // whatever sold-out state it already had.
                imageView.setSoldOutState("N".equals(entity.realStock), "N".equals(entity.areaStk), false);
            }
        }

        /**
         * 图片下沿的价格腰带（预告价、到手价）
         */
        public static void bindImageLabel(ProductImageView imageView, ProductEntity entity) {
            if (entity == null || imageView == null) {
                return;
            }
            // Being out of stock overall (realStock) or in the area (areaStk) becomes one sold-out
            // flag for the belt, while bindImage passes the two separately.
            imageView.setBeltInfo("N".equals(entity.realStock) || "N".equals(entity.areaStk), entity.priceType, entity.btTime, entity.btContent, entity.ptTime, entity.ptPrice, entity.btPic);
        }

        public static void bindName(ProductEntity entity, TextView nameView) {
            com.weltetia.common.babel.common.utils.price.PriceTextUtil.applyNameStyle(entity, nameView);
        }

        public static void bindPrice(BabelPriceView priceView, ProductEntity entity) {
            com.weltetia.common.babel.common.utils.price.PriceTextUtil.applyPriceStyle(priceView, entity);
        }

        public static void setPriceText(TextView textView, String price) {
            com.weltetia.common.babel.common.utils.price.PriceTextUtil.setPriceText(textView, price);
        }

        public static void setPriceText(TextView textView, String price, float symbolScale) {
            com.weltetia.common.babel.common.utils.price.PriceTextUtil.setPriceText(textView, price, symbolScale);
        }

        /**
         * 楼层配置的标签（slogan 不为 "0"）且商品有 tag 时显示 tag
         */
        public static void bindSlogan(TextView sloganView, ProductEntity entity) {
            if (entity == null || sloganView == null) {
                return;
            }
            // Hiding the view in both cases stops an earlier tag from staying visible.
            if ("0".equals(entity.getSlogan()) || TextUtils.isEmpty(entity.tag)) {
                sloganView.setVisibility(View.GONE);
            } else {
                sloganView.setText(entity.tag);
                sloganView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * 点击商品打开商品页
         */
        public static void bindItemClick(View view, ProductEntity entity, BabelServiceRequest trackParams) {
            if (view == null || entity == null) {
                return;
            }
            // The third product-info value is an empty string, and the entity's clickUrl goes in
            // separately through setClickUrl.
            view.setOnClickListener(new ClickListenerFactory.ProductClickBuilder(view.getContext(), entity.skuId)
                    .setProductInfo(entity.pictureUrl, entity.name, "")
                    .setClickUrl(entity.clickUrl)
                    .setTrackParams(trackParams)
                    .build());
        }

        /**
         * 点击购物车按钮加入购物车
         */
        public static void bindCartClick(View button, ProductEntity entity, BabelServiceRequest trackParams) {
            if (button == null || entity == null) {
                return;
            }
            // A new listener on each bind replaces any earlier one on the button.
            button.setOnClickListener(new CartClickListener(button.getContext(), entity.skuId, trackParams));
        }
    }
}
