/*
 * Shows one floor picture stretched to the available width and turns rectangles on it into tap
 * targets, with optional price labels laid over it. initView must run first, since it creates the
 * image and the label container that update sizes and fills. update converts each zone from the
 * floor's design coordinates to pixels with one scale factor. It stores the rectangles and their
 * jump targets in two parallel lists and posts an exposure event for each zone. On finger lift,
 * onTouchEvent reads those lists to open the first hit zone's jump and log the click, and the same
 * scale also positions and sizes the price labels.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weltetia.app.pay.R;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.BabelBundleUtils;
import com.weltetia.common.babel.common.utils.BabelImageUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.HotZone;
import com.weltetia.common.babel.model.entity.HotZoneEntity;
import com.weltetia.common.babel.model.entity.PriceLabel;
import com.weltetia.common.babel.model.entity.PriceLabelEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.view.BabelDraweeView;
import com.weltetia.common.babel.view.view.BabelLabelView;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 热区view
 */
public class BabelHotZoneView extends RelativeLayout implements FloorView<FloorEntity> {
    private Context mContext;
    /**
     * Parallel lists: index i of jumpEntities is the jump for the rectangle at index i of
     * hotZoneAreas; update always adds to both together and onTouchEvent relies on that pairing.
     */
    ArrayList<HotZoneArea> hotZoneAreas = new ArrayList<HotZoneArea>();
    ArrayList<JumpEntity> jumpEntities = new ArrayList<JumpEntity>();
    BabelDraweeView hotZoneImage;
    private RelativeLayout labelContainer;
    private String style;
    /**
     * Compared with the computed height in update; the picture is loaded there only when the two
     * are equal.
     */
    int imageHeight;
    String url;
    /**
     * Last finger-lift position, written by onTouchEvent before the hit test.
     */
    private float x;
    private float y;
    /**
     * Pixels per design unit, the available width divided by floor.width; update keeps the
     * previous value when floor.width is 0, and that value is 0 before any update.
     */
    float scale;
    private String pageId;
    private String activityId;
    private String babelId;

    public BabelHotZoneView(Context context) {
        super(context);
        mContext = context;
    }

    public BabelHotZoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    public void initView(String style) {
        this.style = style;
        hotZoneImage = new BabelDraweeView(mContext);
        // FIT_XY stretches the picture to exactly the width and height set in update, so zone
        // rectangles scaled by the same factor line up with it.
        hotZoneImage.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(hotZoneImage);

        // Added after the image, so the labels are drawn on top of it.
        labelContainer = new RelativeLayout(mContext);
        addView(labelContainer);

        hotZoneImage.setSizeChangedListener(new HotZoneImageListener(this));

        if (Log.D) {
            Log.d("MMM", "initView");
        }
    }

