/*
 * Builds a one-line horizontal label, fixed at construction, from a text view and, only when
 * bgStyle is "1", an icon. The constructor stores every argument and then calls initView once.
 * initView styles the text, caps its width and adds the children in an order set by align. The
 * width cap comes from xPos scaled by mRatio, so that the text, icon and gap fit between that
 * point and the matching screen edge, less externalBorder.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.jdsdk.utils.FontsUtil;

public class BabelLabelView extends LinearLayout {


    private Context mContext;
    private float fontSize;
    private String fontColor;
    private int externalBorder;
    private float mRatio;
    private String bgStyle;
    private String bgColor;
    private SpannableString lbText ;
    private float xPos;
    private String align;          //0 右  1 左
    /**
     * Field initializers run before the constructor body, so these scaled sizes are ready when
     * initView is called.
     */
    private int textPaddingLR = DensityUtils.getScaledPadding(14f);
    private int textPaddingTB = DensityUtils.getScaledPadding(10f);
    private int labelMargin = DensityUtils.getScaledSize(14f);//title和icon间距
    private int iconSize = DensityUtils.getScaledSize(20f);



    public BabelLabelView(Context context, float fontSize, String fontColor, int externalBorder, float mRatio,String bgStyle, String bgColor, SpannableString lbText, float xPos, String align) {
        super(context);
        this.mContext = context;
        this.fontSize = fontSize;
        this.fontColor = fontColor;
        this.externalBorder = externalBorder;
        this.mRatio = mRatio;
        this.bgStyle = bgStyle;
        this.bgColor = bgColor;
        this.lbText = lbText;
        this.xPos = xPos;
        this.align=align;
        setOrientation(HORIZONTAL);

        initView();
    }

    private void initView() {
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(R.drawable.icon_babel_outfit_buy_label);
        TextView textView = new TextView(getContext());
        //数字字体
        FontsUtil.changeTextFont(textView);
        textView.setIncludeFontPadding(false);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

        // With bgStyle "1" the text sits on a dark pill, so an unparsable fontColor falls back to
        // white; in any other style it falls back to black.
        if (bgStyle != null && "1".equals(bgStyle)) {
            textView.setTextColor(BabelColorUtils.parseColor(fontColor, Color.parseColor("#ffffff")));
        } else {
            textView.setTextColor(BabelColorUtils.parseColor(fontColor, Color.parseColor("#000000")));
        }

        textView.setMaxLines(1);
        textView.setPadding(textPaddingLR, textPaddingTB, textPaddingLR, textPaddingTB);
        textView.setGravity(Gravity.CENTER);

        // Only style "1" gets a background: a rounded fill with alpha 127 of 255, about half
        // opacity, with black as the fallback for bgColor.
        if (bgStyle != null && "1".equals(bgStyle)) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            //设置颜色
            gradientDrawable.setColor(BabelColorUtils.parseColor(bgColor, Color.parseColor("#000000")));
            //设置圆弧
            gradientDrawable.setCornerRadius(100f);
            //透明（0 - 255）
            gradientDrawable.setAlpha(127);
            //设置背景样式
            textView.setBackgroundDrawable(gradientDrawable);
        }

        // A negative budget is clamped to 0. For example, with xPos 60, mRatio 0.5, externalBorder
        // 10, iconSize 20 and labelMargin 14 in left alignment, 30 - 10 - 20 - 14 = -14 becomes 0.
        int maxWidth = calculateMaxTextWidth();
        textView.setMaxWidth(maxWidth < 0 ? 0 : maxWidth);
        textView.setText(lbText != null ? lbText : "");

        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.CENTER_VERTICAL;

        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        iconParams.gravity = Gravity.CENTER_VERTICAL;
        // Left alignment adds the text and then the icon, with the gap on the icon. Right
        // alignment adds the icon and then the text, with the gap on the text. Without the icon,
        // the text has no margin in either case.
        if (isLeftAllign()) {
            textParams.leftMargin = 0;
            addView(textView, textParams);
            if (bgStyle != null && "1".equals(bgStyle)) {
                iconParams.leftMargin = labelMargin;
                addView(imageView, iconParams);
            }
        } else {
            if (bgStyle != null && "1".equals(bgStyle)) {
                iconParams.leftMargin = 0;
                addView(imageView, iconParams);
                textParams.leftMargin = labelMargin;

            }
            addView(textView, textParams);
        }
    }

    /**
     * The icon size and label margin are subtracted whatever bgStyle is, so the cap is the same
     * whether or not the icon is added.
     */
    private int calculateMaxTextWidth() {
        return isLeftAllign() ?
                (int) (getNewFloat(xPos, mRatio) - externalBorder - iconSize - labelMargin) :
                (int) (DensityUtils.getScreenWidth() - getNewFloat(xPos, mRatio) - externalBorder - iconSize - labelMargin);
    }

    /**
     * Clamps a negative product to 0 so that the anchor never lies left of the screen origin.
     */
    private float getNewFloat(float x, float radio) {
        float tmp = x * radio;
        return tmp >= 0 ? tmp : 0f;
    }


    /**
     * Only "1" means left; null or any other value gives the right-aligned layout.
     */
    public boolean isLeftAllign() {
        return align != null && "1".equals(align);
    }


}
