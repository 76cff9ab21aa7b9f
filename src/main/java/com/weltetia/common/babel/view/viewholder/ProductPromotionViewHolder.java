/*
 * Binds a promotion product card in one of two layouts, chosen by layoutType 1 or 2, which is
 * fixed per holder. All views are looked up in the constructor, and initView is empty. update
 * posts an exposure event, then bindContent fills the text and calls bindCartStyle to show either
 * the cart icon or the buy button. After that come colors, buy and item clicks, and the image
 * belt. bindColors must run after bindContent, because it hides promotion-level views whose text
 * is still empty.
 */
package com.weltetia.common.babel.view.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.BabelViewUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.presenter.contract.FloorViewHolder;
import com.weltetia.common.babel.view.view.ProductImageView;
import com.weltetia.jdsdk.utils.FontsUtil;

import de.greenrobot.event.EventBus;

public class ProductPromotionViewHolder extends ProductBaseViewHolder implements FloorViewHolder {

    private ProductImageView productImage;
    private TextView promoLevel;
    private TextView promoTag;
    private TextView mainPrice;
    private TextView secondaryPrice;
    private TextView mainAssistPrice;
    private TextView secondaryAssistPrice;
    /**
     * Cart icon, shown when cartStyle is 0.
     */
    private SimpleDraweeView cartIcon;
    /**
     * Text buy button, shown when cartStyle is 1.
     */
    private TextView buyButton2;

    /**
     * In layout 1, bindCartStyle resizes this area for each cart style.
     */
    private RelativeLayout exceptImageLayout;
    private RelativeLayout cartIconLayout;
    private RelativeLayout cartTextLayout;

    private TextView secondaryPromoLevel;

    /**
     * Only 1 and 2 are handled. Any other value skips the layout-specific parts of bindContent and
     * bindCartStyle.
     */
    private final byte layoutType;// 标识两种情况

