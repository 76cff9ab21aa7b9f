/*
 * Image-and-text tab that shows the checked or unchecked image above its label. setupTab sets the
 * size flags, background, text color, a top padding and a TabCallback, then loads both images.
 * Each check change swaps the top compound drawable.
 */
package com.weltetia.common.babel.view.view.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.CompoundButton;

import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.ViewUtils;

public class BabelImageTextTab extends BabelRadioButton implements CompoundButton.OnCheckedChangeListener {
    /**
     * Label stored by setupTab; the caller sets the visible text separately.
     */
    String text;

    public BabelImageTextTab(Context context) {
        super(context);
    }

    /**
     * 设置文本、颜色和图片
     * @param defaultUrl 未选中的URL
     * @param checkedUrl 选中的URL
     */
    public void setupTab(String defaultUrl, String checkedUrl, int tabWidth, int tabHeight,
                         String label, ColorStateList textColor, Drawable directionBackground) {
        checkListening = true;
        width = tabWidth;
        height = tabHeight;
        stretchToFill = true;
        allowFallback = true;
        text = label;

        setGravity(Gravity.CENTER);
        setIncludeFontPadding(false);//去掉字体内边距，微调文字中心
        setButtonDrawable(android.R.color.transparent);
        setSingleLine();
        ViewUtils.setBackground(this, directionBackground);
        setTextColor(textColor);
        setOnCheckedChangeListener(this);
        // A top padding of 20 scaled px pushes the image and label down.
        setPadding(0, DensityUtils.scaleToPx(20), 0, 0);
        setCallback(new TabCallback(this));

        loadImage(checkedUrl, true, false);
        loadImage(defaultUrl, false, false);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Before an image has loaded, the drawable is null and the top slot is emptied.
        setTopDrawable(isChecked ? checkedDrawable : uncheckedDrawable);
    }

    public void setTopDrawable(Drawable drawable) {
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's current bounds, so they must be set
            // before this call.
            setCompoundDrawables(null, drawable, null, null);
        } else {
            setCompoundDrawables(null, null, null, null);
        }
    }
}
