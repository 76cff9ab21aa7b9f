/*
 * Renders one product cell as a stack in a FrameLayout: a background image view, a group holding
 * the product content, a sold-out badge and a BlackPointView. The style given to the two-argument
 * constructor selects WuxianFlexibleViewGroup when it equals "shangpin_wuxianxiala_flexible" and
 * FlexibleViewGroup otherwise. update repeats the same test, so only the group that was created is
 * ever used. initView must run before update. update reports an exposure, sets padding and cell
 * size from the block type and the product config, and wires a click listener with tracking data.
 * It then sets a background picture or colour, passes the product to the group and shows or hides
 * the sold-out badge.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.BabelImageUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.request.BabelServiceRequest;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.model.entity.WaresConfigEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.view.WuxianFlexibleViewGroup;
import com.weltetia.common.babel.view.view.flexible.BlackPointView;
import com.weltetia.common.babel.view.view.flexible.FlexibleViewGroup;
import com.weltetia.common.babel.view.viewholder.ClickListenerFactory;
import com.weltetia.common.utils.JDImageUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 封装的自由组合Floor，内容为单商品
 * 包括多种情况（边距，Layout位置）的处理
 */
public class BabelFlexibleView extends FrameLayout implements FloorView<ProductEntity> {
    /**
     * Created only when style is not the infinite one; otherwise it stays null.
     */
    private FlexibleViewGroup flexibleGroup; //自由组合

    private WuxianFlexibleViewGroup wuxianGroup; //无限下拉自由组合
    /**
     * Null with the one-argument constructor, which therefore always gets the plain group.
     */
    private String style; //无限滑动相关

    private BlackPointView blackPoint; // 小黑点
    private SimpleDraweeView imageView;
    private SimpleDraweeView soldOutView;  // 售罄标识
    private Context context;

    private ProductEntity product;
    private String blockType;

    public BabelFlexibleView(Context context) {
        super(context);
        this.context = context;
    }

    public BabelFlexibleView(Context context, String style) {
        super(context);
        this.context = context;
        this.style = style;
    }

    @Override
    public void initView(String blockType) {
        this.blockType = blockType;

        imageView = new SimpleDraweeView(getContext());
        // Added first, so it sits beneath the group, the badge and the black point.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(imageView);

        if ("shangpin_wuxianxiala_flexible".equals(this.style)) { //无线滑动相关
            wuxianGroup = new WuxianFlexibleViewGroup(context);
            wuxianGroup.initView(blockType);
            addView(wuxianGroup);
        } else {
            flexibleGroup = new FlexibleViewGroup(context);
            flexibleGroup.initView(blockType);
            addView(flexibleGroup);
        }


        soldOutView = new SimpleDraweeView(getContext());
        soldOutView.setImageResource(R.drawable.babel_sold_out);
        FrameLayout.LayoutParams flp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        flp.gravity = Gravity.CENTER;
        soldOutView.setLayoutParams(flp);
        // Stays hidden until update finds the product out of stock.
        soldOutView.setVisibility(View.GONE);
        addView(soldOutView);

        // 黑点
        blackPoint = new BlackPointView(context);
        addView(blackPoint);
    }

