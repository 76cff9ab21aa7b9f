/*
 * Places coupon cells at absolute rectangles scaled from design coordinates, over an optional
 * full-width background picture. update derives the floor height and a zoom ratio from the design
 * width. It then configures the background and syncs the pool of BabelCouponImage children with
 * the coupon list. Next it computes one rectangle per coupon and binds each cell. onMeasure uses
 * the stored height, and onLayout positions each cell from couponRects by index.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.CouponEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.view.coupon.BabelCouponImage;

import java.util.ArrayList;
import java.util.List;

public class BabelCouponPicView extends ViewGroup implements FloorView<FloorEntity> {

    /**
     * 背景
     */
    private BabelImageView backgroundImage;

    /**
     * 图片高度
     */
    private int height;

    /**
     * 存放格子列表
     */
    private List<BabelCouponImage> viewList;

    /**
     * 格子区域
     */
    private List<Rect> couponRects;

    public BabelCouponPicView(Context context) {
        super(context);
    }

    public BabelCouponPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BabelCouponPicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Before any update with a valid design size, the height is 0 and the view measures with
        // no height.
        int measureHeight = height;

        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), measureHeight);
        measureChildren(MeasureSpec.EXACTLY, MeasureSpec.EXACTLY);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The background covers the screen width and the floor height, but only while it is
        // visible.
        if (backgroundImage != null && backgroundImage.getVisibility() == VISIBLE) {
            backgroundImage.layout(0, 0, DensityUtils.getScreenWidth(), height);
        }

        //优惠券的layout
        if(couponRects != null && viewList != null) {
            // Cells are positioned only when the rectangle and cell counts match; otherwise they
            // keep their old positions.
            if(couponRects.size() == viewList.size()) {
                int size = viewList.size();
                for(int index = 0; index < size; index++) {
                    Rect rect = couponRects.get(index);
                    viewList.get(index).layout(rect.left, rect.top, rect.right, rect.bottom);
                }
            }
        }
    }

    @Override
    public void initView(String styleId) {
        backgroundImage = new BabelImageView(getContext());
        // FIT_XY stretches the picture to the floor size without keeping its aspect ratio.
        backgroundImage.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(backgroundImage);
        viewList = new ArrayList<>();
        couponRects = new ArrayList<>();
    }

    @Override
    public void update(@NonNull FloorEntity entity) {
        // A zoom ratio of 0 marks an invalid design size, which makes computeCouponRects keep the
        // previous rectangles.
        float zoomRatio = 0;

        if (entity.width > 0 && entity.height > 0) {
            height = DensityUtils.getScaledHeight(entity.height, entity.width);

            // For example, 1080 / 750 gives a ratio of 1.44.
            zoomRatio = DensityUtils.getScreenWidth() / (float)entity.width;
        }

        // 获取背景色
        if (entity.p_couponGuideEntity != null) {
            if (entity.p_couponGuideEntity.isBgIsPic()) {
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DensityUtils.getScreenWidth(), height);
                backgroundImage.setLayoutParams(layoutParams);

                backgroundImage.setImageUrl(entity.p_couponGuideEntity.bgPic, false);
                setBackgroundColor(Color.TRANSPARENT);
                backgroundImage.setVisibility(VISIBLE);
            } else {
                // Without a background picture, the image is hidden and the floor colour applies,
                // but only if sameColor is 1.
                backgroundImage.setBackgroundDrawable(null);
                backgroundImage.setVisibility(GONE);
                if (entity.sameColor == 1) {
                    setBackgroundColor(BabelColorUtils.parseColor(entity.backgroundColor, Color.TRANSPARENT));
                }else {
                    setBackgroundColor(Color.TRANSPARENT);
                }
            }
        }

        if (entity.couponList != null && entity.couponList.size() > 0) {
            addCoupon(entity);
            computeCouponRects(entity, zoomRatio);
            updateCoupon(entity);
        } else {
            // An empty list detaches every cell and clears the rectangles; the background image
            // stays.
            for (BabelCouponImage couponImage : viewList) {
                removeView(couponImage);
            }
            viewList.clear();
            couponRects.clear();
        }
    }

    /**
     * 动态添加优惠券
     */
    private void addCoupon(FloorEntity entity) {
        // Unlike the equal-width row, this pool attaches new cells here and detaches surplus ones.
        int couponSize = 0;
        if(entity.couponList != null) {
            couponSize = entity.couponList.size();
        }

        int viewSize = viewList.size();

        if(couponSize != viewSize) {
            if(couponSize > viewSize) {
                for(int index = 0; index < couponSize - viewSize; index++) {
                    BabelCouponImage item = new BabelCouponImage(getContext());
                    addView(item);
                    viewList.add(item);
                }
            } else {
                // Surplus cells are removed from the front. For example, with 5 views and 2
                // coupons, indices 2, 1 and 0 go, leaving the last two views.
                for(int index = viewSize - couponSize - 1; index >= 0; index--) {
                    removeView(viewList.get(index));
                    viewList.remove(index);
                }
            }
        }
    }

    /**
     * 绑定视图
     */
    private void updateCoupon(FloorEntity entity) {
        int itemCount = 0;
        if (entity.couponList != null) {
            itemCount = entity.couponList.size();
        }

        // Each cell is bound with a column count of 0; the loop relies on addCoupon having matched
        // the pool to the list.
        for (int index = 0; index < itemCount; index++) {
            BabelCouponImage couponImage = viewList.get(index);
            CouponEntity couponEntity = entity.couponList.get(index);
            // 优惠券绑定数据
            couponImage.bind(couponEntity, entity, 0);
        }
    }

    /**
     * 按缩放比例计算每个优惠券的区域
     */
    private void computeCouponRects(FloorEntity entity, float zoomRatio) {

        // Without a positive ratio, no rectangles are recomputed or cleared.
        if(zoomRatio > 0) {
            couponRects.clear();

            int itemCount = 0;
            if (entity.couponList != null) {
                itemCount = entity.couponList.size();
            }

            for (int index = 0; index < itemCount; index++) {
                CouponEntity couponEntity = entity.couponList.get(index);
                // Every coordinate is scaled by the same ratio and truncated. For example, x 100
                // and w 300 at ratio 1.44 give left 144 and width 432.
                int left = (int) (couponEntity.x * zoomRatio);
                int top = (int) (couponEntity.y * zoomRatio);
                int width = (int) (couponEntity.w * zoomRatio);
                // This local height shadows the field and leaves it unchanged.
                int height = (int) (couponEntity.h * zoomRatio);

                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
                viewList.get(index).setLayoutParams(layoutParams);

                // The rectangle at each index matches the coupon and cell at that index, which is
                // what onLayout relies on.
                couponRects.add(new Rect(left, top, left + width, top + height));
            }
        }

    }
}
