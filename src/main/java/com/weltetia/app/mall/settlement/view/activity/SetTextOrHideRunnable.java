/*
 * When run, shows trimmed text in a view, or hides the view when the text is null or empty. Views
 * that are not TextViews are left untouched.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

class SetTextOrHideRunnable implements Runnable {

    final SelfMapActivity.SelfMapInfoPanel.PickSiteViewHolder holder;
    final View view;
    final String text;

    SetTextOrHideRunnable(SelfMapActivity.SelfMapInfoPanel.PickSiteViewHolder holder, View view, String text) {
        this.holder = holder;
        this.view = view;
        this.text = text;
    }

    @Override
    public void run() {
        if (view instanceof TextView) {
            if (TextUtils.isEmpty(text)) {
                view.setVisibility(View.GONE);
            } else {
                // The emptiness test runs on the untrimmed text, so whitespace such as "  " makes
                // the view visible with an empty label.
                view.setVisibility(View.VISIBLE);
                ((TextView) view).setText(text.trim());
            }
        }
    }
}
