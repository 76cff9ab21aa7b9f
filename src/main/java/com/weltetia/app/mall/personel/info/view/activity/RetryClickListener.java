package com.weltetia.app.mall.personel.info.view.activity;

import android.view.View;

/**
 * The error view's retry button asks for the step's options again.
 */
final class RetryClickListener implements View.OnClickListener {
    final BaseCarActivity activity;

    RetryClickListener(BaseCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.initData();
    }
}
