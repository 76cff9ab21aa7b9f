/*
 * Lays out one or three image ad slots for a product-list floor, with the slot count, spacing and
 * height all chosen from the style string given to initView. initView must run first: it creates
 * the image children, sets the fixed height and border, and picks the tracking event id. Until
 * then style is empty and viewList is null, so layout and update do nothing. onMeasure reports
 * that fixed height whatever the parent allows. onLayout turns the style into rectangles at the
 * actual size and places children only when the counts agree. update fills slots in order from the
 * ads, clears any extra slots, and posts an exposure event for every slot it fills.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BabelProductAdView extends ViewGroup implements FloorView<ProductEntity> {
    private List<Rect> rects;
    /**
     * Set by getStyleChildCount; it stays 0 until initView sees a known style, which makes the
     * view zero pixels tall.
     */
    private int height;
    private List<BabelImageView> viewList;
    private String eventId;
    private int innerBorder;
    private String style;

    public BabelProductAdView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //高度按场景写死
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored entirely; only the width comes from the parent.
        setMeasuredDimension(width, height);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (!TextUtils.isEmpty(style)) {
            // Rectangles are rebuilt on every layout pass from the actual size, so they follow
            // width changes.
            computeRects(style, r - l, b - t, innerBorder);
            int childCount = getChildCount();
            // Children are placed only when their count matches the rectangles; an unknown style
            // has no children, so nothing is laid out.
            if (childCount > 0 && rects != null && childCount == rects.size()) {
                for (int i = 0; i < childCount; i++) {
                    Rect rect = rects.get(i);
                    View child = getChildAt(i);
                    child.layout(rect.left, rect.top, rect.right, rect.bottom);
                }
            }
        }
    }

    @Override
    public void initView(String id) {
        style = id;
        if (!TextUtils.isEmpty(id)) {
            int childCount = getStyleChildCount(id);
            viewList = new ArrayList<>();
            //向当前场景对应的子View中添加相应数量的imageView,并保存到list中(方便后续更新数据)
            for (int i = 0; i < childCount; i++) {
                BabelImageView bi = new BabelImageView(getContext());
                addView(bi);
                viewList.add(bi);
            }
            //信息流样式上报曝光使用单独的事件ID
            this.eventId = "staggered_waterfall_flow_1".equals(id) ? "Babel_FallsAD" : "Babel_InfiniteCampaign";
        }
    }

    private void computeRects(String id, int viewWidth, int viewHeight, int border) {
        rects = new ArrayList<>();
        switch (id) {
            case "shangpin_wuxianxiala_1-1":
            case "staggered_waterfall_flow_1":
                // These styles hold a single image that fills the whole view.
                Rect rect = new Rect(0, 0, viewWidth, viewHeight);
                rects.add(rect);
                break;
            case "shangpin_wuxianxiala_1-2":
                //AD中间内容有三个，从上到下均匀排列
                int size = 3;
                computeColumnRects(viewWidth, viewHeight, border, size);
                break;
            case "shangpin_wuxianxiala_1-3":
                //AD中间内容为一个，不区分位置
                rect = new Rect(border, border, viewWidth - border, viewHeight - border);
                rects.add(rect);
                break;
            default:
        }
    }

    private void computeColumnRects(int viewWidth, int viewHeight, int border, int size) {
        int itemHeight = 0;
        int top = 0;
        //多行等高，纵向平铺
        if (size > 1) {
            // Example: height 300, border 10 and three rows give itemHeight (300-20)/3 = 93, so
            // the rows span 0-93 and 103-196, and the last row takes 206-300, absorbing the
            // 94-pixel remainder.
            itemHeight = (viewHeight - (size - 1) * border) / size;
            for (int i = 0; i < size - 1; i++) {
                Rect rect = new Rect(0, top, viewWidth, top + itemHeight);
                rects.add(rect);
                top = top + itemHeight + border;
            }
        }
        //最后一行撑满剩余高度
        Rect rect = new Rect(0, top, viewWidth, viewHeight);
        rects.add(rect);
    }

    /**
     * @param id 获取当前场景中可能包含的最大子项数目，为后续给各个子项传递数据时做预准备
     * @return 最大子项数
     */
    private int getStyleChildCount(String id) {
        int childCount = 0;
        switch (id) {
            case "shangpin_wuxianxiala_1-1"://imageView1个
                childCount = 1;
                innerBorder = 0;
                height = BabelColorUtils.BabelListHeightHelper.getHeight();
                break;
            case "shangpin_wuxianxiala_1-2"://imageView3个
                childCount = 3;
                innerBorder = DensityUtils.dip2px(5f);
                height = BabelColorUtils.BabelListHeightHelper.getHeight();
                break;
            case "shangpin_wuxianxiala_1-3"://imageView1个
                childCount = 1;
                innerBorder = DensityUtils.dip2px(10f);
                // The image inside the borders keeps a 680:210 width-to-height ratio; with a
                // screen width of 1080 and a border of 30 this gives 1020*210/680 = 315, plus 60,
                // so 375.
                height = (DensityUtils.getScreenWidth() - innerBorder * 2) * 210 / 680 + innerBorder * 2;
                break;
            case "staggered_waterfall_flow_1":
                childCount = 1;
                innerBorder = 0;
                //信息流样式使用固定高度
                height = 807;
                break;
        }
        return childCount;
    }

    @Override
    public void update(@NonNull ProductEntity entity) {
        if (viewList != null) {
            int viewSize = viewList.size();
            //ads可能为空，当做没有数据
            List<PicEntity> ads = entity.ads;
            int adSize = ads != null ? ads.size() : 0;
            //遍历所有可能的View，使用数据或者置空
            for (int i = 0; i < viewSize; i++) {
                if (i < adSize) {
                    viewList.get(i).setJumpImage(ads.get(i).pictureUrl, ads.get(i).jump, eventId, entity.p_activityId, entity.p_babelId, entity.p_pageId);
                    // An exposure event is posted for each filled slot on every update call, so
                    // repeated updates post again.
                    EventBus.getDefault().post(new ExpoEvent("send_expo_srv", entity.p_babelId, ads.get(i).expoSrv));
                } else {
                    // An empty URL and a null jump blank a slot that has no matching ad.
                    viewList.get(i).setJumpImage("", null, eventId, entity.p_activityId, entity.p_babelId, entity.p_pageId);
                }
            }
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        if (!TextUtils.isEmpty(style)) {
            // Recomputes height and border for the new screen metrics; the returned count is
            // discarded, so no children are added or removed.
            getStyleChildCount(style);
        }
    }
}
