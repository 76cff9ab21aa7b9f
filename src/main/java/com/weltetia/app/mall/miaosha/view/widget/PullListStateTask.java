/*
 * Switches the list footer between two modes, and does nothing unless footer, errorView, footTv
 * and footBlank all exist. State 0 turns pull-to-load on, hides the error view, shows the text and
 * spacer, and collapses the footer to 1px. State 1 turns pull-to-load off, shows the error view
 * and lets the footer wrap it. Other state values change nothing but still trigger a redraw.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

class PullListStateTask implements Runnable {
    
    final MiaoShaPullToRefreshListView listView;
    final int state;
    
    PullListStateTask(MiaoShaPullToRefreshListView listView, int state) {
        this.listView = listView;
        this.state = state;
    }

    @Override
    public void run() {
        if (listView.footer != null && listView.errorView != null && listView.footTv != null
                && listView.footBlank != null) {
            switch (state) {
                case 0: {
                    listView.mEnablePullLoad = true;
                    listView.errorView.setVisibility(View.GONE);
                    listView.footTv.setVisibility(View.VISIBLE);
                    listView.footBlank.setVisibility(View.VISIBLE);
                    // Resets the spacer's padding to zero so the collapsed footer keeps no extra
                    // space.
                    listView.footBlank.setPadding(0, 0, 0, 0);
                    listView.invalidate(0, 0, listView.footer.getMeasuredWidth(), listView.footer.getMeasuredHeight());
                    AbsListView.LayoutParams lps = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    listView.footer.setLayoutParams(lps);
                }
                break;

                case 1: {
                    listView.mEnablePullLoad = false;
                    listView.errorView.setVisibility(View.VISIBLE);
                    listView.footTv.setVisibility(View.GONE);
                    listView.footBlank.setVisibility(View.GONE);
                    // Wrap-content lets the footer grow to the height of the visible error view.
                    AbsListView.LayoutParams lps = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    listView.footer.setLayoutParams(lps);
                }
                break;
            }

            // Requested for every state, including values other than 0 and 1.
            listView.postInvalidate();
        }
    }

}
