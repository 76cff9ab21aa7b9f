/*
 * Hands a click on the submit button to the activity, which confirms the current photo selection.
 */
package com.weltetia.common.widget.photo;

import android.view.View;

/**
 * 提交按钮点击监听器
 */
class SubmitClickListener implements View.OnClickListener {
    private final PhotoListActivity activity;
    
    SubmitClickListener(PhotoListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.confirmSelection();
    }
}
