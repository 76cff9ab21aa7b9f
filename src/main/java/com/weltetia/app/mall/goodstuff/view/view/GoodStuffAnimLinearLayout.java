/*
 * A RelativeLayout holding a tab strip and a ViewPager that slides itself up by the tab height to
 * hide the tabs when the user drags up past the touch slop, and back down to show them when the
 * user drags down. dispatchTouchEvent watches every touch without consuming it and starts hideTabs
 * or showTabs, each running an 800 ms translation together with an alpha animator. bindAdapter
 * must be called after construction: it sets the adapter, registers a page listener, then init
 * attaches the tab strip and a global layout listener. onStop reports exposure for the tab at
 * lastIndex.
 */
package com.weltetia.app.mall.goodstuff.view.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.utils.ClickParamCache;
import com.weltetia.app.mall.goodstuff.presenter.adapter.AdapterForViewPager;
import com.weltetia.app.mall.goodstuff.view.activity.GoodStuffActivity;
import com.weltetia.jdsdk.utils.DPIUtil;

public class GoodStuffAnimLinearLayout extends RelativeLayout {
    private View view;
    private ViewPager viewPager;
    private GoodStuffPagerSlidingTabStrip tabStrip;
    /**
     * Distance in pixels the layout slides on hide and show; setHeight also adds it to the
     * layout's height.
     */
    int tabHeight = DPIUtil.dip2px(51);
    private int titleHeight = DPIUtil.dip2px(49);

    private AnimatorSet animatorSet;
    private ValueAnimator alphaAnimator;
    private ObjectAnimator translationAnimator;

    private int touchSlop;
    private boolean isLocked = false;
    /**
     * Gesture-side view of whether the tabs are hidden; it flips when a drag crosses the slop and
     * is resynced from the last translation value on each ACTION_DOWN.
     */
    private boolean isCollapsed = false;
    /**
     * While true, hideTabs and showTabs refuse to start another animation.
     */
    boolean isAnimStart = false;
    /**
     * Whether the tabs were last asked to be shown; it stops hideTabs or showTabs from repeating
     * the same direction.
     */
    private boolean isShow = true;

    /**
     * Raw Y where the current drag leg began; -1 between gestures.
     */
    private int dragStartY = 0;
    private int lastEventY = 0;
    private int lastEventX = 0;
    /**
     * 正：下；负：上
     */
    private int scrollDirection = 1;
    int lastIndex = 0;
    int parentHeight;

    public GoodStuffAnimLinearLayout(Context context) {
        super(context);
        initView();
    }

