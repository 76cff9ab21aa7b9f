/*
 * A floating holder for a feed tab bar that decides, from holdon events, when the bar should float
 * or be offset, and sets its own height from a state code. needsFloat compares the floor number in
 * the event's firstArg with the floor number of mFloatView when that view is a BabelFeedTabView.
 * needsOffset compares the event's secondArg with the same floor number. setStateBit changes
 * currentState with a bitwise OR or AND and picks one of four heights from the result.
 * getFloatOffsetY shifts the view up by hideOffset in states 110 and 111.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.weltetia.common.babel.common.utils.FloatHoldonTop.FloatHoldonTopView;
import com.weltetia.common.babel.common.utils.FloatHoldonTop.HoldonNotifier;
import com.weltetia.common.babel.view.view.tab.BabelFeedTabView;
import com.weltetia.jdsdk.utils.DPIUtil;

public class BabelFeedHoldonTopView extends FloatHoldonTopView {
    private boolean attached;
    /**
     * Heights from a 720-wide design for the states 100, 101, 110 and 111, in that order.
     */
    private int collapsedHeight = DPIUtil.getWidthByDesignValue720(96);
    private int halfHeight = DPIUtil.getWidthByDesignValue720(192);
    private int expandedHeight = DPIUtil.getWidthByDesignValue720(202);
    private int fullHeight = DPIUtil.getWidthByDesignValue720(298);

    /**
     * Starts at 111, which is full height and shifted up by hideOffset.
     */
    private int currentState = 111;
    private int hideOffset = DPIUtil.getWidthByDesignValue720(106);

    public BabelFeedHoldonTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BabelFeedHoldonTopView(Context context) {
        this(context, null);
    }

    @Override
    protected int getFloatHeight() {
        // Fixed at 96 design units, whatever the current state.
        return DPIUtil.getWidthByDesignValue720(96);
    }

    @Override
    protected int getFloatWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getFloatOffsetY() {
        // For example, in state 111 the view sits 106 design units above its normal position,
        // while in states 100 and 101 it is not shifted.
        return (currentState == 110 || currentState == 111) ? -hideOffset : 0;
    }

    @Override
    protected boolean needsFloat(HoldonNotifier.HoldonEvent floatHoldonTopViewCompatibility) {
        int newFloorNum;
        boolean show = false;
        // 1.判断当前(可能)应该显示的楼层是否与到达临界位置, 是否促发展开
        if (floatHoldonTopViewCompatibility == null || floatHoldonTopViewCompatibility.firstArg==null || this.mFloatView == null || !(floatHoldonTopViewCompatibility.firstArg instanceof Integer)) {
            return false;
        }
        // For example, firstArg 3 makes the view show only if the float view is a BabelFeedTabView
        // on floor 3.
        newFloorNum = (Integer)floatHoldonTopViewCompatibility.firstArg;
        if(this.mFloatView instanceof BabelFeedTabView) {
            final int floorNumInner = ((BabelFeedTabView)this.mFloatView).getFloorNum();
            // [i] compute show or not
            switch (currentState){
                case 110:
                case 111:
                    // In states 110 and 111 an attached view shows again only once it has moved
                    // above -hideOffset. In other states any non-zero top is enough.
                    show = floorNumInner >= 0 && floorNumInner == newFloorNum && ( !attached || getTop() < -hideOffset);
                    break;
                default:
                    show = floorNumInner >= 0 && floorNumInner == newFloorNum && ( !attached || getTop() != 0);
                    break;
            }
        }
        return show;
    }

    @Override
    protected boolean needsOffset(HoldonNotifier.HoldonEvent floatHoldonTopViewCompatibility) {
        // 1.判断当前(可能)应该隐藏的楼层和实际楼层是否相同, 如果不同 则隐藏
        if (floatHoldonTopViewCompatibility == null || floatHoldonTopViewCompatibility.secondArg ==null || this.mFloatView == null || !(floatHoldonTopViewCompatibility.firstArg instanceof Integer)) {
            return false;
        }

        int exposedFloorNum = (Integer)floatHoldonTopViewCompatibility.secondArg;
        if(this.mFloatView instanceof BabelFeedTabView){
            int floorTabId = ((BabelFeedTabView)this.mFloatView).getFloorNum();
            // A negative floor number never asks for an offset. Otherwise any mismatch with the
            // exposed floor does.
            return floorTabId >= 0 && floorTabId != exposedFloorNum;
        }else{
            return false;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // attached feeds needsFloat, where a detached view is always a candidate to show.
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // needsFloat treats a detached view as always eligible to show on a matching floor.
        attached = false;
    }

    /**
     * The state values are decimal numbers whose bits happen to combine into one another. For
     * example, 110 | 101 gives 111, and 111 & 110 gives 110.
     */
    public void setStateBit(int stateBit, boolean set){
        ViewGroup.LayoutParams lp = getLayoutParams();
        if(lp == null){
            lp = new ViewGroup.LayoutParams(getFloatWidth(), collapsedHeight);
        }
        if(set){
            currentState |= stateBit;
        }else{
            // Clearing ANDs with the argument itself, keeping only the bits it shares. For
            // example, 101 & 110 gives 100.
            currentState &= stateBit;
        }
        // Any other result leaves the height unchanged.
        switch (currentState){
            case 100:
                lp.height = collapsedHeight;
                break;
            case 101:
                lp.height = halfHeight;
                break;
            case 110:
                lp.height = expandedHeight;
                break;
            case 111:
                lp.height = fullHeight;
                break;
        }
    }
}
