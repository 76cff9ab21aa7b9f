/*
 * Horizontal strip of tabs bound to a ViewPager. setViewPager installs the internal
 * PageChangeDispatcher and builds one tab per page: an inflated image-and-text tab when the
 * adapter implements TabAdapterProvider, a plain TextView otherwise. Selecting a page updates
 * selectedPosition and restyles the tabs, scrolling keeps the strip moved toward the current tab,
 * and each event is then passed to delegatePageListener if it is non-null. Outside animators call
 * setScrollProgress with a 0..1 value that blends the container color, image alpha, paddings and
 * text margins, while the selected tab keeps its own size and text style. selectedPosition is kept
 * across save and restore.
 */
package com.weltetia.app.mall.goodstuff.view.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.goodstuff.model.entity.TypedItem;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 自定义标题栏
 */
public class GoodStuffPagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * 未选中底部bottomMargin
     */
    private int unselectedBottomMargin = DPIUtil.dip2px(12.5f);
    /**
     * 选中底部bottomMargin
     */
    private int selectedBottomMargin = DPIUtil.dip2px(15f);
    /**
     * Each range holds {value at progress 1, value at progress 0} for updateBottomMargin: the
     * selected text margin goes from 12dp at progress 0 to 15dp at 1, the unselected one from 14dp
     * down to 12.5dp.
     */
    private int[] unselectedBottomMarginRange = new int[]{unselectedBottomMargin, DPIUtil.dip2px(14F)};
    private int[] selectedBottomMarginRange = new int[]{selectedBottomMargin, DPIUtil.dip2px(12F)};
    /**
     * 未选中垂直padding
     */
    private int unselectedPaddingVertical = DPIUtil.dip2px(20f);
    /**
     * 选中垂直padding
     */
    private int selectedPaddingVertical = DPIUtil.dip2px(13.5f);
    /**
     * Same layout for the vertical tab padding: both reach 0 at progress 0, while at progress 1
     * unselected tabs get 20dp and the selected tab 13.5dp.
     */
    private int[] unselectedPaddingVerticalRange = new int[]{unselectedPaddingVertical, 0};
    private int[] selectedPaddingVerticalRange = new int[]{selectedPaddingVertical, 0};
    /**
     * 水平padding
     */
    private int unselectedHorizontalPadding = DPIUtil.dip2px(7.5F), selectedHorizontalPadding = DPIUtil.dip2px(5F);
    /**
     * img padding
     */
    private int unselectedImagePadding = DPIUtil.dip2px(1), selectedImagePadding = DPIUtil.dip2px(2F);
    /**
     * 未选中图标尺寸
     */
    private int[] unselectedTabSize = new int[]{DPIUtil.dip2px(95), DPIUtil.dip2px(66)};
    /**
     * 选中图标尺寸
     */
    private int[] selectedTabSize = new int[]{DPIUtil.dip2px(114), DPIUtil.dip2px(79)};
    /**
     * 白色
     */
    private int whiteColor = 0xffffffff;
    /**
     * Fixed width of every tab, also used in onPageScrolled to turn the page offset fraction into
     * a scroll distance in pixels.
     */
    private int tabWidth = DPIUtil.dip2px(120f);
    /**
     * Text sizes here are dp values, as they are applied with COMPLEX_UNIT_DIP; while
     * tabAnimEnabled is true tabs use 16 and the selected one 22, otherwise 15 and 18.
     */
    private int tabTextSize = 16;
    private int tabTextColor = 0xffffffff;
    /**
     * Subtracted from every target in scrollToChild, so the strip stops 52 pixels short of the
     * computed tab position.
     */
    private int scrollOffset = 52;
    private int tabBackgroundColor = 0x666666;
    private int selectedTabTextColor = 0xffffffff;
    private int selectedTabTextSize = 22;
    private int unselectedTabTextSize = 15;
    private int selectedTabTextSizeInactive = 18;
    private int unselectedTabTextColor = 0xffa9a9a9;
    private int selectedTabTextColorInactive = 0xfff70000;

    /**
     * Last isfadeAction passed to setScrollProgress; updateTabStyles reads it so a restyle after a
     * page change keeps the same text sizes and colors.
     */
    private boolean tabAnimEnabled = true;
    /**
     * tab个数
     */
    private int tabCount;

    /**
     * Given to the pager in setViewPager in place of any listener set there before; it reacts
     * first and then forwards to delegatePageListener.
     */
    private final PageChangeDispatcher pageChangeDispatcher = new PageChangeDispatcher();
    ViewPager pager;
    /**
     * Index of the highlighted tab that every style getter compares against; written by page
     * selection, the one-shot layout listener and state restore.
     */
    int selectedPosition = 0;
    private ViewPager.OnPageChangeListener delegatePageListener;

    private LinearLayout.LayoutParams defaultTabLayoutParams;
    private LinearLayout tabsContainer;

    /**
     * 列表滚动x
     */
    private int lastScrollX = 0;

    public GoodStuffPagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public GoodStuffPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodStuffPagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Makes the tab container at least as wide as the strip when the tabs are narrower in
        // total.
        setFillViewport(true);
        setWillNotDraw(false);

        defaultTabLayoutParams = new LinearLayout.LayoutParams(tabWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams containerLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tabsContainer.setLayoutParams(containerLayoutParams);
        addView(tabsContainer);

    }

    /**
     * Adapters implementing this supply the image and name of each tab; notifyDataSetChanged and
     * updateTabStyles test for it, and TabClickListener casts to it.
     */
    public interface TabAdapterProvider {
        TypedItem getTabItem(int position);
    }

    /**
     * Must be called once the pager already has its adapter; tabs are built from that adapter
     * right away.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.setOnPageChangeListener(pageChangeDispatcher);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds every tab from the adapter: old views are removed, one tab per page is added in
     * index order, styles are applied, and scrolling to the current page waits for the next layout
     * pass, when tab positions are known.
     */
    public void notifyDataSetChanged() {
		//清空原来的tab
        tabsContainer.removeAllViews();
        tabCount = pager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            if (pager.getAdapter() instanceof TabAdapterProvider) {
                addCustomTab(i, ((TabAdapterProvider) pager.getAdapter()).getTabItem(i));
            } else {
                addTextTab(i, pager.getAdapter().getPageTitle(i).toString());
            }
        }
        updateTabStyles();

        // Each call registers a new listener, which removes itself on its first callback, so it
        // fires once.
        getViewTreeObserver().addOnGlobalLayoutListener(new SelectedTabLayoutListener(this));
    }

    private void addTextTab(int position, String title) {

        TextView textView = new TextView(getContext());
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();

        addTab(position, textView);
    }

    /**
     * 添加自定义tab
     */
    private void addCustomTab(int position, TypedItem tabItem) {

        // Inflated without a parent; addTab supplies the layout params when adding it to the
        // container.
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.layout_good_stuff_custom_indicator, null);
        TextView textView = (TextView) tabView.findViewById(R.id.text);
        SimpleDraweeView imageView = (SimpleDraweeView) tabView.findViewById(R.id.image);
        JDImageUtils.displayImage(tabItem.img, imageView);
        textView.setText(tabItem.name);
        tabView.setBackgroundColor(tabBackgroundColor);

        addTab(position, tabView);
    }

    /**
     * 添加tab
     */
    private void addTab(final int position, View tabView) {
        tabView.setFocusable(true);
        tabView.setOnClickListener(new TabClickListener(this, position));

        tabsContainer.addView(tabView, position, defaultTabLayoutParams);
    }

    /**
     * Called on animator frames with progress in 0..1. The container color runs from white at 0 to
     * tabBackgroundColor at 1, image alpha equals progress, and the shared padding and margin
     * values are interpolated per tab before being applied. Expects every child to be a custom
     * tab, since R.id.image and R.id.text are looked up directly.
     */
    public void setScrollProgress(float scrollProgress, boolean isfadeAction) {
        this.tabAnimEnabled = isfadeAction;
        int color = evaluateColor(scrollProgress, whiteColor, tabBackgroundColor);

        tabsContainer.setBackgroundColor(color);
        for (int i = 0; i < tabCount; i++) {
            View tabView = tabsContainer.getChildAt(i);
            // Rewrites the shared selected or unselected field before it is read back; all
            // unselected tabs compute the same number, so their order does not matter.
            updatePaddingVertical(i, scrollProgress);
            tabView.setPadding(getHorizontalPadding(i), getPaddingVertical(i), getHorizontalPadding(i), getPaddingVertical(i));
            ImageView imageView = (ImageView) tabView.findViewById(R.id.image);
            imageView.setAlpha(scrollProgress);
            imageView.setPadding(getImagePadding(i), getImagePadding(i), getImagePadding(i), getImagePadding(i));
            imageView.setLayoutParams(applyTabSize(i, imageView.getLayoutParams()));
            updateBottomMargin(i, scrollProgress);
            TextView textView = (TextView) tabView.findViewById(R.id.text);

            RelativeLayout.LayoutParams textViewLp = (RelativeLayout.LayoutParams) textView.getLayoutParams();
            textViewLp.bottomMargin = getBottomMargin(i);
            textView.setPadding(0, 0, getHorizontalPadding(i), 0);
            textView.setLayoutParams(textViewLp);
            // Base style for every tab first; the selected tab overrides padding, size and color
            // below.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, isfadeAction ? tabTextSize : unselectedTabTextSize);
            textView.setTextColor(isfadeAction ? tabTextColor : unselectedTabTextColor);

            if (i == selectedPosition) {

                textView.setPadding(0, 0, 0, 0);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, isfadeAction ? selectedTabTextSize : selectedTabTextSizeInactive);
                textView.setTextColor(isfadeAction ? selectedTabTextColor : selectedTabTextColorInactive);
            }
        }
    }

    /**
     * 更新tab样式
     */
    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View tabView = tabsContainer.getChildAt(i);
            // Text tabs lack the image and text children styled here, so they are skipped.
            if (!(pager.getAdapter() instanceof TabAdapterProvider))
                continue;

            // Reuses the padding and margin values the last setScrollProgress left behind, so a
            // page change restyles tabs without resetting the animation state.
            tabView.setPadding(getHorizontalPadding(i), getPaddingVertical(i), getHorizontalPadding(i), getPaddingVertical(i));
            ImageView imageView = (ImageView) tabView.findViewById(R.id.image);
            imageView.setLayoutParams(applyTabSize(i, imageView.getLayoutParams()));
            imageView.setPadding(getImagePadding(i), getImagePadding(i), getImagePadding(i), getImagePadding(i));

            TextView textView = (TextView) tabView.findViewById(R.id.text);
            RelativeLayout.LayoutParams textViewLp = (RelativeLayout.LayoutParams) textView.getLayoutParams();
            textViewLp.bottomMargin = getBottomMargin(i);
            textView.setPadding(0, 0, getHorizontalPadding(i), 0);
            textView.setLayoutParams(textViewLp);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tabAnimEnabled ? tabTextSize : unselectedTabTextSize);
            textView.setTextColor(tabAnimEnabled ? tabTextColor : unselectedTabTextColor);

            if (i == selectedPosition) {
                textView.setPadding(0, 0, 0, 0);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tabAnimEnabled ? selectedTabTextSize : selectedTabTextSizeInactive);
                textView.setTextColor(tabAnimEnabled ? selectedTabTextColor : selectedTabTextColorInactive);
            }

        }
    }

    /**
     * Mutates and returns the same params: 114x79 dp for the selected tab and 95x66 dp for the
     * others, whatever the progress.
     */
    private ViewGroup.LayoutParams applyTabSize(int index, ViewGroup.LayoutParams lp) {
        if (selectedPosition == index) {
            lp.width = selectedTabSize[0];
            lp.height = selectedTabSize[1];
        } else {
            lp.width = unselectedTabSize[0];
            lp.height = unselectedTabSize[1];
        }

        return lp;
    }

    /**
     * Linear blend giving range[1] at progress 0 and range[0] at 1; e.g. an unselected tab at 0.5
     * gets (20dp - 0) * 0.5 = 10dp, truncated by the int cast.
     */
    private void updatePaddingVertical(int position, float progress) {
        if (selectedPosition == position) {
            selectedPaddingVertical = (int) ((selectedPaddingVerticalRange[0] - selectedPaddingVerticalRange[1]) * progress + selectedPaddingVerticalRange[1]);
        } else {
            unselectedPaddingVertical = (int) ((unselectedPaddingVerticalRange[0] - unselectedPaddingVerticalRange[1]) * progress + unselectedPaddingVerticalRange[1]);
        }
    }

    private int getPaddingVertical(int index) {
        return selectedPosition == index ? selectedPaddingVertical : unselectedPaddingVertical;
    }

    private int getHorizontalPadding(int index) {
        return selectedPosition == index ? selectedHorizontalPadding : unselectedHorizontalPadding;
    }

    /**
     * Same blend for the text margin: the selected tab at progress 0.5 gets (15dp - 12dp) * 0.5 +
     * 12dp = 13.5dp, truncated to an int.
     */
    private void updateBottomMargin(int position, float progress) {
        if (selectedPosition == position) {
            selectedBottomMargin = (int) ((selectedBottomMarginRange[0] - selectedBottomMarginRange[1]) * progress + selectedBottomMarginRange[1]);
        } else {
            unselectedBottomMargin = (int) ((unselectedBottomMarginRange[0] - unselectedBottomMarginRange[1]) * progress + unselectedBottomMarginRange[1]);
        }
    }

    private int getBottomMargin(int position) {
        return selectedPosition == position ? selectedBottomMargin : unselectedBottomMargin;
    }

    private int getImagePadding(int index) {
        return selectedPosition == index ? selectedImagePadding : unselectedImagePadding;
    }

    /**
     * 根据选中滚动到指定位置
     */
    final void scrollToChild(int position, int positionOffsetPixels) {
        if (tabCount == 0 || position < 1) {
            return;
        }

        int newScrollX = 0;
        // An index without a child falls back to 0, so the target becomes -52, which
        // HorizontalScrollView clamps to 0.
        if (position > tabCount - 1 || tabsContainer == null || tabsContainer.getChildAt(position) == null) {
            newScrollX = 0;
        } else {
            newScrollX = tabsContainer.getChildAt(position).getLeft() - tabsContainer.getChildAt(1).getLeft() + positionOffsetPixels;
        }

        newScrollX = newScrollX - scrollOffset;
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    /**
     * Fraction 0 gives startColor and 1 gives endColor, with each ARGB channel blended linearly in
     * between.
     */
    private int evaluateColor(float fraction, int startColor, int endColor) {
        int result = (Integer) new ArgbEvaluator().evaluate(fraction, startColor, endColor);
        return result;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        selectedPosition = savedState.currentPosition;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.currentPosition = selectedPosition;
        return savedState;
    }

    /**
     * Carries selectedPosition through the Parcel; the Parcel constructor reads the int after the
     * superclass state, in the same order writeToParcel writes it.
     */
    static class SavedState extends BaseSavedState {
        int currentPosition;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            currentPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPosition);
        }

        public static final Creator<SavedState> CREATOR = new SavedStateCreator();
    }

    private class PageChangeDispatcher implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // Restyle right away so the new tab takes the selected size, padding and text style.
            selectedPosition = position;
            updateTabStyles();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (position >= 0 && position <= tabCount - 1 && tabsContainer != null && tabsContainer.getChildAt(position) != null) {
                // The pixel offset comes from the fraction times tabWidth rather than the pager's
                // own pixels, since the strip moves one tab width per page; e.g. 0.5 with 120dp
                // tabs gives 60dp.
                scrollToChild(position, (int) (positionOffset * tabWidth));
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When scrolling settles, snap to the current item with no offset, correcting any
            // position left by a partial drag.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToChild(pager.getCurrentItem(), 0);
            }

            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }

}
