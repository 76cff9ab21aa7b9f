/*
 * Cancels photo picking: it logs a click event with the activity's source, then closes the
 * activity with result code 2.
 */
package com.weltetia.common.widget.photo;

import android.view.View;

/**
 * 取消按钮点击监听器
 */
class CancelClickListener implements View.OnClickListener {
    private final PhotoListActivity activity;
    
    CancelClickListener(PhotoListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        SafeModeStateManager.sendClickEvent(activity.getBaseContext(), "photo_list_cancel", activity.source);
        // The result is set before finish so that the launching activity receives code 2.
        activity.setResult(2);
        activity.finish();
    }
}