    public ProductPromotionViewHolder(Context context, View itemView, byte layoutType) {
        super(context, itemView);
        this.layoutType = layoutType;

        // The lookups happen here rather than in initView, and they need the itemView passed to
        // the constructor.
        productImage = (ProductImageView) itemView.findViewById(R.id.babel_product_cuxiao_img);
        name = (TextView) itemView.findViewById(R.id.tv_babel_shangpin_cuxiao_name);
        promoLevel = (TextView) itemView.findViewById(R.id.tv_bottom_promotion_level);
        promoTag = (TextView) itemView.findViewById(R.id.tv_bottom_promotion_tag);
        mainPrice = (TextView) itemView.findViewById(R.id.tv_bottom_pPrice);
        FontsUtil.changeTextFont(mainPrice);
        mainAssistPrice = (TextView) itemView.findViewById(R.id.tv_bottom_pcpPrice);
        FontsUtil.changeTextFont(mainAssistPrice, 4098);
        mainAssistPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        cartIcon = (SimpleDraweeView) itemView.findViewById(R.id.tv_bottom_cart);
        buyButton2 = (TextView) itemView.findViewById(R.id.tv_bottom_buy);

        exceptImageLayout = (RelativeLayout) itemView.findViewById(R.id.layout_cuxiao_5_except_image);
        cartIconLayout = (RelativeLayout) itemView.findViewById(R.id.layout_cuxiao_5_bottom_cart_icon);
        cartTextLayout = (RelativeLayout) itemView.findViewById(R.id.layout_cuxiao_5_bottom_cart_text);
        // The secondary row views are null-checked, so a layout without them still binds here.
        secondaryPrice = (TextView) itemView.findViewById(R.id.tv_bottom_1_pPrice);
        if (secondaryPrice != null) {
            FontsUtil.changeTextFont(secondaryPrice);
        }
        secondaryAssistPrice = (TextView) itemView.findViewById(R.id.tv_bottom_1_pcpPrice);
        if (secondaryAssistPrice != null) {
            FontsUtil.changeTextFont(secondaryAssistPrice, 4098);
            secondaryAssistPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        secondaryPromoLevel = (TextView) itemView.findViewById(R.id.tv_bottom_1_promotion_level);
    }

    @Override
    protected void initView(View itemView) {

    }

    @Override
    protected String getTemplateId(String templateId) {
        return "Babel_PromoPdDetails";
    }

    @Override
    protected String getStyleId(String styleId) {
        return "Babel_PromoPdCart";
    }

    @Override
    public boolean isSpanDisabled() {
        // isSpanDisabled returns true only for layoutType 1.
        return layoutType == 1;
    }

    public void update(@NonNull ProductEntity entity) {
        // An exposure event is posted to the default EventBus on every update.
        ExpoEvent event = new ExpoEvent("send_expo_srv", entity.p_babelId, entity
                .expoSrv);
        EventBus.getDefault().post(event);
        bindContent(entity);
        bindColors(entity);
        setItemClick(entity);
        // Both buy controls get the buy click whichever one bindCartStyle made visible.
        bindBuyClick(cartIcon, entity);
        bindBuyClick(buyButton2, entity);
        bindProductImage(entity);
    }

    public void bindProductImage(ProductEntity entity) {
        if (entity == null || productImage == null) {
            return;
        }
        // The first argument uses the same sold-out test as bindCartStyle: realStock or areaStk
        // equal to "N".
        productImage.setBeltInfo("N".equals(entity.realStock) || "N".equals(entity.areaStk),
                entity.priceType, entity.btTime, entity.btContent, entity.ptTime, entity.ptPrice, entity
                        .btPic);
    }

    private void bindColors(ProductEntity entity) {
        // White is the parse default for several colors below and is then treated as unset. For
        // example, a titleColor of "#ffffff", or one that parses to the white default, gives black
        // text.
        itemView.setBackgroundColor(BabelColorUtils.parseColor(entity.p_waresConfigEntity.cardColor, Color
                .WHITE));
        int titleColor = BabelColorUtils.parseColor(entity.p_waresConfigEntity.titleColor, Color.WHITE);
        name.setTextColor(titleColor == Color.WHITE ? Color.BLACK : titleColor);

        int tabColor = BabelColorUtils.parseColor(entity.p_waresConfigEntity.tabColor, Color.WHITE);
        // Visibility follows the text set by bindContent. In layout 1 with cartStyle 1, promoLevel
        // text is not set in this bind, so it keeps any earlier text.
        if (promoLevel.getText().length() > 0) {
            promoLevel.setVisibility(View.VISIBLE);
            // A white tab color falls back to -4638733 for layout 1 and -5759259 for layout 2.
            BabelViewUtils.tintView(promoLevel, tabColor == Color.WHITE ? (layoutType == 1) ? -4638733 : -5759259
                    : tabColor);
        } else {
            promoLevel.setVisibility(View.GONE);
        }
        if (secondaryPromoLevel != null) {
            if (secondaryPromoLevel.getText().length() > 0) {
                secondaryPromoLevel.setVisibility(View.VISIBLE);
                BabelViewUtils.tintView(secondaryPromoLevel, tabColor == Color.WHITE ? (layoutType == 1) ? -4638733
                        : -5759259
                        : tabColor);
            } else {
                secondaryPromoLevel.setVisibility(View.GONE);
            }
        }

        int tagColor = BabelColorUtils.parseColor(entity.p_waresConfigEntity.sloganColor, Color.WHITE);
        promoTag.setTextColor(tagColor == Color.WHITE ? -1037525 : tagColor);

        int priceColor = BabelColorUtils.parseColor(entity.p_waresConfigEntity.mainPriceColor, -1039089);
        mainPrice.setTextColor(priceColor);
        if (secondaryPrice != null) {
            secondaryPrice.setTextColor(priceColor);
        }

        int assistPriceColor = BabelColorUtils.parseColor(entity.p_waresConfigEntity.assistPriceColor, Color.WHITE);
        mainAssistPrice.setTextColor(assistPriceColor == Color.WHITE ? -6710887 : assistPriceColor);
        if (secondaryAssistPrice != null) {
            secondaryAssistPrice.setTextColor(assistPriceColor == Color.WHITE ? -6710887 : assistPriceColor);
        }

        // The cart icon is tinted with cartColor even when it is white. The text button replaces
        // white with -1037525.
        int cartColor = BabelColorUtils.parseColor(entity.p_waresConfigEntity.cartBackgroundColor, Color.WHITE);
        BabelViewUtils.tintView(cartIcon, cartColor);
        buyButton2.setBackgroundColor(cartColor == Color.WHITE ? -1037525 : cartColor);
    }

    private void bindContent(ProductEntity entity) {
        // slogan is compared as the string "1", while jdPrice is the int 1.
        boolean slogan = (entity.p_waresConfigEntity.slogan != null && entity.p_waresConfigEntity.slogan
                .equals("1"));
        boolean jdPrice = (entity.p_waresConfigEntity.jdPrice == 1);
        // Image, name and main price are bound for every layout before the layout-specific fields.
        bindImage(entity, productImage, true);
        bindNameAndPrice(entity, name, mainPrice);
        // In layout 1, cartStyle 0 fills the main promotion row, and cartStyle 1 fills the
        // secondary row and the button text. Any other cartStyle leaves both rows and the cart
        // controls unchanged.
        if (layoutType == 1) {
            if (entity.p_waresConfigEntity.cartStyle == 0) {
                bindCartStyle(entity.p_waresConfigEntity.cartStyle, entity);
                promoLevel.setText(entity.promoLevel);
                promoTag.setText(slogan ? entity.tag : "");
                // The struck-through price shows only when jdPrice is 1 and pcpPrice is non-empty.
                // With jdPrice 1 and pcpPrice "99", the text is "99" after addCurrencySymbol;
                // otherwise it is empty.
                mainAssistPrice.setText(jdPrice ? (TextUtils.isEmpty(entity.getPcpPrice())) ? "" : addCurrencySymbol(entity.getPcpPrice()) : "");//JD价
            } else if (entity.p_waresConfigEntity.cartStyle == 1) {
                bindCartStyle(entity.p_waresConfigEntity.cartStyle, entity);
                secondaryPromoLevel.setText(entity.promoLevel);
                secondaryPrice.setText(addCurrencySymbol(entity.getpPrice()));//售价
                secondaryAssistPrice.setText(jdPrice ? (TextUtils.isEmpty(entity.getPcpPrice())) ? "" : addCurrencySymbol(entity.getPcpPrice()) : "");//JD价
                // An empty or null buttonComment falls back to the buy_now string.
                buyButton2.setText(TextUtils.isEmpty(entity.p_waresConfigEntity.buttonComment) ? context
                        .getString(R.string.buy_now) : entity.p_waresConfigEntity.buttonComment);
            }
        } else if (layoutType == 2) {
            // In layout 2 the promotion fields are always filled; cartStyle only picks the cart
            // control.
            promoLevel.setText(entity.promoLevel);
            promoTag.setText(slogan ? entity.tag : "");
            mainAssistPrice.setText(jdPrice ? (TextUtils.isEmpty(entity.getPcpPrice())) ? "" : addCurrencySymbol(entity.getPcpPrice()) : "");//JD价
            if (entity.p_waresConfigEntity.cartStyle == 0) {
                bindCartStyle(entity.p_waresConfigEntity.cartStyle, entity);
            } else if (entity.p_waresConfigEntity.cartStyle == 1) {
                bindCartStyle(entity.p_waresConfigEntity.cartStyle, entity);
                buyButton2.setText(TextUtils.isEmpty(entity.p_waresConfigEntity.buttonComment) ? context
                        .getString(R.string.buy_now) : entity.p_waresConfigEntity.buttonComment);
            }
        }
    }

    private void bindCartStyle(int cartStyle, ProductEntity entity) {
        // An item counts as sold out when either stock flag is "N".
        boolean isStyleZero = (cartStyle == 0);
        boolean isSoldOut = "N".equals(entity.realStock) || "N".equals(entity.areaStk);
        if (layoutType == 1) {
            cartIconLayout.setVisibility(isStyleZero ? View.VISIBLE : View.GONE);
            cartTextLayout.setVisibility(isStyleZero ? View.GONE : View.VISIBLE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)
                    exceptImageLayout.getLayoutParams();
            // The non-image area is 82.5dp tall with the cart icon and 107.5dp with the text
            // button, converted to pixels.
            lp.height = DensityUtils.dip2px(isStyleZero ? 82.5f : 107.5f);
            exceptImageLayout.setLayoutParams(lp);

            // These checks read the visibility just set above, so they follow isStyleZero. A
            // sold-out icon becomes GONE, while a sold-out button becomes INVISIBLE and keeps its
            // space.
            if (cartIconLayout.getVisibility() == View.VISIBLE) {
                cartIcon.setVisibility(isSoldOut ? View.GONE : View.VISIBLE);//售完就隐藏按钮
            } else if (cartTextLayout.getVisibility() == View.VISIBLE) {
                buyButton2.setVisibility(isSoldOut ? View.INVISIBLE : View.VISIBLE);//售完则隐藏按钮
            }

        } else if (layoutType == 2) {
            // The icon shows only for cartStyle 0 and in stock. The button shows only for a
            // non-zero cartStyle and in stock.
            cartIcon.setVisibility((isStyleZero && !isSoldOut) ? View.VISIBLE : View.GONE);//售完就隐藏按钮
            buyButton2.setVisibility((isStyleZero || isSoldOut) ? View.GONE : View.VISIBLE);//售完就隐藏按钮
        }
        // hideCart 1 runs last and hides both controls, whatever the layout and stock.
        if (entity.hideCart == 1) {
            cartIcon.setVisibility(View.GONE);//如果hidecart字段为1，移除购物车按钮
            buyButton2.setVisibility(View.GONE);//如果hidecart字段为1，移除购物车按钮
        }
    }
}
