/*
 * A SimpleDraweeView that passes true to its superclass on every aggregated visibility change,
 * regardless of the real value; the three constructors only forward to the parent's matching ones.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 始终按可见状态处理的SimpleDraweeView
 */

public class AnswerDraweeView extends SimpleDraweeView {



    public AnswerDraweeView(Context context) {
        super(context);
    }

    public AnswerDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnswerDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        // 忽略实际可见性，始终当作可见
        super.onVisibilityAggregated(true);
    }
}
