/*
 * A title-bar back click finishes whichever Activity was passed in and does nothing else.
 */
package com.weltetia.common.ranking.activity;

import android.app.Activity;
import android.view.View;

/**
 * 标题栏返回：关闭所在页面
 */
class BackClickListener implements View.OnClickListener {
    final Activity activity;

    BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
