/*
 * Decides from scroll info whether a tab or floor header should float pinned at the top.
 * shouldFloat matches the view's floor number, or for BabelAnchorTab its range, against
 * info.currentFloor. isOffsetNeeded checks info.nextFloor. Both treat the view as already pinned
 * when it is attached and its top is 0, tracked through isAttached. The floating area is 96 scaled
 * units high and wraps its content width.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.util.AttributeSet;

import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.FloatHoldonTop.FloatHoldonObservable;
import com.weltetia.common.babel.common.utils.FloatHoldonTop.FloatHoldonTopView;
import com.weltetia.common.babel.presenter.contract.FloorPositionable;
import com.weltetia.common.babel.view.view.floor.BabelAnchorTab;
import com.weltetia.common.babel.view.view.floor.BabelHorizontalWuXianTab;

public class BabelFloatHoldonTopView extends FloatHoldonTopView {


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
    protected int getFloatHeight() {
        return DensityUtils.scaleSize(96.0F);
    }

    @Override
    protected int getFloatWidth() {
        return LayoutParams.WRAP_CONTENT;
    }

    //正常情况下：根据floatView当前的楼层号是否和info.currentFloor相同判断，相同且未贴顶时显示，否则不显示
    //特殊情况，若floatView为BabelAnchorTab，则根据楼层号与info.arg、info.arg2是否匹配判断，且未贴顶时才显示。
    @Override
    protected boolean shouldFloat(FloatHoldonObservable.FloatHoldonInfo info) {
        boolean shouldFloat = false;
        // Missing info, a missing floatView, or a currentFloor that is not an Integer means no
        // floating.
        if (info != null && info.currentFloor != null && floatView != null && info.currentFloor instanceof Integer) {
            int curFloor = -1;
            int floorNum = (Integer) info.currentFloor;

            // Attached with a top of 0 means the view already sits at the top, so it must not
            // float again.
            boolean isTopFloat = isAttached && getTop() == 0;

            if (floatView instanceof FloorPositionable) {
                curFloor = ((FloorPositionable) floatView).getFloorNum();
            } else if (floatView instanceof BabelAnchorTab) {

                // An anchor tab returns here directly and skips the info.arg rule below.
                boolean isRange = ((BabelAnchorTab) floatView).isInTheRange(floorNum, info.arg, info.arg2);
                return isRange && !isTopFloat;
            }
            //非横向无限Tab时，info.arg有效则不悬停
            if (!(floatView instanceof BabelHorizontalWuXianTab) && info.arg >= 0) {
                curFloor = -1;
            }

            // For example, a view on floor 3 with currentFloor 3, info.arg -1 and not at the top
            // floats; floor 3 with currentFloor 4 does not.
            shouldFloat = (curFloor >= 0 && (curFloor == floorNum && !isTopFloat));
        }
        return shouldFloat;
    }

    /**
     * 下一楼层与当前楼层不同时需要偏移
     */
    @Override
    protected boolean isOffsetNeeded(FloatHoldonObservable.FloatHoldonInfo info) {
        boolean isOffsetNeeded = false;
        if (info != null && info.nextFloor != null && floatView != null && info.nextFloor instanceof Integer) {
            int nextFloor = (Integer) info.nextFloor;
            if (floatView instanceof FloorPositionable) {
                int curFloor = ((FloorPositionable) floatView).getFloorNum();
                // For example, current floor 3 and next floor 4 need an offset; a negative floor
                // number never does.
                isOffsetNeeded = curFloor >= 0 && curFloor != nextFloor;
            } else if (floatView instanceof BabelAnchorTab) {
                isOffsetNeeded = ((BabelAnchorTab) floatView).isLastSubItem(nextFloor);
            }
        }
        return isOffsetNeeded;
    }

    /**
     * Set on attach and cleared on detach, so a detached view with top 0 is not taken as pinned.
     */
    private boolean isAttached;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttached = false;
    }

}
