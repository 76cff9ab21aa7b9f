/*
 * Shows one product inside a carousel: a square image, the name, an optional slogan and the price,
 * on a card whose colors come from the product's config. initView must run first, because it
 * inflates the layout into this view, finds the child views and sizes the image from the screen
 * width; calling update on a fresh instance would reach null children. update then binds a
 * ProductEntity, reports exposure, picks the price layout and installs a click listener that
 * carries tracking data. onConfigurationChanged runs the sizing again.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.PriceStyleUtils;
import com.weltetia.common.babel.common.utils.ViewUtils;
import com.weltetia.common.babel.common.utils.price.style.BabelLayoutType;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.model.request.BabelServiceRequest;
import com.weltetia.common.babel.view.viewholder.ClickListenerFactory;

import java.util.HashMap;

/**
 * 描述：carousel内嵌的商品组件
 */

public class BabelCarouselProduct1Col extends RelativeLayout {

    private ProductImageView productImage;  //商品图片
    private TextView name;              //商品名
    private TextView sloganView;
    private BabelPriceView priceView;   //价格布局

    private String eventId;

    public BabelCarouselProduct1Col(Context context) {
        this(context, null);
    }

    public BabelCarouselProduct1Col(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BabelCarouselProduct1Col(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The default params give full parent width and content height; initView later replaces
        // only the height.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * update uses the event id twice: to decide whether the image belt is prepared, and as the
     * tracking event for clicks. Set it before update.
     */
    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    /**
     * 初始化商品组件
     */
    public void initView() {
        // With attachToRoot set to true, the inflated children are added under this view itself.
        LayoutInflater.from(getContext()).inflate(R.layout.babel_product_carousel_column_low, this, true);

        productImage = (ProductImageView) findViewById(R.id.babel_product_carousel_col_image);
        name = (TextView) findViewById(R.id.babel_product_carousel_col_name);
        sloganView = (TextView) findViewById(R.id.tv_babel_product_normal_slogan);
        priceView = (BabelPriceView) findViewById(R.id.bp_price);
        priceView.setSpacing(2);
        priceView.setStyle(BabelLayoutType.PTLISTTWO);

        // The image is a square, a third of the screen width less 30dp. At 1080 px and density 3
        // that is 330 px, and the whole cell becomes 68dp + 330 px = 534 px tall.
        int dpTwoColImgWidth = (DensityUtils.getScreenWidth() - DensityUtils.dip2px(30)) / 3;

        LayoutParams layoutParams = new LayoutParams(dpTwoColImgWidth, dpTwoColImgWidth);
        productImage.setLayoutParams(layoutParams);

        // When no layout params are attached, the cell height is left unset.
        if (getLayoutParams() != null) {
            getLayoutParams().height = DensityUtils.dip2px(68) + dpTwoColImgWidth;
        }
    }

    /**
     * 绑定商品数据
     *
     * @param product 商品数据
     */
    public void update(ProductEntity product) {
        // 商品点击页面
        if ("Babel_CommonDetails".equals(eventId)) {
            // The belt is prepared and then hidden again only for the "Babel_CommonDetails" event.
            productImage.showBelt();
            productImage.setBeltVisible(false);
        }
        // 商品曝光上报
        if (product.p_serviceManager != null) {
            // Exposure is sent on every update call that has a service manager, so binding the
            // same product again reports it again.
            product.p_serviceManager.addExposure("Babel_CommonExpo", product.expoSrv);
            product.p_serviceManager.sendClientExposure(getContext(), product.clientExposalUrl);
        }
        // 背景色
        int bgColor = product.p_waresConfigEntity != null
                ? BabelColorUtils.parseColor(product.p_waresConfigEntity.cardColor, Color.WHITE) : Color.WHITE;
        // Without a config the card is white; with one, cardColor is parsed with white as the
        // default.
        setBackgroundColor(bgColor);

        // 商品图片
        productImage.setImageUrl(product.pictureUrl);


        // 商品图片的角标
        productImage.setCornerLabel(product.getSubscript(), product.copyWriting, product.copyWritingDown, product.getSubscriptUrl());
        // 商品售罄，无货
        productImage.setSoldOutState("N".equals(product.realStock), "N".equals(product.areaStk), false);

        // 腰带信息
        productImage.setBeltInfo("N".equals(product.realStock) || "N".equals(product.areaStk), product.priceType,
                product.btTime, product.btContent, product.ptTime, product.ptPrice,product.btPic);

        // 商品名称
        name.setText(product.name);
        // 字体颜色
        name.setTextColor(product.p_waresConfigEntity != null
                ? BabelColorUtils.parseColor(product.p_waresConfigEntity.titleColor, 0xFF333333) : 0xFF333333);

        // 商品摘要
        updateSlogan(product);

        // 商品价格
        PriceStyleUtils.PriceTextUtil.bindPrice(priceView, product);

        // 按京东价样式设置价格对齐方式和是否垂直布局
        String textBold = "0";
        // The price layout depends on the config's jdPrice. Values 0, 1 and 6 pass "1" to
        // setTextAlign and stay horizontal; 5, 8, 9 and 10 pass "0" and stack vertically; any
        // other value keeps "0" and horizontal. Without a config, neither setter is called.
        boolean isVertical = false;
        if (product.p_waresConfigEntity != null) {
            switch (product.p_waresConfigEntity.jdPrice) {
                case 0:
                case 1:
                case 6:
                    textBold = "1";
                    break;
                case 5:
                case 8:
                case 9:
                case 10:
                    textBold = "0";
                    isVertical = true;
                    break;
                default:
                    break;
            }
            priceView.setVertical(isVertical);
            priceView.setTextAlign(textBold);
        }


        // 商品打点
        final HashMap<String, String> ext = new HashMap<String, String>();
        // extension_id and the product's jsonSrv (under the key "jsp") travel with each click. The
        // click listener built below replaces any earlier one on every update.
        ext.put("extension_id", product.extension_id);
        ext.put("jsp", product.jsonSrv);
        // 商品点击
        this.setOnClickListener(
                new ClickListenerFactory.ProductClickBuilder(getContext(), product.skuId)
                        .setProductInfo(product.pictureUrl, product.name, "") // 商品信息
                        .setClickUrl(product.clickUrl) // 第三方点击上报链接
                        // 打点
                        .setTrackParams(BabelServiceRequest.TrackParamsBuilder
                                .create(eventId, product.srv) // 楼层打点参数
                                .setActivityAndPage(product.p_activityId, product.p_pageId) // 频道业务打点参数
                                .setExtras(ext) // 扩展上报参数
                                .build())
                        .build());
    }

    /**
     * slogan:<br>
     * 1. 不展示slogan或<b>tag</b>为空 -> Visibility.INVISIBLE<br>
     * 2. 展示slogan且<b>tag</b>不为空 -> Visibility.VISIBLE，TextView.Text  = <b>tag</b><br>
     *
     * @param product 商品
     */
    private void updateSlogan(ProductEntity product) {
        final int defaultSloganColor = 0xFFF02B2B;
        // The slogan color comes from the config's sloganColor, with red as the default.
        sloganView.setTextColor(product.p_waresConfigEntity != null
                ? BabelColorUtils.parseColor(product.p_waresConfigEntity.sloganColor, defaultSloganColor) : defaultSloganColor);
        // slogan
        if ((product.p_waresConfigEntity != null) && "1".equals(product.p_waresConfigEntity.slogan) && !TextUtils.isEmpty(product.tag)) {
            // With a slogan showing, the name is limited to one line; otherwise it gets two. The
            // slogan row keeps its space when hidden, because INVISIBLE, unlike GONE, still takes
            // part in layout.
            sloganView.setVisibility(View.VISIBLE);
            sloganView.setText(product.tag);
            name.setLines(1);
        } else {
            sloganView.setVisibility(View.INVISIBLE);
            name.setLines(2);
        }
    }

    /**
     * 横竖屏切换，更新宽
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Computes the same square size as initView for the new screen width. The step is skipped
        // when ViewUtils.isViewValid rejects the image view.
        if (ViewUtils.isViewValid(productImage)) {

            int dpTwoColImgWidth = (DensityUtils.getScreenWidth() - DensityUtils.dip2px(30)) / 3;

            productImage.getLayoutParams().width = dpTwoColImgWidth;
            productImage.getLayoutParams().height = dpTwoColImgWidth;
            if (getLayoutParams() != null) {
                getLayoutParams().height = DensityUtils.dip2px(68) + dpTwoColImgWidth;
            }
            // requestLayout makes the changed params take effect.
            requestLayout();
        }
    }
}
