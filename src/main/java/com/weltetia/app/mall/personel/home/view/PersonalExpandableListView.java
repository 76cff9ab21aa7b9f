/*
 * ExpandableListView that measures its height as if given almost unlimited room, so the list takes
 * the full height of its rows, and that catches exceptions from layout passes and prints them.
 */
package com.weltetia.app.mall.personel.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

public class PersonalExpandableListView extends ExpandableListView {
    private boolean isOnMeasure = false;

    public PersonalExpandableListView(Context context) {
        super(context);
    }

    public PersonalExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PersonalExpandableListView(Context context, AttributeSet attrs,
                                      int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, since its top two
        // bits hold the mode; with AT_MOST the list measures all rows instead of stopping at the
        // parent's height.
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        try {
            isOnMeasure = true;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (Exception e) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void layoutChildren() {
        try {
            super.layoutChildren();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            isOnMeasure = false;
            super.onLayout(changed, l, t, r, b);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
