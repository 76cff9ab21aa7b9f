/*
 * Keeps a row of tab views in step with a ViewPager. setViewPager installs PageListener on the
 * pager and builds the tabs; after that, page scrolls update currentPosition and
 * currentPositionOffset for the indicator, page selection restyles the tabs and scrolls the chosen
 * one into view, and every event is passed on to the delegate. Tab taps go the other way and call
 * setCurrentItem. Style setters restyle at once, while the width mode only applies when tabs are
 * rebuilt.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 与 ViewPager 联动的横向页签条：每页一个页签（文字、图标或图片），当前页签下画指示线，点击页签切换页面
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /** 适配器提供页签图标时，页签显示图标 */
    public interface IconTabProvider {
        int getPageIconResId(int position);
    }

    /** 适配器提供页签图片地址时，有地址的页签显示图片 */
    public interface IndexImageProvider {
        String getIndexImage(int index);
    }

    public interface OnTabClickListener {
        void onClick(View view, int position);
    }

    /** 页签条横向滚动时回调 */
    public interface TabScrollListener {
        void onScroll(int scrollX, int oldScrollX);
    }

    /**
     * Each listener is called on every scroll change with the new and old horizontal offset;
     * listeners can be added but not removed.
     */
    private final java.util.List<TabScrollListener> scrollListeners = new java.util.ArrayList<TabScrollListener>();

    public void addScrollListener(TabScrollListener listener) {
        scrollListeners.add(listener);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (TabScrollListener listener : scrollListeners) {
            listener.onScroll(l, oldl);
        }
    }

    protected LinearLayout tabsContainer;
    protected ViewPager pager;
    protected int tabCount;
    /**
     * Tab the indicator starts from; during a swipe it is the left page of the pair, which need
     * not be the selected page.
     */
    protected int currentPosition;
    /**
     * Fraction from 0 to 1 of the way toward the next tab, set by onPageScrolled.
     */
    private float currentPositionOffset;

    private ViewPager.OnPageChangeListener delegatePageListener;
    private OnTabClickListener tabClickListener;

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int indicatorHeight = DPIUtil.dip2px(2);
    private int tabPaddingLeftRight = DPIUtil.dip2px(12);
    private int textSize = DPIUtil.dip2px(14);
    private int textColor = Color.parseColor("#727272");
    private int selectedTextColor = Color.parseColor("#F23030");
    /** false: 页签等分宽度（导航标签模式） */
    public boolean wrapTabWidth = true;
    /** false: 页签条不能横向滑动 */
    public boolean tabScrollEnabled = true;
    private ViewGroup parentView;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill viewport lets equal-width tabs stretch across the strip; setWillNotDraw(false) is
        // needed for this view group's onDraw to be called.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        indicatorPaint.setColor(selectedTextColor);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // Replaces whatever single listener the pager had, so outside listeners must go through
        // this strip's setOnPageChangeListener.
        pager.setOnPageChangeListener(new PageListener());
        notifyDataSetChanged();
    }

    /**
     * 按适配器重建全部页签
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        tabCount = pager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            // Per-tab choice: an IconTabProvider adapter always gets icon tabs; otherwise a
            // non-empty image address gives an image tab, and a null or empty one falls back to
            // the page title.
            String image = pager.getAdapter() instanceof IndexImageProvider
                    ? ((IndexImageProvider) pager.getAdapter()).getIndexImage(i) : null;
            if (pager.getAdapter() instanceof IconTabProvider) {
                addIconTab(i, ((IconTabProvider) pager.getAdapter()).getPageIconResId(i));
            } else if (!TextUtils.isEmpty(image)) {
                ImageView tab = new ImageView(getContext());
                tab.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                JDImageUtils.displayImage(image, tab);
                addTab(i, tab);
            } else {
                addTextTab(i, pager.getAdapter().getPageTitle(i));
            }
        }
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    protected void addTextTab(int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        addTab(position, tab);
    }

    protected void addIconTab(int position, int resId) {
        ImageView tab = new ImageView(getContext());
        tab.setImageResource(resId);
        addTab(position, tab);
    }

    public void addTab(int position, View tab) {
        tab.setFocusable(true);
        // The position is fixed when the tab is added, so tabs must be rebuilt if pages are
        // reordered.
        tab.setOnClickListener(new TabViewClickListener(position));
        tab.setPadding(tabPaddingLeftRight, 0, tabPaddingLeftRight, 0);
        // Width 0 with weight 1 splits the row evenly; wrap content lets each tab take its own
        // width and the row scroll. The mode is read only here.
        tabsContainer.addView(tab, position, wrapTabWidth
                ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
    }

    /**
     * 绑定父容器：页签条横向滑动时父容器不拦截这次手势
     */
    public void bindParentView(ViewGroup parent) {
        this.parentView = parent;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scrolling off the strip never intercepts, so the tabs keep every touch.
        return tabScrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!tabScrollEnabled) {
            return false;
        }
        if (parentView != null && ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Only moves block the parent, so the parent still sees the down event; the block
            // holds until the gesture ends.
            parentView.requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 文字页签的字号、颜色和间距；当前页签用选中色
     */
    protected void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            tab.setPadding(tabPaddingLeftRight, 0, tabPaddingLeftRight, 0);
            // 文字页签可以是装着文字的 LinearLayout（DiscoveryPagerSlidingTabStrip）
            View label = tab instanceof LinearLayout ? ((LinearLayout) tab).getChildAt(0) : tab;
            // Icon and image tabs only get padding; text size and color apply to TextViews.
            if (label instanceof TextView) {
                TextView text = (TextView) label;
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                text.setTextColor(i == currentPosition ? getSelectedTextColor() : getTextColor());
            }
        }
        invalidate();
    }

    /**
     * 与 ViewPager 的当前页同步：选中色、指示线并滚动到该页签
     */
    public void updateTabLayout() {
        if (pager != null) {
            // updateTabIndicator sets currentPosition to the pager's item, so the scroll that
            // follows targets that same tab.
            updateTabIndicator(pager.getCurrentItem());
            scrollToTab(currentPosition);
        }
    }

    /**
     * 指示线和选中色移到该页签
     */
    public void updateTabIndicator(int position) {
        currentPosition = position;
        currentPositionOffset = 0f;
        updateTabStyles();
    }

    /**
     * 是否给页签留左右间距
     */
    public boolean isTabPaddingEnabled() {
        return tabPaddingLeftRight > 0;
    }

    /**
     * true: 页签等分宽度；false: 页签按内容宽度、可横向滑动
     */
    public void setTabsExpand(boolean expand) {
        wrapTabWidth = !expand;
        // The width mode is only used in addTab, so tabs are rebuilt when a pager is bound;
        // otherwise the mode waits for setViewPager.
        if (pager != null) {
            notifyDataSetChanged();
        }
    }

    /**
     * 滚动到让该页签完整可见
     */
    public void scrollToTab(int position) {
        if (tabCount == 0 || position < 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(position);
        // Centers the tab: tab left 500, tab width 100 and strip width 400 give 500 - 150 = 350; a
        // negative result for the first tabs is clamped to 0.
        int left = tab.getLeft() - (getWidth() - tab.getWidth()) / 2;
        smoothScrollTo(Math.max(left, 0), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0 || currentPosition >= tabsContainer.getChildCount()) {
            return;
        }
        View current = tabsContainer.getChildAt(currentPosition);
        float left = current.getLeft();
        float right = current.getRight();
        // 滑动中指示线在两个页签之间按比例移动
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            // Linear blend: offset 0.25 with the current tab at 0..100 and the next at 100..250
            // gives left 25 and right 137.5.
            left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
        }
        int height = getHeight();
        indicatorPaint.setColor(getIndicatorColor());
        // The bar sits on the bottom edge, indicatorHeight tall, inset on each side by
        // tabPaddingLeftRight.
        canvas.drawRect(left + tabPaddingLeftRight, height - indicatorHeight, right - tabPaddingLeftRight, height, indicatorPaint);
    }

    /**
     * Subclasses can override this and the two text color getters; drawing and styling read colors
     * only through them.
     */
    protected int getIndicatorColor() {
        return getSelectedTextColor();
    }

    protected int getTextColor() {
        return textColor;
    }

    protected int getSelectedTextColor() {
        return selectedTextColor;
    }

    public LinearLayout getTabsContainer() {
        return tabsContainer;
    }

    /**
     * The value is in pixels, applied with COMPLEX_UNIT_PX; like the other style setters it
     * restyles at once.
     */
    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        updateTabStyles();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        updateTabStyles();
    }

    public void setTabPaddingLeftRight(int paddingPx) {
        this.tabPaddingLeftRight = paddingPx;
        updateTabStyles();
    }

    /**
     * Not the pager's listener: PageListener forwards every event here after updating the strip.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
    }

    /**
     * Calls the outside tab listener before switching pages, so it still sees the old current
     * item; the switch then reaches PageListener.
     */
    private class TabViewClickListener implements OnClickListener {
        private final int position;

        TabViewClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (tabClickListener != null) {
                tabClickListener.onClick(v, position);
            }
            pager.setCurrentItem(position);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Only position and offset change while scrolling; text colors stay until
            // onPageSelected, and the redraw moves the indicator smoothly.
            currentPosition = position;
            currentPositionOffset = positionOffset;
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            currentPositionOffset = 0f;
            // Restyle, scroll the tab into view, then notify the delegate, so the delegate sees
            // the strip already updated.
            updateTabStyles();
            scrollToTab(position);
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }
}
