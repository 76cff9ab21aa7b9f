/*
 * Manages one overlay with replay and cancel buttons on an attached FrameLayout; either button
 * removes the overlay before running its callback. It holds one container and at most one mask at
 * a time. attach moves to a new container after hiding any mask on the old one, and show does
 * nothing until a container is attached.
 */
package com.weltetia.app.mall.faxianV2.common.helper;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 视频播完后盖在页面上的蒙层：“重播”交给播放回调，“取消”关掉蒙层并交给取消回调
 */
public class NextContentHelper {

    private FrameLayout container;
    private View mask;
    private Runnable playCallback;
    private Runnable cancelCallback;

    public void attach(FrameLayout container) {
        // Re-attaching the same container keeps a mask that is showing.
        if (this.container == container) {
            return;
        }
        // Removes the mask from the previous container before the switch, so it is not left behind
        // there.
        hide();
        this.container = container;
    }

    public void setCallbacks(Runnable playCallback, Runnable cancelCallback) {
        this.playCallback = playCallback;
        this.cancelCallback = cancelCallback;
    }

    public void show() {
        if (container == null || isShowing()) {
            return;
        }
        LinearLayout layout = new LinearLayout(container.getContext());
        layout.setGravity(Gravity.CENTER);
        // Black at 0x99 alpha, a translucent dim over the content.
        layout.setBackgroundColor(0x99000000);
        // The callbacks are read at this point, so setCallbacks must come before show for the
        // buttons to use them.
        layout.addView(button("重播", playCallback));
        layout.addView(button("取消", cancelCallback));
        mask = layout;
        container.addView(mask, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    private TextView button(String text, final Runnable callback) {
        TextView button = new TextView(container.getContext());
        button.setText(text);
        button.setTextColor(0xffffffff);
        button.setPadding(30, 20, 30, 20);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding first means the callback sees isShowing false and can call show again.
                hide();
                if (callback != null) {
                    callback.run();
                }
            }
        });
        return button;
    }

    public boolean isShowing() {
        return mask != null;
    }

    public void hide() {
        // With no container the reference is still dropped, so isShowing turns false.
        if (mask != null && container != null) {
            container.removeView(mask);
        }
        mask = null;
    }

    /**
     * After this, show does nothing until attach is called again.
     */
    public void destory() {
        hide();
        playCallback = null;
        cancelCallback = null;
        container = null;
    }
}
