/*
 * Runnable that shows the voice-code bottom layer. It logs the event, replaces mainBottomDialog
 * with a new JDBottomDialog, and builds the style-1 layer into layerStyle1Main. When that
 * succeeds, it overrides the layer's texts, shows the dialog and wires its listeners. Every
 * controller call in this flow passes 3, as the submit and reload listeners do.
 */
package com.weltetia.common.rvc;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.R;
import com.weltetia.common.rvc.view.RvcLayerHelper;
import com.weltetia.common.ui.JDBottomDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 语音验证码对话框任务
 */
class VoiceDialogTask implements Runnable {
    final RvcDialogController helper;
    final BaseActivity activity;
    final String title;
    final String content;
    final String buttonText;
    final String hintText;
    final String tipText;
    final String bottomTitle;

    VoiceDialogTask(RvcDialogController helper, BaseActivity activity,
                    String title, String content, String buttonText,
                    String hintText, String tipText, String bottomTitle) {
        this.helper = helper;
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.buttonText = buttonText;
        this.hintText = hintText;
        this.tipText = tipText;
        this.bottomTitle = bottomTitle;
    }

    @Override
    public void run() {
        JDMtaUtils.onClick(activity, "WireLessSecurity_Voice",
                activity.getClass().getName(), helper.request.getEventParam());
        if (helper.mainBottomDialog != null) {
            helper.mainBottomDialog.dismiss();
            helper.mainBottomDialog = null;
        }
        // This is always true after the reset above, so a new dialog is made on every run.
        if (helper.mainBottomDialog == null) {
            helper.mainBottomDialog = new JDBottomDialog(activity);
        }
        helper.layerStyle1Main = RvcLayerHelper.createStyle1(activity, title, content,
                buttonText, hintText, tipText, bottomTitle);
        // If createStyle1 returns null, the new dialog is never shown and no listeners are
        // attached.
        if (helper.layerStyle1Main != null) {
            helper.mainBottomDialog.addContent(helper.layerStyle1Main, bottomTitle);
            // Button text, hint and tip are set from resources after createStyle1, whatever it put
            // there; VoiceReloadListener later compares the button text against rvc_againGet.
            helper.layerStyle1Main.getCodeButton.setText(activity.getResources().getString(R.string.rvc_getMsg));
            helper.layerStyle1Main.inputEdit.setHint(activity.getResources().getString(R.string.rvc_getMsg_hint));
            helper.layerStyle1Main.tipView.setText(activity.getResources().getString(R.string.rvc_tip10));
            // The dialog is shown before the editor action, the input watcher and the dismiss,
            // back, close, submit and reload listeners are attached.
            helper.mainBottomDialog.show();
            helper.bindEditorAction(activity, null, helper.layerStyle1Main.inputEdit, null, 3);
            helper.addInputWatcher(helper.layerStyle1Main.inputEdit, 3);
            helper.mainBottomDialog.setOnDismissListener(new VoiceDismissListener(this));
            helper.mainBottomDialog.setBackClickListener(new VoiceBackClickListener(this));
            helper.layerStyle1Main.closeButton.setOnClickListener(new VoiceCloseClickListener(this));
            helper.mainBottomDialog.setPosBtnClickListener(new VoiceSubmitListener(this));
            helper.layerStyle1Main.getCodeButton.setOnClickListener(new VoiceReloadListener(this));
        }
    }
}
