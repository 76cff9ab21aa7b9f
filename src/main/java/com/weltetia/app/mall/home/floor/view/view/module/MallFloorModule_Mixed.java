/*
 * Lays out the element's show name and sub show name as two single-line gradient text rows inside
 * a background view the caller passes in.
 */
package com.weltetia.app.mall.home.floor.view.view.module;

import android.content.Context;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.app.mall.home.floor.common.utils.ColorUtil;
import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.app.mall.home.floor.view.view.GradientTextView;
import android.util.TypedValue;

public class MallFloorModule_Mixed extends MallFloorModule_Common {
    public MallFloorModule_Mixed(Context context, MallBaseFloor<?> floor) {
        super(context, floor);
    }

    /**
     * Each call adds two new containers with no ids to backgroundView; nothing here removes
     * earlier ones, so the caller controls repeats.
     */
    public void addItemMixedShowName(FloorElement data, RelativeLayout backgroundView) {
        RelativeLayout container = new RelativeLayout(getContext());
        // Each row is a 144 by 40 box scaled by FloorSizeUtil at left 20; tops of 40 and 100 leave
        // a 20-unit gap between the rows.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(FloorSizeUtil.scale(144), FloorSizeUtil.scale(40));
        layoutParams.topMargin = FloorSizeUtil.scale(40);
        layoutParams.leftMargin = FloorSizeUtil.scale(20);
        backgroundView.addView(container, layoutParams);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // 1 means the rule is on.
        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
        GradientTextView gradientTextView = new GradientTextView(getContext());
        gradientTextView.setMaxLines(1);
        gradientTextView.setText(data.getShowName());
        // COMPLEX_UNIT_PX makes the scaled 26 an exact pixel size rather than sp.
        gradientTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorSizeUtil.scale(26));
        // The gradient colours come from ColorUtil, given the show-name colour, a fixed colour
        // value and true.
        gradientTextView.setTextGradient(GradientTextView.GradientType.LeftToRight, ColorUtil.getGradientColors(data.getShowNameColor(), -13684945, true));
        container.addView(gradientTextView, layoutParams2);
        // The same locals are reused for the second row, which differs only in its top margin and
        // text.
        container = new RelativeLayout(getContext());
        layoutParams = new RelativeLayout.LayoutParams(FloorSizeUtil.scale(144), FloorSizeUtil.scale(40));
        layoutParams.topMargin = FloorSizeUtil.scale(100);
        layoutParams.leftMargin = FloorSizeUtil.scale(20);
        backgroundView.addView(container, layoutParams);
        layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
        gradientTextView = new GradientTextView(getContext());
        gradientTextView.setMaxLines(1);
        gradientTextView.setText(data.getSubShowName());
        gradientTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorSizeUtil.scale(26));
        // The sub name is also coloured from getShowNameColor, so both rows share one gradient.
        gradientTextView.setTextGradient(GradientTextView.GradientType.LeftToRight, ColorUtil.getGradientColors(data.getShowNameColor(), -13684945, true));
        container.addView(gradientTextView, layoutParams2);
    }
}
