/*
 * Handles a click on the passphrase input. It posts an event asking the page to scroll the edit
 * text to the centre, then logs a click with the input view's ids.
 */
package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.babel.common.event.BabelEvent;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import de.greenrobot.event.EventBus;

class InputClickListener implements View.OnClickListener {
    final BabelLoadInputView inputView;

    InputClickListener(BabelLoadInputView inputView) {
        this.inputView = inputView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        EventBus.getDefault().post(new BabelEvent("babel_type_scroll_edit_text_center", this.inputView.babelId, this.inputView.moduleId));
        // The click-flow value joins activity id, module id and floor number with underscores; for
        // example, A1, 3 and 7 give A1_3_7.
        String flowClick = this.inputView.activityId + "_" + this.inputView.moduleId + "_" + this.inputView.floorNum;
        JDMtaUtils.onClick(this.inputView.mContext, "Babel_InputKoling", this.inputView.activityId, flowClick, this.inputView.page_id);
    }
}
