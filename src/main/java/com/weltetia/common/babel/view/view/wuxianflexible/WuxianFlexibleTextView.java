/*
 * Shows a product's name or slogan as wrapping text styled from a style entity.
 * initView(WuxianFlexibleEntity) sets the gravity, line limit, bold, colour and pixel size once.
 * update then only swaps the text, and throws if no entity was set first.
 */
package com.weltetia.common.babel.view.view.wuxianflexible;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.model.entity.WuxianFlexibleEntity;
import com.weltetia.common.babel.presenter.contract.BabelView2;

public class WuxianFlexibleTextView extends AppCompatTextView implements BabelView2 {

    private WuxianFlexibleEntity mFlexibleStyleEntity;
    private float rate = 2.7692308F;

    public WuxianFlexibleTextView(Context context) {
        this(context, null);
    }

    public WuxianFlexibleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WuxianFlexibleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(WuxianFlexibleEntity entity) {
        mFlexibleStyleEntity = entity;
        //移除字体上下额外的间隔
        setIncludeFontPadding(false);

        // The line count is raised to at least 1. A single line sits at the bottom and several
        // lines start at the top; textAlign "2" centres the text horizontally, and any other value
        // keeps it left.
        int lines = Math.max(entity.textLineNum, 1);

        if (lines == 1) {
            if ("2".equals(entity.textAlign)) {
                setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            } else {
                setGravity(Gravity.LEFT | Gravity.BOTTOM);
            }
        } else {
            if ("2".equals(entity.textAlign)) {
                setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            } else {
                setGravity(Gravity.LEFT | Gravity.TOP);
            }
        }

        setMaxLines(lines);
        setEllipsize(TextUtils.TruncateAt.END);

        //设置加粗
        TextPaint paint = getPaint();
        // Fake bold changes the paint itself, not the typeface, so it applies only when isBold is
        // 1.
        paint.setFakeBoldText(entity.isBold == 1);

        int color;
        if ("1".equals(entity.subType)) {
            color = 0xFFFF0000;
        } else {
            color = 0xFF000000;
        }
        // When textColor does not parse, sub-type "1" falls back to a different default from all
        // other sub-types.
        int textColor = BabelColorUtils.parseColor(entity.textColor, color);
        setTextColor(textColor);

        // getFontSize is applied as raw pixels, not scaled units.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, entity.getFontSize());

        // A multiplier of 0.9 pulls the lines closer together than the font's default spacing.
        setLineSpacing(0, 0.9f);
    }

    @Override
    public void initView(String style) {
    }

    @Override
    public void update(@NonNull ProductEntity entity) {
        if (mFlexibleStyleEntity == null) {
            throw new IllegalStateException("Can't call updateBelt before initView");
        }

        // Sub-type "1" shows the product name; any other sub-type shows the slogan.
        if ("1".equals(mFlexibleStyleEntity.subType)) {
            setText(entity.name);
        } else {
            setText(entity.slogan);
        }
    }
}
