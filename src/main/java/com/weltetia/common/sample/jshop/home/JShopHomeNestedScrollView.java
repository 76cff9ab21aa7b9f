/*
 * A NestedScrollView that shows its tip texts at wrap_content width and vertically centres its
 * first child in the visible area. Each addView resets the width of the three tip text views,
 * found by id in the whole subtree. Each onLayout first sets the first child's gravity, top margin
 * and height. It uses the view's own height minus the scroll range of AppBarLayouts in ancestor
 * CoordinatorLayouts, adjusted by topOffset. setTopOffset stores the offset and requests a new
 * layout so the centring is recomputed.
 */
package com.weltetia.common.sample.jshop.home;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weltetia.app.pay.R;
import com.weltetia.common.sample.jshop.design.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;

public class JShopHomeNestedScrollView extends NestedScrollView {
    public JShopHomeNestedScrollView(Context context) {
        super(context);
    }

    public JShopHomeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JShopHomeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // 将提示文字的宽度设为 wrap_content
        TextView loadingTv1 = (TextView) findViewById(R.id.jd_tip_tv1);
        TextView loadingTv2 = (TextView) findViewById(R.id.jd_tip_tv2);
        TextView tipTV3 = (TextView) findViewById(com.weltetia.common.R.id.jd_tip_tv3);

        if (loadingTv1 != null) {
            ViewGroup.LayoutParams layoutParams = loadingTv1.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            loadingTv1.setLayoutParams(layoutParams);
        }

        if (loadingTv2 != null) {
            ViewGroup.LayoutParams layoutParams = loadingTv2.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            loadingTv2.setLayoutParams(layoutParams);
        }

        if (tipTV3 != null) {
            ViewGroup.LayoutParams layoutParams = tipTV3.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            tipTV3.setLayoutParams(layoutParams);
        }
    }

    /**
     * Pixels subtracted from the child's height and from its top margin in centerFirstChild.
     */
    private int topOffset = 0;

    /**
     * 设置子View顶部偏移值
     */
    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The params are adjusted before super.onLayout, so this pass positions the child with the
        // new gravity and top margin.
        adjustFirstChild();
        super.onLayout(changed, l, t, r, b);
        Log.d("JShopNestedScrollView", String.format("onLayout:measureHeight:%d l:%d, t:%d, r:%d, b:%d", getMeasuredHeight(), l, t, r, b));
    }

    private void adjustFirstChild() {
        if (getChildCount() > 0) {
            View childAt = getChildAt(0);
            if (childAt != null) {
                //将子View在中间显示
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) childAt.getLayoutParams();
                if (layoutParams != null) {
                    centerFirstChild(childAt, layoutParams, topOffset);
                }
            }
        }
    }

    /**
     * 使指定View在ScrollView中垂直居中显示
     */
    private void centerFirstChild(View childAt, ViewGroup.LayoutParams layoutParams0, int topOffset) {
        // Measured with no constraints, so childHeight is the child's natural height.
        childAt.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int childHeight = childAt.getMeasuredHeight() - topOffset;
        ViewParent parent = null;
        int coorParentCount = 0;
        int appbarHeight = 0;

        while (true) {
            if (parent == null) {
                parent = getParent();
            } else {
                parent = parent.getParent();
            }
            if (parent == null) {
                break;
            }

            //找到CoordinatorLayout
            if (parent instanceof CoordinatorLayout) {
                coorParentCount++;
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) parent;
                for (int i = 0, count = coordinatorLayout.getChildCount(); i < count; i++) {
                    View childAt1 = coordinatorLayout.getChildAt(i);
                    if (childAt1 instanceof AppBarLayout) {
                        AppBarLayout appBarLayout = (AppBarLayout) childAt1;
                        // Adds the full scroll range of each CoordinatorLayout ancestor's first
                        // AppBarLayout, so nested coordinators add theirs together.
                        appbarHeight += appBarLayout.getTotalScrollRange();
                        break;
                    }
                }
            }
        }

        int totalHeight = getMeasuredHeight() - appbarHeight;// 规定子View应该显示的高度
        // Example: height 1000, app bar range 200, child 300 and offset 0 give total 800 and
        // margin (800-300)/2 = 250. With offset 50 the child is 250 and the margin is 275-50 =
        // 225.
        int topMargin = (int) ((totalHeight - childHeight) / 2f) - topOffset;// 使子View相对ScrollView居中需要的topMargin

        Log.d("JShopNestedScrollView", String.format("coorParentCount:%d, totalHeight:%d, topMargin:%d", coorParentCount, totalHeight, topMargin));

        // A child taller than the space would get a negative margin, so it is pinned to the top
        // instead.
        if (topMargin < 0) {
            topMargin = 0;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layoutParams0;
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = topMargin;
        // The height is fixed to the unconstrained measure minus topOffset, so the child does not
        // stretch to fill the scroll view.
        layoutParams.height = childHeight;
        childAt.setLayoutParams(layoutParams);
    }
}
