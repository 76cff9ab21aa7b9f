/*
 * Binds one product row of a session list. The constructor looks up views through initViews and
 * then caches the button drawables, colors and strings, so each bind only swaps references. bind
 * paints the frame color and gap, tag, title, slogan, prices and image. It then picks one of four
 * button states from isOnSale, the miaoSha flag and isChecked, and shows a sold-percentage bar
 * only when isOnSale is false and soldRate is present. updateClockState lets a caller switch
 * between the two clock states without a full rebind.
 */
package com.weltetia.app.mall.miaosha.model.viewholder;

import android.animation.ObjectAnimator;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanProductEntity;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.utils.DPIUtil;

public class LiangfanProductViewHolder extends LiangfanAbstractViewHolder {
    public SimpleDraweeView productImage;
    public TextView titleText;
    public TextView jdPrice;
    public TextView mobilePriceTv;
    public TextView cartButton;
    public TextView soldOutLabel;
    public TextView soldOutTag;
    public TextView topSloganTv;
    public View container;
    public TextView tag;

    private RelativeLayout productStock;
    private TextView stockText;
    private View process;
    private View gapView;

    private BaseActivity mContext;
    private Drawable buyBackground;
    private Drawable setClockBackground;
    private Drawable alreadySetClockBackground;
    private Drawable soldOutBackground;
    private int alreadySetClockTextColor;
    private int soldOutTextColor;
    private int whiteTextColor;
    private int redColor;
    private String goBuyText;
    private String soldOut;

    public LiangfanProductViewHolder(View itemView, BaseActivity mContext) {
        super(itemView);

        this.mContext = mContext;
        // Loaded once per holder; the show* methods reuse these objects as the cart button
        // background instead of reloading them on each bind.
        buyBackground = this.mContext.getResources().getDrawable(R.drawable.app_limit_buy_btn_gobuy);
        setClockBackground = this.mContext.getResources().getDrawable(R.drawable.app_limit_buy_btn_setclock);
        alreadySetClockBackground = this.mContext.getResources().getDrawable(R.drawable.app_limit_buy_btn_alreadysetclock);
        soldOutBackground = this.mContext.getResources().getDrawable(R.drawable.app_limit_buy_btn_soldout);
        alreadySetClockTextColor = this.mContext.getResources().getColor(R.color.c_52B948);
        soldOutTextColor = this.mContext.getResources().getColor(R.color.c_BFBFBF);
        whiteTextColor = this.mContext.getResources().getColor(R.color.white);
        redColor = this.mContext.getResources().getColor(R.color.c_F02B2B);
        goBuyText = this.mContext.getResources().getString(R.string.limit_buy_go_buy);
        soldOut = this.mContext.getResources().getString(R.string.miaosha_product_sold_out);

    }

    @Override
    public void initViews() {
        container = itemView.findViewById(R.id.id_liangfan_product_container);
        productStock = (RelativeLayout) itemView.findViewById(R.id.id_liangfan_product_stock);
        process = itemView.findViewById(R.id.id_liangfan_product_process);
        stockText = (TextView) itemView.findViewById(R.id.id_liangfan_product_stock_text);
        productImage = (SimpleDraweeView) itemView.findViewById(R.id.id_liangfan_product_img);
        soldOutTag = (TextView) itemView.findViewById(R.id.id_liangfan_product_item_soldout);
        topSloganTv = (TextView) itemView.findViewById(R.id.id_liangfan_product_top_slogan);
        titleText = (TextView) itemView.findViewById(R.id.id_liangfan_product_title);
        mobilePriceTv = (TextView) itemView.findViewById(R.id.id_liangfan_product_moblie_price);
        jdPrice = (TextView) itemView.findViewById(R.id.id_liangfan_product_jd_price);
        // Strike-through is set once here because nothing in bind changes these flags later;
        // setPaintFlags replaces any flags the view already had.
        jdPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        soldOutLabel = (TextView) itemView.findViewById(R.id.id_liangfan_product_item_soldout);
        tag = (TextView) itemView.findViewById(R.id.miaosha_product_item_tag);
        cartButton = (TextView) itemView.findViewById(R.id.id_liangfan_product_cart);
        gapView = itemView.findViewById(R.id.app_limit_buy_product_item_gap);
    }

    public void bind(LiangfanProductEntity entity, boolean isOnSale) {
        // A null entity leaves the row showing whatever the previous bind set.
        if(entity!=null){
            bindBackgroundColor(container, entity.frameColor);
            // The gap view takes the same frame color so it blends with the container.
            if (entity.showGap) {
                gapView.setVisibility(View.VISIBLE);
                bindBackgroundColor(gapView, entity.frameColor);
            } else {
                gapView.setVisibility(View.GONE);
            }
            //绑定Tag
            bindTag(entity);
            //绑定普通View
            bindText(titleText, entity.wName);
            if (!TextUtils.isEmpty(entity.specificationLabel)) {
                topSloganTv.setVisibility(View.VISIBLE);
                bindText(topSloganTv, entity.specificationLabel);
            } else {
                topSloganTv.setVisibility(View.GONE);
            }
            bindText(jdPrice, entity.getJdPrice());
            bindText(mobilePriceTv, entity.getMiaoShaPrice());
            bindImage(productImage, entity.imageurl);

            //未开启的场次
            if (isOnSale) {
                hideStock();
                // 判断是否是秒杀单品
                if ("true".equals(entity.miaoSha)) {
                    if (entity.isChecked) {
                        showAlreadySetClock();
                    } else {
                        showSetClock();
                    }
                } else {
                    showSoldOut(entity);
                }

            } else {
                //已开启的场次
                // 判断是否是秒杀单品
                if ("true".equals(entity.miaoSha)) {

                    // The progress bar needs soldRate; without it the bar is hidden, but the buy
                    // button still appears.
                    if(entity.soldRate!=null) {
                        showStockProgress(entity);
                    }else{
                        hideStock();
                    }
                    showGoBuy();
                } else {
                    hideStock();
                    showSoldOut(entity);
                }
            }
        }

    }

