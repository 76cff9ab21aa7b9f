/*
 * Reveals or hides a RelativeLayout by resizing it from one fixed edge, slideOrigin. The layout
 * rewrites its own layout params in a form its parent accepts. Subclasses supply the collapsed
 * extent (getSlideSize) and the full extent (getLayoutWidth), then call setSlideConfig. That call
 * creates the ProgressAnimator with this view as its listener, applies the starting size for the
 * chosen anchor and sets the animator's reversed flag. applySlideBounds then gives the animator a
 * position range, and each onProgress position becomes a new margin and size. Size changes apply
 * only while the view has layout params and a parent.
 */
package com.weltetia.common.channel.view.baseUI;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.weltetia.common.channel.common.utils.ProgressAnimator;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * A layout that grows or shrinks one edge away from slideOrigin as its ProgressAnimator reports positions.
 * getSlideSize is the initial visible extent. getLayoutWidth is the full extent and is also used
 * for vertical directions.
 */
public abstract class SlideMenuLayout extends RelativeLayout implements ProgressAnimator.ProgressListener {
    public enum SlideAnchor {
        Screen_Left,
        Screen_Top,
        Screen_Right,
        Screen_Bottom,
        Free
    };

    public enum SlideDirection {
        SlideLeft,
        SlideUp,
        SlideRight,
        DropDown,
    };

    /**
     * Only non-Free anchors set this, so a Free layout must assign slideOrigin before
     * setSlideConfig or it will be dereferenced while null.
     */
    protected Point slideOrigin  = null;   //滑出移动的起始坐标

    protected SlideDirection slideDirection = SlideDirection.SlideLeft;
    protected SlideAnchor anchor            = SlideAnchor.Free;

    /**
     * Created once in initLayout and reused by later setSlideConfig calls.
     */
    protected ProgressAnimator slideHelper  = null;

    public SlideMenuLayout(Context context) {
        super(context);
    }

    public SlideMenuLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SlideMenuLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    /**
     * 设置移动配置
     * @param anchor 锚点
     * @param direction 移动方向
     */
    protected void setSlideConfig(SlideAnchor anchor, SlideDirection direction) {
        this.anchor         = anchor;
        this.slideDirection = direction;
        initLayout();
    }

    /**
     * 初始化布局
     */
    private void initLayout() {

        if (slideHelper == null) {
            // Passes this view as the animator's progress listener, so positions arrive in
            // onProgress.
            slideHelper = new ProgressAnimator(this);
        }

        updateSlideState();
        // Each configuration call installs a new click listener, which replaces any earlier one.
        setOnClickListener(new SlideMenuClickListener(this));
    }

    /**
     * 按锚点和方向设置初始布局及 slideHelper 的状态
     */
    private void updateSlideState(){
        // The animator's reversed flag starts true only for layouts that grow right or down (Screen_Left,
        // Screen_Top, SlideRight, DropDown).
        boolean isHide   = false;   //是否隐藏

        // Screen anchors replace the direction passed to setSlideConfig. Only Free keeps it.
        switch (anchor) {
            case Screen_Left:
                slideDirection  = SlideDirection.SlideRight;
                slideOrigin     =  new Point(0,0);

                isHide          = true;

                // Origin x is 0 and the direction is SlideRight, so the left margin is 0 and the
                // width is getSlideSize().
                applyHorizontalOffset(getSlideSize());
                break;

            case Screen_Top:
                slideDirection  = SlideDirection.DropDown;
                slideOrigin     =  new Point(0,0);

                isHide          = true;

                applyVerticalOffset(getSlideSize());
                break;

            case Screen_Right:
                slideDirection  = SlideDirection.SlideLeft;
                slideOrigin     =  new Point(DPIUtil.getWidth(),0);

                // E.g. screen width 1080 and slide size 200 give currPos 880, so the left margin
                // is 880 and the width is 1080 - 880 = 200, flush with the right edge.
                applyHorizontalOffset(DPIUtil.getWidth() - getSlideSize());
                break;

            case Screen_Bottom:
                slideDirection  = SlideDirection.SlideUp;
                slideOrigin     =  new Point(0, DPIUtil.getHeight());

                // Mirrors Screen_Right on the vertical axis: top margin is height minus slide
                // size, and the height is the slide size.
                applyVerticalOffset(DPIUtil.getHeight() - getSlideSize());
                break;

            case Free:{
                switch (slideDirection) {
                    case SlideLeft:{
                        // With Free, the expression follows the direction: leftward and upward
                        // slides subtract the slide size from the origin, and rightward and
                        // downward slides add it.
                        applyHorizontalOffset(slideOrigin.x - getSlideSize());
                    }
                    break;

                    case SlideUp:{
                        applyVerticalOffset(slideOrigin.y - getSlideSize());
                    }
                    break;

                    case SlideRight:{
                        isHide = true;
                        applyHorizontalOffset(slideOrigin.x + getSlideSize());
                    }
                    break;

                    case DropDown:{
                        isHide = true;
                        applyVerticalOffset(slideOrigin.y + getSlideSize());
                    }
                    break;
                }
            }
        }

        slideHelper.reversed = isHide;
    }

    /**
     * 水平方向移动
     * @param currPos 水平方向的参照量，左移动量值为x，右移为宽度
     */
    private void applyHorizontalOffset(int currPos) {
        // Without layout params nothing is applied, so the view must be attached with params
        // before configuration.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();

        if (layoutParams != null) {
            int pLeft   = 0;
            // For vertical directions the width is kept and the left margin is set to 0.
            int pWidth  = layoutParams.width;

            if (slideDirection == SlideDirection.SlideLeft) {
                pLeft   = currPos;
                pWidth  = slideOrigin.x - currPos;
            }

            else if (slideDirection == SlideDirection.SlideRight) {
                pLeft   = slideOrigin.x;
                pWidth  = currPos - slideOrigin.x;
            }

            // A fresh MarginLayoutParams has all margins at 0, so only the left margin survives.
            // Any previous top, right or bottom margin is reset.
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(pWidth,layoutParams.height);
            lp.setMargins(pLeft, lp.topMargin, lp.rightMargin, lp.bottomMargin);

            applyLayoutParams(lp);
        }
    }

