/*
 * Builds a fixed-size loading box: a background drawable with a JDProgressBar centered inside it.
 * If creating the bar throws, the box stays up empty and the error is logged.
 */
package com.weltetia.app.mall.home.anotherside;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.corelib.utils.Log;

public class XviewProgressBar extends RelativeLayout {

    /**
     * Both sizes are converted through FloorSizeUtil once, at class load.
     */
    private static final int CONTAINER_SIZE = FloorSizeUtil.toPx(125);
    private static final int BAR_SIZE = FloorSizeUtil.toPx(69);

    public XviewProgressBar(Context context) {
        super(context);
        initView(context);
    }

    public XviewProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public XviewProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Keeps any LayoutParams already present and otherwise defaults to a CONTAINER_SIZE
        // square. A parent that adds this view with its own params, as AnotherSideXViewLayout
        // does, replaces them.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(CONTAINER_SIZE, CONTAINER_SIZE);
        }
        setLayoutParams(layoutParams);
        setBackgroundResource(R.drawable.xview_bg_loading);
        if (context != null) {
            try {
                JDProgressBar bar = new JDProgressBar(context);
                LayoutParams params = new LayoutParams(BAR_SIZE, BAR_SIZE);
                params.addRule(CENTER_IN_PARENT);
                addView(bar, params);
            } catch (Exception e) {
                e.printStackTrace();
                if (Log.E) {
                    Log.e("XviewProgressBar", "crash exception: " + e.toString());
                }
            }
        }
    }
}
