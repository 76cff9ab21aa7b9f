/*
 * Builds a fixed 40dp round "顶部" label pinned to the bottom right by FrameLayout params, so it
 * only lays out as intended inside a FrameLayout. It holds no behavior of its own and starts
 * hidden until its owner shows it and sets its click handling.
 */
package com.weltetia.common.widget.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 列表右下角的“回到顶部”按钮；列表（CustomPageLoaderRecyclerView）决定它何时显示、点击时做什么
 */
public class CustomTopButton extends TextView {

    public CustomTopButton(Context context) {
        super(context);
        int size = DPIUtil.dip2px(40);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.RIGHT);
        params.rightMargin = DPIUtil.dip2px(10);
        params.bottomMargin = DPIUtil.dip2px(20);
        setLayoutParams(params);
        setGravity(Gravity.CENTER);
        setText("顶部");
        setTextSize(12);
        setTextColor(Color.WHITE);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(0xCC333333);
        setBackgroundDrawable(background);
        // Stays hidden until the owner decides to show it.
        setVisibility(GONE);
    }
}
