/*
 * Keyboard action handler for a code field. On the enter key or the done action, it stores the
 * field's text as the auth code and submits it through requestWithInput, choosing the arguments
 * and the event to record by action type. Types 1 and 2 pass the text view, field and image view.
 * Types 1001 and 3 record a submit event first and pass only the field, and 1002 passes no views.
 * Any other type or action does nothing.
 */
package com.weltetia.common.rvc;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class EditorActionListener implements TextView.OnEditorActionListener {
    final RvcDialogController owner;
    final EditText editText;
    final int actionType;
    final BaseActivity activity;
    final TextView textView;
    final ImageView imageView;

    EditorActionListener(RvcDialogController owner, EditText editText, int actionType, BaseActivity activity, TextView textView, ImageView imageView) {
        this.owner = owner;
        this.editText = editText;
        this.actionType = actionType;
        this.activity = activity;
        this.textView = textView;
        this.imageView = imageView;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 0 is IME_NULL (enter key), 6 is IME_ACTION_DONE
        if (actionId == 0 || actionId == 6) {
            // A null editText leaves authParams untouched; the request for a matching type is
            // still sent.
            if (this.editText != null) {
                String authCode = this.editText.getText().toString();
                if (this.owner.authParams != null) {
                    this.owner.authParams.setAuthCode(authCode);
                }
            }
            if (1 == this.actionType) {
                this.owner.requestWithInput(this.activity, this.actionType, this.textView, this.editText, this.imageView);
            } else if (2 == this.actionType) {
                this.owner.requestWithInput(this.activity, this.actionType, this.textView, this.editText, this.imageView);
            } else if (1001 == this.actionType) {
                JDMtaUtils.onClick(this.activity, "WireLessSecurity_DownMsgSubmit", this.activity.getClass().getName(), this.owner.request.getEventParam());
                this.owner.requestWithInput(this.activity, this.actionType, null, this.editText, null);
            } else if (3 == this.actionType) {
                JDMtaUtils.onClick(this.activity, "WireLessSecurity_VoiceSubmit", this.activity.getClass().getName(), this.owner.request.getEventParam());
                this.owner.requestWithInput(this.activity, this.actionType, null, this.editText, null);
            } else if (1002 == this.actionType) {
                this.owner.requestWithInput(this.activity, this.actionType, null, null, null);
            }
        }
        // Returning false tells TextView the action was not consumed, so the default handling
        // still runs, such as closing the keyboard for the done action.
        return false;
    }
}
