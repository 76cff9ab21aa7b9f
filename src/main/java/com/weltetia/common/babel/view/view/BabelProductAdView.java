/*
 * Lays out a fixed number of image children in a card for one of three style strings and fills
 * them with ad pictures. initView must come first: it picks the child count, the inner border and
 * the height for the style and adds that many BabelImageView children. onMeasure takes the
 * parent's width but always uses the height chosen there. onLayout recomputes one rectangle per
 * child from the final bounds. showExtend then gives each child its picture and jump from a
 * ProductEntity, pairing children and ads by index.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.model.entity.BabelExtendEntity;
import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.callback.BabelExtendView;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public class BabelProductAdView extends ViewGroup implements BabelExtendView {

    /**
     * Style key set by initView; an empty or unknown key leaves the view with no children and
     * makes onLayout place nothing.
     */
    private String style;
    private int innerBorder;
    /**
     * Child bounds, rebuilt on every layout pass in the same order as the children.
     */
    private List<Rect> rects;
    private List<BabelImageView> imageViews;
    /**
     * Height fixed by initView and reported from onMeasure whatever the height spec says; it stays
     * 0 until initView sees a known style.
     */
    private int height;
    private String eventId;

    /**
     * 通过代码初始化
     *
     * @param context
     */
    public BabelProductAdView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int resultWidth = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(resultWidth, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (TextUtils.isEmpty(style)) {
            return;
        }
        int width = r - l;
        int height = b - t;
        int border = innerBorder;
        rects = new ArrayList<>();
        switch (style) {
            case "shangpin_wuxianxiala_1-1":
                Rect rect = new Rect(0, 0, width, height);
                rects.add(rect);
                break;
            case "shangpin_wuxianxiala_1-2":
                splitRects(width, height, border, 3);
                break;
            case "shangpin_wuxianxiala_1-3":
                rect = new Rect(border, border, width - border, height - border);
                rects.add(rect);
                break;
            default:
                break;
        }
        int count = getChildCount();
        // Children are placed only when their count matches the rectangles; otherwise they are not
        // laid out in this pass.
        if (count > 0 && this.rects != null && count == this.rects.size()) {
            for (int i = 0; i < count; i++) {
                Rect rect = this.rects.get(i);
                View child = getChildAt(i);
                child.layout(rect.left, rect.top, rect.right, rect.bottom);
            }
        }
    }

    @Override
    public final void initView(String style) {
        this.style = style;
        if (TextUtils.isEmpty(style)) {
            return;
        }
        int count;
        switch (style) {
            case "shangpin_wuxianxiala_1-1":
                count = 1;
                innerBorder = 0;
                height = BabelColorUtils.Dimens.cardHeight;
                break;
            case "shangpin_wuxianxiala_1-2":
                count = 3;
                innerBorder = DPIUtil.dip2px(5);
                height = BabelColorUtils.Dimens.cardHeight;
                break;
            case "shangpin_wuxianxiala_1-3":
                count = 1;
                innerBorder = DPIUtil.dip2px(10);
                // Border above and below plus an inner image at 680:210; e.g. if dip2px(10) gives
                // 30 and getWidth() gives 1080, height = 60 + 1020 * 210 / 680 = 375.
                height = innerBorder * 2 + (DPIUtil.getWidth() - innerBorder * 2) * 210 / 680;
                break;
            default:
                count = 0;
                break;
        }
        imageViews = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            BabelImageView imageView = new BabelImageView(getContext());
            addView(imageView);
            imageViews.add(imageView);
        }
        eventId = "Babel_InfiniteCampaign";
    }

    private void splitRects(int areaWidth, int areaHeight, int border, int rectCount) {
        int bigCount = 0;
        int rectWidth = areaWidth;
        // Stacks full-width rows separated by border, and the divisor is fixed at 3 to match the
        // one caller. E.g. with height 400 and border 15, the rows are 123 px at tops 0 and 138,
        // and the last row spans 276 to 400, taking the 1 px left over by integer division.
        int rectHeight = (areaHeight - border * 2) / 3;
        int left = 0;
        int top = 0;
        for (; bigCount < rectCount - 1; ++bigCount) {
            Rect r = new Rect(left, top, rectWidth, top + rectHeight);
            top += (rectHeight + border);
            rects.add(r);
        }
        Rect r = new Rect(left, top, rectWidth, areaHeight);
        rects.add(r);
    }

    @Override
    public final void showExtend(BabelExtendEntity entity) {
        if (entity instanceof ProductEntity && imageViews != null) {
            ProductEntity productEntity = (ProductEntity) entity;
            List<PicEntity> ads = productEntity.ads;
            int size = ads != null ? ads.size() : 0;
            int count = imageViews.size();
            for (int i = 0; i < count; i++) {
                // Views beyond the ad count are still loaded, with an empty URL and a null jump.
                if (i < size) {
                    imageViews.get(i).loadBanner(ads.get(i).pictureUrl, ads.get(i).jump, eventId, entity.activityId, entity.pageId);
                } else {
                    imageViews.get(i).loadBanner("", null, eventId, entity.activityId, entity.pageId);
                }
            }
        }
    }

}
