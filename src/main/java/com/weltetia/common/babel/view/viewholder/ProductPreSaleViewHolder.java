/*
 * Binds one pre-sale product card to a ProductEntity. update posts an exposure event and sets the
 * image, name, button and tag. It then picks one of three price layouts: tiered when swPsSt is
 * "Y", deposit when advanceDeposit is 1, and the normal layout otherwise. It finishes by applying
 * colors and the click handler. The presaleStatus values "0", "1" and "2" set the button text and,
 * in the deposit layout, which price views show; update depends on the views cached by initView.
 */
package com.weltetia.common.babel.view.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.price.PriceTextUtil;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.view.view.ProductImageView;
import com.weltetia.common.babel.view.view.RectBorderDrawable;
import com.weltetia.common.babel.view.viewholder.presale.DifferentialPricingViewHolder;
import com.weltetia.common.babel.view.viewholder.presale.PresalePriceUtils;
import com.weltetia.common.utils.LangUtils;
import com.weltetia.jdsdk.utils.FontsUtil;

import de.greenrobot.event.EventBus;

/**
 * 预售商品视图层对象
 */
public class ProductPreSaleViewHolder extends ProductBaseViewHolder {
    /**
     * Card root whose background bindColors sets from cardColor.
     */
    private View itemLayout;
    private ProductImageView productImage;
    /**
     * Price views sit inside one of three sibling layouts: bookingPrice, bookedNumber and
     * bookingAssistPrice in normalPriceLayout; differentialBookedNumber in
     * differentialPricingLayout; the rest in depositLayout.
     */
    private TextView bookingPrice;
    private TextView panicBuyingPrice;
    private TextView bookingPriceInfo;
    private TextView presalePrice;
    private TextView bookedNumber;
    private TextView depositBookedNumber;
    private TextView differentialBookedNumber;
    private TextView bookingAssistPrice;
    private TextView depositAssistPrice;
    private TextView panicAssistPrice;
    /**
     * Each branch of update makes one of these three layouts visible and sets the other two to
     * GONE.
     */
    private View normalPriceLayout;
    private View depositLayout;
    private View differentialPricingLayout;

