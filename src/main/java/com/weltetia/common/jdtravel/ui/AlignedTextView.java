/*
 * A TextView that, once alignWith has been given two views, reports layout params whose left
 * margin equals the horizontal gap between the first view's right edge and the second view's left
 * edge, so a LinearLayout parent offsets it by that gap.
 */
package com.weltetia.common.jdtravel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlignedTextView extends TextView{

    private View leftView;
    private View rightView;

    public AlignedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AlignedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlignedTextView(Context context) {
        super(context);
    }

    /**
     *
     * @param leftView 左侧的View
     * @param rightView 右侧的View
     */
    public void alignWith(View leftView,View rightView){
        this.leftView = leftView;
        this.rightView = rightView;
    }
    private ViewGroup.MarginLayoutParams marginParams;
    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        ViewGroup.LayoutParams params = super.getLayoutParams();
        // Until both views are set, or when the params are not LinearLayout params, the stored
        // params are returned unchanged.
        if (leftView!=null && rightView!=null) {
            if (params instanceof LinearLayout.LayoutParams) {
                // A new object is built on every call; since params is typed as
                // ViewGroup.LayoutParams, only its width and height are copied.
                marginParams = new LinearLayout.LayoutParams(params);
                // Example: leftView at left 10 with measured width 80 and rightView at left 120
                // give 120 - 10 - 80 = 30; views not yet laid out report a left of 0.
                marginParams.leftMargin = rightView.getLeft() - leftView.getLeft()-leftView.getMeasuredWidth();
                params = marginParams;
            }
        }
        return params;
    }

}
