/*
 * Radio-button anchor tab that shows either an image per checked state or a text label with an
 * optional left icon. initStyle sets up a text-only tab whose check changes only toggle bold text.
 * setupAnchor turns on checkListening, records the label and colors, and starts loading the
 * default and checked images. On each check change, onCheckedChanged calls applyImageOrText, which
 * uses the loaded drawable for that state as the background when present and otherwise falls back
 * to colored text plus the icon positioned by setIcon.
 */
package com.weltetia.common.babel.view.view.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.CompoundButton;

import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.ViewUtils;

/**
 * 通用锚点布局
 */
public class BabelAnchor extends BabelRadioButton implements CompoundButton.OnCheckedChangeListener {

    /** 文本大小 */
    protected static final int TEXT_SIZE = DensityUtils.scaleToPx(32);
    /** 图标宽度 */
    protected static final int ICON_WIDTH = DensityUtils.dip2px(11);
    /** 文字的左右边距 */
    protected static final int PADDING = DensityUtils.scaleToPx(25);
    /** 点击态时是否变粗 */
    private boolean boldOnCheck;

    /**
     * Icon drawn left of the label; its bounds are fixed in setIcon because setCompoundDrawables
     * draws with the drawable's existing bounds.
     */
    private Drawable iconDrawable;
    /**
     * Created on the first offset calculation and reused for later ones.
     */
    private Paint paint;

    private String label;
    private int normalColor;
    private int selectedColor;

    public BabelAnchor(Context context) {
        super(context);
    }

    /**
     * 设置基本样式
     * @param textColor 文字颜色
     * @param boldOnCheck 选中时是否变粗
     */
    public void initStyle(ColorStateList textColor, boolean boldOnCheck) {
        // In this mode check changes only drive bold text, not image switching.
        checkListening = false;
        this.boldOnCheck = boldOnCheck;
        setGravity(Gravity.CENTER);
        setButtonDrawable(android.R.color.transparent);
        setTextColor(textColor);
        setIncludeFontPadding(false);
        setSingleLine();
        setOnCheckedChangeListener(this);
    }

    /**
     * 设置完整样式
     */
    public void setupAnchor(String defaultUrl, String checkedUrl, int tabWidth, int tabHeight,
                            String label, int normalColor, int selectedColor) {
        checkListening = true;
        width = tabWidth;
        height = tabHeight;
        stretchToFill = true;
        // setupAnchor always bolds the checked tab, overriding any earlier initStyle choice.
        boldOnCheck = true;
        this.label = label;
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;

        setGravity(Gravity.CENTER);
        setIncludeFontPadding(false);
        setSingleLine();
        setTextColor(normalColor);
        setButtonDrawable(android.R.color.transparent);
        setBackgroundResource(android.R.color.transparent);

        setOnCheckedChangeListener(this);
        loadImage(defaultUrl, false, false);
        loadImage(checkedUrl, true, false);
    }

    /**
     * 设置icon
     */
    public void setIcon(Drawable iconDrawable, int tabWidth, String tabLabel, boolean setWhenInit) {
        int offsetX = getIconOffsetX(tabLabel, tabWidth, TEXT_SIZE);
        // The icon is 11dp wide and 15dp tall, shifted right by offsetX within the compound
        // drawable area.
        iconDrawable.setBounds(offsetX, 0, ICON_WIDTH + offsetX, DensityUtils.dip2px(15));
        this.iconDrawable = iconDrawable;

        // With setWhenInit false the icon is only stored, and it appears later through applyIcon.
        if (setWhenInit) {
            applyIcon();
        }
    }

    /**
     * 计算图标的横向偏移，使其位于居中文字的左侧
     */
    private int getIconOffsetX(String label, int tabWidth, int textSize) {
        if (paint == null) {
            paint = new Paint();
        }

        paint.setTextSize(textSize);
        int labelWidth = TextUtils.isEmpty(label) ? 0 : (int) paint.measureText(label);
        // Centres the label in the tab and places the icon just left of it. With a 300px tab, a
        // 100px label, a 33px icon and 3px per dp: (300-100)>>1 = 100, then 100 - 33 + 3 = 70. An
        // empty label counts as width 0.
        return ((tabWidth - labelWidth) >> 1) - ICON_WIDTH + DensityUtils.dip2px(1);
    }

    /**
     * 将图标设置到文字左侧
     */
    public void applyIcon() {
        setCompoundDrawables(iconDrawable, null, null ,null);
        setCompoundDrawablePadding(0);
    }

    static Drawable createStateDrawable(Drawable defaultDrawable, Drawable checkedDrawable) {
        StateListDrawable res = new StateListDrawable();
        // StateListDrawable uses the first matching entry, so checkedDrawable is added under the
        // first state set ahead of the default.
        res.addState(stateSets[0], checkedDrawable);
        res.addState(stateSets[1], defaultDrawable);
        return res;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (checkListening) {
            // The third argument picks the selected or normal color by checked state; the
            // parameter that receives it is named normalColor.
            applyImageOrText(isChecked ? checkedDrawable : uncheckedDrawable,
                    label,
                    isChecked ? selectedColor : normalColor);
        }
        if (boldOnCheck) {
            setTypeface(isChecked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    void applyImageOrText(Drawable drawable, String label, int normalColor) {
        if (null != drawable) {
            // An image replaces both the text and the icon.
            ViewUtils.setBackground(this, drawable);
            setCompoundDrawables(null, null, null, null);
            setText("");
        } else {
            // 清除状态背景
            stateDrawable = null;
            // With no image the state background is dropped, and the label is shown in the given
            // color together with the icon.
            setBackgroundResource(android.R.color.transparent);
            setTextColor(normalColor);
            setText(label);
            applyIcon();
        }
    }
}
