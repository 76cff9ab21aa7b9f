/*
 * Collapses a header by scrolling this vertical layout itself, between 0 and a 49 dp limit that
 * scrollTo enforces on every path. Nested scrolls from a child arrive in onNestedPreScroll, which
 * spends the child's dy on the header first, while flings inside that range run through mScroller
 * and computeScroll. dispatchTouchEvent adds two direct paths: pulling the header back down when
 * the child was at its top, and following the finger on pages held by NoDestoryCommonMFragment.
 * Each scroll position reports skin and status-bar changes to observers and to
 * mControlTitleCallBack.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.view.fragment.FaxianMainFragment;
import com.weltetia.app.mall.faxianV2.view.fragment.NoDestoryCommonMFragment;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;
import com.weltetia.common.unification.title.theme.JdThemeTitle;
import com.weltetia.common.widget.custom.CustomRefreshStyleObservableManager;
import com.weltetia.common.widget.custom.CustomSkinObservableManager;
import com.weltetia.common.widget.custom.DiscoverTabLocationUtil;
import com.weltetia.jdsdk.utils.DPIUtil;

public class StickyNavLayout extends LinearLayout implements NestedScrollingParent {

    View mTop;
    private View mBottom;

    /**
     * Status-bar threshold of 17 dp (170/10), about 51 px at density 3.
     */
    private int mMaxScrollHeight = DPIUtil.dip2px(170.0f/10);

    /**
     * Largest scroll of the layout, i.e. how much header can be hidden; 147 px at density 3.
     */
    private int mTopViewHeight = DPIUtil.dip2px(49.0f);

    private float mLastY;
    /**
     * Set at the start of each nested scroll: true when the child could still scroll up, which
     * blocks the pull-down in dispatchTouchEvent.
     */
    private boolean mDragging;

    private OverScroller mScroller;

    private ViewPager mViewpager;

    public ControlTitleCallBack mControlTitleCallBack;

    private boolean isCanSetStatusBarBg = true;

    private Activity thisActivity;
    private JdThemeTitle jdThemeTitle;

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be an Activity, or this cast throws.
        thisActivity = (Activity) context;
        setOrientation(VERTICAL);
        mScroller = new OverScroller(context);
    }


    private int downY;
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Adjusts the layout's own scroll before passing the event on; positions are updated on
        // each move, so each step uses only the distance since the previous event.
        boolean flag = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                downY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Pulls the header back down by a downward step when the child was at its top:
                // with scrollY 100 and a 30 px step, scrollBy(-30) leaves 70.
                if (!mDragging && getScrollY()>0) {
                    float currentY = event.getY();
                    float dy = currentY - mLastY;
                    if (dy > 0) {
                        scrollBy(0, (int) -dy);
                    }
                }
                // Raw upward travel since the last event; scrolling by it is skipped when the
                // result would be below 0, and scrollTo caps it at the header height.
                int moveY = downY - (int) event.getRawY();
                // 本地有h5时 也做上滑判断
                if (checkIsH5() && (moveY + getScrollY()) >= 0){
                    scrollBy(0, moveY);
                }
                downY = (int) event.getRawY();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                setTabLocation();
                break;
        }

        try{
            // An exception from the children is printed and swallowed, and false is returned for
            // that event.
            flag = super.dispatchTouchEvent(event);
        }catch(Exception e){
            e.printStackTrace();
        }


        return flag;
    }

    /**
     * 获取当前触摸事件发生后，tab的y位置和高度
     */
    final void setTabLocation() {
        // Stores the tab's screen y and measured height in DiscoverTabLocationUtil after each
        // touch release; nothing happens before setTopView.
        if (mTop == null) {
            return;
        }
        int[] locationArray = new int[2];
        mTop.getLocationOnScreen(locationArray);
        DiscoverTabLocationUtil.INSTANCE.setLocationY(locationArray[1]);
        DiscoverTabLocationUtil.INSTANCE.setTabHeight(mTop.getMeasuredHeight());
    }

    /**
     *  当前页面h5
     */
    private boolean checkIsH5(){
        boolean hasH5 = false;
        if (mViewpager == null){
            return false;
        }
        PagerAdapter adapter = mViewpager.getAdapter();

        if (adapter instanceof FragmentStatePagerAdapter) {
            // The page type is decided by the class of what getItem returns for the current index.
            Fragment item = ((FragmentStatePagerAdapter) adapter).getItem(mViewpager.getCurrentItem());
            hasH5 = item instanceof NoDestoryCommonMFragment;
        }

        return hasH5;
    }

    /**
     * 记录目标视图是否还能向上滚动
     */
    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Every nested scroll is accepted; canScrollVertically with -1 asks whether the child can
        // still scroll toward its top.
        mDragging = ViewCompat.canScrollVertically(target, -1);
        return true;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int nestedScrollAxes) {

    }

    @Override
    public void onStopNestedScroll(View child) {

    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {

    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Upward scrolls collapse the header until 49 dp, and downward scrolls reveal it until 0.
        // Only the part of dy that scrollTo actually applies is reported consumed.
        boolean hiddenTop = dy > 0 && getScrollY() < mTopViewHeight;
        boolean showTop = dy < 0 && getScrollY() > 0;
        if (hiddenTop || showTop) {
            int oldScrollY = getScrollY();
            scrollBy(0, dy);
            // Example at density 3: scrollY 40 and dy 200 give scrollTo(240), which is clamped to
            // 147, so 107 is consumed and the child keeps 93.
            consumed[1] = getScrollY() - oldScrollY;
        }

        /**
         * 当NativeTabBar头滑动到顶部时候设title颜色
         */
        if (getScrollY() >= mTopViewHeight) {
            CustomSkinObservableManager.getInstance().notifySkinObserver(1);
        } else if (getScrollY() == 0) {
            CustomSkinObservableManager.getInstance().notifySkinObserver(0);
        }

    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // Reports every post-scroll fling as consumed without moving the layout.
        return true;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // A fling is taken from the child only while the header is partly collapsed, and mScroller
        // is started for it.
        if (getScrollY() < mTopViewHeight && getScrollY() > 0) {
            fling((int) velocityY);
            return true;
        }
        return false;
    }

    @Override
    public int getNestedScrollAxes() {
        return SCROLL_AXIS_VERTICAL;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mBottom = findViewById(R.id.bottom);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        jdThemeTitle = (JdThemeTitle) findViewById(R.id.top);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs after the default measure so the full height is known. The bottom part gets that
        // height minus 40 dp, and also minus the status bar when the title hints it and tinting is
        // on; at density 3 with 2000 px measured and a 72 px bar, that gives 1880 or 1808 px.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams layoutParams = mBottom.getLayoutParams();
        //去掉顶部的搜索框40dp和 状态栏高度
        if (jdThemeTitle.isStatusBarHint() && UnStatusBarTintUtil.isEnable(thisActivity)){
            layoutParams.height = getMeasuredHeight() -DPIUtil.dip2px(40) - UnStatusBarTintUtil.getStatusBarHeight(thisActivity);
        }else {
            layoutParams.height = getMeasuredHeight()-DPIUtil.dip2px(40);
        }
    }

    public void fling(int velocityY) {
        // Flings between 0 and the header height from the current position; invalidate leads to
        // computeScroll, which keeps stepping the scroll.
        mScroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, mTopViewHeight);
        invalidate();
    }

    public boolean isCanSetStatusBarBg() {
        return isCanSetStatusBarBg;
    }

    @Override
    public void scrollTo(int x, int y) {
        // scrollBy and flings also come through here, so the range 0 to mTopViewHeight holds for
        // every scroll path.
        if (y < 0) {
            y = 0;
        }
        if (y > mTopViewHeight) {
            y = mTopViewHeight;
        }
        // Skips the super call when nothing changes, but the notifications below still run on
        // every call.
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }

        /**
         * 当NativeTabBar头滑动到顶部时候设title颜色
         */
        if (y >= mTopViewHeight) {
            CustomRefreshStyleObservableManager.getInstance().notifySkinObserver("#6a6a6a");
            CustomSkinObservableManager.getInstance().notifySkinObserver(1);
        } else if (y == 0) {
            CustomRefreshStyleObservableManager.getInstance().notifySkinObserver(FaxianMainFragment.getTitleTextColor());
            CustomSkinObservableManager.getInstance().notifySkinObserver(0);
        }

        if (UnStatusBarTintUtil.isEnable(thisActivity)) {
            // isCanSetStatusBarBg makes the callback fire once per crossing: going from 40 to 60
            // px past a 51 px threshold reports false once, and true is reported again only after
            // coming back to 51 or less.
            if (y > mMaxScrollHeight && isCanSetStatusBarBg) {
                isCanSetStatusBarBg = false;
                if (mControlTitleCallBack != null) {
                    mControlTitleCallBack.onStatusBarBgChanged(false);
                }
            } else if (!isCanSetStatusBarBg && y <= mMaxScrollHeight) {
                isCanSetStatusBarBg = true;
                if (mControlTitleCallBack != null) {
                    mControlTitleCallBack.onStatusBarBgChanged(true);
                }
            }
        }
    }

    @Override
    public void computeScroll() {
        // Applies the fling position one frame at a time and asks for another frame until the
        // scroller is done.
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            invalidate();
        }
    }

    public void setTopView(View topView) {
        if (topView != null) {
            this.mTop = topView;
            // Each call adds another pre-draw listener to the given view; mTop is also the view
            // that setTabLocation measures.
            this.mTop.getViewTreeObserver().addOnPreDrawListener(new TopViewPreDrawListener(this));
        }
    }

    public interface ControlTitleCallBack {
        void onStatusBarBgChanged(boolean isNormal);
    }

    public void setControlTitleCallBack(ControlTitleCallBack controlTitleCallBack) {
        this.mControlTitleCallBack = controlTitleCallBack;
    }

}
