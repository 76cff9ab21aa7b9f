/*
 * A RelativeLayout subclass whose only addition is a protected xView field for subclasses to hold;
 * each of its four constructors passes its arguments straight to the matching RelativeLayout
 * constructor, the four-argument one being marked for Lollipop and later.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.weltetia.common.XView.XView;

public class ExpendXView extends RelativeLayout {
    protected XView xView;

    public ExpendXView(Context context) {
        super(context);
    }

    public ExpendXView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpendXView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ExpendXView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
