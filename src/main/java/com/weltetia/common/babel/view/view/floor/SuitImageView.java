package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * A product image of a suit page, framed by a thin grey line like the suit's other marks.
 */
class SuitImageView extends SimpleDraweeView {
    final ProductSuitItemView suitView;

    SuitImageView(ProductSuitItemView suitView, Context context) {
        super(context);
        this.suitView = suitView;
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(DPIUtil.dip2px(0.5f), Color.parseColor("#E5E5E5"));
        setBackground(frame);
    }
}
