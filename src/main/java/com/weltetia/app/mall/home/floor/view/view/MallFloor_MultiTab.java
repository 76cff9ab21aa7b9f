/*
 * Shows a row of tabs inside a horizontal scroller. The presenter parses the tab list, and
 * onParseEnd copies it into mFloorBindElement. The refresh then computes the tab width and
 * rebuilds the tabs in MultiTabGroup. A tab click goes to the home RecyclerView adapter's
 * switchTab; if the switch succeeds, the clicked tab is scrolled to the centre and a preload is
 * posted after a delay. The scroll offset is saved in the presenter when the view is recycled and
 * restored through a delayed runnable. A static main-looper Handler debounces both delayed
 * runnables. getMExpoData collects the exposure strings of the tabs inside the current scroll
 * window.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.common.utils.SafeRunnable;
import com.weltetia.app.mall.home.floor.common.utils.FloorPreloadHelper;
import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.app.mall.home.floor.common.utils.FloorJumpHelper;
import com.weltetia.app.mall.home.floor.model.entity.MultiTabItemEntity;
import com.weltetia.app.mall.home.floor.model.entity.MultiTabEntity;
import com.weltetia.app.mall.home.floor.presenter.impl.MultiTabFloorPresenter;
import com.weltetia.app.mall.home.floor.presenter.engine.MultiTabEngine;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.app.mall.home.floor.view.widget.MultiTabGroup;
import com.weltetia.app.mall.home.floor.view.widget.MultiTabItem;
import com.weltetia.app.mall.home.widget.HomeRecyclerAdapter;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class MallFloor_MultiTab extends MallBaseFloor<MultiTabFloorPresenter> {
    /**
     * Holds the MultiTabItem children; it is the only child of the scroller.
     */
    private MultiTabGroup mMultiTabGroup;
    HorizontalView mMultiTabParent;
    /**
     * Runs the floor preload. It is posted 200 ms after a successful tab switch, and any pending
     * post is removed first, so only the latest switch triggers it.
     */
    private Runnable mEventRunnable;

    public MallFloor_MultiTab(Context context) {
        super(context);
        // The views are built in the constructor, so they exist before any refresh; the refresh
        // rebuilds them only if all children have been removed.
        initView();
        mEventRunnable = new SafeRunnable() {
            @Override
            public void safeRun() {
                FloorPreloadHelper.preload();
            }
        };
        // Restores the scroll offset that the presenter saved in onViewRecycle.
        mOffsetRunnable = new SafeRunnable() {
            @Override
            protected void safeRun() {
                mMultiTabParent.scrollTo(presenter.getOffsetX(), 0);
            }
        };
    }

    @Override
    protected MultiTabFloorPresenter createPresenter() {
        return new MultiTabFloorPresenter(MultiTabEntity.class,MultiTabEngine.class);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(){
        // The scroller wraps its content, is centred horizontally and sits at the bottom of the
        // floor.
        mMultiTabParent = new HorizontalView(getContext());
        mMultiTabParent.setHorizontalScrollBarEnabled(false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(mMultiTabParent,layoutParams);
        mMultiTabGroup = new MultiTabGroup(getContext());
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mMultiTabParent.addView(mMultiTabGroup, layoutParams1);
    }

    @Override
    public void onParseEnd() {
        // The parsed list must be copied into the bind element before the refresh, because
        // onRefreshViewOnMainThread reads only mFloorBindElement.tabList.
        mFloorBindElement.tabList = presenter.getTabList();
        onRefreshView();
    }

    @Override
    public void onViewRecycle() {
        super.onViewRecycle();
        // Saves the current scroll position so the offset runnable can restore it when the view is
        // reused.
        presenter.setOffsetX(mMultiTabParent.getScrollX());
    }

    @Override
    protected void onRefreshViewOnMainThread() {
        // The floor is hidden when nothing is bound or when the list has fewer than 2 tabs.
        if(mFloorBindElement==null) {
            onSetVisible(false);
            return;
        }
        setBackgroundDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                presenter.getShadowColors()));
        ArrayList<MultiTabItemEntity> list = mFloorBindElement.tabList;
        if (list == null || list.size() <= 1) {
            onSetVisible(false);
            return;
        }
        int size = list.size();
        // 标签多于3个时，一屏显示2.8个标签
        int custom = (size > 2 ? 2 : 1) * FloorSizeUtil.scale(12);
        int width = (int) ((presenter.getLayoutInnerWidth() - custom) / (size > 3 ? 2.8f : (size)));
        // With fewer than 4 tabs, every tab fits without scrolling, so the scroller passes touches
        // straight to the tabs instead of handling them.
        mMultiTabParent.setPassEvent(list.size() < 4);
        if (this.getVisibility() != View.VISIBLE) {
            onSetVisible(true);
        }
        if (this.getChildCount() == 0) {
            initView();
        }
        // The listener is replaced on every refresh.
        mMultiTabGroup.setOnCheckListener(new MultiTabGroup.TabCheckListener() {
            @Override
            public void onCheck(MultiTabItem checkItem, MultiTabItem click) {
                onTabCheckChanged(checkItem, click);
            }

            @Override
            public void onScrollTo(MultiTabItem item) {
                // Each onScrollTo restarts a 50 ms delay before the presenter's saved offset is
                // applied; the item argument is not used.
                mHandler.removeCallbacks(mOffsetRunnable);
                mHandler.postDelayed(mOffsetRunnable,50);
            }
        });
        // Resets the scroll position before the tabs are rebuilt; a pending offset runnable may
        // move it again later.
        mMultiTabParent.scrollTo(0,0);
        mMultiTabGroup.initTab(list, width);
    }


    final void onTabCheckChanged(MultiTabItem checkItem, MultiTabItem click) {
        // Acts only on a click. It returns early when there is no home fragment, no checked item
        // or no adapter. The jump call runs before switchTab, whatever switchTab returns.
        if (click != null) {
            JDHomeFragment jdHomeFragment = JDHomeFragment.getInstance();
            if(jdHomeFragment == null || checkItem==null){
                return;
            }
            HomeRecyclerAdapter adapter = jdHomeFragment.getRecyclerAdapter();
            if(adapter==null){
                return;
            }
            FloorJumpHelper.onClick(getContext(),JDHomeFragment.class, click.getSrv(), "");
            // Scrolling and the delayed preload happen only when the adapter accepts the switch.
            if(adapter.switchTab(checkItem,click)) {
                scrollToCurrentTab(click);
                mHandler.removeCallbacks(mEventRunnable);
                mHandler.postDelayed(mEventRunnable, 200);
            }
        }
    }

    private void scrollToCurrentTab(MultiTabItem current) {
        // Centring applies only with more than 3 tabs, since fewer fit in the view. Example: a tab
        // at 480–720 has its centre at 600; in a 700-wide scroller the centre is 350, so it
        // scrolls to 250. HorizontalScrollView clamps scrollTo to its range.
        if (current != null && mMultiTabGroup!=null && mMultiTabGroup.indexOfChild(current) >= 0 && mMultiTabGroup.getChildCount() > 3) {
            int pivot = (current.getLeft() + current.getRight()) >> 1;
            int center = mMultiTabParent.getWidth() >> 1;
            mMultiTabParent.scrollTo(pivot - center, 0);
        }
    }

    /**
     * Static, so all instances share one main-looper Handler; removeCallbacks still targets only
     * the given instance's runnables.
     */
    static Handler mHandler = new Handler(Looper.getMainLooper());
    Runnable mOffsetRunnable;

    /**
     * Returns an empty list when the views are not built.
     */
    public ArrayList<String> getMExpoData() {
        ArrayList<String> list = new ArrayList<>();
        if(mMultiTabParent==null) {
            return list;
        }
        if(mMultiTabGroup==null){
            return list;
        }
        int childCount = mMultiTabGroup.getChildCount();
        int mMultiTabParentWidth = mMultiTabParent.getWidth();
        int scrollXL = mMultiTabParent.getScrollX();
        for (int i = 0; i < childCount; i++) {
            View view = mMultiTabGroup.getChildAt(i);
            if (view instanceof MultiTabItem) {
                int viewRight = view.getRight();
                // The visible window in group coordinates is [scrollX, scrollX + width], and
                // partly visible tabs are included. With scrollX 250 and width 700, a tab at 0–240
                // is skipped (240 < 250), and so is one starting at 960 (960 > 950).
                if (viewRight < scrollXL) {
                    continue;
                }
                int viewLeft = view.getLeft();
                if (viewLeft > mMultiTabParentWidth + scrollXL) {
                    continue;
                }
                MultiTabItem tabItem = (MultiTabItem) view;
                MultiTabItemEntity tabInfo = tabItem.getTabInfo();
                if(tabInfo ==null) {
                    continue;
                }
                list.add(tabInfo.expo);
            }
        }
        return list;
    }

    static class HorizontalView extends HorizontalScrollView {
        private boolean needPassEvent;

        public HorizontalView(Context context) {
            super(context);
        }

        /**
         * Set on each refresh from the tab count; true makes this scroller ignore touches.
         */
        public void setPassEvent(boolean needPassEvent) {
            this.needPassEvent = needPassEvent;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // When events are passed through, the scroller never intercepts them, so the tab items
            // receive the whole gesture.
            return !needPassEvent && super.onInterceptTouchEvent(ev);
        }
        /**
         * True means the next move is the first of a gesture; up and cancel reset it.
         */
        private AtomicBoolean isDown=new AtomicBoolean(true);
        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (needPassEvent) {
                return false;
            }
            switch (ev.getAction()){
                case MotionEvent.ACTION_DOWN:break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    isDown.set(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // getAndSet makes the slide event report at most once per gesture, on its
                    // first move.
                    if(isDown.getAndSet(false)){
                        JDMtaUtils.onClickWithPageId(getContext(), "Home_PromotionTabsSlide", JDHomeFragment.class.toString(), "Home_Main");
                    }
                    break;
            }
            // Scrolling itself is still handled by HorizontalScrollView.
            return super.onTouchEvent(ev);
        }
    }
}
