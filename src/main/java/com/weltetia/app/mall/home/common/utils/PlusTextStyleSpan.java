/*
 * Span that scales the segment's design text size through FloorSizeUtil and caps it at
 * maxTextSize. The same size is applied for measuring and for drawing, so layout and paint agree.
 */
package com.weltetia.app.mall.home.common.utils;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.app.mall.home.floor.model.entity.PlusReChargeEntity;

/**
 * plus楼层一段文本的样式：该段的颜色与字号（设计值），字号不超过 maxTextSize（文本高度的一半）。
 */
public class PlusTextStyleSpan extends MetricAffectingSpan {
    private final PlusReChargeEntity.PlusText plusText;
    private final int maxTextSize;

    public PlusTextStyleSpan(PlusReChargeEntity.PlusText plusText, int maxTextSize) {
        this.plusText = plusText;
        this.maxTextSize = maxTextSize;
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        // E.g. a scaled size of 40 with a cap of 30 gives 30, and a scaled 20 stays 20.
        paint.setTextSize(Math.min(FloorSizeUtil.scale(plusText.textSize), maxTextSize));
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // Reusing the measure step keeps the drawn size equal to the measured one.
        updateMeasureState(paint);
        paint.setColor(plusText.textColor);
    }
}
