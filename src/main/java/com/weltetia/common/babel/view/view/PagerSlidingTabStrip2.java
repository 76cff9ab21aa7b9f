/*
 * Horizontally scrolling tab strip that follows a ViewPager: setViewPager installs its own page
 * listener and builds one text tab per adapter page in a horizontal LinearLayout. Page scrolls
 * update the current position and offset, which onDraw uses to slide the indicator between two
 * tabs and scrollToChild uses to keep the moving tab in view; page selection restyles the text
 * tabs. Each page event is then passed on to an optional delegate listener, and tab clicks go to
 * an optional click listener before switching the pager. setViewPager must come before
 * notifyDataSetChanged or any tab click, as both read the pager.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.common.babel.common.utils.DensityUtils;

/**
 * 与 ViewPager 联动的横向页签条：页签文字、选中色与加粗、下划线、指示器和分隔线。
 * Subclasses (BabelHorizontalTopTab) build their own tabs in addTextTab and draw over onDraw.
 */
public class PagerSlidingTabStrip2 extends HorizontalScrollView {

    public interface OnTabClickListener {
        void onClick(View view, int position);
    }

    protected LinearLayout tabsContainer;
    protected ViewPager pager;
    protected int tabCount;
    /**
     * currentPosition and currentPositionOffset follow the pager's live scroll (the left page and
     * the fraction towards the next) and drive the indicator; selectedPosition is the selected
     * page and drives the text styles.
     */
    protected int currentPosition;
    protected int selectedPosition;
    protected float currentPositionOffset;

    protected final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int indicatorColor = 0xFFF02B2B;
    protected int underlineColor = 0x1A000000;
    protected int dividerColor = 0x1A000000;
    protected int indicatorHeight = DensityUtils.dip2px(2);
    protected int underlineHeight = DensityUtils.dip2px(1);
    protected int dividerPadding = DensityUtils.dip2px(12);
    protected int dividerLeftRightMargin = 0;
    protected int tabPadding = DensityUtils.dip2px(12);
    /**
     * Space kept to the left of a tab that is scrolled to, so the previous tab stays partly
     * visible.
     */
    private int scrollOffset = DensityUtils.dip2px(52);
    /**
     * The last scroll x applied, used to skip scrollTo calls with an unchanged value.
     */
    private int lastScrollX = 0;

    private int textSize = DensityUtils.dip2px(14);
    /**
     * Takes only textSize's starting value; later setTextSize calls leave it unchanged.
     */
    private int selectedTextSize = textSize;
    private int textColor = Color.BLACK;
    private int selectedTextColor = 0xFFF02B2B;
    private boolean textBold;
    private boolean selectedTextBold;

    private ViewPager.OnPageChangeListener delegatePageListener;
    private OnTabClickListener tabClickListener;

    public PagerSlidingTabStrip2(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill viewport stretches the container to the strip's width when the tabs are few;
        // setWillNotDraw(false) is needed because a ViewGroup otherwise skips onDraw, where the
        // indicator is drawn.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        rectPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setStrokeWidth(DensityUtils.dip2px(1));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // This replaces any listener already on the pager; callers receive page events through
        // setOnPageChangeListener, which PageListener feeds.
        pager.setOnPageChangeListener(new PageListener());
        notifyDataSetChanged();
    }

    /**
     * Builds one tab per page of the pager's adapter.
     */
    public void notifyDataSetChanged() {
        // Rebuilds from scratch, so calling it again after the adapter changes does not duplicate
        // tabs; both positions restart at the pager's current item.
        tabsContainer.removeAllViews();
        tabCount = pager.getAdapter().getCount();
        selectedPosition = currentPosition = pager.getCurrentItem();
        for (int i = 0; i < tabCount; i++) {
            addTextTab(i, pager.getAdapter().getPageTitle(i));
        }
        updateTabStyles();
    }

    protected void addTextTab(int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        addTab(position, tab, null);
    }

