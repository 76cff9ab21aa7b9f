/*
 * Shows one carousel product as a small card with image, main price and an optional promotion tag
 * drawn over either a loaded picture or a solid colour. As with the large card, the caller sets
 * currentIndex and calls update after initView. update fills the card from the product at that
 * index in the floor's first group and posts an exposure event. It then sets the owning carousel's
 * background from the floor, even when that product entry was null.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.price.PriceTextUtil;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.IBabelGroupEntity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.model.entity.WaresConfigEntity;
import com.weltetia.common.babel.model.entity.WaresEntity;
import com.weltetia.common.babel.model.request.BabelServiceRequest;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.view.carousel.CarouselProductView;
import com.weltetia.common.babel.view.viewholder.ClickListenerFactory.ProductClickBuilder;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;

import de.greenrobot.event.EventBus;

/**
 * Babel 轮播的小商品样式
 */
public class BabelCarouselProductSmall extends RelativeLayout
        implements FloorView<FloorEntity> {

    private TextView priceView;
    private TextView promoText;
    public FrameLayout promoContainer;
    private SimpleDraweeView image;
    private SimpleDraweeView promoImage;
    private CarouselProductView carouselProductView;
    /**
     * Must be a valid index into the first group's productInfoList when update runs.
     */
    public int currentIndex = 0;

    public BabelCarouselProductSmall(Context context, CarouselProductView carouselProductView) {
        super(context);
        this.carouselProductView = carouselProductView;
        // setTransitionGroup exists from API 21; on those versions activity and fragment
        // transitions treat the card as a single unit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setTransitionGroup(true);
        }
    }

    @Override
    public void initView(String template) {
        ImageUtil.inflate(getContext(),R.layout.babel_product_carousel_small,this,true);
        image = (SimpleDraweeView) findViewById(R.id.sdv_product);//产品图片
        priceView = (TextView) findViewById(R.id.tv_price);//产品价格
        promoText = (TextView) findViewById(R.id.tv_promo);//标签文字
        promoContainer = (FrameLayout) findViewById(R.id.fl_promo);//标签容器
        promoImage = (SimpleDraweeView) findViewById(R.id.iv_promo);//标签背景图片
    }

    @Override
    public void update(@NonNull FloorEntity floorEntity) {
        // groupList.get(0) throws on an empty list; the null check adds nothing to instanceof,
        // which is already false for null.
        IBabelGroupEntity groupEntity = floorEntity.groupList.get(0);
        if(groupEntity != null && groupEntity instanceof WaresEntity){
            ProductEntity productEntity = ((WaresEntity)groupEntity).productInfoList.get(currentIndex);
            if(productEntity != null){
                //icon:产品图片
                JDImageUtils.displayImage(productEntity.pictureUrl, image);
                //price：产品价格
                updatePrice(productEntity);
                //标签
                updatePromo(productEntity);
                //card color
                applyCardColor(productEntity);
                //click
                setOnClickListener(new ProductClickBuilder(getContext(), productEntity.skuId).setProductInfo(productEntity.pictureUrl, productEntity.name,"")
                        .setClickUrl(productEntity.clickUrl)
                        .setTrackParams(BabelServiceRequest.TrackParamsBuilder.create("Babel_CarouselDetails", productEntity.srv)
                                .setActivityAndPage(productEntity.p_activityId, productEntity.p_pageId).build())
                        .build());
                //exposure, send exposureSrv
                EventBus.getDefault().post(
                        new ExpoEvent("send_expo_srv", productEntity.p_babelId, productEntity.expoSrv));
            }

            //bgColor
            if(floorEntity.sameColor == 1) {
                // sameColor 1 copies the floor's backgroundColor (fallback 0xFFFFFFFF) to the
                // carousel with false; any other value gives the fallback with true.
                int background = BabelColorUtils.getColor(floorEntity.backgroundColor, 0xFFFFFFFF);
                carouselProductView.setBackgroundColor(background,false);
            } else {
                carouselProductView.setBackgroundColor(0xFFFFFFFF,true);
            }
        }
    }

    /**
     * Recolours only when a config exists; with none, the card keeps the background from its
     * previous product or its default.
     */
    private void applyCardColor(ProductEntity item) {
        final WaresConfigEntity config = item.p_waresConfigEntity;
        if (config != null) {
            setBackgroundColor(BabelColorUtils.getColor(config.cardColor, 0xFFFFFFFF));
        }
    }

    /**
     * 标签
     */
    protected void updatePromo(ProductEntity item) {
        final WaresConfigEntity config = item.p_waresConfigEntity;
        // hasPromo already requires a non-null config, so the config reads below cannot hit null.
        // promoBgStyle 1 picks the picture background, and 0, 2 or any other value picks the solid
        // colour.
        final boolean hasPromo = hasPromo(item, config);
        if (hasPromo) {
            promoContainer.setVisibility(VISIBLE);
            promoText.setText(item.promotionTag);
            promoText.setTextColor(BabelColorUtils.getColor(config.promoFontColor, 0xFFFFFFFF));
            if(config.promoBgStyle == 1) {
                showPromoImage(config);
            } else {
                applyPromoTagColor(config);
            }
        } else {
            promoContainer.setVisibility(GONE);
        }
    }

    /**
     * 是否有标签
     */
    private boolean hasPromo(ProductEntity item, WaresConfigEntity config) {
        // All three must hold: a config is present, promo equals 1 and promotionTag is non-empty;
        // promo 1 with an empty tag gives false and hides the tag.
        return (config != null && config.promo == 1 && !TextUtils.isEmpty(item.promotionTag));
    }


    /**
     * 标签颜色
     */
    final void applyPromoTagColor(WaresConfigEntity config) {
        // Hides any picture left from an earlier picture-style tag so only the text background
        // shows; that colour comes from config.stockColor.
        if(promoImage != null) {
            promoImage.setVisibility(GONE);
        }
        if(promoText != null) {
            // The fallback 0xFFBA8383 is fully opaque.
            promoText.setBackgroundColor(BabelColorUtils.getColor(config.stockColor, 0xFFBA8383));
        }
    }

    /**
     * 标签图片样式
     */
    private void showPromoImage(WaresConfigEntity config) {
        // Shows the picture view, then loads config.promoPicURL into it with a
        // PromoImageLoadingListener given this card and config.
        if(promoImage != null) {
            promoImage.setVisibility(VISIBLE);
        }
        JDImageUtils.displayImage(config.promoPicURL, promoImage, null, false, new PromoImageLoadingListener(this,config), null);
    }

    /**
     * 设置价格
     */
    protected void updatePrice(ProductEntity productEntity) {
        // With a config the price uses mainPriceColor, falling back to 0xFFF0250F; without one it
        // is 0xFF000000.
        final WaresConfigEntity config = productEntity.p_waresConfigEntity;
        final int priceColor = config != null? BabelColorUtils.getColor(config.mainPriceColor, 0xFFF0250F) : 0xFF000000;
        PriceTextUtil.setPriceText(priceView, productEntity.pPrice);
        priceView.setTextColor(priceColor);
    }
}
