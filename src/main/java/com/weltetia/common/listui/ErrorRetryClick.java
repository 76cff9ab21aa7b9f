package com.weltetia.common.listui;

import android.view.View;

/**
 * Retry on a BaseUI error page: the page is taken away, then the page's own retry runs.
 */
class ErrorRetryClick implements View.OnClickListener {
    final BaseUI ui;
    final View.OnClickListener retry;

    ErrorRetryClick(BaseUI ui, View.OnClickListener retry) {
        this.ui = ui;
        this.retry = retry;
    }

    @Override
    public void onClick(View v) {
        ui.removeError();
        if (retry != null) {
            retry.onClick(v);
        }
    }
}
