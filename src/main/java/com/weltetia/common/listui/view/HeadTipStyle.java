package com.weltetia.common.listui.view;

import android.graphics.Color;

/**
 * Colours of the tip bar over a list: text on background.
 */
public enum HeadTipStyle {
    DEFAULT(Color.parseColor("#f15353"), Color.parseColor("#fff4e9")),
    RED_WHITE(Color.WHITE, Color.parseColor("#f15353"));

    final int textColor;
    final int backgroundColor;

    HeadTipStyle(int textColor, int backgroundColor) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }
}