    public GoodStuffAnimLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * 依赖View
     */
    private void initView() {
        // Inflating with this as root attaches the layout's children here and returns this layout,
        // so view.findViewById searches those children.
        view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_good_stuff_anim_linear, this);
    }

    /**
     * Runs from bindAdapter after the adapter is set, so the tab strip is attached to a pager that
     * already has one.
     */
    private void init() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        ViewTreeObserver vto = getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ParentHeightListener(this));
        getTabStrip().setViewPager(getViewPager());
    }

    final GoodStuffPagerSlidingTabStrip getTabStrip() {
        if (tabStrip == null) {
            tabStrip = (GoodStuffPagerSlidingTabStrip) view.findViewById(R.id.tabs);
        }
        return tabStrip;
    }

    public void bindAdapter(AdapterForViewPager adapterForViewPager) {
        getViewPager().setAdapter(adapterForViewPager);
        getViewPager().addOnPageChangeListener(new PageSelectListener(this));
        init();
    }

    /**
     * 曝光统计：最后一个停留的页签曝光
     */
    final void trackExposure() {
        // If the adapter cast or the tab lookup throws, the exception is swallowed and the event
        // is sent with an empty name.
        String name = "";
        try {
            name = ((AdapterForViewPager) getViewPager().getAdapter()).getTabItem(lastIndex).name;
        } catch (Exception e) {

        }
        // With tab name N, the page parameter is the activity class name followed by "=N" and the
        // last argument is "N_".
        ClickParamCache.getInstance().onClickWithPageId(getContext(), "GoodStuff_Expo",
                GoodStuffActivity.class.getName() + "=" + name, "GoodStuff", name + "_");
    }

    public ViewPager getViewPager() {
        if (viewPager == null) {
            viewPager = (ViewPager) view.findViewById(R.id.vp_good_stuff);
        }
        return viewPager;
    }

    final int getParentHeight() {
        int height;
        // Returns 0 when there is no parent or the parent has not been laid out yet.
        ViewGroup parentView = (ViewGroup) getParent();
        if (parentView != null && parentView.getHeight() > 0) {
            height = parentView.getHeight();
        } else {
            height = 0;
        }
        return height;
    }

    final void setHeight(int height) {
        // The layout starts below the title and is taller by tabHeight, so shifted up by tabHeight
        // its bottom still meets the parent's; e.g. height 1000 with title 147 and tab 153 gives
        // 1006 px from 147 to 1153, and shifted up it ends at 1000.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height - titleHeight + tabHeight);
        layoutParams.topMargin = titleHeight;
        setLayoutParams(layoutParams);
        parentHeight = height;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int distance;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A last translation below 0, as in mid-hide at -40, counts as collapsed, keeping
                // the flag in step with where the layout actually sits.
                if (translationAnimator != null && translationAnimator.getAnimatedValue() != null && translationAnimator.getAnimatedValue() instanceof Float) {
                    if (((Float) translationAnimator.getAnimatedValue()) < 0f && !isCollapsed) {
                        isCollapsed = true;
                    } else if (((Float) translationAnimator.getAnimatedValue()) >= 0f && isCollapsed) {
                        isCollapsed = false;
                    }
                }
                dragStartY = (int) ev.getRawY();
                lastEventY = (int) ev.getRawY();
                lastEventX = (int) ev.getRawX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting to -1 marks that no drag is in progress until the next ACTION_DOWN.
                dragStartY = -1;
                lastEventY = -1;
                lastEventX = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                distance = (int) ev.getRawY() - dragStartY;
                // Only mostly vertical moves, where the Y change since the last event exceeds the
                // X change, may toggle the tabs.
                if (Math.abs((int) ev.getRawY() - lastEventY) > Math.abs((int) ev.getRawX() - lastEventX)) {
                    // A downward drag beyond touchSlop shows the tabs; the leg start moves here
                    // only if an animation really began, otherwise the distance keeps growing from
                    // the old start.
                    if (distance > touchSlop && isCollapsed && !isLocked) {
                        isCollapsed = false;
                        if (showTabs()) {
                            dragStartY = (int) ev.getRawY();
                        }
                    } else if (distance < -touchSlop && !isCollapsed && !isLocked) {
                        isCollapsed = true;
                        if (hideTabs()) {
                            dragStartY = (int) ev.getRawY();
                        }
                    }
                }
                // When the finger reverses direction, the leg start resets here so the slop is
                // measured from the turning point; scrollDirection keeps the sign of the new
                // movement.
                distance = (int) ev.getRawY() - lastEventY;
                if (distance != 0 && ((distance > 0 && scrollDirection < 0)
                        || (distance < 0 && scrollDirection > 0))) {
                    dragStartY = (int) ev.getRawY();
                    scrollDirection = distance;
                }
                lastEventY = (int) ev.getRawY();
                lastEventX = (int) ev.getRawX();
                break;
            default:
                break;
        }

        // The event is always passed on, so the children, including the ViewPager, still receive
        // every touch.
        return super.dispatchTouchEvent(ev);
    }

    private boolean hideTabs() {
        // Returning false leaves dragStartY unchanged in dispatchTouchEvent.
        if (isAnimStart || !isShow) {
            return false;
        }
        isShow = false;

        animatorSet = new AnimatorSet();

        // Moves the whole layout up by tabHeight while the alpha values from 1 to 0 go to
        // TabScrollAnimListener.
        translationAnimator = ObjectAnimator.ofFloat(this, "translationY", 0f, -tabHeight);

        alphaAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        alphaAnimator.addUpdateListener(new TabScrollAnimListener(this));

        animatorSet.removeAllListeners();
        animatorSet.addListener(new AnimStateListener(this));
        animatorSet.setDuration(800);
        animatorSet.play(translationAnimator).with(alphaAnimator);
        animatorSet.start();
        return true;
    }

    /**
     * Reverses hideTabs: the layout slides from -tabHeight back to 0 and alpha goes from 0 to 1
     * through TabFadeAnimListener, with the same guards.
     */
    public boolean showTabs() {
        if (isAnimStart || isShow) {
            return false;
        }
        isShow = true;

        animatorSet = new AnimatorSet();

        translationAnimator = ObjectAnimator.ofFloat(this, "translationY", -tabHeight, 0f);

        alphaAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        alphaAnimator.addUpdateListener(new TabFadeAnimListener(this));

        animatorSet.play(translationAnimator).with(alphaAnimator);

        animatorSet.removeAllListeners();
        animatorSet.addListener(new AnimStateTracker(this));
        animatorSet.setDuration(800);

        animatorSet.start();
        return true;
    }

    public void onStop() {
        // Exposure is reported only when lastIndex falls within the adapter's page count, e.g.
        // lastIndex 2 needs at least 3 pages.
        if (getViewPager() != null && getViewPager().getAdapter() != null && getViewPager().getAdapter().getCount() > lastIndex) {
            trackExposure();
        }
    }
}
