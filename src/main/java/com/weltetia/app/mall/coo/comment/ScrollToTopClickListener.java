/*
 * Click handler that takes the view from the activity's refreshable scrollView, casts it to
 * ScrollView and calls fullScroll(33) on it. The cast requires getRefreshableView to return a
 * ScrollView.
 */
package com.weltetia.app.mall.coo.comment;

import android.view.View;
import android.widget.ScrollView;

final class ScrollToTopClickListener implements View.OnClickListener {
    final EvaluateDetailActivity activity;

    ScrollToTopClickListener(EvaluateDetailActivity evaluateDetailActivity) {
        this.activity = evaluateDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        ((ScrollView) this.activity.scrollView.getRefreshableView()).fullScroll(33);
    }
}
