/*
 * Builds the radio buttons of a horizontally scrollable tab strip backed by a ProductTabPresenter,
 * and sends a tracking event when navigation info is injected. createTabButton reads the tab count
 * and the scrollable flag from the presenter to choose each tab's width and padding. It then gives
 * the tab a state-dependent background and matching text colours: a bottom strip in the tab's
 * colour when checked, white otherwise. A Paint created on first use and kept across calls
 * measures tab text, and clicks go to a HorizontalScrollTabClickListener bound to this view.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.jd.lib.now.R;
import com.weltetia.app.mall.home.floor.animation.FloorHelper;
import com.weltetia.common.babel.callback.NavigationInfo;
import com.weltetia.common.babel.callback.Refreshable;
import com.weltetia.common.babel.callback.TabItem;
import com.weltetia.common.babel.presenter.ProductTabPresenter;
import com.weltetia.common.babel.presenter.TabListPresenter;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 横向可滑动Tab
 */
public class BabelHorizontalScrollTab extends HorizontalScrollTabView {

    /**
     * createTabButton casts getPresenter() to ProductTabPresenter, so the object returned here
     * must stay that class.
     */
    @Override
    protected final TabListPresenter createPresenter() {
        return new ProductTabPresenter();
    }

    public BabelHorizontalScrollTab(Context context) {
        super(context);
    }

    public BabelHorizontalScrollTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BabelHorizontalScrollTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Stores the callback in the package-visible field below; nothing in this class reads it.
     */
    public final void setTabCallback(Refreshable tabCallback) {
        this.tabCallback = tabCallback;
    }

    /**
     * navigation callback
     */
    Refreshable tabCallback;
    /**
     * Text-measuring Paint, created on the first scrollable tab with the presenter's tab text size
     * and reused after that.
     */
    private Paint paint;

    /**
     * 创建tab
     */
    @Override
    protected final RadioButton createTabButton(TabItem tabData) {
        ProductTabPresenter mPresenter = (ProductTabPresenter) getPresenter();
        RadioButton tab = new RadioButton(getContext());

        //默认平分一行
        int tabWidth = 0;
        int tabHeight = LinearLayout.LayoutParams.MATCH_PARENT;
        // A value of 0 means the tabs share the row equally; any other value takes the scrollable
        // branch.
        final int isScrollable = mPresenter.hasScrollableTabs();
        // Guards the division, so with no tabs tabWidth stays 0. Example: a screen width of 1080
        // px and 4 tabs gives 270 px per tab.
        if(mPresenter.getTabCount() > 0){
            tabWidth = DPIUtil.getWidth()/mPresenter.getTabCount();
        }
        if (isScrollable == 0) {//平分tab
            tab.setPadding(0, 0, 0, 0);
        } else {
            //可滑动
            int padding = ProductTabPresenter.getTabPadding();
            //查看是否能放得下
            boolean textTooLong = false;
            CharSequence text = tabData.getName();
            if(paint == null) {
                paint = new Paint();
                paint.setTextSize(ProductTabPresenter.getTabTextSize());
            }
            if (!TextUtils.isEmpty(text)) {
                float textWidth = paint.measureText(text.toString());
                // The text fits when its width plus both paddings is under the equal share.
                // Example: 200 px of text with 20 px padding needs 240 < 270, so the tab keeps 270
                // px and zero padding; otherwise it gets side padding and WRAP_CONTENT width.
                if (textWidth + 2 * padding < tabWidth && tabWidth>0) {//能放的下 平分
                    textTooLong = true;
                }
            }
            if (textTooLong) {
                tab.setPadding(0, 0, 0, 0);
            } else {
                tab.setPadding(padding, 0, padding, 0);
                tabWidth = LinearLayout.LayoutParams.WRAP_CONTENT;
            }
        }
        LinearLayout.LayoutParams pageParams = new LinearLayout.LayoutParams(
                tabWidth, tabHeight);
        tab.setLayoutParams(pageParams);

        //选中后的颜色（current floor color）
        int textColor = FloorHelper.parseColorOrDefault(tabData.getColor(), Color.RED);
        //state checked
        int[][] states = new int[2][];
        states[0] = new int[]{
                android.R.attr.state_checked,
                android.R.attr.state_enabled
        };
        //default
        states[1] = new int[0];

        Drawable selectedDrawable;
        tab.setButtonDrawable(android.R.color.transparent);
        RectShape rectShape;
        rectShape = new RectShape();
        ShapeDrawable bkdrawable = new ShapeDrawable(rectShape);
        bkdrawable.getPaint().setStyle(Paint.Style.FILL);
        bkdrawable.getPaint().setColor(textColor);
        // Makes the same equal-share check through the presenter field, so the strip's horizontal
        // padding matches the tab's padding.
        if (((ProductTabPresenter) presenter).hasScrollableTabs() == 0) {
            bkdrawable.setPadding(0, 0, 0, 0);
        } else {
            int padding = ProductTabPresenter.getTabPadding();
            bkdrawable.setPadding(padding, 0, padding, 0);
        }
        //level 500
        selectedDrawable = new ClipDrawable(bkdrawable, Gravity.BOTTOM, ClipDrawable.VERTICAL);
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(states[0], selectedDrawable);
        drawable.addState(states[1], new ColorDrawable(Color.WHITE));
        // Level 500 of the 0–10000 range reaches the vertical bottom-gravity clip child, which
        // then draws only the bottom 5% of its height, a thin underline under a checked tab.
        drawable.setLevel(500);
        // setBackground exists only from API 16; older devices go through setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {//4.1以上
            tab.setBackground(drawable);
        } else {
            tab.setBackgroundDrawable(drawable);
        }

        //state normal
        int[] colors = new int[2];
        int[][] textStates = new int[2][];
        textStates[0] = new int[]{
                android.R.attr.state_checked,
                android.R.attr.state_enabled
        };
        colors[0] = textColor;
        textStates[1] = new int[0];
        // Unchecked text falls back to the c_252525 colour resource.
        colors[1] = getResources().getColor(R.color.c_252525);

        ColorStateList textColors = new ColorStateList(textStates, colors);
        tab.setTextColor(textColors);
        // The size is set in raw pixels, the same value the Paint above measures with, so the fit
        // check matches the drawn text.
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, ProductTabPresenter.getTabTextSize());
        tab.setIncludeFontPadding(false);
        tab.setGravity(Gravity.CENTER);
        tab.setText(tabData.getName());
        tab.setSingleLine();

        // 设置tab点击监听器
        tab.setOnClickListener(new HorizontalScrollTabClickListener(this));
        return tab;
    }

    @Override
    public final void injectPresenter(NavigationInfo navigationInfo) {
        try {
            // Any exception here, including one from a null navigationInfo, is printed and
            // swallowed, so tracking cannot break the view.
            JDMtaUtils.sendCommonData(getContext(), navigationInfo.getEventId(), navigationInfo.getSrv(), "",
                    navigationInfo.getActivityId(), navigationInfo.getPageId(), "", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
