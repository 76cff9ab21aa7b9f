/*
 * Runnable that sets one info window view's text later. A null or empty string hides the view; any
 * other string is trimmed and shown.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

final class SetTextRunnable implements Runnable {
    final SelfMapActivity.PickSiteInfoWindowAdapter.InfoWindowHolder viewHolder;
    final View         view;
    final String       text;

    SetTextRunnable(SelfMapActivity.PickSiteInfoWindowAdapter.InfoWindowHolder pickSiteViewHolder, View view, String s) {
        this.viewHolder = pickSiteViewHolder;
        this.view = view;
        this.text = s;
    }

    @Override
    public final void run() {
        // Views that are not TextViews are left unchanged. A string of only spaces is not empty,
        // so the view stays visible with empty text.
        if (view instanceof TextView) {
            if (TextUtils.isEmpty(this.text)) {
                this.view.setVisibility(View.GONE);
            } else {
                this.view.setVisibility(View.VISIBLE);
                ((TextView) this.view).setText(this.text.trim());
            }
        }
    }
}
