/*
 * Reacts to focus changes on the passphrase edit text. Gaining focus clears the hint, asks the
 * page to centre the field and logs the same click as InputClickListener. Losing focus asks for
 * the keyboard to be hidden and puts the hint back.
 */
package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.babel.common.event.BabelEvent;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import de.greenrobot.event.EventBus;

class InputFocusChangeListener implements View.OnFocusChangeListener {
    final BabelLoadInputView inputView;

    InputFocusChangeListener(BabelLoadInputView inputView) {
        this.inputView = inputView;
    }

    @Override // android.view.View.OnFocusChangeListener
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // The hint is emptied while the user types and restored on focus loss, so these two
            // branches must stay paired.
            this.inputView.mEditText.setHint("");
            EventBus.getDefault().post(new BabelEvent("babel_type_scroll_edit_text_center", this.inputView.babelId, this.inputView.moduleId));
            String flowClick = this.inputView.activityId + "_" + this.inputView.moduleId + "_" + this.inputView.floorNum;
            JDMtaUtils.onClick(this.inputView.mContext, "Babel_InputKoling", this.inputView.activityId, flowClick, this.inputView.page_id);
            // Returning here keeps the focus-loss steps from running after focus is gained.
            return;
        }
        EventBus.getDefault().post(new BabelEvent("babel_type_hide_keyboard", this.inputView.babelId, this.inputView.moduleId));
        this.inputView.mEditText.setHint("输口令 领流量");
    }
}
