/*
 * Clickable span that hands each tap, with the tapped text widget, to the activity's onClick, so
 * span and view clicks share one handler.
 */
package com.weltetia.app.mall.main.privacy;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 底部说明里可点的一段：点击如同点了所在的文字控件，交给页面的点击处理
 */
final class PrivacySpan extends ClickableSpan {
    /**
     * Held strongly, so the activity stays reachable for as long as the text carrying this span
     * does.
     */
    final PrivacyActivity activity;

    PrivacySpan(PrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        activity.onClick(widget);
    }
}
