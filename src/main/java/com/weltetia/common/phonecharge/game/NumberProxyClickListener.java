/*
 * Forwards a click on a wrapping view to btn through performClick, so the button's own click
 * listener runs as if the button were tapped directly.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;
import android.widget.Button;

import com.weltetia.common.phonecharge.game.ChargeSelectDialog.PayProductAdapter;

/**
 * 代理事件，指向按钮的事件
 */
final class NumberProxyClickListener implements View.OnClickListener {
    private final PayProductAdapter holder;
    private final Button btn;

    NumberProxyClickListener(PayProductAdapter holder, Button btn) {
        this.holder = holder;
        this.btn = btn;
    }

    @Override
    public void onClick(View v) {
        btn.performClick();
    }

}
