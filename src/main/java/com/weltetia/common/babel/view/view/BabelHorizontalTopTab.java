/*
 * A horizontal tab strip built on PagerSlidingTabStrip2 whose look is chosen by the config
 * styleId: "3" is image tabs in a radio group inside a scroll view, "2" is icon-and-text buttons,
 * "1" is plain text, and "4" is immersed text with per-state font sizes and computed side margins.
 * bindData must come before tabs are added, because addTextTab does nothing without a config and
 * reads each tab's images and sizes from the stored list. updateTabStyles re-checks the image
 * group, spreads the image widths and resizes immersed tabs to the selected state. onDraw paints
 * the underline, a sliding indicator and dividers unless the current image tab already shows its
 * picture. applyTheme recolours text and indicator only when the theme number changes.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.BabelNumUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.ViewUtils;
import com.weltetia.common.babel.model.entity.NavigationEntity;
import com.weltetia.common.babel.model.entity.TabConfigEntity;
import com.weltetia.common.babel.view.view.tab.BabelImgTextTab;
import com.weltetia.common.babel.view.view.tab.BabelRadioButton;
import com.weltetia.common.babel.view.view.tab.BabelRadioGroup;

import java.util.List;

/**
 * 顶部条（横向条）
 */
public class BabelHorizontalTopTab extends PagerSlidingTabStrip2 {

    /**
     * Both sizes start at 15dp; only style "4" replaces them with sizes from the config.
     */
    private int unselectedTextSize = DensityUtils.dip2px(15);
    private int selectedTextSize = DensityUtils.dip2px(15);
    private int defaultTabHeight = DensityUtils.dip2px(48);
    private int immersedTabHeight = DensityUtils.dip2px(50);
    private int style2TabHeight = DensityUtils.dip2px(53);
    /**
     * Outer margin given to the first and last immersed tabs; twice this value is also reserved
     * when sideMargin is computed.
     */
    private int edgePadding = DensityUtils.scaledSize(30);
    private int minTabWidth = DensityUtils.scaledSize(20);
    /**
     * Starts at minTabWidth; for style "4", bindData recomputes it. Each immersed text tab gets it
     * added on both sides, and the indicator is inset by it.
     */
    private int sideMargin = minTabWidth;
    private boolean showIndicator = true;
    int selectedColor;
    private int tabBgColor;
    int unselectedColor;
    private boolean isImageStyle;
    private TabConfigEntity tabConfig;
    /**
     * Running sum of the image-tab widths added since the last updateTabStyles, which consumes it
     * and sets it back to 0.
     */
    private int pendingTabWidth;
    private Drawable tabBackground;
    private int tabHeight;
    private List<NavigationEntity> mList;
    /**
     * The last theme applied; it starts at 0, so an early call with theme 0 changes nothing.
     */
    private int styleState;
    private boolean isCenteredStyle;

    public BabelHorizontalTopTab(Context context) {
        super(context);
    }