    @Override
    public void update(@NonNull ProductEntity product) {
        this.product = product;
        if ("shangpin_wuxianxiala_flexible".equals(this.style)) {
            // Infinite-style exposures go through the product's service manager and are skipped
            // when it is absent. Other styles post an ExpoEvent on the default EventBus, using
            // "Babel_AgilityExpo" as the id when expoId is empty.
            if(product.p_serviceManager != null){
                product.p_serviceManager.addExposure("Babel_InfiniteExpo", product.expoSrv);
                product.p_serviceManager.sendClientExposure(getContext(), product.clientExposalUrl);
            }
        } else {
            //曝光
            EventBus.getDefault().post(new ExpoEvent("send_expo_srv", product.p_babelId, product.expoSrv,
                    TextUtils.isEmpty(product.expoId) ? "Babel_AgilityExpo" : product.expoId));
        }

        // Falls back to transparent when the product colour does not parse.
        setBackgroundColor(BabelColorUtils.parseColor(product.p_backgroundColor, Color.TRANSPARENT));

        blackPoint.initView(product.alid);
        WaresConfigEntity configEntity = product.p_waresConfigEntity;
        // Without a config, padding, size, click listener and background stay as the previous
        // update left them; only the group content and the badge are refreshed.
        if (configEntity != null) {
            applyPadding(product);

            int lrBorderPx = configEntity.p_lrBorderPx;
            int udBorderPx = configEntity.p_udBorderPx;

            // Default for block types not listed below: the full screen width minus both side
            // borders.
            int itemWidth = DensityUtils.getScreenWidth() - lrBorderPx * 2;
            if ("basement_0".equals(blockType) ||
                    "shangpin_wuxianxiala_flexible_1-4".equals(blockType)) {
                itemWidth = DensityUtils.getScreenWidth() - lrBorderPx * 2;
            } else if ("basement_1".equals(blockType)) {
                // Two per row with one udBorderPx gap: a 1080 px screen, lrBorderPx 20 and
                // udBorderPx 10 give (1080 - 40 - 10) / 2 = 515.
                itemWidth = (DensityUtils.getScreenWidth() - lrBorderPx * 2 - udBorderPx) / 2;
            } else if ("basement_2".equals(blockType)) {
                // Three per row with two gaps: the same numbers give (1080 - 40 - 20) / 3 = 340.
                itemWidth = (DensityUtils.getScreenWidth() - lrBorderPx * 2 - udBorderPx * 2) / 3;
            } else if ("basement_3".equals(blockType)) {// 横排滑动
                // Uses the same formula as the item width in BabelFlexibleHorizontal, so a cell
                // matches the size that list computes for it.
                itemWidth = DensityUtils.getScreenWidth() * configEntity.p_width / 375 / 3;
            } else if ("ttt_basement_1".equals(blockType)) {
                itemWidth = BabelColorUtils.BabelListHeightHelper.getWidth();
            } else if ("ttt_basement_4".equals(blockType)) {
                itemWidth = BabelColorUtils.BabelListHeightHelper.getListWidth();
            } else if ("shangpin_wuxianxiala_flexible_0".equals(blockType)) {
                // Two per row with fixed 10 dip side margins and a 5 dip gap; the config borders
                // are not used here.
                itemWidth = (DensityUtils.getScreenWidth() - DensityUtils.dip2px(10) * 2 - DensityUtils.dip2px(5)) / 2;
            }

            // Keeps the config's aspect ratio: width 515 with p_width 300 and p_height 400 gives
            // 515 * 400 / 300 = 686, truncated.
            int itemHeight = itemWidth * configEntity.p_height / configEntity.p_width;

            // The same params go to the image view and the group, so both get the same size from
            // the top-left of the padded area.
            FrameLayout.LayoutParams flp = new LayoutParams(itemWidth, itemHeight);
            imageView.setLayoutParams(flp);
            if("shangpin_wuxianxiala_flexible".equals(this.style)) {
                wuxianGroup.setLayoutParams(flp);
            } else {
                flexibleGroup.setLayoutParams(flp);
            }

            // Extras sent with click tracking. The infinite style always sends extension_id. Other
            // styles send jsp only when jsonSrv is non-empty and otherwise an empty map.
            HashMap<String, String> paramMap = new HashMap<String, String>();
            if ("shangpin_wuxianxiala_flexible".equals(this.style)) {//  无限滑动相关
                paramMap.put("extension_id", product.extension_id);

                wuxianGroup.setOnClickListener(
                        new ClickListenerFactory
                                .ProductClickBuilder(getContext(), product.skuId)
                                .setProductInfo(product.pictureUrl, product.name, "")
                                .setClickUrl(product.clickUrl)
                                .setTrackParams(BabelServiceRequest.TrackParamsBuilder
                                        .create("Babel_InfiniteDetails", product.srv)
                                        .setActivityAndPage(product.p_activityId, product.p_pageId)
                                        .setExtras(paramMap)
                                        .build())
                                .build());

                // 背景图片
                if(product.cardConfig == null){ // 容错
                    // With no cardConfig, only a white background is set on the image view.
                    imageView.setBackgroundColor(Color.WHITE);
                } else {
                    // bgType "1" loads a picture, with white shown on failure or an empty URL. Any
                    // other value clears the image and shows the parsed colour, with white as the
                    // fallback.
                    if("1".equals(product.cardConfig.bgType)){
                        displayImage(product.cardConfig.bgPicUrl, imageView, new ColorDrawable(Color.WHITE));
                    } else {
                        imageView.setImageBitmap(null);
                        imageView.setBackgroundColor(BabelColorUtils.parseColor(product.cardConfig.bgColor, Color.WHITE));
                    }
                }
            } else {
                if(!TextUtils.isEmpty(product.jsonSrv)){
                    paramMap = new HashMap<String, String>();
                    paramMap.put("jsp", product.jsonSrv);
                }

                flexibleGroup.setOnClickListener(
                        new ClickListenerFactory
                                .ProductClickBuilder(getContext(), product.skuId)
                                .setProductInfo(product.pictureUrl, product.name, "")
                                .setClickUrl(product.clickUrl)
                                .setTrackParams(BabelServiceRequest.TrackParamsBuilder
                                        .create((!TextUtils.isEmpty(product.srvId) ? product.srvId : "Babel_AgilityDetails"), product.srv)
                                        .setActivityAndPage(product.p_activityId, product.p_pageId)
                                        .setExtras(paramMap)
                                        .build())
                                .build());

                // 背景图片
                if("1".equals(configEntity.bgStyle)){
                    // In this branch the switch is the config's bgStyle, and the picture and
                    // colour come from the product itself rather than from cardConfig.
                    displayImage(product.bgPicUrl, imageView, new ColorDrawable(Color.WHITE));
                } else {
                    imageView.setImageBitmap(null);
                    imageView.setBackgroundColor(BabelColorUtils.parseColor(product.bgColor, Color.WHITE));
                }
            }
        }

        // 刷新下半部信息
        if("shangpin_wuxianxiala_flexible".equals(this.style)){
            wuxianGroup.update(product);
        } else {
            flexibleGroup.update(product);
        }

        // 售罄标识
        if ("N".equals(product.realStock)) {
            soldOutView.setVisibility(VISIBLE);
        } else {
            soldOutView.setVisibility(GONE);
        }
    }

