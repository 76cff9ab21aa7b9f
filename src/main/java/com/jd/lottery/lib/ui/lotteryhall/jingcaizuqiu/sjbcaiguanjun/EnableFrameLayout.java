/*
 * A frame that passes each enabled change to its child with the id layout and to three
 * CheckableTextView children with the ids index, team and rate, then refreshes its own drawable
 * state.
 */
package com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.sjbcaiguanjun;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jd.lottery.lib.R;

public class EnableFrameLayout extends FrameLayout {
    public EnableFrameLayout(Context context) {
        super(context);
    }

    public EnableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override // android.view.View
    public void setEnabled(boolean b) {
        super.setEnabled(b);
        // Each of these ids must resolve inside this frame, or the call fails here.
        findViewById(R.id.layout).setEnabled(b);
        ((CheckableTextView) findViewById(R.id.index)).setEnabled(b);
        ((CheckableTextView) findViewById(R.id.team)).setEnabled(b);
        ((CheckableTextView) findViewById(R.id.rate)).setEnabled(b);
        refreshDrawableState();
    }
}
