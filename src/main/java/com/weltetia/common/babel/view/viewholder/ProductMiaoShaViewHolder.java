/*
 * Binds a ProductEntity to a flash-sale product card. initView looks up the child views once, and
 * update runs on every bind. update posts an exposure event and fills image, name and price, then
 * takes one of two paths chosen by p_templateAndStyleId: "shangpin_miaosha_11" uses a text cart
 * button, promo tags and promo colors, while "shangpin_miaosha_10" uses an image cart button and
 * card colors. The cart binders set each cart view's clickable flag, and update reads that flag
 * afterwards to decide whether to attach the buy click, so the binders must run first. The style
 * passed to the constructor only affects isSpanDisabled.
 */
package com.weltetia.common.babel.view.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.color.BabelColorUtils.BabelListHeightHelper;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.BabelAccessibilityUtils;
import com.weltetia.common.babel.common.utils.BabelViewUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.presenter.contract.FloorViewHolder;
import com.weltetia.common.babel.view.view.ProductImageView;
import com.weltetia.common.babel.view.view.RoundRectProgressDrawable;
import com.weltetia.common.babel.view.view.PillDrawable;
import com.weltetia.jdsdk.utils.FontsUtil;

import de.greenrobot.event.EventBus;

/**
 * Besides its own fields, initView also fills the inherited views name, tagView, subTagView,
 * imageView, promoTagView, sloganView and promoTag2View, which the base-class binders and the
 * color methods use.
 */
public class ProductMiaoShaViewHolder extends ProductBaseViewHolder implements FloorViewHolder {
    private RelativeLayout itemLayout;
    private TextView cartTextView;
    /**
     * Shows a sale-progress bar, a sold count or a good rate, and only for statuses other than 1.
     */
    private TextView statusView;
    private ProductImageView productImageView;
    /**
     * The style 10 path uses this image cart button, and the style 11 path uses cartTextView
     * instead.
     */
    private SimpleDraweeView cartImageView;
    // 秒杀价
    private TextView mainPriceView;
    // 秒杀商品样式
    private String style;

    /**
     * Leaves style null, so isSpanDisabled returns false for holders built this way.
     */
    public ProductMiaoShaViewHolder(Context context, View converView) {
        super(context, converView);
    }

    public ProductMiaoShaViewHolder(Context context, View converView, String style) {
        super(context, converView);
        this.style = style;
    }

    @Override
    protected void initView(View convertView) {
        // The casts assume these layout types; views missing from the inflated layout come back
        // null, which is why later code checks subTagView, cartTextView, cartImageView and
        // statusView for null.
        productImageView = (ProductImageView) convertView.findViewById(R.id.babel_product_miaosha_img);
        name = (TextView) convertView.findViewById(R.id.tv_babel_product_normal_name);
        tagView = (TextView) convertView.findViewById(R.id.tv_babel_product_normal_slogan);

        mainPriceView = (TextView) convertView.findViewById(R.id.tv_babel_product_normal_pPrice);
        FontsUtil.changeTextFont(mainPriceView);

        subTagView = (TextView) convertView.findViewById(R.id.tv_babel_product_normal_pcpPrice);
        if(subTagView != null) {
            FontsUtil.changeTextFont(subTagView, 4098);
            // setFlags replaces all paint flags, so only strike-through and anti-aliasing remain,
            // drawing the secondary price crossed out.
            subTagView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        }

        imageView = (SimpleDraweeView) convertView.findViewById(R.id.iv_babel_product_normal_cart);
        promoTagView = (TextView) convertView.findViewById(R.id.tv_babel_product_normal_promotion);
        sloganView = (TextView) convertView.findViewById(R.id.tv_babel_product_normal_slogan2);
        promoTag2View = (TextView) convertView.findViewById(R.id.tv_babel_product_normal_promotion2);

        // 秒杀多状态按钮打底
        cartTextView = (TextView) convertView.findViewById(R.id.tv_babel_product_cart);
        cartImageView = (SimpleDraweeView) convertView.findViewById(R.id.iv_babel_product_cart);
        itemLayout = (RelativeLayout) convertView.findViewById(R.id.layout_babel_product_normal_item);
        statusView = (TextView) convertView.findViewById(R.id.babel_horizontal_product_sale_status);
    }

