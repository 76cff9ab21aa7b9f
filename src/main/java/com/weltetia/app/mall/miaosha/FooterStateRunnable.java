/*
 * Runnable that switches the list footer between its loading state and its error state, then asks
 * for a redraw. It does nothing at all unless the footer, the error view, the text view and the
 * blank view all exist.
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;
import android.widget.AbsListView;

final class FooterStateRunnable implements Runnable {
    final MiaoShaPullToRefreshListView listView;

    final int state;

    FooterStateRunnable(MiaoShaPullToRefreshListView miaoShaPullToRefreshListView, int i) {
        this.listView = miaoShaPullToRefreshListView;
        this.state = i;
    }

    public final void run() {
        if (!(this.listView.footer == null || this.listView.errorView == null || this.listView.footTv == null || this.listView.footBlank == null)) {
            AbsListView.LayoutParams layoutParams;
            // Values other than 0 and 1 change no views, but they still reach the redraw request
            // below.
            switch (this.state) {
                // State 0 turns pull-to-load on and shows the text and the blank view. It also
                // clears any padding left from a drag and shrinks the footer to a 1 px row.
                case 0:
                    this.listView.mEnablePullLoad = true;
                    this.listView.errorView.setVisibility(View.GONE);
                    this.listView.footTv.setVisibility(View.VISIBLE);
                    this.listView.footBlank.setVisibility(View.VISIBLE);
                    this.listView.footBlank.setPadding(0, 0, 0, 0);
                    this.listView.invalidate(0, 0, this.listView.footer.getMeasuredWidth(), this.listView.footer.getMeasuredHeight());
                    layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1);
                    this.listView.footer.setLayoutParams(layoutParams);
                    break;
                // State 1 turns pull-to-load off, so FooterTouchListener stops resizing the footer
                // on drags. The footer then wraps its content so the error view sizes itself.
                case 1:
                    this.listView.mEnablePullLoad = false;
                    this.listView.errorView.setVisibility(View.VISIBLE);
                    this.listView.footTv.setVisibility(View.GONE);
                    this.listView.footBlank.setVisibility(View.GONE);
                    layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
                    this.listView.footer.setLayoutParams(layoutParams);
                    break;
            }
            this.listView.postInvalidate();
        }
    }
}
