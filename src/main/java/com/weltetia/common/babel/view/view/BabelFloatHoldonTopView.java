/*
 * A floating bar pinned to the top that decides from HoldonEvent data whether its current float
 * view should float or be offset. For a HorizontalScrollTabView or a BabelHorizontalMultiTab, both
 * checks compare the view's floor number with an Integer argument of the event. A BabelAnchorTab
 * answers both questions itself. The attached flag is kept by the window attach and detach
 * callbacks. Floating is refused while the bar is attached with a top of zero.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.weltetia.common.babel.common.utils.FloatHoldonTop.FloatHoldonTopView;
import com.weltetia.common.babel.common.utils.FloatHoldonTop.HoldonNotifier;
import com.weltetia.common.babel.view.view.floor.BabelAnchorTab;
import com.weltetia.common.babel.view.view.floor.BabelHorizontalMultiTab;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 悬浮顶置View
 */
public class BabelFloatHoldonTopView extends FloatHoldonTopView {

    private boolean attached;

    @Override
    protected int getFloatHeight() {
        // The height is the design value 96 at 720 width, scaled to the screen.
        return DPIUtil.getWidthByDesignValue720(96);
    }

    @Override
    protected int getFloatWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected boolean needsFloat(HoldonNotifier.HoldonEvent event) {
        boolean suc = false;
        // A null event, a missing or non-Integer first argument, or no float view all give false.
        if (event != null && event.firstArg != null && mFloatView != null && event.firstArg instanceof Integer) {
            int baseLevel = (int) event.firstArg;
            // This stays -1 for any other view type, so such a view never floats.
            int nowFloatLevel = -1;
            if (mFloatView instanceof HorizontalScrollTabView) {
                nowFloatLevel = ((HorizontalScrollTabView) mFloatView).getPresenter().getFloorNum();
            } else if (mFloatView instanceof BabelHorizontalMultiTab) {
                nowFloatLevel = ((BabelHorizontalMultiTab)mFloatView).getFloorNum();
            } else if (mFloatView instanceof BabelAnchorTab) {
                // An anchor tab checks its own range using baseLevel, event.arg and event.arg2
                // instead of a floor number.
                return ((BabelAnchorTab) mFloatView).isInTheRange(baseLevel,event.arg,event.arg2) && (!attached || getTop() != 0);
            }
            suc = nowFloatLevel >= 0 && nowFloatLevel == baseLevel && (!attached || getTop() != 0);
        }
        return suc;
    }

    @Override
    protected boolean needsOffset(HoldonNotifier.HoldonEvent event) {
        boolean suc = false;
        if (event != null && event.secondArg != null && mFloatView != null && event.secondArg instanceof Integer) {
            int offsetLevel = (int) event.secondArg;
            int nowFloatLevel = -1;
            if (mFloatView instanceof HorizontalScrollTabView) {
                nowFloatLevel = ((HorizontalScrollTabView) mFloatView).getPresenter().getFloorNum();
            } else if (mFloatView instanceof BabelHorizontalMultiTab) {
                nowFloatLevel = ((BabelHorizontalMultiTab)mFloatView).getFloorNum();
            } else if (mFloatView instanceof BabelAnchorTab) {
                return ((BabelAnchorTab) mFloatView).isLastSubItem(offsetLevel);
            }
            // An offset is needed when the view's floor differs from the second argument. For
            // example, floor 3 with offsetLevel 5 gives true, and floor 3 with offsetLevel 3 gives
            // false.
            suc = nowFloatLevel >= 0 && nowFloatLevel != offsetLevel;
        }
        return suc;
    }

    public BabelFloatHoldonTopView(Context context) {
        this(context, null);
    }

    public BabelFloatHoldonTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BabelFloatHoldonTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
}
