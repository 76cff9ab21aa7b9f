/*
 * Arranges a fixed set of image children in one of several column-and-row layouts chosen by a
 * style string. initView must run first: it counts the images the style needs, adds that many
 * BabelImageView children and picks the tracking id. update then sets the height and the gap
 * between tiles from the floor data and loads one picture per child. onMeasure uses the full given
 * width and that stored height. onLayout builds one Rect per child in child order and places
 * children only when the child count equals the Rect count.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.babel.callback.FloorView;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public class BabelAdView extends ViewGroup implements FloorView{
    private String style;
    /**
     * Height in pixels from the last update that had a positive width and height. It stays 0 until
     * then, so the view measures zero high.
     */
    private int height;
    private int innerBorder;
    private List<BabelImageView> imageViews;
    private String eventId;
    private List<Rect> childRects;
    public BabelAdView(Context context) {
        super(context);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(w, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        if(!TextUtils.isEmpty(style)) {
            int width = r - l;
            int height = b - t;
            int border = innerBorder;
            // A new list on every layout pass, so Rects from an earlier size or style never
            // linger.
            childRects = new ArrayList<>();
            switch (style) {
                //2倍
                case "guanggao_beishu_0":
                    layoutHorizontal(width, height, border, 2);
                    break;
                case "guanggao_beishu_1":
                    layoutHorizontal(width, height, border, 3);
                    break;
                case "guanggao_beishu_2":
                    layoutHorizontal(width, height, border, 4);
                    break;
                // Three full-height tiles: the left takes half of what remains after one gap, and
                // the other two split the rest. With width 1000 and border 2: left 0-499, middle
                // 501-749, right 751-1000.
                case "guanggao_zuhe_0": {
                    int iWidth = (width - border) / 2;
                    Rect left = new Rect(0, 0, 0 + iWidth, height);
                    Rect mid = new Rect(0 + iWidth + border, 0, 0 + iWidth + border + (width - iWidth - 2 * border) / 2, height);
                    Rect right = new Rect(0 + iWidth + border + (width - iWidth - 2 * border) / 2 + border, 0, width, height);
                    childRects.add(left);
                    childRects.add(mid);
                    childRects.add(right);
                    break;
                }
                case "guanggao_zuhe_1": {
                    layoutSplitColumns(width, height, border, 3);
                    break;
                }
                case "guanggao_zuhe_2": {
                    layoutSplitColumns(width, height, border, 4);
                    break;
                }
                // Left column is split two thirds over one third, right column one third over two
                // thirds. With height 302 and border 2, iHeight is 100: left 0-200 and 202-302,
                // right 0-100 and 102-302.
                case "guanggao_zuhe_3": {
                    int iWidth = (width - border) / 2;
                    int iHeight = (height - border) / 3;
                    Rect leftTop = new Rect(0, 0, 0 + iWidth, 0 + 2 * iHeight);
                    Rect leftBottom = new Rect(0, 0 + 2 * iHeight + border, 0 + iWidth, height);
                    Rect rightTop = new Rect(0 + iWidth + border, 0, width, 0 + iHeight);
                    Rect rightBottom = new Rect(0 + iWidth + border, 0 + iHeight + border, width, height);
                    childRects.add(leftTop);
                    childRects.add(leftBottom);
                    childRects.add(rightTop);
                    childRects.add(rightBottom);
                    break;
                }
                case "guanggao_zuhe_4": {
                    layoutMixedColumns(width, height, border, 2);
                    break;
                }
                case "guanggao_zuhe_5": {
                    layoutMixedColumns(width, height, border, 3);
                    break;
                }
                // Left half at full height, right half split into a two-by-two grid, giving five
                // tiles.
                case "guanggao_zuhe_6": {
                    int iWidth = (width - border) / 2;
                    int iwWidth = (iWidth - border) / 2;
                    int iHeight = (height - border) / 2;

                    Rect left = new Rect(0, 0, 0 + iWidth, height);
                    Rect top1 = new Rect(0 + iWidth + border, 0, 0 + iWidth + border + iwWidth, 0 + iHeight);
                    Rect top2 = new Rect(0 + iWidth + border + iwWidth + border, 0, width, 0 + iHeight);
                    Rect bottom1 = new Rect(iWidth + border , 0 + iHeight + border, iWidth + border + iwWidth, height);
                    Rect bottom2 = new Rect(iWidth + border + iwWidth + border, 0 + iHeight + border, width, height);
                    childRects.add(left);
                    childRects.add(top1);
                    childRects.add(top2);
                    childRects.add(bottom1);
                    childRects.add(bottom2);
                    break;
                }
                default:
                    break;
            }
            int childCount = getChildCount();
            if(childCount > 0 && childRects != null && childCount == childRects.size()) {
                for (int i = 0; i < childCount; i++) {
                    Rect rect = childRects.get(i);
                    View childView = getChildAt(i);
                    childView.layout(rect.left, rect.top, rect.right, rect.bottom);
                }
            }
        }
    }

    @Override
    public void initView(String style) {
        this.style = style;
        if(!TextUtils.isEmpty(style)){
            // An unlisted style keeps imageCount at 0, so no children are added. Each count here
            // equals the number of Rects onLayout builds for the same style.
            int imageCount = 0;
            switch (style){
                case "guanggao_beishu_0":
                    imageCount = 2;
                    break;
                case "guanggao_beishu_1":
                case "guanggao_zuhe_0":
                case "guanggao_zuhe_1":
                case "guanggao_zuhe_4":
                    imageCount = 3;
                    break;
                case "guanggao_beishu_2":
                case "guanggao_zuhe_2":
                case "guanggao_zuhe_3":
                case "guanggao_zuhe_5":
                    imageCount = 4;
                    break;
                case "guanggao_zuhe_6":
                    imageCount = 5;
                    break;
            }
            imageViews = new ArrayList<>();
            // Children are added without removing earlier ones. After a second call there are more
            // children than Rects, and onLayout then places none.
            for(int i = 0; i < imageCount; i++){
                BabelImageView imageView = new BabelImageView(getContext());
                addView(imageView);
                imageViews.add(imageView);
            }
            if(style.contains("zuhe")){
                eventId = "Babel_Group";
            }else if(style.contains("beishu")){
                eventId = "Babel_Multiple";
            }
        }
    }

    /**
     * Splits the width into count equal tiles with a border between each; the last tile runs to
     * the right edge and absorbs rounding. Width 1000, border 2, count 3: iWidth is 332, giving
     * 0-332, 334-666 and 668-1000.
     */
    private void layoutHorizontal(int width, int height, int border, int count) {
        int left = 0;
        Rect rect;
        if(count > 1) {
            int iWidth = (width - (count - 1) * border) / count;
            for (int i = 0; i < count - 1; i++) {
                rect = new Rect(left, 0, left + iWidth, height);
                childRects.add(rect);
                left = left + iWidth + border;
            }
        }
        rect = new Rect(left, 0, width, height);
        childRects.add(rect);
    }

    /**
     * Left half at full height. The right half has one tile on top and, below it, one tile when
     * count is 3 or two side by side when count is 4, so it adds count Rects. Width 1000, height
     * 300, border 2, count 4: left 0-499; top 501-1000 spanning rows 0-149; bottom 501-749 and
     * 751-1000 from row 151 down.
     */
    private void layoutSplitColumns(int width, int height, int border, int count) {
        int iWidth = (width - border) / 2;
        int iHeight = (height - border) / 2;
        Rect left = new Rect(0, 0, 0 + iWidth, height);
        childRects.add(left);
        Rect top = new Rect(0 + iWidth + border, 0, width, 0 + iHeight);
        childRects.add(top);
        int left2 = 0 + iWidth + border;
        int top2 = 0 + iHeight + border;
        Rect bottom;
        if(count == 4) {
            bottom = new Rect(left2, top2, left2 + (width - iWidth - 2 * border) / 2, height);
            childRects.add(bottom);
            left2 = left2 + (width - iWidth - 2 * border) / 2 + border;
        }
        bottom = new Rect(left2, top2, width, height);
        childRects.add(bottom);
    }

    /**
     * Left tile takes two thirds of the width with no gap subtracted. The remaining strip, after
     * one border, is stacked into count tiles, so count plus one Rects are added. Width 900,
     * height 302, border 2, count 2: left 0-600; right 602-900, split into rows 0-150 and 152-302.
     */
    private void layoutMixedColumns(int width, int height, int border, int count) {
        int iWidth = width * 2 / 3;
        int iHeight = (height - (count - 1) * border) / count;
        Rect left = new Rect(0, 0, 0 + iWidth, height);
        childRects.add(left);
        int top = 0;
        int left2 = 0 + iWidth + border;
        for (int i = 0; i < count - 1; i++){
            Rect rect = new Rect(left2, top, width, top + iHeight);
            childRects.add(rect);
            top = top + iHeight + border;
        }
        Rect bottom = new Rect(left2, top, width, height);
        childRects.add(bottom);
    }

    @Override
    public void update(FloorEntity entity) {
        // Nothing changes when there are no ads or initView has not run.
        boolean temp = entity.adsList == null || entity.adsList.isEmpty();
        if(temp || imageViews == null){
            return;
        }
        // Height keeps its earlier value unless both design sizes are positive.
        if(entity.width > 0 && entity.height > 0)
            height = DPIUtil.getWidthByDesignValue(entity.height, entity.width);
        // An innerBorder of 0 removes the gaps. Otherwise the gap is 2dp when externalBorder is 1
        // and 1dp for any other value.
        if(entity.innerBorder == 0)
            innerBorder = 0;
        else if(entity.externalBorder == 1)
            innerBorder = DPIUtil.dip2px(2);
        else
            innerBorder = DPIUtil.dip2px(1);
        List<PicEntity> temp1 = entity.adsList;
        int size = imageViews.size();
        // Loops over the children, not the ads. Ads beyond the child count are ignored, and
        // children without an ad get an empty URL and no jump.
        for (int i = 0; i < size; i++) {
            if(i < temp1.size()){
                imageViews.get(i).loadBanner(temp1.get(i).pictureUrl, temp1.get(i).jump, eventId, entity.activityId, entity.pageId);
            }else{
                imageViews.get(i).loadBanner("", null, eventId, entity.activityId, entity.pageId);
            }
        }
    }
}