    /**
     * Animates the sold bar's horizontal scale from 0 to a value proportional to the percentage.
     * For example, rate 40 gives DPIUtil.dip2px(84) * 0.4, which is 67.2 if dip2px(84) returns
     * 168.
     */
    private void showStockProgress(LiangfanProductEntity entity){
        productStock.setVisibility(View.VISIBLE);
        stockText.setVisibility(View.VISIBLE);
        float offsetX;
        // intValue drops any fraction for the bar, while the label below prints soldRate as it is.
        int rate = entity.soldRate.intValue();
        offsetX = DPIUtil.dip2px(84) * rate / 100f;
        process.clearAnimation();
        // A pivot X of 0 anchors the scaling at the view's left edge, so the bar grows rightward.
        process.setPivotX(0);
        process.setPivotY(0.5f);
        // The end value is used directly as scaleX, a multiple of the view's own width, and the
        // animation runs over one second.
        ObjectAnimator.ofFloat(process, "scaleX", new float[]{0, offsetX}).setDuration(1000).start();
        // The label is the prefix string followed by soldRate and a percent sign; for example,
        // soldRate 40 appends "40%".
        stockText.setText(mContext.getResources().getString(R.string.limit_buy_already_sold) + entity.soldRate + "%");
    }

    private void hideStock(){
        productStock.setVisibility(View.GONE);
        stockText.setVisibility(View.GONE);
    }

    /**
     * Each show* method sets the sold-out label, background, text color and text together, so no
     * state from a recycled row remains.
     */
    public void showAlreadySetClock() {
        soldOutLabel.setVisibility(View.GONE);
        cartButton.setBackgroundDrawable(alreadySetClockBackground);
        cartButton.setTextColor(alreadySetClockTextColor);
        cartButton.setText(mContext.getResources().getString(R.string.limit_buy_already_setclock));
    }

    public void showSetClock() {
        soldOutLabel.setVisibility(View.GONE);
        cartButton.setBackgroundDrawable(setClockBackground);
        cartButton.setTextColor(whiteTextColor);
        cartButton.setText(mContext.getResources().getString(R.string.limit_buy_set_clock));
    }

    public void showGoBuy() {
        soldOutLabel.setVisibility(View.GONE);
        cartButton.setBackgroundDrawable(buyBackground);
        cartButton.setTextColor(whiteTextColor);
        cartButton.setText(goBuyText);
        // Only this state clears the button's click listener; the other states leave any existing
        // listener in place.
        cartButton.setOnClickListener(null);
    }

    public void showSoldOut(LiangfanProductEntity entity) {
        // This is the only state that makes the sold-out label visible.
        soldOutLabel.setVisibility(View.VISIBLE);
        cartButton.setTextColor(soldOutTextColor);
        cartButton.setBackgroundDrawable(soldOutBackground);
        cartButton.setText(soldOut);
    }

    /**
     * Lets the owner reflect a clock toggle on this row without rebinding the whole entity.
     */
    public void updateClockState(boolean isSetClock){
        if(isSetClock){
            showAlreadySetClock();
        }else{
            showSetClock();
        }
    }

    /**
     * Tag types 1, 2, 4, 5 and 6 get a background plus the entity's text, and 10, 11 and 12 get a
     * background with the text cleared. Zero, negatives and any other value hide the tag.
     */
    private void bindTag(LiangfanProductEntity entity) {
        if (entity.tagType > 0) {
            tag.setVisibility(View.VISIBLE);
            switch (entity.tagType) {
                case 1:
                    tag.setBackgroundResource(R.drawable.miaosha_tag1);
                    bindTagText(entity);
                    break;
                case 2:
                    tag.setBackgroundResource(R.drawable.miaosha_tag2);
                    bindTagText(entity);
                    break;
                case 4:
                    tag.setBackgroundResource(R.drawable.miaosha_tag4);
                    bindTagText(entity);
                    break;
                case 5:
                    tag.setBackgroundResource(R.drawable.miaosha_tag5);
                    bindTagText(entity);
                    break;
                case 6:
                    tag.setBackgroundResource(R.drawable.miaosha_tag6);
                    bindTagText(entity);
                    break;
                case 10:
                    tag.setBackgroundResource(R.drawable.miaosha_tag10);
                    // The text is cleared because a recycled tag could still hold text from a
                    // text-style tag.
                    tag.setText("");
                    break;
                case 11:
                    tag.setBackgroundResource(R.drawable.miaosha_tag11);
                    tag.setText("");
                    break;
                case 12:
                    tag.setBackgroundResource(R.drawable.miaosha_tag12);
                    tag.setText("");
                    break;
                default:
                    tag.setVisibility(View.GONE);
                    break;
            }
        } else {
            tag.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the tag when tagText is empty, overriding the visibility bindTag just set.
     */
    private void bindTagText(LiangfanProductEntity entity){
        if (!TextUtils.isEmpty(entity.tagText)) {
            String tagTxt = entity.tagText;
            // Text of up to three characters is used as it is. Longer text has each literal
            // backslash-n pair turned into a real line break, so "AB\nCD" shows on two lines.
            if(tagTxt.length()<=3){
                tag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            }else{
                tag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                tagTxt = tagTxt.replaceAll("\\\\n","\\\n");
            }
            tag.setText(tagTxt);
        } else {
            tag.setVisibility(View.GONE);
        }
    }
}
