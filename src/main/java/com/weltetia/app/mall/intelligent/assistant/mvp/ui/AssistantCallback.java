/*
 * Declares the contract the assistant screen implements. Methods that push state into the page,
 * such as the message list, the ranking list, input modes, adoption info and page config, sit
 * beside methods named on...Clicked or on...Changed that carry a user action in. Action methods
 * pass along what the handler needs, such as a position for statistics, a command string, a ware
 * id or an order id.
 */
package com.weltetia.app.mall.intelligent.assistant.mvp.ui;

import com.weltetia.app.mall.intelligent.assistant.model.entity.AdoptSignInInfoEntity;
import com.weltetia.app.mall.intelligent.assistant.model.entity.AdoptXDResultEntity;
import com.weltetia.app.mall.intelligent.assistant.model.entity.ChatMessageEntity;
import com.weltetia.cleanmvp.presenter.IBaseUI;

import java.util.List;

/**
 * 智能助手页的 UI：AssistantPresenter 用它刷新页面，页面的点击、触摸和输入监听器用它转交事件。
 */
public interface AssistantCallback extends IBaseUI {
    void collapseInfoPanel();
    void onTextInputChanged();
    void onPriceInputChanged();
    void onEntranceHidden();
    /**
     * Receives the whole message list rather than a single message.
     */
    void onMessagesChanged(List<ChatMessageEntity> message);
    void scrollChatToBottom();
    void onRankingUpdated();
    void hideRankingList();
    void showRankingList();
    void onShareClicked();
    void onVoiceModeEntered();
    void removePlaceholderMessage();
    void applyPageConfig();
    void onVoiceSendClicked();
    void onEntranceGuideClosed();
    void onVoiceInputClicked();
    void onExitRequested();
    void onTextInputClicked();
    void onVoiceCancelClicked();
    void onPetSignedClicked();
    void onAdoptStarted();
    void onMallNavigate();
    void onTitleClicked();
    void onMoreFunctionsClicked();
    void onTrumpetToggled();
    void onTextSendClicked();
    void onVolumeChanged(byte volume);
    void showAdoptInfo(AdoptSignInInfoEntity adoptSignInInfoEntity);
    void onAdoptResult(AdoptXDResultEntity adoptXDResultEntity);
    void onButtonClicked(int indexForStat, String command, String pageId);
    void onOrderZoneClicked(int indexForStat, String command);
    void onAllOrdersClicked(String command);
    void onProductZoneClicked(int indexForStat, String wareId, String tag);
    void showChatBackgroundEntrance();
    /**
     * The only member that returns a value: the page supplies the title of the extend function at
     * the given index.
     */
    String getExtendFunctionTitle(int index);
    void reportSnorlaxExpose(String command);
    void reportSnorlaxClick(String command, String orderId);
    void onActivityClicked(String activeName, String activeId, String from);
    void onMoreProductClicked();
    void hidePriceInputMode();
    void onQuickButtonClicked(int indexForStat, String command);
    void onSettingsClicked();
    void showTextInput(boolean inputMethodStatus);
    void showVoiceInput();
    void onFunctionClicked(int indexForStat);
    void addUserMessage(String message);
}