    @Override
    protected String getTemplateId(String templateId) {
        // Both flash-sale ids map to the same value; any other id, including null, yields an empty
        // string.
        if("shangpin_miaosha_11".equals(templateId) || "shangpin_miaosha_10".equals(templateId)){
            return "Babel_RushDetails";
        }
        return "";
    }
    @Override
    protected String getStyleId(String styleId) {
        // Same mapping rule as getTemplateId, but returning the cart style id.
        if("shangpin_miaosha_11".equals(styleId) || "shangpin_miaosha_10".equals(styleId)){
            return "Babel_RushCart";
        }
        return "";
    }

    public void update(@NonNull final ProductEntity product) {
        // 发送曝光
        EventBus.getDefault().post(new ExpoEvent("send_expo_srv", product.p_babelId, product.expoSrv));

        // 数据绑定
        bindImage(product, productImageView, false);
        // The current price is bound for both styles before the style branch, so the secondary
        // price can be measured against it in setSubTagVisibility.
        bindNameAndPrice(product, name, mainPriceView);
        BabelAccessibilityUtils.setPriceDescription(mainPriceView, product.getpPrice(), context.getResources().getString(R.string.babel_current_price), "");
        //秒杀样式切换
        if ("shangpin_miaosha_11".equals(product.p_templateAndStyleId)) {
            // The style 11 order is: secondary price, slogans, promotion tags, status bar, text
            // cart button, then colors. Colors come last, so they override any text colors set by
            // the earlier binders.
            bindSubPrice(product); // 第二价格
            bindSlogan(product); // 标签等
            bindPromotion(product);
            bindStatus(product);
            bindCartButton(product);
            applyPromoColors(product);
        } else if ("shangpin_miaosha_10".equals(product.p_templateAndStyleId)) {
            bindSubPrice(product);// 第二价格
            // For style 10, an in-stock-elsewhere but locally unavailable product hides the status
            // bar outright instead of running bindStatus.
            if (isUnavailable(product, product.p_status)) {
                statusView.setVisibility(View.GONE);
            } else {
                bindStatus(product);
            }
            bindCartImage(product);
            applyItemColors(product);
        }
        // 点击上报
        setItemClick(product);
        // The buy click is attached only when canSell is non-empty and isUnavailable is false.
        // Even then, each cart view must exist and still be clickable. The cart binders set
        // clickable to false for status 1, sold out or no local stock, which is how those states
        // skip the buy handler.
        if (!"".equals(product.canSell) && !isUnavailable(product, product.p_status)) {
            if (cartTextView != null && cartTextView.isClickable()) {
                bindBuyClick(cartTextView, product);
            }
            if (cartImageView != null && cartImageView.isClickable()) {
                bindBuyClick(cartImageView, product);
            }
        }
    }

