/*
 * Scrolls the layout's container up one pixel per message by lowering its top margin, then
 * requests layout. Once the margin reaches minus itemHeight, the first child moves to the end and
 * the margin resets to zero, so the items loop. container, handler, ratio and itemHeight all come
 * from BabelAutoScrollLayout.
 */
package com.weltetia.common.babel.view.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

/**
 * bablel-自动滚动位置层Layout Handler
 */
class ScrollHandler extends Handler {

	final BabelAutoScrollLayout layout;

    ScrollHandler(BabelAutoScrollLayout _layout) {
        layout = _layout;
    }

    @Override
    public void handleMessage(Message msg) {
        if (layout.container != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layout.container.getLayoutParams();
            params.setMargins(0, params.topMargin - 1, 0, 0);// 让区域层向上移动一像素
            layout.handler.postDelayed(null, layout.ratio);// 延迟后再次移动

            if (params.topMargin <= -layout.itemHeight) {// 当区域层的top外边距到达自身高度的负值时，跳到显示区来
                View first = layout.container.getChildAt(0);
                if (first != null) {
                    layout.container.removeView(first);
                    layout.container.addView(first);

                    params.setMargins(0, 0, 0, 0);
                }
            }
            layout.requestLayout();// 重新设置布局，
        }
    }

}
