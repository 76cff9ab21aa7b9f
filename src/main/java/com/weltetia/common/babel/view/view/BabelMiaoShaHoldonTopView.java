package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.FloatHoldonTop.FloatHoldonTopView;
import com.weltetia.common.babel.common.utils.FloatHoldonTop.HoldonNotifier.HoldonEvent;
import com.weltetia.common.babel.view.view.floor.BabelHorizontalMiaoShaTab;

/**
 * Floating copy of the seckill tab, 48 dp high and as wide as its content.
 */
public class BabelMiaoShaHoldonTopView extends FloatHoldonTopView {

    private boolean attached;

    public BabelMiaoShaHoldonTopView(Context context) {
        this(context, null);
    }

    public BabelMiaoShaHoldonTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BabelMiaoShaHoldonTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected int getFloatHeight() {
        return DensityUtils.dip2px(48);
    }

    @Override
    protected int getFloatWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Float Show or Hide:
     * 浮层的floor与firstArg一致，且未贴在顶部时展示
     *
     * @param info
     */
    @Override
    protected boolean needsFloat(HoldonEvent info) {
        boolean ret = false;
        // Only a BabelHorizontalMiaoShaTab with an Integer firstArg can float. Other view types,
        // or a missing info, never float.
        if (info != null && info.firstArg != null && mFloatView != null) {
            if (info.firstArg instanceof Integer) {
                int floor = (Integer) info.firstArg;
                if (mFloatView instanceof BabelHorizontalMiaoShaTab) {
                    int currentFloor = ((BabelHorizontalMiaoShaTab) mFloatView).getFloorNum();
                    // A negative floor number never floats.
                    ret = currentFloor >= 0 && currentFloor == floor;
                    // Hidden while this view is attached and sits at the very top. getTop is only
                    // checked while attached, which is why the flag exists.
                    ret = ret && !(attached && getTop() == 0);
                }
            }
        }
        return ret;
    }

    /**
     * 浮层的floor与secondArg不一致时返回true
     */
    @Override
    protected boolean needsOffset(HoldonEvent info) {
        boolean ret = false;
        // False when info, secondArg or the float view is missing, or when the float view is
        // another type. A negative floor number never needs an offset.
        if (info != null && info.secondArg != null && mFloatView != null) {
            if (info.secondArg instanceof Integer) {
                int floor = (Integer) info.secondArg;
                if (mFloatView instanceof BabelHorizontalMiaoShaTab) {
                    int currentFloor = ((BabelHorizontalMiaoShaTab) mFloatView).getFloorNum();
                    ret = currentFloor >= 0 && currentFloor != floor;
                }
            }
        }
        return ret;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Read by needsFloat; cleared again when the view is detached.
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }
}
