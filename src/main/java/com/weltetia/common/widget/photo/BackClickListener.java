/*
 * Forwards a click on the view it is attached to into the activity's own back handling, so both
 * act alike.
 */
package com.weltetia.common.widget.photo;

import android.view.View;

/**
 * 返回按钮点击监听器
 */
class BackClickListener implements View.OnClickListener {
    private final PhotoListActivity activity;
    
    BackClickListener(PhotoListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
