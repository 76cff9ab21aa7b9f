package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

/**
 * A click on the panel view toggles the info panel through the activity.
 */
class SelfMapPanelClickListener implements View.OnClickListener {
    
    final SelfMapActivity.SelfMapInfoPanel panel;

    SelfMapPanelClickListener(SelfMapActivity.SelfMapInfoPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.activity.toggleInfoPanel();
    }
}
