/*
 * Renders one product card as stacked layers in a FrameLayout: a card background image, a
 * FreelyLayout holding the flexible elements, a centered sold-out badge and a BlackPointView.
 * initView must run first to create the layers. update then posts an exposure event. When the
 * product carries a WaresConfigEntity, update also sets padding and size for the column style,
 * wires the click and button listeners, paints the card background and builds the layout nodes
 * with the computed scale. Content values are pushed into the FreelyLayout on every update, and
 * the sold-out badge follows the realStock flag.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.weltetia.common.babel.view.view.flexible.BlackPointView;
import com.weltetia.common.babel.view.view.freely.FreelyLayout;
import com.weltetia.common.babel.view.view.freely.utils.FreelyLayoutUtils;
import com.weltetia.common.babel.view.viewholder.CartClickListener;
import com.weltetia.common.babel.view.viewholder.ClickListenerFactory;
import com.weltetia.common.utils.JDImageUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 自由版心
 */

@SuppressWarnings("unused")
public class BabelFreelyCPView extends FrameLayout implements FloorView<ProductEntity> {

    private SimpleDraweeView productImage;
    private SimpleDraweeView soldOutImage;
    private BlackPointView blackPoint;
    private FreelyLayout freelyLayout;

    /**
     * Ratio of rendered card width to the design width p_width. applyLayout sets it and
     * FreelyLayout.setNodes receives it; it is 0 when p_width is 0 or less.
     */
    private float scale;
    /**
     * Column style passed to initView; it selects the padding and width rules in applyPadding and
     * applyLayout.
     */
    private String flexStyle;
    private Context context;
    private ProductEntity productEntity;


    public BabelFreelyCPView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void initView(String flexStyle) {
        this.flexStyle = flexStyle;
        productImage = new SimpleDraweeView(getContext());
        productImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // Layers are added back to front, so each later one draws over the card image.
        addView(productImage);
        freelyLayout = new FreelyLayout(context);
        addView(freelyLayout);
        soldOutImage = new SimpleDraweeView(getContext());
        soldOutImage.setImageResource(R.drawable.babel_sold_out);
        LayoutParams lparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lparams.gravity = Gravity.CENTER;
        soldOutImage.setLayoutParams(lparams);
        // Stays hidden until update sees realStock "N".
        soldOutImage.setVisibility(View.GONE);
        addView(soldOutImage);
        blackPoint = new BlackPointView(context);
        addView(blackPoint);
    }

    @Override
    public void update(@NonNull ProductEntity entity) {
        this.productEntity = entity;
        // Posted on every update; the exposure id falls back to "Babel_AgilityExpo" when expoId is
        // empty.
        EventBus.getDefault().post(new ExpoEvent("send_expo_srv", entity.p_babelId, entity.expoSrv, TextUtils.isEmpty(entity.expoId) ? "Babel_AgilityExpo" : entity.expoId));
        //noinspection ResourceType
        setBackgroundColor(BabelColorUtils.parseColor(entity.p_backgroundColor, 0));
        blackPoint.initView(entity.alid);
        WaresConfigEntity waresConfigEntity = entity.p_waresConfigEntity;
        if (waresConfigEntity != null) {
            applyPadding(entity.p_waresConfigEntity.p_lrBorderPx, entity.p_waresConfigEntity.p_udBorderPx, entity.p_waresConfigEntity.p_productSpace, entity.p_position);
            // Must run before setNodes below, because it computes the scale that call reads.
            applyLayout(waresConfigEntity);
            bindClickListener(entity);
            bindCardBackground(entity, waresConfigEntity);
            freelyLayout.setNodes(waresConfigEntity.elements, scale, waresConfigEntity.p_flexibleStyleMd5);
            bindFreelyLayout(entity);
        }
        // Runs even without a config, so content values still reach nodes built by an earlier
        // update.
        freelyLayout.updateContents(entity.flexibleData);

        // Only the exact value "N" shows the badge; null or any other value hides it.
        if ("N".equals(entity.realStock)) {
            soldOutImage.setVisibility(View.VISIBLE);
        } else {
            soldOutImage.setVisibility(View.GONE);
        }
    }

    /**
     * Bottom padding is always 0. In the two-column style, with lrBorderPx 30 and productSpace 20,
     * even positions get (30, ud, 10, 0) and odd ones (10, ud, 30, 0), so two neighbours together
     * leave one full productSpace gap.
     */
    private void applyPadding(int lrBorderPx, int udBorderPx, int productSpace, int position) {
        if ("custom_product_flexible_1".equals(flexStyle)) {
            setPadding(lrBorderPx, udBorderPx, lrBorderPx, 0);
        } else if ("custom_product_flexible_2".equals(flexStyle)) {
            boolean left = position % 2 == 0;
            if (left) {
                setPadding(lrBorderPx, udBorderPx, productSpace / 2, 0);
            } else {
                setPadding(productSpace / 2, udBorderPx, lrBorderPx, 0);
            }
        } else if ("custom_product_flexible_3".equals(flexStyle)) {
            // Three columns chosen by position % 3: the outer border goes on the outer side of the
            // first and last column, and half a gap on each inner side. A negative position
            // matches no branch and keeps the earlier padding.
            if (position % 3 == 0) {
                setPadding(lrBorderPx, udBorderPx, productSpace / 2, 0);
            } else if (position % 3 == 1) {
                setPadding(productSpace / 2, udBorderPx, productSpace / 2, 0);
            } else if (position % 3 == 2) {
                setPadding(productSpace / 2, udBorderPx, lrBorderPx, 0);
            }
        } else {
            // Any other style, including custom_product_flexible_4, gets no padding.
            setPadding(0, 0, 0, 0);
        }
    }

