/*
 * Floating container that pins a multi-tab floor's tab view at the top. The base class asks
 * needsFloat and needsOffset with hold-on events whose arguments carry floor numbers, and this
 * view answers by comparing them with the floor of the held BabelMultiTabView. The pinned height
 * is tabHeight, which setHoldonHeight keeps in step with the layout params.
 */
package com.weltetia.common.babel.view.view.multi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.FloatHoldonTop.HoldonNotifier;
import com.weltetia.common.babel.common.utils.FloatHoldonTop.FloatHoldonTopView;

public class BabelMultiHoldonTopView extends FloatHoldonTopView {

    private int tabHeight = DensityUtils.scaledPx(76.0F);
    private boolean attached;

    public BabelMultiHoldonTopView(Context context) {
        this(context, null);
    }

    public BabelMultiHoldonTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This only takes effect if layout params are already set; otherwise tabHeight keeps its
        // default.
        setHoldonHeight(tabHeight);
    }

    @Override
    protected int getFloatHeight() {
        return tabHeight;
    }

    @Override
    protected int getFloatWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected boolean needsFloat(HoldonNotifier.HoldonEvent info) {
        if ((info != null) && (info.firstArg != null) && (mFloatView != null) && (info.firstArg instanceof Integer)) {
            int floorNum = (Integer) info.firstArg;
            if (mFloatView instanceof BabelMultiTabView) {
                int num = ((BabelMultiTabView) mFloatView).getFloorNum();
                // For example, tab floor 3 and event floor 3 float when the view is detached or
                // its top is not 0; a floor number below 0 never floats.
                return (num >= 0) && (num == floorNum) && (!attached || getTop() != 0);
            }
        }
        return false;
    }

    @Override
    protected boolean needsOffset(HoldonNotifier.HoldonEvent info) {
        if ((info != null) && (info.secondArg != null) && (mFloatView != null) && (info.firstArg instanceof Integer)) {
            int floorNum = (Integer) info.secondArg;
            if (mFloatView instanceof BabelMultiTabView) {
                int num = ((BabelMultiTabView) mFloatView).getFloorNum();
                // An offset is needed when the event's second argument names a different floor
                // than the held tab.
                return (num >= 0) && (num != floorNum);
            }
        }
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    /**
     * 设置悬浮高度
     *
     * @param height 高度
     */
    public void setHoldonHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Without layout params, neither the params nor tabHeight change, so getFloatHeight keeps
        // returning the old value.
        if (lp != null) {
            lp.height = height;
            this.tabHeight = height;
        }
    }

}