    /**
     * Mirrors the widths in update. For the listed block types, the outer side of a row gets
     * lrBorderPx, inner sides get half of udBorderPx so neighbours sit udBorderPx apart, the top
     * gets udBorderPx and the bottom 0. Any other block type gets no padding at all.
     */
    private void applyPadding(ProductEntity product) {
        int lrBorderPx = product.p_waresConfigEntity.p_lrBorderPx;
        int udBorderPx = product.p_waresConfigEntity.p_udBorderPx;

        if ("basement_0".equals(blockType) ||
                "shangpin_wuxianxiala_flexible_1-4".equals(blockType)) {
            setPadding(lrBorderPx, udBorderPx, lrBorderPx, 0);
        } else if ("basement_1".equals(blockType)) {
            // An even p_position is the left cell of a pair and an odd one the right; position 5
            // gives 5 % 2 = 1, so it is a right cell.
            if (product.p_position % 2 == 0) { // 左侧
                setPadding(lrBorderPx, udBorderPx, udBorderPx / 2, 0);
            } else {
                setPadding(udBorderPx / 2, udBorderPx, lrBorderPx, 0);
            }
        } else if ("basement_2".equals(blockType)) {
            // Position 7 gives 7 % 3 = 1, so it takes the middle padding with half a gap on each
            // side.
            if (product.p_position % 3 == 0) { // 左侧
                setPadding(lrBorderPx, udBorderPx, udBorderPx / 2, 0);
            } else if (product.p_position % 3 == 1) { //中间
                setPadding(udBorderPx / 2, udBorderPx, udBorderPx / 2, 0);
            } else if (product.p_position % 3 == 2) {// 右侧
                setPadding(udBorderPx / 2, udBorderPx, lrBorderPx, 0);
            }
        } else {
            setPadding(0, 0, 0, 0);
        }
    }

    private void displayImage(String imageURL, SimpleDraweeView imageView, Drawable resetDrawable){
        // Returns early when BabelImageUtils.shouldDisplay declines, leaving the current image,
        // scale type and tag unchanged.
        if(!BabelImageUtils.shouldDisplay(imageView, imageURL)){
            return;
        }

        // The given drawable is shown both when loading fails and when the URL is empty; the view
        // is not reset before loading.
        JDDisplayImageOptions displayImageOptions = new JDDisplayImageOptions().resetViewBeforeLoading(false).showImageOnFail(resetDrawable).showImageForEmptyUri(resetDrawable);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        JDImageUtils.displayImage(imageURL, imageView, displayImageOptions, true);
        // Stores the URL under the image_last_url tag on this cell view.
        setTag(com.weltetia.app.pay.R.id.image_last_url,imageURL);
    }
}
