/*
 * A text view that sets the recommend_circle_bg drawable as its background and, when XML
 * attributes are given, recolors it with the recircleFillColor attribute; all three constructors
 * go through init.
 */
package com.weltetia.common.recommend;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.weltetia.common.R;
import com.weltetia.corelib.utils.Log;

public class RecommendCircleTextView extends TextView {
    public RecommendCircleTextView(Context context) {
        super(context);
        init(context, null);
    }

    public RecommendCircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RecommendCircleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setBackgroundResource(R.drawable.recommend_circle_bg);
        // Without attributes the background keeps the drawable's own color.
        if(context == null || attrs == null) return;
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RecommendCircleTextView, 0, 0);
        try {
            // The partly transparent default applies when the attribute is absent.
            int color = typedArray.getColor(R.styleable.RecommendCircleTextView_recircleFillColor, Color.parseColor("#bfe9e9e9"));
            // mutate() gives this view its own drawable state, so recoloring does not change other
            // views using the same resource; a background of any other type keeps its color.
            if(getBackground() instanceof GradientDrawable) {
                ((GradientDrawable) getBackground().mutate()).setColor(color);
            }
        } catch (Exception e) {
            if(Log.D) {
                Log.e(RecommendCircleTextView.class.getSimpleName(), e.toString());
            }
        } finally {
            // In finally, so the TypedArray is recycled even when reading fails.
            typedArray.recycle();
        }
    }
}
