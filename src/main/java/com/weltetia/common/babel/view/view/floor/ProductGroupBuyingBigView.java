/*
 * Shows a large group-buying product card inflated from a layout resource. initView must run
 * before update: it finds the child views, applies fonts and a strike-through to the original
 * price, and for "group_buying_0" sizes the button to a quarter of the screen width minus 25dp.
 * update posts an exposure event, fills the image, name and prices, and then picks the button's
 * look and the slogan from isPintuan, groupStauts, isSoldOut, activityType and the wares config.
 * The wares config colors are applied last. applyCompactLayout and applyWideLayout are optional
 * size overrides, and onConfigurationChanged recomputes the "group_buying_0" button width.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.ViewUtils;
import com.weltetia.common.babel.common.utils.price.PriceTextUtil;
import com.weltetia.common.babel.common.utils.view.RoundRectTextView;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.model.entity.WaresConfigEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.view.ProductImageView;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.utils.FontsUtil;

import de.greenrobot.event.EventBus;

public class ProductGroupBuyingBigView extends RelativeLayout implements FloorView<ProductEntity> {

    private TextView name;            // name
    private TextView sloganView;      // slogan
    private TextView sharedPriceView;// shared price
    private TextView originalPriceView;    // original price
    private TextView shopperCountView;// shopper count
    private RoundRectTextView buttonView;    // btn
    private ProductImageView productImageView;

    /**
     * The last product bound by update.
     */
    ProductEntity product;
    private boolean isGroupBuying;
    private String style;

    public ProductGroupBuyingBigView(Context context) {
        super(context);
        ImageUtil.inflate(context, R.layout.babel_group_buying_big_image, this);
        this.setBackgroundColor(Color.WHITE);
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void initView(String style) {
        productImageView = (ProductImageView) findViewById(R.id.babel_group_buying_big_image_img);
        name = (TextView) findViewById(R.id.babel_group_buying_big_image_name);
        sloganView = (TextView) findViewById(R.id.babel_group_buying_big_image_slogan);
        sharedPriceView = (TextView) findViewById(R.id.babel_group_buying_big_image_shared_price);
        FontsUtil.changeTextFont(sharedPriceView);
        originalPriceView = (TextView) findViewById(R.id.babel_group_buying_big_image_original_price);
        FontsUtil.changeTextFont(originalPriceView, 4098);
        // setFlags replaces every paint flag, so anti-aliasing is set again together with
        // strike-through.
        originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        shopperCountView = (TextView) findViewById(R.id.babel_group_buying_big_image_shopper_count);
        FontsUtil.changeTextFont(shopperCountView);
        buttonView = (RoundRectTextView) findViewById(R.id.babel_group_buying_big_image_button);
        this.style = style;

        if (style.equals("group_buying_0")) {
            RelativeLayout.LayoutParams params = (LayoutParams) buttonView.getLayoutParams();
            // Worked example: screen 1080px and 25dp at density 3 (75px) gives (1080-75)/4 =
            // 251px.
            params.width = (DensityUtils.getScreenWidth() - DensityUtils.dip2px(25.0F)) / 4;
            buttonView.setLayoutParams(params);
        }
    }

    @Override
    public void update(@NonNull ProductEntity product) {
        EventBus.getDefault().post(new ExpoEvent("send_expo_srv", product.p_babelId, product.expoSrv));
        this.product = product;
        // The image background is used whenever cardColor is not the exact string "#ffffff"; the
        // comparison is case-sensitive, so "#FFFFFF" also enables it.
        productImageView.setImageUrlWithBackground(product.pictureUrl, product.p_waresConfigEntity != null && !"#ffffff".equals(this.product.p_waresConfigEntity.cardColor));
        productImageView.setCornerLabel(product.getSubscript(), product.copyWriting, product.copyWritingDown, product.getSubscriptUrl());
        name.setText(product.getName());
        if ("STYLE_HOROR".equals(style) || "STYLE_THREE".equals(style)) {
            //这两种样式下适当缩小价格文字
            PriceTextUtil.setPriceText(sharedPriceView, product.groupPrice, 0.8f);
        } else {
            PriceTextUtil.setPriceText(sharedPriceView, product.groupPrice);
        }

        //原价
        originalPriceView.setText(getContext().getString(com.weltetia.common.R.string.yangjiao) + product.pPrice);

        // Restored on every bind, because an earlier bind may have made the slogan INVISIBLE.
        sloganView.setVisibility(VISIBLE);
        isGroupBuying = "1".equals(this.product.isPintuan);

        if (isGroupBuying) {
            if ("1".equals(this.product.groupStauts)) {
                // The grey button is used when isSoldOut equals "0". Otherwise the configured
                // buttonColor is used, with -1037525 as the fallback.
                boolean soldOut = "0".equals(this.product.isSoldOut);
                productImageView.setSoldOutState("N".equals(product.realStock), "N".equals(product.areaStk), soldOut);
                if (soldOut) {
                    //已售罄或不可售
                    buttonView.setBackgroundColor(getResources().getColor(com.weltetia.common.R.color.c_D8D8D8));
                } else {
                    //按钮颜色
                    buttonView.setBackgroundColor(BabelColorUtils.parseColor(product.p_waresConfigEntity.buttonColor, -1037525));
                }

            } else if ("2".equals(this.product.groupStauts)) {
                //拼团结束
                buttonView.setBackgroundColor(getResources().getColor(com.weltetia.common.R.color.c_D8D8D8));
            }

            buttonView.setTextColor(Color.WHITE);
            buttonView.setText(this.product.buttonText);
        } else {
            // For a product that is not group buying, the third sold-out argument is always false.
            productImageView.setSoldOutState("N".equals(product.realStock), "N".equals(product.areaStk), false);
            //未成团时
            if ("0".equals(product.groupStauts)) {
                buttonView.setText(getResources().getText(R.string.babel_group_buying_wait));
                buttonView.setBorder(getResources().getColor(com.weltetia.common.R.color.c_CCCCCC), DensityUtils.dip2px(1.0F));
                buttonView.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_666666));
            } else {
                //正常开团未结束时
                buttonView.setText(getResources().getText(R.string.babel_group_buying_go));
                buttonView.setBackgroundColor(BabelColorUtils.parseColor(product.p_waresConfigEntity.buttonColor, -1037525));
                buttonView.setTextColor(Color.WHITE);
            }
        }

        // Prize text in a fixed color replaces the slogan only for group-buying products with
        // activityType "2".
        if (isGroupBuying && "2".equals(this.product.activityType)) {
            //奖品提示
            sloganView.setText(this.product.prizeText);
            sloganView.setTextColor(getContext().getResources().getColor(com.weltetia.common.R.color.c_F0250F));
        } else {
            // 标签提示
            if (product.p_waresConfigEntity != null && "0".equals(product.p_waresConfigEntity.sloganStyle)
                    && !TextUtils.isEmpty(product.tag)) {
                // 自定义标签
                sloganView.setText(product.tag);
            } else if (product.p_waresConfigEntity != null && "1".equals(product.p_waresConfigEntity.sloganStyle)
                    && !TextUtils.isEmpty(product.groupedCount)) {
                sloganView.setText(product.groupedCount);
            } else {
                // INVISIBLE keeps the slogan's space in the layout, unlike GONE.
                sloganView.setText("");
                sloganView.setVisibility(INVISIBLE);
            }

            // The configured slogan color applies to the tag, the grouped count and the empty
            // case, and this line reads p_waresConfigEntity directly.
            sloganView.setTextColor(BabelColorUtils.parseColor(product.p_waresConfigEntity.sloganColor, -6710887));
        }

        // A null or empty groupCount clears any text left from the previous bind.
        if (TextUtils.isEmpty(product.groupCount)) {
            shopperCountView.setText("");
        } else {
            shopperCountView.setText(product.groupCount);
        }

        // applyColors dereferences p_waresConfigEntity, so update expects it to be non-null; each
        // parse falls back to the given default color.
        applyColors(product.p_waresConfigEntity);

        // A new listener bound to this view is set on every update.
        setOnClickListener(new ProductClickListener(this));
    }

    private void applyColors(WaresConfigEntity p_waresConfigEntity) {
        this.setBackgroundColor(BabelColorUtils.parseColor(p_waresConfigEntity.cardColor, Color.WHITE));
        this.name.setTextColor(BabelColorUtils.parseColor(p_waresConfigEntity.titleColor, Color.BLACK));//标题
        this.sharedPriceView.setTextColor(BabelColorUtils.parseColor(p_waresConfigEntity.mainPriceColor, -1039089));//共享价
        this.originalPriceView.setTextColor(BabelColorUtils.parseColor(p_waresConfigEntity.assistPriceColor, -6710887));//原价
        this.shopperCountView.setTextColor(BabelColorUtils.parseColor(p_waresConfigEntity.consumerColor, -6710887));//拼团
    }

    /**
     * 紧凑布局：缩小按钮宽度和字号，并调整内边距
     */
    public void applyCompactLayout() {
        ((RelativeLayout.LayoutParams) buttonView.getLayoutParams()).width = (DensityUtils.getScreenWidth() - DensityUtils.convertToPx(60.0F)) / 3 / 2;
        // The width set just above is screen width minus the px value of 60, divided by 6; for
        // example, (1080-180)/3/2 = 150px.
        buttonView.setTextSize(13);
        sharedPriceView.setTextSize(13);
        originalPriceView.setTextSize(11);
        // The 5dp padding shrinks the text areas horizontally; only the price also gets 7dp top
        // padding.
        int padding = DensityUtils.dip2px(getContext(), 5.0F);
        name.setPadding(padding, 0, padding, 0);
        sloganView.setPadding(padding, 0, padding, 0);
        sharedPriceView.setPadding(padding, DensityUtils.dip2px(getContext(), 7.0F), 0, 0);
    }

    /**
     * 宽布局：调整字号并设置按钮和整体宽度
     */
    public void applyWideLayout() {
        this.sloganView.setTextSize(10);
        this.sharedPriceView.setTextSize(13);
        this.originalPriceView.setTextSize(11);
        this.buttonView.setTextSize(13);
        ((RelativeLayout.LayoutParams) buttonView.getLayoutParams()).width = DensityUtils.scaleByDesignWidth(145.0F);
        buttonView.setTextSize(13);
        // This mutates the params set in the constructor, giving the card a fixed width of 290
        // design units.
        getLayoutParams().width = DensityUtils.scaleByDesignWidth(290.0F);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation changes the screen width, so the quarter-width button is recomputed, but only
        // for "group_buying_0" and only while the button is showing.
        if (style.equals("group_buying_0") && ViewUtils.isShowing(buttonView)) {
            RelativeLayout.LayoutParams params = (LayoutParams) buttonView.getLayoutParams();
            params.width = (DensityUtils.getScreenWidth() - DensityUtils.dip2px(25.0F)) / 4;
            buttonView.setLayoutParams(params);
        }
    }
}