    /**
     * 设置第二价格
     * @param product
     */
    public void bindSubPrice(ProductEntity product) {
        // The secondary price shows only when canUseContrast is the empty string. Status 1 shows
        // the BeiTai price, and any other status shows the pcp price. For example, with status 0
        // and pcpPrice "99", the text is formatted through babel_product_price_text, and
        // setSubTagVisibility decides whether it shows. With no usable price, the view is hidden.
        if(product != null && subTagView != null) {
            String canUseContrast = product.canUseContrast;
            if("".equals(canUseContrast)) {
                if (product.p_status == 1 && !TextUtils.isEmpty(product.getBeiTaiPrice())) {
                    subTagView.setText(context.getString(R.string.babel_product_price_text, product.getBeiTaiPrice()));
                    BabelAccessibilityUtils.setPriceDescription(subTagView, product.getBeiTaiPrice(), context.getResources().getString(R.string.babel_original_price), "");
                    setSubTagVisibility(product,product.getBeiTaiPrice());
                } else if (product.p_status != 1 && !TextUtils.isEmpty(product.getPcpPrice())) {
                    subTagView.setText(context.getString(R.string.babel_product_price_text, product.getPcpPrice()));
                    BabelAccessibilityUtils.setPriceDescription(subTagView, product.getPcpPrice(), context.getResources().getString(R.string.babel_original_price), "");
                    setSubTagVisibility(product,product.getPcpPrice());
                } else {
                    subTagView.setVisibility(View.GONE);
                }
            } else {
                subTagView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 有些秒杀样式，当左边展示文字跟右边的第二价格显示空间不够的情况，隐藏右边第二价格，提升展示
     * @param product
     * @param beiTaiPrice
     */
    private void setSubTagVisibility(ProductEntity product, String beiTaiPrice) {
        // Only style 10 checks for room; every other style simply shows the view. The left space
        // is the list width minus the measured main-price text, minus 10dp, minus two 20dp
        // margins. For example, at 3px per dp, width 1080 with a 300px main price gives
        // 1080-300-30-120=630. A 200px secondary price then fits and stays visible, while one of
        // 630px or more is hidden.
        if("shangpin_miaosha_10".equals(product.p_templateAndStyleId) && mainPriceView != null) {
            float leftSpace = BabelListHeightHelper.getWidth()
                    - measureTextWidth(mainPriceView, itemView.getContext().getString(R.string.babel_product_price_text, product.getpPrice()))
                    - DensityUtils.dip2px(10)
                    - DensityUtils.dip2px(20) * 2;
            float rightSpace =  measureTextWidth(subTagView, context.getString(R.string.babel_product_price_text, beiTaiPrice));
            if(leftSpace > rightSpace) {
                subTagView.setVisibility(View.VISIBLE);
            } else {
                subTagView.setVisibility(View.GONE);
            }
        } else {
            subTagView.setVisibility(View.VISIBLE);
        }
    }

    private void bindStatus(ProductEntity product) {
        if (product == null || statusView == null) {
            return;
        } else {
            // Status 1 always hides the bar. Otherwise getMiaoshaStock selects the mode: 1 is
            // percent sold with a progress background, 2 is sold count, and 3 is good rate. Each
            // mode also needs a non-zero value, except that mode 1 still shows when canSell is
            // empty. These paths parse strings with Integer.valueOf or Float.valueOf, so the
            // getters must return numeric text.
            if (1 != product.p_status) {
                statusView.setVisibility(View.VISIBLE);
                int statusColor = BabelColorUtils.parseColor(product.p_waresConfigEntity.stockColor, -1037525);
                if (product.getMiaoshaStock() == 1 && (Integer.valueOf(product.getSaledPercent()) != 0 || "".equals(product.canSell))) {
                    // The progress fraction is full (1) when canSell is empty, otherwise percent
                    // over 100. For example, "35" gives 0.35, and the label then reads 35%, or
                    // 100% when sold out.
                    float pro = "".equals(product.canSell) ? 1 : (float) Float.valueOf(product.getSaledPercent()) / 100;
                    // A recycled view that already has a RoundRectProgressDrawable restarts its
                    // animation with the new fraction, after stopping the running one. Any other
                    // background is replaced with a new progress drawable.
                    if (statusView.getBackground() == null || !(statusView.getBackground() instanceof RoundRectProgressDrawable)) {
                        statusView.setBackgroundDrawable(new RoundRectProgressDrawable((int) DensityUtils.dip2px(1), statusColor, -2130706433, pro));
                    } else {
                        RoundRectProgressDrawable saleStatusBg = (RoundRectProgressDrawable) statusView.getBackground();
                        saleStatusBg.stopAnimation();
                        saleStatusBg.startAnimation(((int) DensityUtils.dip2px(1)), statusColor, -2130706433, pro);
                    }
                    String saledPercent = "".equals(product.canSell) ? "100%" : product.saledPercent;
                    statusView.setText(new StringBuilder().append(context.getString(R.string.babel_miaosha_sale)).append(saledPercent).toString());
                } else if (product.getMiaoshaStock() == 2 && Integer.valueOf(product.getSaledNum()) != 0) {
                    statusView.setText(formatSaleNum(product.saledNum));
                    // Modes 2 and 3 always set a fresh PillDrawable in the configured stock color,
                    // replacing any progress background left from an earlier bind.
                    statusView.setBackgroundDrawable(new PillDrawable((int) statusColor));
                } else if (product.getMiaoshaStock() == 3 && Float.valueOf(product.getGoodRate()) != 0) {
                    statusView.setText(context.getString(R.string.comment_goodtip_percent) + product.goodRate);
                    statusView.setBackgroundDrawable(new PillDrawable((int) statusColor));
                } else {
                    statusView.setVisibility(View.GONE);
                }
            } else {
                statusView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Values of 10000 or more are truncated to whole thousands, divided by 10000 and suffixed with
     * babel_thousand. For example, 123456 becomes 123000, then 12.3, and 20000 becomes 2.0, then
     * "2" once ".0" is stripped. Smaller values are used as plain digits. Either result is then
     * placed into babel_miaosha_sale_num.
     */
    private String formatSaleNum(String saleNum) {
        String r = "";
        int saleVolume = Integer.valueOf(saleNum);
        if (saleVolume >= 10000) {
            saleVolume = saleVolume - (saleVolume % 1000);
            r = String.valueOf(saleVolume / 10000f).replace(".0", "") + context.getString(R.string.babel_thousand);
        } else {
            r = String.valueOf(saleVolume);
        }
        return context.getString(R.string.babel_miaosha_sale_num, r);
    }

    /**
     * 多状态按钮加车，刷到什么状态按什么样式展示
     * @param product
     */
    private void bindCartButton(ProductEntity product) {
        if (product == null || cartTextView == null) {
            return;
        }
        // Visibility is reset to visible on every bind, because the holder is reused. It is then
        // hidden again when hideCart is 1, or when showBuyCar is "0" for statuses -1 and 0.
        cartTextView.setVisibility(View.VISIBLE);
        if (imageView != null){
            imageView.setVisibility(View.GONE);
        }
        if (product.hideCart == 1) {
            cartTextView.setVisibility(View.GONE);
        }
        // Statuses -1 and 0 go through the stock-dependent state, and status 1 shows a grey,
        // non-clickable pre-sale button. Any other status leaves the button's text, colors and
        // clickable flag as the previous bind left them.
        switch (product.p_status) {
            case -1:
            case 0:
                if (!TextUtils.isEmpty(product.p_waresConfigEntity.showBuyCar) && "0".equals(product.p_waresConfigEntity.showBuyCar)) {
                    cartTextView.setVisibility(View.GONE);
                }
                // 按库存状态设置按钮
                bindCartButtonState(product);
                break;
            case 1:
                productImageView.setSoldOutState(false, false, false);
                cartTextView.setTextSize(12);
                cartTextView.setTextColor(context.getResources().getColor(com.weltetia.common.R.color.c_666666));
                cartTextView.setText(context.getResources().getString(R.string.babel_product_pre_sale));
                cartTextView.setBackgroundResource(R.drawable.babel_cart_btn_grey_stroke);
                cartTextView.setClickable(false);
                break;
            default:
                break;
        }
    }

    private void bindCartButtonState(ProductEntity product) {
        // 显示已抢光、有货按钮
        productImageView.setSoldOutState(false, "".equals(product.areaStk), "".equals(product.canSell));
        cartTextView.setTextColor(Color.WHITE);
        if ("".equals(product.canSell)) {
            // 已抢光
            cartTextView.setTextSize(12);
            cartTextView.setText(context.getResources().getString(R.string.babel_product_sold_out));
            cartTextView.setBackgroundResource(com.weltetia.common.R.color.c_D7D7D7);
            cartTextView.setClickable(false);
        } else if ("".equals(product.areaStk)) {
            // 无货
            cartTextView.setTextSize(10);
            cartTextView.setText(context.getResources().getString(R.string.babel_product_on_sale));
            cartTextView.setClickable(false);
            BabelViewUtils.setButtonColors(cartTextView, context.getResources().getColor(com.weltetia.common.R.color.c_D7D7D7), Color.WHITE);
        } else {
            // 可加车，颜色配置色值输出到多状态按钮
            cartTextView.setTextSize(10);
            cartTextView.setText(context.getResources().getString(R.string.babel_product_on_sale));
            cartTextView.setClickable(true);
            // Only the available state uses the configured button color, falling back to the
            // default given as the second argument.
            BabelViewUtils.setButtonColors(cartTextView, BabelColorUtils.parseColor(product.p_waresConfigEntity.buttonBackgroundColor, -1039089), Color.WHITE);
        }
    }

    private void bindCartImage(ProductEntity product) {
        if (product == null || cartImageView == null) {
            return;
        }
        // This mirrors bindCartButton, but for the image button: visibility is reset first, then
        // hidden by hideCart or showBuyCar, and status 1 shows the not-yet-started image without a
        // click.
        cartImageView.setVisibility(View.VISIBLE);
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
        if (product.hideCart == 1) {
            cartImageView.setVisibility(View.GONE);
        }
        switch (product.p_status) {
            case -1:
            case 0:
                if (!TextUtils.isEmpty(product.p_waresConfigEntity.showBuyCar) && "0".equals(product.p_waresConfigEntity.showBuyCar)) {
                    cartImageView.setVisibility(View.GONE);
                }
                bindCartImageState(product);
                break;
            case 1:
                productImageView.setSoldOutState(false, false, false);
                cartImageView.setImageResource(R.drawable.babel_miaosha_cart_pre);
                BabelAccessibilityUtils.setViewDescription(cartImageView, context.getResources().getString(R.string.babel_product_going_start));
                cartImageView.setClickable(false);
                break;
            default:
                break;
        }
    }


    private void bindCartImageState(ProductEntity product) {
        // 显示已抢光、有货按钮
        productImageView.setSoldOutState(false, "".equals(product.areaStk), "".equals(product.canSell));
        // Unlike the text button, sold out and no local stock share one end image and one
        // description. Both states leave the view non-clickable.
        if ("".equals(product.canSell) || "".equals(product.areaStk)) {
            cartImageView.setImageResource(R.drawable.babel_miaosha_cart_end);
            BabelAccessibilityUtils.setViewDescription(cartImageView, context.getResources().getString(R.string.babel_shop_coupon_complete));
            cartImageView.setClickable(false);
        } else {
            cartImageView.setClickable(true);
            applyCartImageStyle(product);
            BabelAccessibilityUtils.setViewDescription(cartImageView, context.getResources().getString(R.string.babel_add_to_cart));
        }
    }

    /**
     * 商品卡片颜色适配运营配置样式
     * @param product
     */
    private void applyItemColors(ProductEntity product) {
        // Style 10 colors for the card background, title, main price and secondary price, each
        // taken from p_waresConfigEntity with the fallback given as the second argument.
        itemLayout.setBackgroundColor(BabelColorUtils.parseColor(product.p_waresConfigEntity.cardColor, Color.WHITE));
        name.setTextColor(BabelColorUtils.parseColor(product.p_waresConfigEntity.titleColor, Color.BLACK));
        mainPriceView.setTextColor(BabelColorUtils.parseColor(product.p_waresConfigEntity.mainPriceColor, -1039089));
        subTagView.setTextColor(BabelColorUtils.parseColor(product.p_waresConfigEntity.assistPriceColor, -6710887));
    }

    /**
     * The style 11 variant applies the same four colors plus the tab color to both promotion tag
     * views.
     */
    private void applyPromoColors(ProductEntity product) {
        itemLayout.setBackgroundColor(BabelColorUtils.parseColor(product.p_waresConfigEntity.cardColor, Color.WHITE));
        name.setTextColor(BabelColorUtils.parseColor(product.p_waresConfigEntity.titleColor, Color.BLACK));
        mainPriceView.setTextColor(BabelColorUtils.parseColor(product.p_waresConfigEntity.mainPriceColor, -1039089));
        subTagView.setTextColor(BabelColorUtils.parseColor(product.p_waresConfigEntity.assistPriceColor, -6710887));
        promoTagView.setTextColor(BabelColorUtils.parseColor(product.p_waresConfigEntity.tabColor, -1037525));
        promoTag2View.setTextColor(BabelColorUtils.parseColor(product.p_waresConfigEntity.tabColor, -1037525));
    }

    /**
     * 加车按钮图片样式
     */
    private void applyCartImageStyle(ProductEntity product){
        // With a configured background color, the button gets a filled shape rounded by 3dp and a
        // centered foreground image. Without one, it gets a full image stretched with FIT_XY.
        if(!TextUtils.isEmpty(product.p_waresConfigEntity.buttonBackgroundColor)){//圆角，配置底色样式
            int r=DensityUtils.dip2px(3);
            // RoundRectShape takes eight radii, an x and y pair for each of the four corners. The
            // null inset means the shape has no inner cut-out.
            float[] outerR = new float[]{r,r,r,r,r,r,r,r};
            RoundRectShape roundRectShape = new RoundRectShape(outerR, null, null);
            ShapeDrawable redDrawable = new ShapeDrawable(roundRectShape);
            redDrawable.getPaint().setColor(BabelColorUtils.parseColor(product.p_waresConfigEntity.buttonBackgroundColor,-1037525));
            redDrawable.getPaint().setAntiAlias(true);
            redDrawable.getPaint().setStyle(Paint.Style.FILL);
            cartImageView.setBackgroundDrawable(redDrawable);
            cartImageView.setImageResource(R.drawable.babel_miaosha_cart_font);
            cartImageView.setScaleType(ImageView.ScaleType.CENTER);
        }else{
            cartImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            cartImageView.setImageResource(R.drawable.babel_miaosha_cart_on);
        }
    }

    /**
     * True only for status 0 or -1 with a non-empty canSell and an empty areaStk. For example,
     * status 0, canSell "1" and areaStk "" gives true, while an empty canSell gives false, because
     * sold out is handled separately.
     */
    private boolean isUnavailable(ProductEntity product, int status) {
        return (status == 0 || status == -1) && !"".equals(product.canSell) && "".equals(product.areaStk);
    }

    @Override
    public boolean isSpanDisabled() {
        // Only holders constructed with the style "shangpin_miaosha_10" report spans as disabled.
        return "shangpin_miaosha_10".equals(style);
    }
}