    public ProductPreSaleViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initView(View itemView) {
        // The three price layouts are found before their children, because each child view is then
        // searched inside its own layout rather than in itemView.
        productImage = (ProductImageView) itemView.findViewById(R.id.babel_pre_list_img);
        itemLayout = itemView.findViewById(R.id.layout_babel_product_normal_item);
        name = (TextView) itemView.findViewById(R.id.babel_pre_list_name);
        tagView = (TextView) itemView.findViewById(R.id.babel_pre_list_slogan);
        buyButton = (TextView) itemView.findViewById(R.id.babel_pre_list_button);
        // Only buyButton is null-checked here; bindButton also returns early when it is null.
        if (buyButton != null) {
            FontsUtil.changeTextFont(buyButton);
        }
        normalPriceLayout = itemView.findViewById(R.id.layout_babel_product_normal_price);
        depositLayout = itemView.findViewById(R.id.layout_babel_product_normal_deposit);
        differentialPricingLayout = itemView.findViewById(R.id.layout_babel_product_pre_differential_pricing);
        // Forces the tiered layout's progress bar to full width and 13dp height, converted to
        // pixels by DensityUtils.dip2px.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(13f));
        differentialPricingLayout.findViewById(R.id.state_progress_bar).setLayoutParams(lp);
        differentialBookedNumber = (TextView) differentialPricingLayout.findViewById(R.id
                .babel_pre_list_booked_goods_number);
        FontsUtil.changeTextFont(differentialBookedNumber);
        bookedNumber = (TextView) normalPriceLayout.findViewById(R.id.babel_pre_list_booked_number);
        FontsUtil.changeTextFont(bookedNumber);
        bookingPrice = (TextView) normalPriceLayout.findViewById(R.id.babel_pre_list_booking_price);
        FontsUtil.changeTextFont(bookingPrice);
        bookingPriceInfo = (TextView) depositLayout.findViewById(R.id
                .babel_pre_list_booking_price_info);
        FontsUtil.changeTextFont(bookingPriceInfo);
        presalePrice = (TextView) depositLayout.findViewById(R.id.babel_pre_list_pprice);
        FontsUtil.changeTextFont(presalePrice);
        depositBookedNumber = (TextView) depositLayout.findViewById(R.id
                .babel_pre_list_booked_number_deposit);
        FontsUtil.changeTextFont(depositBookedNumber);
        panicBuyingPrice = (TextView) depositLayout.findViewById(R.id.babel_pre_list_panic_buying_price);
        depositAssistPrice = (TextView) depositLayout.findViewById(R.id.babel_pre_list_pcpPrice);
        FontsUtil.changeTextFont(depositAssistPrice, 4098);
        // setFlags replaces the paint's whole flag set, so this keeps only strike-through and
        // anti-aliasing; the same is done for each struck-through price below.
        depositAssistPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        bookingAssistPrice = (TextView) normalPriceLayout.findViewById(R.id.babel_pre_list_booking_pcpPrice);
        FontsUtil.changeTextFont(bookingAssistPrice, 4098);
        bookingAssistPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        panicAssistPrice = (TextView) depositLayout.findViewById(R.id.babel_pre_list_panic_pcpPrice);
        FontsUtil.changeTextFont(panicAssistPrice, 4098);
        panicAssistPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected String getTemplateId(String templateId) {
        // The template id is fixed whatever argument is passed in.
        return "Babel_PreSale";
    }

    @Override
    protected String getStyleId(String styleId) {
        return null;// 无StyleId
    }

    /**
     * 刷新楼层内容
     */
    public void update(@NonNull ProductEntity entity) {
        // An exposure event goes to the default EventBus on every call, so rebinding the same
        // entity posts it again.
        ExpoEvent event = new ExpoEvent("send_expo_srv", entity.p_babelId, entity.expoSrv);
        EventBus.getDefault().post(event);
        bindPreSaleImage(entity, productImage);
        name.setText(entity.getName());
        bindButton(entity);
        bindTag(entity);
        // The tiered layout is used only when swPsSt is exactly "Y"; a null or empty value falls
        // to the else branch. The name is limited to one line there, presumably to leave room for
        // the tiered steps, and gets two lines otherwise.
        if (!TextUtils.isEmpty(entity.swPsSt) && entity.swPsSt.equals("Y")) {
            bindDifferentialPricing(entity);
            name.setLines(1);
        } else {
            name.setLines(2);
            // Any advanceDeposit value other than 1 uses the normal price layout.
            if (entity.p_waresConfigEntity.advanceDeposit == 1) {
                normalPriceLayout.setVisibility(View.GONE);
                differentialPricingLayout.setVisibility(View.GONE);
                depositLayout.setVisibility(View.VISIBLE);
                // Status "0" gives bookingPriceInfo fixed text and border colors. Status "1"
                // colors it from the config, and status "2" swaps it for the sale price. For any
                // other status, none of these branches runs, but the block below still treats it
                // as non-"2".
                if ("0".equals(entity.presaleStatus)) {
                    bookingPriceInfo.setTextColor(-3355444);
                    bookingPriceInfo.setBackgroundDrawable(new RectBorderDrawable(
                            2, -3355444, -436207617));
                    bookingPriceInfo.setText(entity.bookingPriceInfo);
                } else if ("1".equals(entity.presaleStatus)) {
                    int textColor;
                    // With no buttonBackgroundColor, a drawable resource is used and the text gets
                    // -1037525. Otherwise the color parsed with -1037525 as its default sets both
                    // the text and the border.
                    if (TextUtils.isEmpty(entity.p_waresConfigEntity.buttonBackgroundColor)) {
                        bookingPriceInfo.setBackgroundResource(R.drawable.babel_bg_fff4f4_stroke_f02b2b);
                        textColor = -1037525;
                    } else {
                        textColor = BabelColorUtils.parseColor(entity.p_waresConfigEntity.buttonBackgroundColor,
                                -1037525);
                        bookingPriceInfo.setBackgroundDrawable(new RectBorderDrawable(
                                2, textColor, -436207617));
                    }
                    bookingPriceInfo.setTextColor(textColor);
                    bookingPriceInfo.setText(entity.bookingPriceInfo);
                } else if ("2".equals(entity.presaleStatus)) {
                    // INVISIBLE rather than GONE keeps the space of these pre-sale views in the
                    // deposit layout.
                    bookingPriceInfo.setVisibility(View.INVISIBLE);
                    presalePrice.setVisibility(View.INVISIBLE);
                    depositBookedNumber.setVisibility(View.INVISIBLE);
                    panicBuyingPrice.setVisibility(View.VISIBLE);
                    bindPrice(entity, panicBuyingPrice);
                }
                // Visibility is set explicitly in both branches because the holder can be rebound.
                // A card first bound with status "2" and later with "1" must show its pre-sale
                // views again and hide panicBuyingPrice.
                if (!"2".equals(entity.presaleStatus)) {
                    bookingPriceInfo.setVisibility(View.VISIBLE);
                    bindPrice(entity, presalePrice);
                    depositBookedNumber.setText(PresalePriceUtils.getBookedText(context, entity));
                    presalePrice.setVisibility(View.VISIBLE);
                    depositBookedNumber.setVisibility(View.VISIBLE);
                    panicBuyingPrice.setVisibility(View.GONE);
                    // The struck-through price shows only when the sale price is not above it. For
                    // example, pPrice "89" with pcpPrice "99" shows "99" after the yangjiao
                    // string. If either value does not parse as a float, the struck-through price
                    // is hidden.
                    if (depositAssistPrice != null && !TextUtils.isEmpty(entity.getPcpPrice())
                            && PresalePriceUtils.isPriceNotAbove(entity.getpPrice(), entity.getPcpPrice())) {
                        depositAssistPrice.setText(context.getString(com.weltetia.common.R.string
                                .yangjiao) + entity.getPcpPrice());
                        depositAssistPrice.setVisibility(View.VISIBLE);
                    } else {
                        depositAssistPrice.setVisibility(View.GONE);
                    }
                    panicAssistPrice.setVisibility(View.GONE);
                } else {
                    // Status "2" applies the same struck-through rule to panicAssistPrice and
                    // hides the deposit copy.
                    if (panicAssistPrice != null && !TextUtils.isEmpty(entity.getPcpPrice())
                            && PresalePriceUtils.isPriceNotAbove(entity.getpPrice(), entity.getPcpPrice())) {
                        panicAssistPrice.setText(context.getString(com.weltetia.common.R.string
                                .yangjiao) + entity.getPcpPrice());
                        panicAssistPrice.setVisibility(View.VISIBLE);
                    } else {
                        panicAssistPrice.setVisibility(View.GONE);
                    }
                    depositAssistPrice.setVisibility(View.GONE);
                }
            } else {
                bindNormalPrice(entity);
            }
        }
        // bindColors must follow the layout choice, since it colors panicBuyingPrice only when
        // that view is visible.
        bindColors(entity);
        setItemClick(entity);
    }

    /**
     * Does nothing for a null entity or image view.
     */
    public void bindPreSaleImage(ProductEntity entity, ProductImageView image) {
        if (entity == null || image == null) {
            return;
        }
        // The match is an exact string comparison, so only "#ffffff" clears the background.
        // "#FFFFFF" or a null cardColor gives the image a white background.
        if ("#ffffff".equals(entity.p_waresConfigEntity.cardColor)) {//判断卡片颜色是否为白色
            image.setBackgroundDrawable(null);
        } else {
            image.setBackgroundColor(Color.WHITE);
        }
        image.setImageUrl(entity.pictureUrl);
        // When the sale is about to start, the fixed "going start" label replaces any subscript or
        // copywriting label.
        if (entity.isPreSaleGoingStart()) {//"即将开始"的角标优先级最高
            image.setCornerLabelText(context.getString(R.string.babel_product_corner_label_going_start));
        } else {
            image.setCornerLabel(entity.getSubscript(), entity.copyWriting, entity.copyWritingDown, entity.getSubscriptUrl());
        }
    }

    /**
     * 绑定按钮
     */
    private void bindButton(ProductEntity entity) {
        // Returns early when the image or button view is missing, so the button keeps its earlier
        // state.
        if (productImage == null || buyButton == null) {
            return;
        }
        // Status "0" always shows the await-order text. Deposit items get a solid button with
        // white text, and other items get an outlined drawable.
        if ("0".equals(entity.presaleStatus)) {
            productImage.setSoldOutState(false, false, false);
            if (entity.p_waresConfigEntity.advanceDeposit == 1) {//是否需要支付定金
                buyButton.setText(context.getString(R.string.babel_product_await_order));//等待预约
                buyButton.setBackgroundColor(-2631721);
                buyButton.setTextColor(Color.WHITE);
            } else {
                buyButton.setText(context.getString(R.string.babel_product_await_order));//等待预约
                buyButton.setTextColor(-10066330);
                buyButton.setBackgroundResource(R.drawable.babel_bg_ffffff_stroke_cccccc);
            }
        } else {
            // For any other status, only realStock "Y" counts as in stock. Null or any other value
            // shows the sold-out text.
            if ("Y".equals(entity.realStock)) {
                if ("1".equals(entity.presaleStatus)) {
                    // A deposit item with non-empty bookingPriceInfo shows go-order. Any other
                    // status-"1" item shows the minimum-price text formatted with psDps.
                    if (entity.p_waresConfigEntity.advanceDeposit == 1 && !TextUtils.isEmpty(entity.bookingPriceInfo)) {
                        buyButton.setText(context.getString(R.string.babel_product_go_order));
                    } else {
                        buyButton.setText(context.getString(R.string.babel_product_min_price_to_book, entity.psDps));
                    }
                } else if ("2".equals(entity.presaleStatus)) {
                    // For an in-stock item whose status is neither "1" nor "2", the text is not
                    // changed here.
                    buyButton.setText(context.getString(R.string.babel_product_on_sale));
                }
                productImage.setSoldOutState(false, false, false);
                // The button color is parsed from buttonBackgroundColor with -1037525 as its
                // default. The text size is set only on this in-stock branch.
                buyButton.setBackgroundColor(BabelColorUtils.parseColor(entity.p_waresConfigEntity.buttonBackgroundColor, -1037525));
                buyButton.setTextColor(Color.WHITE);
                buyButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            } else {
                // Only the sold-out branch passes true as the third setSoldOutState argument.
                productImage.setSoldOutState(false, false, true);
                buyButton.setText(context.getString(R.string.babel_product_sold_out));//已售空
                buyButton.setBackgroundColor(-2631721);
                buyButton.setTextColor(Color.WHITE);
            }
        }
    }

    /**
     * 分层阶梯
     */
    private void bindDifferentialPricing(ProductEntity entity) {
        // A new DifferentialPricingViewHolder wraps the step view on each bind, and bindStep fills
        // it from the entity.
        normalPriceLayout.setVisibility(View.GONE);
        differentialPricingLayout.setVisibility(View.VISIBLE);
        depositLayout.setVisibility(View.GONE);
        View differentialPricingView = differentialPricingLayout.findViewById(R.id.babel_pre_list_differential_pricing);
        DifferentialPricingViewHolder differentialPricingViewHolder = new DifferentialPricingViewHolder(differentialPricingView);
        differentialPricingViewHolder.bindStep(entity);
        differentialBookedNumber.setText(PresalePriceUtils.getBookedText(context, entity));
        // The booked count here is colored from peopleNumColor, because bindColors does not touch
        // differentialBookedNumber.
        differentialBookedNumber.setTextColor(BabelColorUtils.parseColor(entity.p_waresConfigEntity.peopleNumColor, -6710887));
    }

    /**
     * Shared by all three layouts to write the main price into the given view.
     */
    private void bindPrice(ProductEntity entity, TextView view) {
        // When hidePsP is "1", the price is replaced by text from LangUtils.getString with bpt and
        // the hide-price string. Otherwise PriceTextUtil writes pPrice with 0.625F as its third
        // argument.
        if ("1".equals(entity.hidePsP)) {//是否隐藏售价
            view.setText(LangUtils.getString(entity.bpt, context.getString(R.string.babel_product_pre_sale_hide_price_text)));
        } else {
            PriceTextUtil.setPriceText(view, entity.getpPrice(), 0.625F);
        }
    }

    /**
     * Normal layout: shows the booked count and price, and applies the same struck-through rule as
     * the deposit path to bookingAssistPrice.
     */
    private void bindNormalPrice(ProductEntity entity) {
        if (normalPriceLayout != null) {
            depositLayout.setVisibility(View.GONE);
            differentialPricingLayout.setVisibility(View.GONE);
            normalPriceLayout.setVisibility(View.VISIBLE);
            bookedNumber.setText(PresalePriceUtils.getBookedText(context, entity));
            bindPrice(entity, bookingPrice);
            if (bookingAssistPrice != null && !TextUtils.isEmpty(entity.getPcpPrice())
                    && PresalePriceUtils.isPriceNotAbove(entity.getpPrice(), entity.getPcpPrice())) {
                bookingAssistPrice.setText(context.getString(com.weltetia.common.R.string.yangjiao) + entity.getPcpPrice());
                bookingAssistPrice.setVisibility(View.VISIBLE);
            } else {
                bookingAssistPrice.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each color is parsed from the config with its own default.
     */
    private void bindColors(ProductEntity entity) {
        itemLayout.setBackgroundColor(BabelColorUtils.parseColor(entity.p_waresConfigEntity.cardColor,
                Color.WHITE));
        name.setTextColor(BabelColorUtils.parseColor(entity.p_waresConfigEntity.titleColor,
                Color.BLACK));
        tagView.setTextColor(BabelColorUtils.parseColor(entity.p_waresConfigEntity.sloganColor,
                -1037525));
        // bookingPrice and presalePrice are colored even when their layout is hidden, so a rebind
        // that switches layout already shows the right color.
        bookingPrice.setTextColor(BabelColorUtils.parseColor(entity.p_waresConfigEntity.mainPriceColor,
                -1039089));
        presalePrice.setTextColor(BabelColorUtils.parseColor(entity.p_waresConfigEntity.mainPriceColor,
                -1039089));
        // panicBuyingPrice is colored only when visible, so a hidden one keeps its previous color
        // until a status "2" bind shows it.
        if (panicBuyingPrice.getVisibility() == View.VISIBLE) {
            panicBuyingPrice.setTextColor(BabelColorUtils.parseColor(entity.p_waresConfigEntity.mainPriceColor,
                    -1039089));
        }
        depositBookedNumber.setTextColor(BabelColorUtils.parseColor(entity.p_waresConfigEntity.peopleNumColor,
                -6710887));
        bookedNumber.setTextColor(BabelColorUtils.parseColor(entity.p_waresConfigEntity.peopleNumColor,
                -6710887));
        bookingAssistPrice.setTextColor(BabelColorUtils.parseColor(entity.p_waresConfigEntity.assistPriceColor,
                -6710887));
        depositAssistPrice.setTextColor(BabelColorUtils.parseColor(entity.p_waresConfigEntity.assistPriceColor,
                -6710887));
        panicAssistPrice.setTextColor(BabelColorUtils.parseColor(entity.p_waresConfigEntity.assistPriceColor,
                -6710887));
    }
}
