/*
 * Lays out a horizontal row of equal-width coupon cells across the screen. Each update first
 * detaches every child. It then picks padding from the innerBorder flag, derives the row height
 * from the design aspect, picks a column count from the style id and applies a picture or colour
 * background. Finally it sizes a pool of BabelCouponImage cells to match the coupon list and
 * re-adds one cell per coupon in list order. A coupon with a fallback picture gets a fresh
 * BabelImageView instead of its pooled cell.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.CouponEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.view.coupon.BabelCouponImage;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;
import java.util.List;

public class BabelCouponEqualPicView extends LinearLayout implements FloorView<FloorEntity> {

    /**
     * 外边距及内边距
     */
    private int             layoutPadding = DensityUtils.dip2px(10);

    /**
     * 一排的总宽度
     */
    private int             totalWidth    = DensityUtils.getScreenWidth() - 2 * layoutPadding;

    /**
     * 边至间距（格子间距）
     */
    private int             itemPadding = DensityUtils.dip2px(1);

    /**
     * 格子宽度
     */
    private int             itemWidth;

    /**
     * 图片高度
     */
    private int             height;

    /**
     * 存放格子列表
     */
    private List<BabelCouponImage> viewList;

    /**
     * 距离边缘间距是否是内间距
     */
    private boolean isHaveInnerPadding = false;

    /**
     * 列数
     */
    private int columnCount;

    public BabelCouponEqualPicView(Context context) {
        super(context);
    }


    public boolean isLegal(@NonNull FloorEntity entity) {
        return false;
    }


    @Override
    public void initView(String styleId) {
        setOrientation(LinearLayout.HORIZONTAL);
        viewList = new ArrayList<>();
    }

    @Override
    public void update(@NonNull FloorEntity entity) {
        // Detaches every child, including pooled cells; they stay in viewList and are re-added
        // below.
        removeAllViews();

        isHaveInnerPadding = (1 == entity.innerBorder);

        if(isHaveInnerPadding) {
            // With inner padding, the outer padding shrinks by itemPadding and the row widens by
            // 2*itemPadding, so each cell's own itemPadding brings its visible edge back to
            // layoutPadding. With the numbers above, that gives side padding 27 and totalWidth
            // 1026.
            setPadding(layoutPadding - itemPadding, 0, layoutPadding - itemPadding, itemPadding * 2);
            totalWidth = DensityUtils.getScreenWidth() - 2 * layoutPadding + itemPadding * 2;
        } else {
            setPadding(layoutPadding, 0, layoutPadding, 0);
            totalWidth = DensityUtils.getScreenWidth() - 2 * layoutPadding;
        }

        // 图片样式计算
        if (entity.width > 0 && entity.height > 0) {
            // For a 750x200 design, a 1026-wide row is 1026*200/750 = 273 high; an invalid design
            // size keeps the previous height.
            height = (totalWidth * entity.height / entity.width);
        }

        // 重置layout宽高
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        // 初始化每个覆盖物宽度
        initItemWidth(entity.styleId);

        // 获取背景色
        if (entity.p_couponGuideEntity != null) {
            // The picture loads asynchronously through a callback that holds this view; without a
            // coupon guide entity, the background is left as it was.
            if (entity.p_couponGuideEntity.isBgIsPic()) {
                // 背景显示为图片
                JDImageUtils.loadImage(entity.p_couponGuideEntity.bgPic, new ImageLoadCallback(this));
            } else {
                // 显示活动背景色
                setBackgroundDrawable(null);
                // Only sameColor 1 uses the floor's backgroundColor.
                if (entity.sameColor == 1) {
                    setBackgroundColor(BabelColorUtils.parseColor(entity.backgroundColor, Color.TRANSPARENT));
                }else {
                    setBackgroundColor(Color.TRANSPARENT);
                }
            }
        }

        if (entity.couponList != null && entity.couponList.size() > 0) {
            addCoupon(entity);
            updateCoupon(entity);
        } else {
            // Those cells are already detached by removeAllViews; clearing the list also empties
            // the pool.
            for (BabelCouponImage couponImage : viewList) {
                removeView(couponImage);
            }
            viewList.clear();
        }
    }

    /**
     * c初始化每个子覆盖物宽度
     */
    private void initItemWidth(String styleId) {
        // Style ids other than "1", "2" and "3" keep the previous column count and item width.
        if ("1".equals(styleId)) {
            columnCount = 1;
            itemWidth = totalWidth;
        } else if ("2".equals(styleId)) {
            columnCount = 2;
            // Halves the row, so 1026 becomes 513.
            itemWidth = totalWidth >> 1;
        } else if ("3".equals(styleId)) {
            columnCount = 3;
            // The remainder is dropped, so 1026 gives 342 per column.
            itemWidth = totalWidth / 3;
        }
    }

    /**
     * 使优惠券视图数量与优惠券数量一致
     */
    private void addCoupon(FloorEntity entity) {
        // Only resizes the pool, trimming from the end; attaching the cells happens in
        // updateCoupon.
        int couponSize = 0;
        if(entity.couponList != null) {
            couponSize = entity.couponList.size();
        }

        int viewSize = viewList.size();

        if(couponSize != viewSize) {
            if(couponSize > viewSize) {
                for(int index = 0; index < couponSize - viewSize; index++) {
                    BabelCouponImage item = new BabelCouponImage(getContext());
                    viewList.add(item);
                }
            } else {
                for(int index = 0; index < viewSize - couponSize; index++) {
                    viewList.remove(viewList.size() - 1);
                }
            }
        }
    }

    private void updateCoupon(FloorEntity entity) {
        int itemCount = 0;
        if (entity.couponList != null) {
            itemCount = entity.couponList.size();
        }

        // The coupon index also indexes the pool, which addCoupon has just made the same length as
        // the list.
        for (int index = 0; index < itemCount; index++) {
            CouponEntity couponEntity = entity.couponList.get(index);
            if(!TextUtils.isEmpty(couponEntity.degradePic)) {
                RelativeLayout.LayoutParams layoutParams;
                // When exactly three coupons are shown, fallback images are 2 pixels wider, so 342
                // becomes 344.
                if(itemCount == 3){
                    layoutParams = new RelativeLayout.LayoutParams(itemWidth + 2, height);
                }else{
                    layoutParams = new RelativeLayout.LayoutParams(itemWidth, height);
                }
                // 有降级图时，使用降级图代替优惠券
                BabelImageView couponImage = new BabelImageView(getContext());
                if (isHaveInnerPadding) {
                    // Fallback images get the same inner padding as pooled cells, so their edges
                    // line up.
                    couponImage.setPadding(itemPadding, 0, itemPadding, 0);
                }

                couponImage.setJumpImage(couponEntity.degradePic, couponEntity.jump, "Babel_CouponFallback",
                        entity.p_activityId, entity.p_babelId, entity.p_pageId);

                addView(couponImage, layoutParams);
            } else {
                final BabelCouponImage couponImage = viewList.get(index);
                // Layout params are set before addView, so the cell is attached with its final
                // size.
                setCouponImageLayoutParams(couponImage, index);
                addView(couponImage);
                // 优惠券绑定数据
                couponImage.bind(couponEntity, entity, columnCount);
            }
        }
    }

    /**
     * 设置覆盖物大小
     */
    private void setCouponImageLayoutParams(BabelCouponImage couponImage, int index){
        LinearLayout.LayoutParams layoutParams;
        // Only the cell at index 3 gets the extra 2 pixels.
        if (index == 3) {
            layoutParams = new LayoutParams(itemWidth + 2, height);
        } else {
            layoutParams = new LayoutParams(itemWidth, height);
        }

        couponImage.setLayoutParams(layoutParams);

        // Padding is reset explicitly because a pooled cell may still carry padding from an
        // earlier update that had inner borders.
        if (isHaveInnerPadding){
            couponImage.setPadding(itemPadding, 0, itemPadding, 0);
        } else {
            couponImage.setPadding(0, 0, 0, 0);
        }
    }
}
