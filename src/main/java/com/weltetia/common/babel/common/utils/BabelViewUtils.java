/*
 * Colours a floor card's controls from configured colour ints. tintView filters an existing image
 * or background, while the other methods build a new GradientDrawable with 2dp corners on each
 * call and set it as the background.
 */
package com.weltetia.common.babel.common.utils;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 楼层卡片上按配置的颜色给控件着色
 */
public class BabelViewUtils {

    /**
     * 图片按颜色着色，其他控件着背景
     */
    public static void tintView(View view, int color) {
        // An image is tinted through its picture; SRC_IN keeps only the picture's shape and fills
        // it with the colour.
        if (view instanceof ImageView) {
            ((ImageView) view).setColorFilter(color, PorterDuff.Mode.SRC_IN);
        } else if (view != null && view.getBackground() != null) {
            // mutate gives this view its own drawable state, so the filter does not spread to
            // other views that share the same background resource.
            view.getBackground().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * 按钮的圆角底色和文字颜色
     */
    public static void setButtonColors(TextView button, int buttonColor, int textColor) {
        if (button == null) {
            return;
        }
        // A new drawable on each call, so no two buttons share one background.
        GradientDrawable background = new GradientDrawable();
        background.setColor(buttonColor);
        background.setCornerRadius(DensityUtils.dip2px(2));
        button.setBackgroundDrawable(background);
        button.setTextColor(textColor);
    }

    /**
     * 促销标签：文字和细边框同一颜色，文字居中
     */
    public static void setLabelStyle(TextView label, int color) {
        // label must not be null. The stroke width is 1 px, not dp, so it stays a hairline on
        // every screen.
        GradientDrawable border = new GradientDrawable();
        border.setStroke(1, color);
        border.setCornerRadius(DensityUtils.dip2px(2));
        label.setBackgroundDrawable(border);
        label.setTextColor(color);
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        label.setGravity(Gravity.CENTER);
        // Only 2dp of side padding and none at top or bottom, so the centre gravity places the
        // text in the middle of the label's full height.
        label.setPadding(DensityUtils.dip2px(2), 0, DensityUtils.dip2px(2), 0);
    }

    /**
     * 控件的圆角底色（购物车按钮、促销标签）
     */
    public static void applyBackgroundColor(View view, int color) {
        if (view == null) {
            return;
        }
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(DensityUtils.dip2px(2));
        view.setBackgroundDrawable(background);
    }

    public static void setBackground(View view, Drawable background) {
        if (view != null) {
            view.setBackgroundDrawable(background);
        }
    }
}
