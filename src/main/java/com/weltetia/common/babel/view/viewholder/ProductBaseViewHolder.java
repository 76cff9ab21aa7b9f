/*
 * A base row holder for product cards. The constructor sets the context and the currency symbol
 * and then calls the subclass's initView to find the child views. Each bind method takes a
 * ProductEntity and fills one part of the card, with its text, visibility, colours or click
 * listener, and most of them return early when the entity or the view they need is null. Click
 * tracking is built from the entity's template-and-style id through the abstract getTemplateId and
 * getStyleId, so each subclass decides how that id is mapped.
 */
package com.weltetia.common.babel.view.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.BabelViewUtils;
import com.weltetia.common.babel.common.utils.price.PriceTextUtil;
import com.weltetia.common.babel.model.request.BabelServiceRequest;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.view.view.ProductImageView;

import java.util.HashMap;

public abstract class ProductBaseViewHolder extends RecyclerView.ViewHolder {

    protected Context context;
    protected SimpleDraweeView imageView;
    protected TextView name;
    protected TextView sloganView;
    protected TextView tagView;
    protected TextView promoTagView;
    protected TextView promoTag2View;
    protected TextView subTagView;
    protected TextView buyButton;
    /**
     * Resolved once in the constructor and prepended by addCurrencySymbol.
     */
    protected final String currencySymbol;