    public BabelHorizontalTopTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BabelHorizontalTopTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindData(List<NavigationEntity> list, TabConfigEntity tabConfig) {

        mList = list;
        this.tabConfig = tabConfig;

        // 默认颜色
        dividerColor = Color.TRANSPARENT;
        underlineColor = Color.TRANSPARENT;
        // 字体颜色
        selectedColor = BabelColorUtils.parseColor(tabConfig.color, Color.RED);
        unselectedColor = BabelColorUtils.parseColor(tabConfig.unSelectColor, Color.BLACK);
        // 滚动区域的背景颜色
        tabBgColor = BabelColorUtils.parseColor(tabConfig.tabBgColor, Color.WHITE);

        // 指示器高度
        int indicatorHeight = 5 * defaultTabHeight / 100;

        // 滚动偏移
        setScrollOffset((DensityUtils.getScreenWidth() >> 1) - DensityUtils.dip2px(50));

        // Tab左右间距
        setTabPaddingLeftRight(DensityUtils.dip2px(20));

        // 文字大小
        setSelectedTextBold(true);
        // Both sizes are 15dp at this point; style "4" sets the selected size again further down.
        setSelectedTextSize(unselectedTextSize);

        // 顶部Tab样式：1 文字，2 ICON，3 纯图
        isImageStyle = "3".equals(this.tabConfig.styleId);
        isCenteredStyle = "4".equals(this.tabConfig.styleId);

        if (isImageStyle) {
            // 图片类型Tab
            HorizontalScrollView horizontalView = new HorizontalScrollView(getContext());
            horizontalView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            horizontalView.setHorizontalScrollBarEnabled(false);
            horizontalView.setDrawingCacheEnabled(false);
            horizontalView.setAnimationCacheEnabled(false);

            BabelRadioGroup radioGroup = new BabelRadioGroup(getContext());
            radioGroup.setOrientation(LinearLayout.HORIZONTAL);
            horizontalView.addView(radioGroup);
            // The scroll view goes into the original container, and tabsContainer then points at
            // the radio group, so later addTab and getChildAt calls work on the group.
            tabsContainer.addView(horizontalView);
            tabsContainer = radioGroup;

            setTabPaddingLeftRight(0);
            // Handed to every image tab as its checked background, so checking one shows no extra
            // fill.
            tabBackground = new ColorDrawable(Color.TRANSPARENT);
            setIndicatorHeight(indicatorHeight);
            tabHeight = defaultTabHeight;
            setTextColor(unselectedColor);
            setSelectedTextColor(selectedColor);
            setIndicatorColor(selectedColor);
            tabBgColor = BabelColorUtils.parseColor(tabConfig.tabBgColor, Color.WHITE);
            setTextSize(unselectedTextSize);
        } else if ("2".equals(this.tabConfig.styleId)) {
            // 带ICON类型Tab
            tabHeight = style2TabHeight;
            setTextColor(BabelColorUtils.parseColor(tabConfig.color, Color.BLACK));
            setSelectedTextColor(BabelColorUtils.parseColor(tabConfig.color, Color.BLACK));
            setIndicatorColor(BabelColorUtils.parseColor(tabConfig.tabSelectedBgColor, 0xFFF02B2B));
            tabBgColor = BabelColorUtils.parseColor(tabConfig.tabBgColor, 0xFFF24A4A);
        } else if ("1".equals(this.tabConfig.styleId)) {
            // 文字类型Tab
            setIndicatorHeight(indicatorHeight);
            tabHeight = defaultTabHeight;
            setTextColor(unselectedColor);
            setSelectedTextColor(selectedColor);
            setIndicatorColor(selectedColor);
            tabBgColor = BabelColorUtils.parseColor(tabConfig.tabBgColor, Color.WHITE);
            setTextSize(unselectedTextSize);
        } else if (isCenteredStyle) {
            // 沉浸式Tab
            unselectedTextSize = DensityUtils.dip2px(tabConfig.unselectFontSize / 3);
            selectedTextSize = DensityUtils.dip2px(tabConfig.selectedFontSize / 3);

            setIndicatorHeight(indicatorHeight);
            tabHeight = immersedTabHeight;
            setTextColor(BabelColorUtils.parseColor(tabConfig.immersedUnSelectColor, Color.WHITE));
            setSelectedTextColor(BabelColorUtils.parseColor(tabConfig.immersedSelectedColor, Color.WHITE));
            setIndicatorColor(BabelColorUtils.parseColor(tabConfig.immersedSelectedColor, Color.WHITE));
            // The immersed indicator is drawn only when textUnderline is "1".
            setIndicatorVisible("1".equals(tabConfig.textUnderline));
            tabBgColor = BabelColorUtils.parseColor(tabConfig.tabBgColor, Color.WHITE);
            setTextSize(unselectedTextSize);

            setTextBold("1".equals(tabConfig.unselectBold));
            setSelectedTextBold("1".equals(tabConfig.selectedBold));
            setSelectedTextSize(selectedTextSize);
        }

        // Immersed tabs get no background colour from this method; only the side margin is
        // computed.
        if(!isImmersedStyle()) {
            // 普通模式设置统一背景色
            setBackgroundColor(tabBgColor);
        } else {
            // 计算Tab左右留白，最小边距为 edgePadding
            sideMargin = computeTabWidth(unselectedTextSize, edgePadding << 1);
        }

        // An unmatched styleId leaves tabHeight unchanged, which is 0 on the first bind. The
        // params are RelativeLayout ones, so they fit a RelativeLayout parent.
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, tabHeight));
    }

    public void setIndicatorVisible(boolean visible) {
        showIndicator = visible;
        postInvalidate();
    }

    public boolean isImmersedStyle() {
        return tabConfig != null && "4".equals(tabConfig.styleId);
    }

    /**
     * Splits the screen width left over after all titles and the padding into two margins per tab,
     * floored at minTabWidth. For example, a 1080 px screen, 600 px of text, 180 px of padding and
     * 3 tabs give (1080 - 600 - 180) / 6 = 50. An empty or null list gives minTabWidth.
     */
    private int computeTabWidth(int textSize, int padding) {

        int result = minTabWidth;

        if(mList != null && mList.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (NavigationEntity entity : mList) {
                builder.append(entity.name);
            }
            rectPaint.setTextSize(textSize);
            float textWidth = rectPaint.measureText(builder.toString());
            int defWidth = (int) ((DensityUtils.getScreenWidth() - textWidth - padding) / (mList.size() * 2));
            result = minTabWidth > defWidth ? minTabWidth : defWidth;
        }

        return result;

    }

    public int getTabHeight() {
        return tabHeight;
    }

    /**
     * Themes 1 and 2 force black or white, and 3 and 4 use the given colours. Any other value is
     * only recorded, which keeps the current colours.
     */
    public void applyTheme(int tabTheme, int defaultColor, int activeColor) {
        if(styleState != tabTheme) {

            styleState = tabTheme;

            if(tabTheme == 1) {
                // 黑色
                setTextColor(Color.BLACK);
                setSelectedTextColor(Color.BLACK);
                setIndicatorColor(Color.BLACK);
            } else if (tabTheme == 2) {
                // 白色
                setTextColor(Color.WHITE);
                setSelectedTextColor(Color.WHITE);
                setIndicatorColor(Color.WHITE);
            } else if (tabTheme == 3 ||
                    tabTheme == 4) {
                // 自定义颜色
                setTextColor(defaultColor);
                setSelectedTextColor(activeColor);
                setIndicatorColor(activeColor);
            }
        }
    }

    /**
     * Returns an empty string for a null list, an index out of range or an entry without a jump.
     */
    public String getJumpUrl(int index) {
        String url = "";
        if (mList != null && index >= 0 && index < mList.size() && mList.get(index).jump != null) {
            url = mList.get(index).jump.getSrv();
        }
        return url;
    }

    @Override
    protected void addTextTab(final int position, CharSequence title) {
        if (tabConfig == null) return;
        if (isImageStyle) {
            // 图片类型Tab
            int maxH = DensityUtils.getScreenWidth() >> 2;
            int currW2 = BabelNumUtils.computeWidth(mList.get(position).height, mList.get(position).width, defaultTabHeight, maxH);
            // Summed here and spread across the group later by updateTabStyles.
            pendingTabWidth += currW2;
            BabelImgTextTab radioButton = new BabelImgTextTab(getContext());
            // The id equals the position, so radioGroup.check(selectedPosition) in updateTabStyles
            // selects by index.
            radioButton.setId(position);
            radioButton.checkedDrawable2 = tabBackground;
            String tabTitle = title.toString();
            // The callback holds the strip and reads its colours when an image arrives, so a later
            // bindData colour change is reflected.
            radioButton.setCallback(new TabClickListener(this, radioButton, tabTitle));
            radioButton.setup(
                    mList.get(position).tabDefaultImage,
                    mList.get(position).tabSelectedImage,
                    currW2, defaultTabHeight,
                    tabTitle, unselectedColor, selectedColor);
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, unselectedTextSize);
            addTab(position, radioButton, new LinearLayout.LayoutParams(currW2, LinearLayout.LayoutParams.MATCH_PARENT));
        } else {
            // 带标题Tab
            LinearLayout.LayoutParams lp = null;

            TextView textView;

            if ("2".equals(tabConfig.styleId)) {
                // 带ICON带文字
                textView = new BabelTopTabButton(
                        getContext(),
                        mList.get(position).tabDefaultImage,
                        "1".equals(tabConfig.showActiveIcon) ?
                                mList.get(position).tabSelectedImage : "",
                        R.drawable.babel_top_jd_icon);
            } else {
                textView = new TextView(getContext());
                // Text tabs clear the strip's tab padding, since their widths below already
                // include their own spacing.
                tabPadding = 0;

                if(isImmersedStyle()) {
                    // Width is the title measured at its current state's size plus sideMargin on
                    // both sides. The first and last tabs also get edgePadding on their outer
                    // edges.
                    lp = new LinearLayout.LayoutParams(
                            measureTextTabWidth(title,
                                    position == selectedPosition ? selectedTextSize : unselectedTextSize), -1);
                    lp.setMargins(position == 0 ? edgePadding : 0, 0, position == tabCount - 1 ? edgePadding : 0, 0);
                } else {
                    // Each tab gets at least an equal share of the screen, e.g. 270 px of 1080 px
                    // for 4 tabs, unless its title plus 24dp on each side is wider.
                    lp = new LinearLayout.LayoutParams(
                            measureWidth(title, DensityUtils.dip2px(24),
                            DensityUtils.getScreenWidth() / (tabCount > 0 ? tabCount : 1), unselectedTextSize),
                            defaultTabHeight);
                }
            }
            textView.setText(title);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine();
            addTab(position, textView, lp);
        }
    }

    private int measureTextTabWidth(CharSequence title, int textSize) {

        rectPaint.setTextSize(textSize);

        return (int) rectPaint.measureText(title.toString()) + (sideMargin << 1);
    }

    /**
     * For example, with a width of 270 and a padding of 72, a 200 px title gives 344 because 344
     * is at least 270. A 100 px title gives 270. A width of 0 or less always gives the title plus
     * both paddings, and an empty title returns width as given.
     */
    public int measureWidth(CharSequence title, int padding, int width, int textSize) {

        rectPaint.setTextSize(textSize);

        if (!TextUtils.isEmpty(title)) {
            int calWidth = (int) rectPaint.measureText(title.toString());
            calWidth = (calWidth + padding + padding >= width || width <= 0) ? calWidth + padding + padding
                    : width;
            return calWidth;
        }
        return width;
    }

    @Override
    protected void updateTabStyles() {

        super.updateTabStyles();

        // Runs only after image tabs have been added since the last pass, because pendingTabWidth
        // is cleared below.
        if (isImageStyle && tabCount > 0 && pendingTabWidth > 0) {
            RadioGroup radioGroup = (RadioGroup) tabsContainer;
            // The listener is dropped first, so clearCheck and check reach no listener.
            radioGroup.setOnCheckedChangeListener(null);
            radioGroup.clearCheck();
            radioGroup.check(selectedPosition);
            ViewUtils.distributeWidth(tabsContainer, pendingTabWidth, tabCount + 1);
            // Cleared so later style updates do not spread the same widths again.
            pendingTabWidth = 0;
        }

        for (int i = 0; i < tabCount; i++) {

            View tabView = tabsContainer.getChildAt(i);

            // 包含Icon标签的处理
            if(tabView instanceof BabelTopTabButton) {
                // Icons swap between states only when showActiveIcon is "1", matching the selected
                // image chosen in addTextTab.
                if (tabConfig != null && "1".equals(tabConfig.showActiveIcon)){
                    ((BabelTopTabButton) tabView).updateDrawable(i == selectedPosition);
                }
            }

            // 沉浸式模式；选中状态改变时调整宽度
            if (isCenteredStyle && tabView instanceof TextView) {
                // Selected and unselected font sizes can differ, so each text tab's width is
                // measured again whenever the selection moves. This reads titles from the pager's
                // adapter, which must therefore be set.
                tabView.getLayoutParams().width = measureTextTabWidth(pager.getAdapter()
                                .getPageTitle(i),
                        i == selectedPosition ? selectedTextSize : unselectedTextSize);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        final int height = getHeight();
        View imgBtn = tabsContainer.getChildAt(currentPosition);
        // An image tab showing its picture ends drawing here, so no underline, indicator or
        // dividers are painted.
        if (imgBtn instanceof BabelImgTextTab && !((BabelImgTextTab) imgBtn).isDrawableMissing()) {
            // 纯图Tab已有图片时不绘制下划线和指示器
            return;
        }
        // draw underline
        rectPaint.setColor(underlineColor);
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);
        rectPaint.setColor(indicatorColor);

        if(showIndicator) {
            float lineLeft = imgBtn.getLeft();
            float lineRight = imgBtn.getRight();
            // While swiping, the indicator edges are blended with the next tab's, e.g. an offset
            // of 0.25 from left 0 toward 200 gives 50.
            if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
                View nextTab = tabsContainer.getChildAt(currentPosition + 1);
                final float nextTabLeft = nextTab.getLeft();
                final float nextTabRight = nextTab.getRight();
                lineLeft = (currentPositionOffset * nextTabLeft + (1f - currentPositionOffset) * lineLeft);
                lineRight = (currentPositionOffset * nextTabRight + (1f - currentPositionOffset) * lineRight);

            }

            if(isImmersedStyle()) {
                // Inset by sideMargin, so the line spans the title text rather than the padded
                // tab.
                canvas.drawRect(lineLeft + sideMargin, height - indicatorHeight,
                        lineRight - sideMargin, height, rectPaint);
            } else {
                canvas.drawRect(lineLeft + dividerLeftRightMargin, height - indicatorHeight,
                        lineRight - dividerLeftRightMargin, height, rectPaint);
            }
        }

        // draw divider
        dividerPaint.setColor(dividerColor);
        // One divider after each tab except the last; bindData makes them transparent by default.
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputed because the offset depends on the screen width, which a rotation changes.
        setScrollOffset((DensityUtils.getScreenWidth() >> 1) - DensityUtils.dip2px(50));
    }

    /**
     * Shows an image tab's picture once it is loaded for the state the tab is in; without one the
     * tab shows its title in the strip's colours.
     */
    static class TabClickListener implements BabelRadioButton.DrawableCallback {
        private final BabelHorizontalTopTab tabStrip;
        private final BabelImgTextTab tab;
        private final String title;

        TabClickListener(BabelHorizontalTopTab tabStrip, BabelImgTextTab tab, String title) {
            this.tabStrip = tabStrip;
            this.tab = tab;
            this.title = title;
        }

        @Override
        public void onDrawableReady(Drawable drawable, boolean isChecked) {
            // Drops images loaded for a state the tab has since left, e.g. a late checked image
            // arriving after the tab was unchecked.
            if (tab.isChecked() == isChecked) {
                tab.updateDisplay(drawable, title, isChecked ? tabStrip.selectedColor : tabStrip.unselectedColor);
            }
        }
    }
}