    /**
     * Adds a tab; a null lp gives a tab as wide as its content and as high as the strip.
     */
    protected void addTab(int position, View tab, LinearLayout.LayoutParams lp) {
        tab.setFocusable(true);
        tab.setOnClickListener(new TabViewClickListener(position));
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tabsContainer.addView(tab, lp != null ? lp : new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Text tabs take the selected size, colour and weight on the selected page, the plain ones elsewhere.
     */
    protected void updateTabStyles() {
        // The loop stops at the smaller of tabCount and the child count, so a mismatch never reads
        // a missing child; tabs that are not TextViews keep their own styling.
        for (int i = 0; i < tabCount && i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            if (tab instanceof TextView) {
                TextView text = (TextView) tab;
                boolean selected = i == selectedPosition;
                // Sizes are in pixels, matching the Px setters.
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? selectedTextSize : textSize);
                text.setTextColor(selected ? selectedTextColor : textColor);
                text.setTypeface(null, (selected ? selectedTextBold : textBold) ? Typeface.BOLD : Typeface.NORMAL);
            }
        }
        invalidate();
    }

    private void scrollToChild(int position, int offset) {
        if (tabCount == 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        // Example: with scrollOffset at 156 px, a tab whose left is 300 and a swipe offset of 40
        // give scroll x 184, so the strip glides with the swipe.
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        // Only the first tab at rest scrolls to its exact left edge, with no space kept.
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn in the layout editor, with no tabs, or before the current tab's view
        // exists.
        if (isInEditMode() || tabCount == 0 || currentPosition >= tabsContainer.getChildCount()) {
            return;
        }
        final int height = getHeight();
        rectPaint.setColor(indicatorColor);
        View current = tabsContainer.getChildAt(currentPosition);
        float left = current.getLeft();
        float right = current.getRight();
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            // Both edges move towards the next tab: current 0 to 100, next 100 to 180 and offset
            // 0.25 give left 25 and right 120.
            left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
        }
        canvas.drawRect(left, height - indicatorHeight, right, height, rectPaint);
        rectPaint.setColor(underlineColor);
        // Drawn after the indicator, so where they overlap the underline is on top; it spans the
        // whole container, tabs out of view included.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);
        dividerPaint.setColor(dividerColor);
        // One divider at the right edge of each tab but the last, inset by dividerPadding at top
        // and bottom.
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
    }

    /**
     * Takes effect at the next scrollToChild; the invalidate alone does not scroll the strip.
     */
    public void setScrollOffset(int scrollOffsetPx) {
        this.scrollOffset = scrollOffsetPx;
        invalidate();
    }

    public void setTabPaddingLeftRight(int paddingPx) {
        this.tabPadding = paddingPx;
        // Tabs already added are re-padded here, keeping their top and bottom padding; later tabs
        // get it in addTab.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            tab.setPadding(tabPadding, tab.getPaddingTop(), tabPadding, tab.getPaddingBottom());
        }
        updateTabStyles();
    }

    public void setIndicatorHeight(int indicatorLineHeightPx) {
        this.indicatorHeight = indicatorLineHeightPx;
        invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        updateTabStyles();
    }

    public void setSelectedTextSize(int textSizePx) {
        this.selectedTextSize = textSizePx;
        updateTabStyles();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }

    public void setSelectedTextColor(int textColor) {
        this.selectedTextColor = textColor;
        updateTabStyles();
    }

    public void setTextBold(boolean bold) {
        this.textBold = bold;
        updateTabStyles();
    }

    public void setSelectedTextBold(boolean bold) {
        this.selectedTextBold = bold;
        updateTabStyles();
    }

    private class TabViewClickListener implements OnClickListener {
        private final int position;

        TabViewClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The listener hears the click before the pager moves, so it still sees the old
            // current item.
            if (tabClickListener != null) {
                tabClickListener.onClick(v, position);
            }
            // Selection styles follow through onPageSelected when the page actually changes, not
            // here.
            pager.setCurrentItem(position);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            // Skips the scroll when a page callback arrives for a page that has no tab view yet.
            if (position < tabsContainer.getChildCount()) {
                // The fraction becomes pixels of the current tab's width: offset 0.5 on a 120 px
                // tab scrolls 60 px past its left.
                scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            }
            // Redraws on every scroll frame so the indicator follows the finger.
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Selection can arrive before the swipe settles; the text styles change then, while
            // the indicator keeps following the scroll.
            selectedPosition = position;
            updateTabStyles();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // At rest the strip snaps to the settled page with no partial offset.
                scrollToChild(pager.getCurrentItem(), 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }
}