    private void applyLayout(@NonNull WaresConfigEntity configEntity) {
        int p_leftBorder = configEntity.p_lrBorderPx;
        int p_productSpace = configEntity.p_productSpace;
        // The default and flexible_1 width is the screen minus both side borders. The column
        // styles split what remains after the gaps using int arithmetic, e.g. a 1080 px screen
        // with border 30 and space 20 in two columns gives (1080 − 60 − 20) / 2 = 500.
        float width = DensityUtils.getScreenWidth() - p_leftBorder * 2;
        if ("custom_product_flexible_1".equals(flexStyle)) {
            width = (DensityUtils.getScreenWidth() - p_leftBorder * 2);
        } else if ("custom_product_flexible_2".equals(flexStyle)) {
            int margins = p_productSpace;
            width = (DensityUtils.getScreenWidth() - p_leftBorder * 2 - margins) / 2;
        } else if ("custom_product_flexible_3".equals(flexStyle)) {
            int margins = p_productSpace * 2;
            width = (DensityUtils.getScreenWidth() - p_leftBorder * 2 - margins) / 3;
        } else if ("custom_product_flexible_4".equals(flexStyle)) {
            // Scales p_width by screen width over 375, then divides by 3, ignoring borders and
            // gaps.
            width = DensityUtils.getScreenWidth() * configEntity.p_width / 375 / 3;
        }
        // For example, width 500 and p_width 250 give scale 2, so a p_height of 300 becomes a 600
        // px tall card.
        scale = configEntity.p_width > 0 ? width / configEntity.p_width : 0;
        // The card image and the FreelyLayout get the same size, so the image lies exactly under
        // the elements.
        LayoutParams lparams = new LayoutParams((int) width, (int) (scale * configEntity.p_height));
        productImage.setLayoutParams(lparams);
        freelyLayout.setLayoutParams(lparams);
    }

    private void bindClickListener(@NonNull ProductEntity entity) {
        // Tracking extras carry jsonSrv under "jsp" only when it is non-empty.
        HashMap<String, String> extra = new HashMap<>();
        if (!TextUtils.isEmpty(entity.jsonSrv)) {
            extra = new HashMap<>();
            extra.put("jsp", entity.jsonSrv);
        }
        // The listener goes on the FreelyLayout, which has the card's size, not on this view. The
        // tracking service id falls back to "Babel_AgilityDetails".
        freelyLayout.setOnClickListener(new ClickListenerFactory.ProductClickBuilder(getContext(), entity.skuId)
                .setProductInfo(entity.pictureUrl, entity.name, "")
                .setClickUrl(entity.clickUrl)
                .setTrackParams(BabelServiceRequest.TrackParamsBuilder
                        .create(TextUtils.isEmpty(entity.srvId) ? "Babel_AgilityDetails" : entity.srvId, entity.srv)
                        .setActivityAndPage(entity.p_activityId, entity.p_pageId)
                        .setExtras(extra).build())
                .build());
    }

    private void bindCardBackground(@NonNull ProductEntity entity, @NonNull WaresConfigEntity config) {
        if (config.cardConfig != null && entity.flexibleData != null) {
            // Card data is the flexibleData entry named by cardConfig.key, parsed into a map whose
            // "src" and "bgColor" entries supply the picture and the color.
            Map<String, String> cardData = FreelyLayoutUtils.parseMap(entity.flexibleData.get(config.cardConfig.key));
            String picUrl = cardData.get("src");
            String bgColor = cardData.get("bgColor");
            // Background type "1" with a non-empty picture loads it, showing white on failure or
            // for an empty uri. Otherwise the bitmap is cleared and bgColor is painted, falling
            // back to opaque white.
            if ("1".equals(config.cardConfig.bgType) && !TextUtils.isEmpty(picUrl)) {
                if (BabelImageUtils.shouldLoad(productImage, picUrl)) {
                    JDDisplayImageOptions build = new JDDisplayImageOptions().resetViewBeforeLoading(false)
                            .showImageOnFail(new ColorDrawable(Color.WHITE))
                            .showImageForEmptyUri(new ColorDrawable(Color.WHITE));
                    productImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    JDImageUtils.displayImage(picUrl, productImage, build, true);
                    // The loaded url is stored as a tag on this card view.
                    setTag(com.weltetia.app.pay.R.id.image_last_url, picUrl);
                }
            } else {
                productImage.setImageBitmap(null);
                //noinspection ResourceType
                productImage.setBackgroundColor(BabelColorUtils.parseColor(bgColor, 0xffffffff));
            }
        } else {
            // Without a card config or flexible data, the card is plain white.
            productImage.setImageBitmap(null);
            productImage.setBackgroundColor(0xffffffff);
        }
    }


    private void bindFreelyLayout(ProductEntity entity) {
        // The button listener receives this view and the product, and the activity and page ids go
        // with it.
        freelyLayout.setBtnListener(new FreelyCPButtonListener(this, entity), entity.p_activityId, entity.p_pageId);
    }


    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (productEntity == null || productEntity.p_waresConfigEntity == null) return;
        WaresConfigEntity config = productEntity.p_waresConfigEntity;
        // Appends a character to the style key on the product's config object, so the key passed
        // to setNodes on the next update differs from the last one. The key grows by one character
        // per configuration change.
        config.p_flexibleStyleMd5 = config.p_flexibleStyleMd5 + "1";

    }


    CartClickListener holder;


}
