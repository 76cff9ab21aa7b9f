/*
 * Wraps a click listener for the loading view. A click hides the progress bar and clears the
 * message text, then passes the click to the wrapped listener, which must not be null.
 */
package com.weltetia.common.movie.widget;

import android.view.View;

final class LoadingClickListener implements View.OnClickListener {
    final LoadingView loadingView;
    final View.OnClickListener listener;

    LoadingClickListener(LoadingView loadingView, View.OnClickListener listener) {
        this.loadingView = loadingView;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v){
        loadingView.jdProgressBar.setVisibility(View.GONE);
        loadingView.tv_text.setText("");
        listener.onClick(v);
    }
}
