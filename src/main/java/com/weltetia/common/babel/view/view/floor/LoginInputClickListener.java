/*
 * Handles a click on the passphrase verify button. For a logged-in user, the typed text is sent
 * with actId and activityId through requestSpecialFlow. Otherwise the click is logged as a login
 * prompt, and a CodeButtonRefreshRunnable carrying the text is handed to the login helper. Both
 * paths hide the keyboard first and log a click.
 */
package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.babel.common.event.BabelEvent;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import de.greenrobot.event.EventBus;

class LoginInputClickListener implements View.OnClickListener {
    final BabelLoadInputView inputView;

    LoginInputClickListener(BabelLoadInputView inputView) {
        this.inputView = inputView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        EventBus.getDefault().post(new BabelEvent("babel_type_hide_keyboard", this.inputView.babelId, this.inputView.moduleId));
        // The text is read once here, so the same value goes to the request or is captured by the
        // runnable.
        String result = this.inputView.mEditText.getText().toString();
        if (LoginUser.hasLogin()) {
            // activityId is refreshed from the floor entity before the request and its click log;
            // without an entity, the current value is kept.
            if (this.inputView.floorEntity != null) {
                this.inputView.activityId = this.inputView.floorEntity.p_activityId;
            }
            // The context is cast to BaseActivity here and in the login path, so this view must be
            // hosted by one.
            this.inputView.requestSpecialFlow((BaseActivity) this.inputView.mContext, result, this.inputView.actId, this.inputView.activityId, true);
            String flowClick = this.inputView.activityId + "_" + this.inputView.moduleId + "_" + this.inputView.floorNum;
            JDMtaUtils.onClick(this.inputView.mContext, "Babel_CheckKoling", this.inputView.activityId, flowClick, this.inputView.page_id);
            return;
        }
        String flowClick2 = this.inputView.activityId + "_" + this.inputView.moduleId + "_" + this.inputView.floorNum;
        JDMtaUtils.onClick(this.inputView.mContext, "Babel_LoginKoling", this.inputView.activityId, flowClick2, this.inputView.page_id);
        // The runnable later enables the button according to this captured text, not any text
        // typed afterwards.
        CodeButtonRefreshRunnable runnable = new CodeButtonRefreshRunnable(this, result);
        LoginUser.getInstance().executeLoginRunnable((BaseActivity) this.inputView.mContext, runnable);
    }
}
