/*
 * Shows one product of a carousel floor as a large card with image, stock marker, corner label,
 * name, message, main price, at most one secondary price and an optional look-same or look-similar
 * button. The caller sets currentIndex and then calls update. update reads the floor's first
 * group, picks that product, fills the views, recolours both the card and the owning
 * CarouselProductView, and installs a click listener built for that product. initView must run
 * first, because every view field is looked up there and stays null until then. Each update also
 * posts an exposure event on the EventBus default instance.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.ViewUtils;
import com.weltetia.common.babel.common.utils.price.PriceTextUtil;
import com.weltetia.common.babel.common.utils.view.CornerLabel;
import com.weltetia.common.babel.common.utils.view.PunchedView;
import com.weltetia.common.babel.common.utils.view.RoundRectTextView;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.IBabelGroupEntity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.model.entity.WaresConfigEntity;
import com.weltetia.common.babel.model.entity.WaresEntity;
import com.weltetia.common.babel.model.request.BabelServiceRequest;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.view.carousel.CarouselProductView;
import com.weltetia.common.babel.view.viewholder.ClickListenerFactory.ProductClickBuilder;
import com.weltetia.common.babel.view.viewholder.LookSameClickListener;
import com.weltetia.common.babel.view.viewholder.LookSimilarClickListener;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.FontsUtil;

import de.greenrobot.event.EventBus;

//轮播：高强化
public class BabelCarouselProductRotate extends RelativeLayout
        implements FloorView<FloorEntity> {

    private SimpleDraweeView productImage;
    private SimpleDraweeView stockImage;
    private PunchedView punchedView;//凹凸效果
    private CornerLabel cornerLabel;//角标
    private RoundRectTextView nameView;
    private TextView majorMsgView;
    private LinearLayout priceLayout;
    private TextView priceView;
    private TextView pcpPriceView;
    private TextView plusPriceView;
    private TextView similarButton;
    /**
     * Owning carousel, which applyColors writes the page background into; it must be set through
     * the constructor that takes it before update is called.
     */
    private CarouselProductView carouselProductView;//轮播控件
    /**
     * Index read by update into the first group's productInfoList; it must be valid there, since
     * List.get throws IndexOutOfBoundsException otherwise.
     */
    public int currentIndex = 0;

    /**
     * Every constructor ends here, fixing the card at full width and 305dp high and giving it the
     * shape background that applyColors later casts to GradientDrawable.
     */
    public BabelCarouselProductRotate(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(305)));
        setBackgroundResource(R.drawable.rectangle_corner_white_bg_shape);
    }

    /**
     * Only constructor that stores the carousel; the other two leave carouselProductView null.
     */
    public BabelCarouselProductRotate(Context context, CarouselProductView carouselProductView) {
        this(context, null, 0);
        this.carouselProductView = carouselProductView;
    }

    public BabelCarouselProductRotate(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void initView(String template) {
        LayoutInflater.from(getContext()).inflate(R.layout.babel_product_carousel_rotate,
                this, true);
        productImage = (SimpleDraweeView) findViewById(R.id.babel_product_carousel_high_image);
        stockImage = (SimpleDraweeView) findViewById(R.id.babel_product_carousel_high_stock_image);
        punchedView = (PunchedView) findViewById(R.id.punched_view);
        cornerLabel = (CornerLabel) findViewById(R.id.babel_product_carousel_high_corner_label);
        nameView = (RoundRectTextView) findViewById(R.id.babel_product_carousel_high_name);
        nameView.setBorderRadius(DensityUtils.dip2px(12.5f));
        majorMsgView = (TextView) findViewById(R.id.babel_product_carousel_high_major_msg);
        priceLayout = (LinearLayout) findViewById(R.id.babel_product_carousel_high_price_layout);
        priceView = (TextView) findViewById(R.id.babel_product_carousel_high_pPrice);
        FontsUtil.changeTextFont(priceView);
        pcpPriceView = (TextView) findViewById(R.id.babel_product_carousel_high_pcpPrice);
        FontsUtil.changeTextFont(pcpPriceView, 4098);
        // setFlags replaces the whole flag set, so only strike-through and anti-aliasing remain on
        // the original-price text.
        pcpPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG);
        plusPriceView = (TextView) findViewById(R.id.babel_product_carousel_high_plus);
        similarButton = (TextView) findViewById(R.id.look_same_btn);
    }

    @Override
    public void update(@NonNull FloorEntity floorEntity) {
        // Reads only the first group: an empty groupList throws IndexOutOfBoundsException, and a
        // group that is not a WaresEntity leaves the card unchanged.
        IBabelGroupEntity group = floorEntity.groupList.get(0);
        if(group instanceof WaresEntity){
            final ProductEntity productEntity = ((WaresEntity)group).productInfoList.get(currentIndex);

            // A null entry at currentIndex skips the whole refresh, so the card keeps whatever the
            // previous product put in it; the stock marker below shows only when realStock is
            // exactly "N", and a null realStock hides it.
            if(productEntity != null){
                //exposure, send exposureSrv
                EventBus.getDefault().post(
                        new ExpoEvent("send_expo_srv", productEntity.p_babelId, productEntity.expoSrv));

                //产品图片
                JDImageUtils.displayImage(productEntity.pictureUrl, productImage);

                //角标
                cornerLabel.setLabel(productEntity.getSubscript(),
                        productEntity.copyWriting,
                        productEntity.copyWritingDown,
                        productEntity.getSubscriptUrl());

                //产品名称
                stockImage.setVisibility(("N".equals(productEntity.realStock)) ? VISIBLE : GONE);
                nameView.setText(productEntity.name);

                //推荐语和活动信息
                majorMsgView.setText(productEntity.majorMsg);

                //设置不同类型的价格
                PriceTextUtil.setPriceText(priceView,productEntity.getpPrice());
                setPriceViews(productEntity, pcpPriceView, plusPriceView);

                // With no message the price row gets a 27dp bottom margin, otherwise 12dp; the
                // existing params object is edited in place rather than replaced.
                if(TextUtils.isEmpty(productEntity.majorMsg)){
                    ((MarginLayoutParams) priceLayout.getLayoutParams()).bottomMargin = DensityUtils.dip2px(27);
                } else {
                    ((MarginLayoutParams) priceLayout.getLayoutParams()).bottomMargin = DensityUtils.dip2px(12);
                }

                //同款操作
                updateSimilarButton(productEntity);

                //更新所有的颜色
                applyColors(productEntity.p_waresConfigEntity,floorEntity);

                //click
                setOnClickListener(new ProductClickBuilder(getContext(), productEntity.skuId).setProductInfo(productEntity.pictureUrl, productEntity.name,"")
                        .setClickUrl(productEntity.clickUrl)
                        .setTrackParams(BabelServiceRequest.TrackParamsBuilder.create("Babel_CarouselDetails", productEntity.srv)
                                .setActivityAndPage(productEntity.p_activityId, productEntity.p_pageId).build())
                        .build());
            }
        }
    }

    /**
     * Picks the button from config.similar: a null config or 0 hides it, 1 shows look-same and 2
     * shows look-similar, each with a listener bound to this entity. Any other value, say 3,
     * touches nothing, so the button keeps the text, listener and visibility left by the previous
     * product.
     */
    private void updateSimilarButton(ProductEntity entity) {
        if(entity.p_waresConfigEntity == null || entity.p_waresConfigEntity.similar == 0){
            similarButton.setVisibility(GONE);
        } else if(entity.p_waresConfigEntity.similar == 1) {
            similarButton.setText(getContext().getString(R.string.babel_look_same));
            similarButton.setOnClickListener(new LookSameClickListener(this, entity));
            similarButton.setVisibility(VISIBLE);
        } else if(entity.p_waresConfigEntity.similar == 2) {
            similarButton.setText(getContext().getString(R.string.babel_look_similar));
            similarButton.setOnClickListener(new LookSimilarClickListener(this, entity));
            similarButton.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置不同类型的价格
     */
    private void setPriceViews(ProductEntity productEntity, TextView pcpPriceView, TextView plusPriceView){
        // Both secondary prices are hidden first, so at most one is visible afterwards, and none
        // when jdPrice is neither 1 nor 5.
        if(productEntity != null){
            if(pcpPriceView != null){
                pcpPriceView.setVisibility(View.GONE);
            }
            if(plusPriceView != null){
                plusPriceView.setVisibility(View.GONE);
            }

            // jdPrice 1 shows the original price only when it is non-empty and differs from the
            // main price: pcpPrice "99" with pPrice "89" is shown, while "89" with "89" stays
            // hidden.
            if(1 == productEntity.getJdPrice() && pcpPriceView != null && !TextUtils.isEmpty(productEntity.getPcpPrice()) && !productEntity.getPcpPrice().equals(productEntity.getpPrice())){
                pcpPriceView.setText(getContext().getString(R.string.babel_product_price_text, productEntity.pcpPrice));
                pcpPriceView.setVisibility(View.VISIBLE);
            } else if(5 == productEntity.getJdPrice() && plusPriceView != null && !TextUtils.isEmpty(productEntity.plusPrice)){
                // jdPrice 5 shows plusPrice whenever it is non-empty, with no comparison against
                // the main price.
                plusPriceView.setText(getContext().getString(R.string.babel_product_price_text, productEntity.plusPrice));
                plusPriceView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 更新所有的颜色
     */
    private void applyColors(WaresConfigEntity config,FloorEntity parent) {
        // With sameColor 1 the floor's backgroundColor (fallback 0xFFF1F1F1) tints both the
        // carousel and the punched edge so they match; any other value uses the fallback for both
        // and passes true instead of false to the carousel.
        if(parent.sameColor == 1) {
            int background = BabelColorUtils.getColor(parent.backgroundColor, 0xFFF1F1F1);
            carouselProductView.setBackgroundColor(background,false);
            punchedView.setColor(background);
        } else {
            carouselProductView.setBackgroundColor(0xFFF1F1F1,true);
            punchedView.setColor(0xFFF1F1F1);
        }

        // The cast below relies on the constructor's shape background. Without a config every
        // colour is fixed, and two of these differ from the config branch's fallbacks: the card
        // (0xFFF1F1F1 against 0xFFFFFFFF) and the main price (0xFF000000 against 0xFFF0250F).
        if (config != null) {
            ((GradientDrawable) getBackground()).setColor(BabelColorUtils.getColor(config.cardColor, 0xFFFFFFFF));
            nameView.setBackgroundColor(BabelColorUtils.getColor(config.titleBackgroundColor, 0xE6000000));
            majorMsgView.setTextColor(BabelColorUtils.getColor(config.pushColor, 0xFFF02B2B));
            priceView.setTextColor(BabelColorUtils.getColor(config.mainPriceColor, 0xFFF0250F));
            pcpPriceView.setTextColor(BabelColorUtils.getColor(config.assistPriceColor, 0xFF999999));
            plusPriceView.setTextColor(BabelColorUtils.getColor(config.plusColor, 0xFF333333));
        } else {
            ((GradientDrawable) getBackground()).setColor(0xFFF1F1F1);
            nameView.setBackgroundColor(0xE6000000);
            majorMsgView.setTextColor(0xFFF02B2B);
            priceView.setTextColor(0xFF000000);
            pcpPriceView.setTextColor(0xFF999999);
            plusPriceView.setTextColor(0xFF333333);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ViewUtils.setGroupVisibility(pcpPriceView,similarButton,pcpPriceView,View.GONE);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Swaps in a fresh 305dp-high params object after a configuration change; the new object
        // carries none of the margins or rules a parent may have set on the old one.
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(305)));
    }
}
