/*
 * Builds state-dependent drawables and text colors from color strings, passing a default color to
 * BabelColorUtils.parseColor for each one.
 */
package com.weltetia.common.channel.common.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.Gravity;

import com.weltetia.common.babel.color.BabelColorUtils;

public class SelectorDrawables  {

    /**
     * States are matched in order, so the empty array, which matches any state, must stay last;
     * otherwise the checked entry would never be chosen.
     */
    public static Drawable createCheckedDrawable(int color) {

        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked, android.R.attr.state_enabled}, // checked
                new int[]{}
        };

        RectShape shape = new RectShape();
        final ShapeDrawable shapeDrawable = new ShapeDrawable(shape);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable.getPaint().setColor(color);
        shapeDrawable.setPadding(0, 0, 0, 0);
        // Clipping vertically from the bottom shows only a bottom slice of the fill, sized by the
        // drawable level out of 10000.
        ClipDrawable cd = new ClipDrawable(shapeDrawable, Gravity.BOTTOM, ClipDrawable.VERTICAL);

        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(states[0], cd);
        stateListDrawable.addState(states[1],new ColorDrawable(Color.TRANSPARENT));
        // Level 500 of 10000 leaves the bottom 5% of the height filled when checked, for example 2
        // px of a 40 px view.
        stateListDrawable.setLevel(500);
        return stateListDrawable;
    }

    public static Drawable createCheckedDrawableFromColor(String color) {
        int c = BabelColorUtils.parseColor(color,0xfffc0808);
        return createCheckedDrawable(c);
    }

    /**
     * Checked and enabled text uses the parsed color; every other state falls to 0xff252525.
     */
    public static ColorStateList createTextColorList(String color) {
        int c =BabelColorUtils.parseColor(color,0xfffc0808);
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked, android.R.attr.state_enabled}, // checked
                new int[]{}
        };
        int[] colors = new int[]{
                c,0xff252525
        };
        return new ColorStateList(states, colors);
    }


    public static StateListDrawable createBackgroundSelector(String normalColor, String activedColor) {
        int inactive =BabelColorUtils.parseColor(normalColor,0xff7e3aff);
        int active = BabelColorUtils.parseColor(activedColor,0xff7135e5);
        StateListDrawable d = new StateListDrawable();
        // Focused, pressed and selected all show the active color; the catch-all empty state is
        // added last so it applies only when none of them match.
        d.addState(new int[]{android.R.attr.state_focused}, new ColorDrawable(active));
        d.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(active));
        d.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(active));
        d.addState(new int[]{}, new ColorDrawable(inactive));
        return d;
    }
}
