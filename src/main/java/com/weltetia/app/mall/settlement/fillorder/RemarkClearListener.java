/*
 * Clear-button handler for the remark box: it empties the text and puts focus back in the edit
 * field, reaching both through RemarkView2's fields.
 */
package com.weltetia.app.mall.settlement.fillorder;

import android.view.View;

class RemarkClearListener implements View.OnClickListener {
    final RemarkView2 remarkView;

    RemarkClearListener(RemarkView2 remarkView) {
        this.remarkView = remarkView;
    }

    @Override
    public void onClick(View v) {
        remarkView.remarkEdit.setText("");
        remarkView.remarkEdit.requestFocus();
    }
}
