/*
 * Builds StateListDrawables from color strings, passing a fixed default color to
 * BabelColorUtils.parseColor for each one. createCheckedDrawable shows a thin filled strip along
 * the bottom edge when the view is checked and enabled, and is transparent otherwise.
 * createStateDrawable uses one color for the focused, pressed and selected states and another for
 * every other state.
 */
package com.weltetia.common.channel.common.utils;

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

public final class DrawableFactory {
    public static Drawable createCheckedDrawable(String colorSelected) {
        int selectedColor = BabelColorUtils.parseColor(colorSelected, Color.parseColor("#FC0808"));
        int[][] states = new int[2][];
        // Both attributes must be present, so a checked but disabled view falls through to the
        // transparent default.
        states[0] = new int[]{android.R.attr.state_checked, android.R.attr.state_enabled}; // checked
        states[1] = new int[]{}; // default

        RectShape colorRectangle = new RectShape();
        ShapeDrawable shapeDrawable = new ShapeDrawable(colorRectangle);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable.getPaint().setColor(selectedColor);
        shapeDrawable.setPadding(0, 0, 0, 0);
        // The clip keeps the bottom of the rectangle and grows upward in proportion to the
        // drawable's level out of 10000.
        ClipDrawable clipDrawable = new ClipDrawable(shapeDrawable, Gravity.BOTTOM, ClipDrawable.VERTICAL);
        StateListDrawable fastScrollIndicator = new StateListDrawable();
        fastScrollIndicator.addState(states[0], clipDrawable);
        final Drawable emptyDrawable = new ColorDrawable(android.graphics.Color.TRANSPARENT);
        // A StateListDrawable uses the first entry that matches, and an empty state set matches
        // anything, so this entry has to be added after the checked one.
        fastScrollIndicator.addState(states[1], emptyDrawable);
        // The list passes its level on to the selected child, so the clip shows 500/10000 of the
        // height, for example 2 px of a 40 px tall view.
        fastScrollIndicator.setLevel(500);
        return fastScrollIndicator;
    }

    public static StateListDrawable createStateDrawable(String normalColor, String startColor) {
        int normal = BabelColorUtils.parseColor(normalColor, Color.parseColor("#7E3AFF"));
        int start = BabelColorUtils.parseColor(startColor, Color.parseColor("#7135e5"));
        StateListDrawable stateListDrawable = new StateListDrawable();

        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, new ColorDrawable(start));
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(start)); // pressed
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(start));
        // This catch-all entry comes last so it cannot hide the focused, pressed or selected
        // entries added above it.
        stateListDrawable.addState(new int[]{}, new ColorDrawable(normal));
        return stateListDrawable;
    }
}
