/*
 * A RadioButton tab used in two ways. After setup, it listens to its own check changes and
 * requests two pictures, one for each state; when a picture is missing it shows its label over a
 * bottom colour bar instead. After applyStyle, check listening is off and the look comes from a
 * state background and a colour list. The static helpers build that thin bottom bar and the
 * checked/unchecked state drawables that the group classes share between tabs.
 */
package com.weltetia.common.babel.view.view.tab;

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
import android.view.Gravity;
import android.widget.CompoundButton;

import com.weltetia.common.babel.common.utils.ViewUtils;

public class BabelImgTextTab extends BabelRadioButton implements CompoundButton.OnCheckedChangeListener {
    /**
     * Label and colours saved by setup for onCheckedChanged; color holds the checked colour.
     */
    private String text;
    private int color;
    private int uncheckedColor;

    /**
     * Fallback backgrounds for text mode, built on first need and then reused on later check
     * changes.
     */
    public Drawable uncheckedDrawable2;
    public Drawable checkedDrawable2;

    public BabelImgTextTab(Context context) {
        super(context);
    }

    /**
     * Fields and checkListening are filled before loadImage, since loadImage may call the callback
     * at once when a URL is empty.
     */
    public void setup(String uncheckedUrl, String checkedUrl, int width, int height, String text, int uncheckedColor, int checkedColor) {
        this.checkListening = true;
        this.width = width;
        this.height = height;
        this.stretchToFill = true;
        this.allowFallback = true;
        this.text = text;
        this.color = checkedColor;
        this.uncheckedColor = uncheckedColor;
        setGravity(Gravity.CENTER);
        setIncludeFontPadding(false);
        setSingleLine();
        setButtonDrawable(android.R.color.transparent);
        setBackgroundResource(android.R.color.transparent);
        setOnCheckedChangeListener(this);
        loadImage(uncheckedUrl, false, false);
        loadImage(checkedUrl, true, false);
    }

    public void applyStyle(ColorStateList colorStateList, Drawable bgDrawable) {
        // With checkListening off, onCheckedChanged does nothing, so only bgDrawable and the
        // colour list show the state.
        checkListening = false;
        setGravity(Gravity.CENTER);
        setButtonDrawable(android.R.color.transparent);
        ViewUtils.setBackground(this, bgDrawable);
        setTextColor(colorStateList);
        setIncludeFontPadding(false);
        setSingleLine();
    }

    public boolean isDrawableMissing() {
        return isChecked() ? checkedDrawable == null :
                uncheckedDrawable == null;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (checkListening) {
            updateDisplay(isChecked ? checkedDrawable : uncheckedDrawable, text, isChecked ? color : uncheckedColor);
        }
    }

    public void updateDisplay(Drawable drawable, String text, int color) {
        // A picture replaces the label: the text is cleared so only the image shows.
        if (drawable != null) {
            ViewUtils.setBackground(this, drawable);
            setText("");
        } else {
            // The bar takes the checked colour saved by setup (this.color); the color argument
            // only tints the text.
            if (isChecked() && checkedDrawable2 == null) {
                checkedDrawable2 = createColorBar(this.color);
            }
            if (!isChecked() && uncheckedDrawable2 == null) {
                uncheckedDrawable2 = new ColorDrawable(Color.TRANSPARENT);
            }
            ViewUtils.setBackground(this, isChecked() ? checkedDrawable2 : uncheckedDrawable2);
            setTextColor(color);
            setText(text);
        }
    }

    static Drawable createStateDrawable(Drawable uncheckedDrawable, Drawable checkedDrawable) {
        return buildStateDrawable(uncheckedDrawable, checkedDrawable, 500);
    }

    /**
     * The checked set must be added first, because StateListDrawable picks the first match and the
     * empty set matches every state. The level is handed on to the selected child, so a
     * ClipDrawable child is clipped by it.
     */
    static Drawable buildStateDrawable(Drawable uncheckedDrawable, Drawable checkedDrawable, int topHeight) {
        StateListDrawable d = new StateListDrawable();
        d.addState(stateSets[0], checkedDrawable);
        d.addState(stateSets[1], uncheckedDrawable);
        d.setLevel(topHeight);
        return d;
    }

    static Drawable createColorBar(int color) {
        return createClipColorDrawable(color, 500);
    }

    /**
     * ClipDrawable levels run from 0 to 10000 and keep the bottom part of the bar. At 500, a 40 px
     * tab shows 40 * 500 / 10000 = 2 px.
     */
    static Drawable createClipColorDrawable(int color, int clipHeight) {
        ShapeDrawable colorBar = new ShapeDrawable(new RectShape());
        colorBar.getPaint().setStyle(Paint.Style.FILL);
        colorBar.getPaint().setColor(color);
        ClipDrawable clipDrawable = new ClipDrawable(colorBar, Gravity.BOTTOM, ClipDrawable.VERTICAL);
        clipDrawable.setLevel(clipHeight);
        return clipDrawable;
    }
}