    @Override
    public void update(@NonNull FloorEntity floor) {
        if (Log.D) {
            Log.d("MMM", "updateBelt");
        }
        pageId = floor.p_pageId;
        activityId = floor.p_activityId;
        babelId = floor.p_babelId;
        HotZone hotZone = floor.hotZone;
        PriceLabel priceLabel = floor.priceLabel;
        int externalBorder = floor.externalBorder;
        // Example: a 1080 px screen where 20 dp is 60 px gives 1020 with externalBorder 1;
        // externalBorder 0 uses the full screen width.
        int realWitdh = DensityUtils.getScreenWidth() - DensityUtils.dip2px(20.0F) * externalBorder;
        int realHeight = 0;

        // With realWitdh 1020 and floor.width 750 the scale is 1.36, so a floor 300 high becomes
        // 408 px.
        if (0 != floor.width) {
            scale = (float) (1.0f * realWitdh / floor.width);
        }

        realHeight = (int) (floor.height * scale);
        hotZoneImage.setLayoutParams(new LayoutParams(realWitdh, realHeight));
        labelContainer.setLayoutParams(new LayoutParams(realWitdh, realHeight));
        // Cleared before rebuilding so zones from a previously bound floor cannot be hit after the
        // view is reused.
        hotZoneAreas.clear();
        jumpEntities.clear();

        if (hotZone != null) {
            url = hotZone.pictureUrl;
            // The load happens here only when the new height equals imageHeight and the URL
            // differs from the last one shown; the tag records the URL for that comparison next
            // time.
            if (realHeight == imageHeight && BabelImageUtils.isUrlChanged(hotZoneImage, url)) {
                JDImageUtils.displayImage(hotZone.pictureUrl, hotZoneImage);
                setTag(R.id.image_last_url, url);
            }
            List<HotZoneEntity> hotZonesList = hotZone.hotZonesList;
            if (hotZonesList != null) {
                for (int i = 0; i < hotZonesList.size(); i++) {
                    HotZoneEntity zoneEntity = hotZonesList.get(i);
                    // Negative design values clamp to 0 in scaleDimension; coordinates stay floats
                    // until the Point conversion, which truncates toward zero.
                    float x = scaleDimension(zoneEntity.x, scale);
                    float y = scaleDimension(zoneEntity.y, scale);

                    float w = scaleDimension(zoneEntity.w, scale);
                    float h = scaleDimension(zoneEntity.h, scale);

                    // Zones whose scaled width or height is 0 add no rectangle, no jump and no
                    // exposure; the check runs before truncation, so w 0.4 at scale 1.36 gives
                    // 0.544 and is kept.
                    if (w > 0 && h > 0) {
                        Point topLeft = new Point((int) x, (int) y);
                        Point bottomRight = new Point((int) (x + w), (int) (y + h));
                        HotZoneArea area = new HotZoneArea(topLeft, bottomRight);
                        hotZoneAreas.add(area);
                        jumpEntities.add(zoneEntity.jump);
                        // One exposure event per kept zone on every update, so rebinding the same
                        // floor posts them again.
                        EventBus.getDefault().post(new ExpoEvent("send_expo_srv", babelId, zoneEntity.expoSrv, "Babel_MapAreaExpo"));
                    }


                }
            }
        } else {
            // Reset so no picture address from an earlier floor stays stored when this floor has
            // no hot zone.
            url = null;
        }

        // Labels are rebuilt only when show is 1 and a list exists; otherwise any existing labels
        // are removed below.
        if (priceLabel != null && priceLabel.show == 1 && priceLabel.lblList != null) {
            List<PriceLabelEntity> lblList = priceLabel.lblList;
            labelContainer.removeAllViews();
            // With scale 0 the unscaled size is used; fontSize 12 at scale 1.36 gives 16.32.
            float fontSize = scale > 0 ? priceLabel.fontSize * scale : priceLabel.fontSize * 1;
            for (int i = 0; i < lblList.size(); i++) {
                PriceLabelEntity priceLabelEntity = lblList.get(i);
                String sStr = priceLabelEntity.pPrice != null ? priceLabelEntity.pPrice : "";
                SpannableString spanString = new SpannableString(String.format(mContext.getResources().getString(com.weltetia.app.mall.R.string.babel_product_price_text), sStr));
                // Shrinks only the first character; with fontSize 14 it is drawn at 12/14, about
                // 0.86 of the label size.
                spanString.setSpan(new RelativeSizeSpan((fontSize - 2)/fontSize), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                BabelLabelView view = new BabelLabelView(mContext, fontSize, priceLabel.fontColor, DensityUtils.dip2px(10.0F) * externalBorder, scale, priceLabel.bgStyle, priceLabel.bgColor, spanString, priceLabelEntity.x, priceLabelEntity.align);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) scaleDimension(priceLabelEntity.y, scale);
                // When the label reports isLeftAllign it is anchored to the right edge with a
                // right margin of width minus x, which puts its right edge at x; width 1020 and
                // scaled x 680 give a margin of 340. Otherwise its left edge is placed at x.
                if (view.isLeftAllign()) {
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    params.rightMargin = realWitdh - (int) scaleDimension(priceLabelEntity.x, scale);
                } else {
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    params.leftMargin = (int) scaleDimension(priceLabelEntity.x, scale);
                }
                labelContainer.addView(view, params);
            }
        } else {
            if (labelContainer.getChildCount() > 0) {
                labelContainer.removeAllViews();
            }
        }
    }

    /**
     * Multiplies, then clamps negatives to 0, so a design value of -10 yields 0 rather than an
     * offset outside the view.
     */
    private float scaleDimension(float size, float scale) {
        float value = size * scale;
        return value >= 0.0f ? value : 0.0f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (Log.D) {
            Log.d("MMM", "event ======> " + event.getAction());
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            x = event.getX();
            y = event.getY();
            int size = hotZoneAreas.size();
            for (int i = 0; i < size; i++) {
                HotZoneArea area = hotZoneAreas.get(i);
                Point topLeft = area.topLeft;
                Point bottomRight = area.bottomRight;
                // Bounds are inclusive on all sides and zones are checked in list order, so where
                // zones overlap the earlier one wins; a hit zone with a null jump lets the search
                // go on to later zones.
                if (x >= topLeft.x && x <= bottomRight.x && y >= topLeft.y && y <= bottomRight.y) {
                    JumpEntity jumpEntity = jumpEntities.get(i);
                    if (jumpEntity != null) {
                        BabelBundleUtils.execJump(mContext, jumpEntity, babelId);
                        JDMtaUtils.onClick(mContext, "Babel_MapArea", activityId, jumpEntity.getSrv(), pageId);
                        return true;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Pixel rectangle of one zone in this view's coordinates, as built by update.
     */
    class HotZoneArea {
        Point topLeft;
        Point bottomRight;

        public HotZoneArea (Point topLeft, Point bottomRight) {
            this.topLeft = topLeft;
            this.bottomRight = bottomRight;
        }
    }

}
