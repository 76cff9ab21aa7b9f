/*
 * Tab strip that overrides the parent's text-tab and color hooks. Each text tab is wrapped in a
 * centered LinearLayout, and while skinning is on, the colors come from the dark or light scheme
 * here instead of from the parent.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 发现页顶部页签条：深色、浅色两种风格；关闭换肤时用页面设置的文字颜色
 */
public class DiscoveryPagerSlidingTabStrip extends PagerSlidingTabStrip {

    private static final int DARK_SELECTED = Color.parseColor("#323232");
    private static final int DARK_NORMAL = Color.parseColor("#4E4E4E");

    private boolean darkStyle;
    private boolean skinEnabled = true;

    public DiscoveryPagerSlidingTabStrip(Context context) {
        super(context);
    }

    public DiscoveryPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDarkStyle(boolean darkStyle) {
        this.darkStyle = darkStyle;
        // Both setters restyle the existing tabs right away through updateTabStyles.
        updateTabStyles();
    }

    public void setSkinEnabled(boolean skinEnabled) {
        this.skinEnabled = skinEnabled;
        updateTabStyles();
    }

    /**
     * 文字页签是装着文字的 LinearLayout：FxPagerSlidingTabStrip 在其中的文字右侧显示、清除红点
     */
    @Override
    protected void addTextTab(int position, CharSequence title) {
        TextView text = new TextView(getContext());
        text.setText(title);
        text.setSingleLine();
        LinearLayout tab = new LinearLayout(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.addView(text);
        // The wrapper, not the TextView, is registered as the tab, so code that needs the text has
        // to look inside the layout.
        addTab(position, tab);
    }

    @Override
    protected int getTextColor() {
        if (skinEnabled) {
            // In the light style, selected and normal text are both white.
            return darkStyle ? DARK_NORMAL : Color.WHITE;
        }
        // With skinning off, the parent's colors are used.
        return super.getTextColor();
    }

    @Override
    protected int getSelectedTextColor() {
        if (skinEnabled) {
            return darkStyle ? DARK_SELECTED : Color.WHITE;
        }
        return super.getSelectedTextColor();
    }
}