    /**
     * 垂直方向移动
     * @param currPos 垂直方向的参照量,上移动量值为y，下移动量值为高度
     */
    private void applyVerticalOffset(int currPos) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();

        if (layoutParams != null) {
            int pTop     = 0;
            // For horizontal directions the height is kept and the top margin is set to 0.
            int pHeight  = layoutParams.height;

            if (slideDirection == SlideDirection.DropDown) {
                pTop    = slideOrigin.y;
                pHeight = currPos - slideOrigin.y;
            }

            else if (slideDirection == SlideDirection.SlideUp){
                pTop     = currPos;
                pHeight  = slideOrigin.y - currPos;
            }

            // As in the horizontal case, only the top margin carries over into the new params.
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(layoutParams.width,pHeight);
            lp.setMargins(lp.leftMargin, pTop, lp.rightMargin, lp.bottomMargin);

            applyLayoutParams(lp);
        }
    }

    /**设置移动的边界
     * */
    public void applySlideBounds() {
        int minOffset = 0;
        int maxOffset = 0;

        // E.g. SlideLeft with origin x 1080, full extent 600 and slide size 200 gives the range
        // 480 to 880. Through onProgress that is a width from 600 down to 200.
        switch (slideDirection) {
            case SlideLeft:
                minOffset    = slideOrigin.x - getLayoutWidth();
                maxOffset    = slideOrigin.x - getSlideSize();
                break;

            case SlideUp:
                // Vertical directions also take their full extent from getLayoutWidth.
                minOffset    = slideOrigin.y - getLayoutWidth();
                maxOffset    = slideOrigin.y - getSlideSize();
                break;

            case SlideRight:
                minOffset   = slideOrigin.x + getSlideSize();
                maxOffset   = slideOrigin.x + getLayoutWidth();
                break;

            case DropDown:
                minOffset   = slideOrigin.y + getSlideSize();
                maxOffset   = slideOrigin.y + getLayoutWidth();
                break;

            default:
                break;
        }

        // With an unexpected direction both bounds stay 0.
        slideHelper.startAnimation(minOffset,maxOffset);
    }

    protected abstract int getLayoutWidth();

    protected abstract int getSlideSize();

    /******滑动触屏回调接口处理*******/

    @Override
    public void onProgress(int currPos) {
        // Sizes start from the current params. The margin on the axis that is not sliding is set
        // to 0, and right and bottom margins are always 0.
        int pLeft   = 0;
        int pTop    = 0;
        int pWidth  = 0;
        int pHeight = 0;

        if (getLayoutParams() != null) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            pWidth  = layoutParams.width;
            pHeight = layoutParams.height;

            switch (slideDirection) {
                case SlideLeft:{
                    pLeft    = currPos;
                    // E.g. origin x 1080 and currPos 480 give left margin 480 and width 600.
                    pWidth   = slideOrigin.x - currPos;
                }
                break;

                case SlideUp:{
                    pTop     = currPos;
                    pHeight  = slideOrigin.y - currPos;
                }
                break;

                case SlideRight:{
                    // The left edge stays at the origin and the width grows with currPos, e.g.
                    // origin 0 and currPos 350 give width 350.
                    pWidth  = currPos - slideOrigin.x;
                    pLeft   = slideOrigin.x;
                }
                break;

                case DropDown:{
                    pTop    = slideOrigin.y;
                    pHeight = currPos - slideOrigin.y;
                }
                break;
            }

            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(pWidth,pHeight);
            lp.setMargins(pLeft, pTop, lp.rightMargin, lp.bottomMargin);
            applyLayoutParams(lp);
        }
    }

    /**
     * @param lp 间距参数
     */
    protected void applyLayoutParams(ViewGroup.MarginLayoutParams lp) {
        // A null parent drops the change silently, so offsets applied before attachment are lost.
        if (lp==null) {
            return;
        }

        final ViewParent parent = getParent();

        if (parent == null) {
            return;
        }

        // 不同的父布局框架不能使用相同的特定对应的layoutparam参数
        if (parent instanceof FrameLayout){
            FrameLayout.LayoutParams frameParams  = new FrameLayout.LayoutParams(lp.width,lp.height);
            frameParams.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin);
            setLayoutParams(frameParams);
        } else if (parent instanceof RelativeLayout){
            RelativeLayout.LayoutParams relayoutParam  = new RelativeLayout.LayoutParams(lp.width,lp.height);
            relayoutParam.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin);
            setLayoutParams(relayoutParam);
        }else if(parent instanceof LinearLayout){
            LinearLayout.LayoutParams linearlayoutParam  = new LinearLayout.LayoutParams(lp.width,lp.height);
            linearlayoutParam.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin);
            setLayoutParams(linearlayoutParam);
        } else {
            setLayoutParams(lp);
        }
    }

    /**
     * This is true only when the animator's reversed flag is set and the direction is SlideLeft or
     * SlideUp.
     */
    public boolean isExpanded() {
        boolean isExpanded = false;

        if (slideHelper != null) {
            isExpanded = slideHelper.reversed
                    && (slideDirection == SlideDirection.SlideLeft || slideDirection == SlideDirection.SlideUp);
        }

        return isExpanded;
    }
}
