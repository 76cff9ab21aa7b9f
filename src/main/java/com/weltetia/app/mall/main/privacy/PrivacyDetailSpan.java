/*
 * Clickable span that forwards each tap, with the tapped text widget, to the fragment's onClick,
 * so span taps and view taps share one handler.
 */
package com.weltetia.app.mall.main.privacy;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 说明文字里可点的一段：点击如同点了所在的文字控件，交给页面的点击处理
 */
final class PrivacyDetailSpan extends ClickableSpan {
    /**
     * Held strongly, so the fragment stays reachable for as long as the text carrying this span
     * does.
     */
    final BasePrivacyFragment fragment;

    PrivacyDetailSpan(BasePrivacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        fragment.onClick(widget);
    }
}
