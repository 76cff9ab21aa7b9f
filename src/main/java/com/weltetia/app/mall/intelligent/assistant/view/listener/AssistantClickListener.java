/*
 * Routes every click on the assistant screen to one AssistantCallback method, chosen by comparing
 * the view's resource id against a fixed chain of ids. The text-input switch is the only branch
 * that passes an argument, true to showTextInput. A view whose id matches no branch is ignored, so
 * a new button needs its own branch here as well as being given this listener.
 */
package com.weltetia.app.mall.intelligent.assistant.view.listener;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.intelligent.assistant.mvp.ui.AssistantCallback;

/**
 * 智能助手页所有按钮共用的点击监听：按被点的 view 转给页面对应的操作。
 */
public class AssistantClickListener implements View.OnClickListener {
    private final AssistantCallback callback;

    public AssistantClickListener(AssistantCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.speakStartOrEnd) {
            callback.onVoiceInputClicked();
        } else if (id == R.id.back) {
            callback.onExitRequested();
        } else if (id == R.id.share) {
            callback.onShareClicked();
        } else if (id == R.id.textMessageSend) {
            callback.onTextSendClicked();
        } else if (id == R.id.videoSwitch) {
            callback.onTrumpetToggled();
        } else if (id == R.id.extendFunctionAreaSwitch || id == R.id.chatBackgroundEntrance) {
            callback.onMoreFunctionsClicked();
        } else if (id == R.id.cross) {
            callback.onVoiceCancelClicked();
        } else if (id == R.id.assistantInfoSupernatant) {
            callback.collapseInfoPanel();
        } else if (id == R.id.adopt) {
            callback.onAdoptStarted();
        } else if (id == R.id.signIn) {
            callback.onPetSignedClicked();
        } else if (id == R.id.pageTopHeadPortrait) {
            callback.onTitleClicked();
        } else if (id == R.id.setting) {
            callback.onSettingsClicked();
        } else if (id == R.id.rankListEntrance) {
            callback.showRankingList();
        } else if (id == R.id.voiceInputSwitch) {
            callback.showVoiceInput();
        } else if (id == R.id.textInputSwitch) {
            callback.showTextInput(true);
        } else if (id == R.id.myRoger) {
            callback.onEntranceGuideClosed();
        } else if (id == R.id.assistantRankingListSupernatantClose) {
            callback.hideRankingList();
        }
    }
}