    public ProductBaseViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        currencySymbol = context.getString(R.string.yangjiao);
        initView(itemView);
    }

    /**
     * Called from the base constructor, so the subclass's own field initializers have not run yet
     * when it executes.
     */
    protected abstract void initView(View itemView);

    //图片的处理
    public void bindImage(ProductEntity entity, ProductImageView imageView, boolean disableSoldOut) {
        if (entity == null || imageView == null) {
            return;
        }

        // The comparison is exact and case-sensitive: only "#ffffff" clears the background, and
        // any other value gets white. p_waresConfigEntity must be non-null here.
        if ("#ffffff".equals(entity.p_waresConfigEntity.cardColor)) {
            imageView.setBackgroundDrawable(null);
        } else {
            imageView.setBackgroundColor(Color.WHITE);
        }
        imageView.setImageUrl(entity.pictureUrl);
        imageView.setCornerLabel(entity.getSubscript(), entity.copyWriting, entity.copyWritingDown, entity.getSubscriptUrl());

        // The sold-out overlay is only set when asked. "N" in realStock or areaStk marks the
        // product as out of stock.
        if (disableSoldOut) {
            imageView.setSoldOutState("N".equals(entity.realStock), "N".equals(entity.areaStk), false);
        }
    }

    public void bindNameAndPrice(ProductEntity entity, TextView nameView, TextView priceView) {
        if (entity == null || nameView == null || priceView == null) {
            return;
        }
        nameView.setText(entity.getName());
        // The raw pPrice is passed on, and PriceTextUtil formats it into priceView.
        PriceTextUtil.setPriceText(priceView, entity.getpPrice());
    }

    public void setItemClick(ProductEntity productEntity) {
        setItemClickWithTrack(productEntity, false);
    }

    /**
     * When needExtParams is true, extension_id and jsonSrv are sent as extras under the keys
     * "extension_id" and "jsp"; otherwise the extras are null. Item clicks use the template id for
     * tracking.
     */
    public void setItemClickWithTrack(ProductEntity productEntity, boolean needExtParams) {
        HashMap<String, String> map = null;

        if (needExtParams) {
            map = new HashMap<>();
            map.put("extension_id", productEntity.extension_id);
            map.put("jsp", productEntity.jsonSrv);
        }

        itemView.setOnClickListener(new ClickListenerFactory.ProductClickBuilder(context, productEntity.skuId)
                .setProductInfo(productEntity.pictureUrl, productEntity.name, "")
                .setClickUrl(productEntity.clickUrl)
                .setTrackParams(BabelServiceRequest.TrackParamsBuilder.create(
                        getTemplateId(productEntity.p_templateAndStyleId),
                        productEntity.srv)
                        .setActivityAndPage(productEntity.p_activityId, productEntity.p_pageId)
                        .setExtras(map)
                        .build())
                .build());
    }


    /**
     * A null button is skipped, but productEntity must be non-null. The cart click is tracked with
     * the style id through buildTrackParams.
     */
    public void bindBuyClick(View button, ProductEntity productEntity) {
        if (button != null) {
            button.setOnClickListener(new CartClickListener(context, productEntity.skuId, buildTrackParams(productEntity)));
        }
    }

    public void bindTag(ProductEntity entity) {
        if (entity == null || tagView == null) {
            return;
        }

        // The tag is hidden when the slogan mode is "0", when there is no tag text, or when swPsSt
        // is "Y"; otherwise it is shown with its text.
        if ("0".equals(entity.getSlogan()) || TextUtils.isEmpty(entity.tag) || (!TextUtils.isEmpty(entity.swPsSt) && entity.swPsSt.equals("Y"))) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
            tagView.setText(entity.tag);
            // Only this template id recolours the tag; other templates keep whatever colour the
            // view already has.
            if ("shangpin_wuxianxiala_0".equals(entity.p_templateAndStyleId)) {
                tagView.setTextColor(context.getResources().getColor(R.color.c_999999));
            }
        }
    }

    /**
     * The slogan mode decides where the tag text goes. "0" hides both views. "1" and "1-1" show it
     * in tagView. "1-2" shows it in sloganView, or hides both when it is empty. Any other mode
     * leaves both views as they were.
     */
    public void bindSlogan(ProductEntity entity) {
        if (entity == null || tagView == null || sloganView == null) {
            return;
        }

        if ("0".equals(entity.getSlogan())) {
            tagView.setVisibility(View.GONE);
            sloganView.setVisibility(View.GONE);
        } else if ("1-1".equals(entity.getSlogan()) ||"1".equals(entity.getSlogan())) {
            tagView.setVisibility(View.VISIBLE);
            sloganView.setVisibility(View.GONE);
            tagView.setText(entity.tag);
        } else if ("1-2".equals(entity.getSlogan())) {
            if (TextUtils.isEmpty(entity.tag)) {
                tagView.setVisibility(View.GONE);
                sloganView.setVisibility(View.GONE);
            } else {
                tagView.setVisibility(View.GONE);
                sloganView.setVisibility(View.VISIBLE);
                sloganView.setText(entity.tag);
            }
        }
    }

    public void bindPromotion(ProductEntity entity) {
        bindPromotionTag(entity, null);
    }

    /**
     * One of three cases applies. Promo mode 1 with promotion text shows that text and, if
     * present, the second tag. Promo mode 2 with newTag "1" and a given newTagView shows the
     * new-product image and hides the promo views. Anything else hides the promo views.
     */
    public void bindPromotionTag(ProductEntity entity, SimpleDraweeView newTagView) {
        if (entity == null || promoTagView == null) {
            return;
        }
        //促销语
        if (entity.p_waresConfigEntity != null
                && entity.p_waresConfigEntity.promoTag == 1
                && !TextUtils.isEmpty(entity.getPromotionTag())) {
            promoTagView.setText(entity.getPromotionTag());
            promoTagView.setVisibility(View.VISIBLE);

            //商品tag2
            if (promoTag2View == null) {
                // Without a second tag view, the first promo tag is still shown, and the method
                // ends here.
                return;
            }

            if (!TextUtils.isEmpty(entity.promotionTag2)) {
                promoTag2View.setText(entity.promotionTag2);
                promoTag2View.setVisibility(View.VISIBLE);
            } else {
                promoTag2View.setVisibility(View.GONE);
            }

        }

        //new产品tag
        else if(entity.p_waresConfigEntity != null
                && newTagView != null
                && entity.p_waresConfigEntity.promoTag == 2
                && "1".equals(entity.newTag)) {
            newTagView.setImageResource(com.weltetia.app.mall.R.drawable.babel_product_new);
            newTagView.setVisibility(View.VISIBLE);
            promoTagView.setVisibility(View.GONE);
            if (promoTag2View != null) {
                promoTag2View.setVisibility(View.GONE);
            }
        }

        else {
            promoTagView.setVisibility(View.GONE);
            if (promoTag2View != null) {
                promoTag2View.setVisibility(View.GONE);
            }
        }
    }

    public void bindBuyButton(ProductEntity entity) {
        if (entity == null || buyButton == null) {
            return;
        }

        // If either stock flag is "N", the button is hidden and gets no new listener.
        if ("N".equals(entity.realStock) || "N".equals(entity.areaStk)) {
            //如果有了售罄，就将buyButton隐藏
            buyButton.setVisibility(View.GONE);
        } else {
            // An empty buttonText falls back to the add-to-cart string. The button and text
            // colours parse their config values with their own defaults.
            buyButton.setVisibility(View.VISIBLE);
            //加入购物车
            String buttonContent = TextUtils.isEmpty(entity.p_waresConfigEntity.buttonText) ?
                    context.getString(com.weltetia.app.mall.R.string.addtocart) : entity.p_waresConfigEntity.buttonText;
            buyButton.setText(buttonContent);

            int buttonColor = BabelColorUtils.parseColor(entity.p_waresConfigEntity.buttonBackgroundColor,
                    0xFFF0250F);
            int textColor = BabelColorUtils.parseColor(entity.p_waresConfigEntity.buttonTextColor,
                    0xFFFFFFFF);

            BabelViewUtils.setButtonColors(buyButton, buttonColor, textColor);
            buyButton.setOnClickListener(new CartClickListener(context, entity.skuId, buildTrackParams(entity)));
        }
    }

    /**
     * Unlike item clicks, which map the id through getTemplateId, cart tracking maps it through
     * getStyleId.
     */
    protected BabelServiceRequest buildTrackParams(@NonNull ProductEntity entity) {
        return BabelServiceRequest.TrackParamsBuilder
                .create(getStyleId(entity.p_templateAndStyleId),
                        entity.srv)
                .setActivityAndPage(entity.p_activityId, entity.p_pageId)
                .build();
    }

    /**
     * Returns 0 for a null view; otherwise the measured float width is cut to an int, so 42.7
     * becomes 42.
     */
    public int measureTextWidth(TextView textView, String text) {
        if (textView == null) {
            return 0;
        }
        return (int) textView.getPaint().measureText(text);
    }

    /**
     * For example, "9.9" comes back with the cached currency symbol in front of it.
     */
    public String addCurrencySymbol(String src) {
        return currencySymbol + src;
    }

    /**
     * Maps the entity's combined template-and-style id to the template id used in item click
     * tracking.
     */
    protected abstract String getTemplateId(String id);

    /**
     * Maps the same combined id to the style id used in cart click tracking.
     */
    protected abstract String getStyleId(String id);

}
