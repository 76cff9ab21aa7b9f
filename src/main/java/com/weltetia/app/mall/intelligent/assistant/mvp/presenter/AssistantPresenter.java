/*
 * Drives the assistant page. It owns the message list and the parsed page config, and sends every
 * request through the activity's asynchronous HttpGroup pool. On each reply whose code is "0" it
 * updates its state on the main thread and calls the view back. xdAssistantInfo replies set the
 * adoption info, colours and background addresses, and may add a greeting. xdChat replies append
 * messages and may trigger a reload of the info, while xdRankList replies replace the ranking. The
 * view reads almost everything back through getters after onMessagesChanged, applyPageConfig or
 * onRankingUpdated, and onDetach releases the recognizer and the speech engine.
 */
package com.weltetia.app.mall.intelligent.assistant.mvp.presenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.intelligent.assistant.model.entity.AdoptSignInInfoEntity;
import com.weltetia.app.mall.intelligent.assistant.model.entity.ChatMessageDataEntity;
import com.weltetia.app.mall.intelligent.assistant.model.entity.ChatMessageEntity;
import com.weltetia.app.mall.intelligent.assistant.model.entity.ExtendFunctionBean;
import com.weltetia.app.mall.intelligent.assistant.model.entity.IntelligentAssistantConfigEntity;
import com.weltetia.app.mall.intelligent.assistant.model.entity.RankInfo;
import com.weltetia.app.mall.intelligent.assistant.mvp.ui.AssistantCallback;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 智能助手页的 Presenter：助手信息与页面配置（xdAssistantInfo）、对话（xdChat：用户的文字、命令和动作，
 * 回答是一条或几条模板消息）、排行榜（xdRankList）；语音输入用系统的语音识别，开着喇叭时用 TextToSpeech
 * 念出文字回答。
 */
public class AssistantPresenter extends BasePresenter<AssistantCallback> {
    /**
     * The view cast to BaseActivity, so the constructor throws ClassCastException if the view is
     * anything else. It supplies the HTTP pool, the main-thread post and the Context for both
     * speech services.
     */
    private final BaseActivity activity;
    /**
     * The whole conversation in display order; getMessages hands out this same list, so the view
     * sees later additions and removals.
     */
    private final List<ChatMessageEntity> messages = new ArrayList<ChatMessageEntity>();
    /**
     * Starts as an empty config so the getters that read it have an object before the first info
     * reply; each info reply that carries a config replaces it entirely.
     */
    private IntelligentAssistantConfigEntity pageConfig = new IntelligentAssistantConfigEntity();
    private AdoptSignInInfoEntity adoptSignInInfo;
    /**
     * Cleared and refilled in place, so a reference the view holds stays current.
     */
    private List<RankInfo> rankList = new ArrayList<RankInfo>();
    /**
     * An empty row until a ranking reply brings one, so the three current-rank getters return null
     * instead of failing.
     */
    private RankInfo currentRank = new RankInfo();
    private boolean play;
    private boolean hasRankList;
    /**
     * False until the first onPageResume, so the first resume loads nothing and every later one
     * reloads the info.
     */
    private boolean resumed;
    /**
     * Never null, because initFromBundle replaces it only with a non-null value.
     */
    private String from = "";
    /**
     * The resCode of the latest chat reply, or "" before any reply arrives.
     */
    private String resCode = "";
    private String titleBackgroundUrl;
    private String assistantInfoBackgroundUrl;
    /**
     * Each of these three holds the last address given to the matching shouldLoad method.
     */
    private String loadedPageBackground;
    private String loadedTitleBackground;
    private String loadedAssistantInfoBackground;
    /**
     * Each of these three is 0 when the config lacks its key; 0 is a fully transparent colour int.
     */
    private int nicknameColor;
    private int chatBubbleColor;
    private int chatTextColor;
    private int[] userBubbleColors;
    /**
     * Created the first time it is needed and released in onDetach.
     */
    private SpeechRecognizer recognizer;
    private TextToSpeech speechSynthesizer;
    /**
     * True only after the engine's init succeeded. Until then speak keeps only the latest text in
     * pendingSpeech.
     */
    private boolean speechReady;
    private String pendingSpeech;

    public AssistantPresenter(AssistantCallback view) {
        activity = (BaseActivity) view;
    }

    public void initFromBundle(Bundle bundle) {
        if (bundle != null && bundle.getString("from") != null) {
            from = bundle.getString("from");
        }
    }

    /** Loads the assistant's info and the page config; the first answer also greets the user. */
    public void loadAssistantInfo() {
        request("xdAssistantInfo", new InfoListener());
    }

    /** The info is loaded again on each return to the page, so changes made on the settings pages show. */
    public void onPageResume() {
        if (resumed) {
            loadAssistantInfo();
        }
        resumed = true;
    }

    /**
     * Each call builds a new setting with its own ChatListener, so each request is handled by its
     * own listener.
     */
    public void sendMessage(String type, String content, JSONObject ext) {
        HttpGroup.HttpSetting setting = chatSetting();
        setting.putJsonParam("type", type);
        setting.putJsonParam("content", content);
        if (ext != null) {
            setting.putJsonParam("ext", ext);
        }
        activity.getHttpGroupaAsynPool().add(setting);
    }

    public void sendCommand(String command, JSONObject params) {
        HttpGroup.HttpSetting setting = chatSetting();
        setting.putJsonParam("command", command);
        // params is put even when it is null, unlike ext in sendMessage and params in
        // requestAction.
        setting.putJsonParam("params", params);
        activity.getHttpGroupaAsynPool().add(setting);
    }

    /** An action such as the sign-in ("enter", type 5); its answer also changes the assistant's info. */
    public void requestAction(String action, int type, String value, JSONObject params) {
        HttpGroup.HttpSetting setting = chatSetting();
        setting.putJsonParam("action", action);
        setting.putJsonParam("actionType", type);
        setting.putJsonParam("value", value);
        if (params != null) {
            setting.putJsonParam("params", params);
        }
        activity.getHttpGroupaAsynPool().add(setting);
    }

    public void requestRankList() {
        request("xdRankList", new RankListener());
    }

    /**
     * All three chat calls share the xdChat function id and differ only in the JSON keys they set.
     */
    private HttpGroup.HttpSetting chatSetting() {
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        setting.setFunctionId("xdChat");
        setting.setListener(new ChatListener());
        return setting;
    }

    /**
     * Used for the non-chat calls, where the caller picks both the function id and the listener.
     */
    private void request(String functionId, HttpGroup.OnCommonListener listener) {
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        setting.setFunctionId(functionId);
        setting.setListener(listener);
        activity.getHttpGroupaAsynPool().add(setting);
    }

    public ChatMessageEntity createUserMessage(String text) {
        ChatMessageEntity message = new ChatMessageEntity(0);
        // The time is stored in seconds like the server's messages, so both kinds format the same
        // way; for example 1234567 ms becomes 1234.
        message.setTs(System.currentTimeMillis() / 1000);
        // singletonList cannot be changed, so nothing can be added to this message's items later.
        message.setTemplateList(Collections.singletonList(textData(text)));
        return message;
    }

    private static ChatMessageDataEntity textData(String text) {
        ChatMessageDataEntity data = new ChatMessageDataEntity();
        data.setTitle1(text);
        return data;
    }

    public List<ChatMessageEntity> getMessages() {
        return messages;
    }

    public void addMessage(ChatMessageEntity message) {
        messages.add(message);
    }

    public void removeMessage(ChatMessageEntity message) {
        // Removes by equals, and ChatMessageEntity does not override it, so only this very object
        // is removed.
        messages.remove(message);
    }

    private void showInfo(JSONObjectProxy json) {
        adoptSignInInfo = JDJSON.parseObject(json.optString("adoptInfo"), AdoptSignInInfoEntity.class);
        JSONObjectProxy config = json.getJSONObjectOrNull("config");
        if (config != null) {
            pageConfig = JDJSON.parseObject(config.toString(), IntelligentAssistantConfigEntity.class);
            // Reset on every config, so a config without a start colour drops an earlier gradient.
            userBubbleColors = null;
            if (!TextUtils.isEmpty(config.optString("sendBubbleStartColor"))) {
                // A set start colour expects an end colour as well; parseColor accepts forms such
                // as #RRGGBB.
                userBubbleColors = new int[]{Color.parseColor(config.optString("sendBubbleStartColor")),
                        Color.parseColor(config.optString("sendBubbleEndColor"))};
            }
            // For example "#FF0000" gives 0xFFFF0000, and a missing key gives 0.
            chatBubbleColor = color(config, "receiveBubbleColor");
            nicknameColor = color(config, "nicknameColor");
            chatTextColor = color(config, "chatTextColor");
            titleBackgroundUrl = config.optString("titleBackground");
            assistantInfoBackgroundUrl = config.optString("assistantInfoBackground");
        }
        // This is outside the config check, so every reply sets it, and it is false when the key
        // is missing.
        hasRankList = json.optBoolean("hasRankList");
        // The greeting goes only into an empty conversation, so reloads after a resume or an
        // infoChanged answer do not repeat it.
        if (messages.isEmpty() && !TextUtils.isEmpty(json.optString("welcome"))) {
            ChatMessageEntity welcome = new ChatMessageEntity(3);
            welcome.setTemplateList(Collections.singletonList(textData(json.optString("welcome"))));
            messages.add(welcome);
        }
        // The three view calls run on every info reply, even one without a config, in which case
        // the old colours remain.
        getUI().showAdoptInfo(adoptSignInInfo);
        getUI().applyPageConfig();
        getUI().onMessagesChanged(messages);
    }

    private static int color(JSONObjectProxy json, String key) {
        String value = json.optString(key);
        return TextUtils.isEmpty(value) ? 0 : Color.parseColor(value);
    }

    /** The answer's messages follow the question; a text answer is read out while the trumpet is on. */
    private void showAnswer(JSONObjectProxy json) {
        resCode = json.optString("resCode");
        // A null result leaves the conversation unchanged, but the view is still told to refresh.
        List<ChatMessageEntity> answer = JDJSON.parseArray(json.optString("messages"), ChatMessageEntity.class);
        if (answer != null) {
            messages.addAll(answer);
            StringBuilder speech = new StringBuilder();
            // Only template 2 items with a non-empty first title are spoken. For example, "Hi"
            // (template 2), an order (5) and "Bye" (2) give "Hi\nBye".
            for (ChatMessageEntity message : answer) {
                if (message.getTemplateId() == 2 && message.getTemplateList() != null
                        && !message.getTemplateList().isEmpty()
                        && !TextUtils.isEmpty(message.getTemplateList().get(0).getTitle1())) {
                    speech.append(message.getTemplateList().get(0).getTitle1()).append('\n');
                }
            }
            // trim drops the last newline. An answer with nothing to speak gives "", and speak
            // then returns at once.
            speak(speech.toString().trim());
        }
        getUI().onMessagesChanged(messages);
        // Sends a fresh xdAssistantInfo request after the messages are shown, for answers such as
        // a sign-in that change the assistant's data.
        if (json.optBoolean("infoChanged")) {
            loadAssistantInfo();
        }
    }

    private void speak(String text) {
        if (!play || TextUtils.isEmpty(text)) {
            return;
        }
        if (speechSynthesizer == null) {
            speechReady = false;
            // The engine starts up asynchronously; onInit speaks the text that was waiting, if
            // any, and then clears it.
            speechSynthesizer = new TextToSpeech(activity, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    // This covers onInit arriving after onDetach has shut the engine down and
                    // cleared the field.
                    if (speechSynthesizer == null) {
                        return;
                    }
                    speechReady = status == TextToSpeech.SUCCESS;
                    if (speechReady && pendingSpeech != null) {
                        // QUEUE_FLUSH cuts off whatever is still being spoken, so each answer
                        // replaces the previous one; "xd" is the utterance id.
                        speechSynthesizer.speak(pendingSpeech, TextToSpeech.QUEUE_FLUSH, null, "xd");
                    }
                    pendingSpeech = null;
                }
            });
        }
        // Before a successful init the text waits, and newer text overwrites older waiting text.
        // If init failed, speechReady stays false and later texts only wait.
        if (!speechReady) {
            pendingSpeech = text;
            return;
        }
        speechSynthesizer.speak(text, TextToSpeech.QUEUE_FLUSH, null, "xd");
    }

    public void cancelSpeechSynthesizer() {
        if (speechSynthesizer != null) {
            // stop only interrupts the speech; the engine stays for the next answer.
            speechSynthesizer.stop();
        }
    }

    /** Starts listening; the recognized text is sent as the user's message. */
    public void startSpeak() {
        if (recognizer == null) {
            recognizer = SpeechRecognizer.createSpeechRecognizer(activity);
            recognizer.setRecognitionListener(new SpeechListener());
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // The free-form model suits open dictation rather than short web-search phrases.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        recognizer.startListening(intent);
    }

    public void stopSpeak() {
        if (recognizer != null) {
            // stopListening ends the capture but still lets results arrive, whereas cancel
            // discards them.
            recognizer.stopListening();
        }
    }

    public void cancelSpeak() {
        if (recognizer != null) {
            recognizer.cancel();
        }
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        // Turning play off does not stop speech already under way; cancelSpeechSynthesizer does
        // that.
        this.play = play;
    }

    public String getFrom() {
        return from;
    }

    public String getResCode() {
        return resCode;
    }

    public IntelligentAssistantConfigEntity getPageConfig() {
        return pageConfig;
    }

    public AdoptSignInInfoEntity getAdoptSignInInfo() {
        return adoptSignInInfo;
    }

    public boolean isShowQuitGuide() {
        return pageConfig.isShowQuitGuide();
    }

    public boolean isShare() {
        return pageConfig.isShare();
    }

    public String getTextInputHint() {
        return pageConfig.getTextInputHint();
    }

    public int getWarePageSize() {
        return pageConfig.getWarePageSize();
    }

    public boolean isHasRankList() {
        return hasRankList;
    }

    public String getPageBackgroundUrl() {
        // Null when the config has no background.
        return pageConfig.getBackground() == null ? null : pageConfig.getBackground().getImage2();
    }

    public String getTitleBackgroundUrl() {
        return titleBackgroundUrl;
    }

    public String getAssistantInfoBackgroundUrl() {
        return assistantInfoBackgroundUrl;
    }

    /** A background is loaded again only when its address changed since the last load. */
    public boolean shouldLoadPageBackground(String url) {
        // url must not be null. The first call returns true because nothing has been loaded yet;
        // for example "a", "a", "b" give true, false, true.
        boolean changed = !url.equals(loadedPageBackground);
        loadedPageBackground = url;
        return changed;
    }

    public boolean shouldLoadTitleBackground(String url) {
        boolean changed = !url.equals(loadedTitleBackground);
        loadedTitleBackground = url;
        return changed;
    }

    public boolean shouldLoadAssistantInfoBackground(String url) {
        boolean changed = !url.equals(loadedAssistantInfoBackground);
        loadedAssistantInfoBackground = url;
        return changed;
    }

    public int getNicknameColor() {
        return nicknameColor;
    }

    public int getChatBubbleColor() {
        return chatBubbleColor;
    }

    public int getChatTextColor() {
        return chatTextColor;
    }

    /** The user's bubble: a gradient of two colours, or null for the layout's own. */
    public int[] getChatConfig() {
        return userBubbleColors;
    }

    /** The default functions are used when the page config brought none. */
    public boolean isUseDefaultExtendFunctions() {
        // Only a config without the list selects the defaults, not one with an empty list.
        return pageConfig.getExtendFunctionList() == null;
    }

    public void addExtendFunctionItem(ExtendFunctionBean bean) {
        // The item goes into the current pageConfig, so the next info reply carrying a config
        // discards it.
        pageConfig.addExtendFunctionItem(bean);
    }

    public int getExtendFunctionCount() {
        return pageConfig.getExtendFunctionList() == null ? 0 : pageConfig.getExtendFunctionList().size();
    }

    private ExtendFunctionBean function(int index) {
        // index must be below getExtendFunctionCount, and the list must exist; nothing here checks
        // either.
        return pageConfig.getExtendFunctionList().get(index);
    }

    public String getFunctionTitle(int index) {
        return function(index).getTitle();
    }

    public String getExtendFunctionTitle(int index) {
        return getFunctionTitle(index);
    }

    public String getFunctionIcon(int index) {
        return function(index).getIco();
    }

    public boolean isFunctionNew(int index) {
        return function(index).isNew();
    }

    /** "command" sends the command as the user's text; a command holding "://" is a link to open. */
    public String getFunctionType(int index) {
        String command = function(index).getCommand();
        return command != null && command.contains("://") ? "link" : "command";
    }

    public String getFunctionCommand(int index) {
        return function(index).getCommand();
    }

    public String getFunctionLink(int index) {
        // The same string as the command; getFunctionType decides which meaning applies.
        return function(index).getCommand();
    }

    public List<RankInfo> getRankList() {
        return rankList;
    }

    public String getCurrentRanking() {
        return currentRank.getRanking();
    }

    public String getCurrentNickname() {
        return currentRank.getNickname();
    }

    public String getCurrentGrowthValue() {
        return currentRank.getGrowthVal();
    }

    /** Replies arrive off the main thread; each is handled on it. A failed call drops the waiting placeholder. */
    private abstract class ReplyListener implements HttpGroup.OnCommonListener {
        /**
         * Runs on the main thread, and only for replies whose code is the string "0".
         */
        abstract void onReply(JSONObjectProxy json);

        @Override
        public void onReady(HttpGroup.HttpSettingParams settingParams) {
        }

        @Override
        public void onError(HttpGroup.HttpError error) {
            // Any failed request, including info and ranking requests, asks the view to drop the
            // placeholder.
            activity.post(new Runnable() {
                @Override
                public void run() {
                    getUI().removePlaceholderMessage();
                }
            });
        }

        @Override
        public void onEnd(final HttpGroup.HttpResponse response) {
            activity.post(new Runnable() {
                @Override
                public void run() {
                    // Read on the main thread; a missing body or any code other than "0" is
                    // handled like an error.
                    JSONObjectProxy json = response.getJSONObject();
                    if (json != null && "0".equals(json.optString("code"))) {
                        onReply(json);
                    } else {
                        getUI().removePlaceholderMessage();
                    }
                }
            });
        }
    }

    private class InfoListener extends ReplyListener {
        @Override
        void onReply(JSONObjectProxy json) {
            showInfo(json);
        }
    }

    private class ChatListener extends ReplyListener {
        @Override
        void onReply(JSONObjectProxy json) {
            showAnswer(json);
        }
    }

    private class RankListener extends ReplyListener {
        @Override
        void onReply(JSONObjectProxy json) {
            // The list is cleared before it is refilled, so a reply without a list empties the
            // ranking.
            List<RankInfo> list = JDJSON.parseArray(json.optString("rankList"), RankInfo.class);
            rankList.clear();
            if (list != null) {
                rankList.addAll(list);
            }
            RankInfo current = JDJSON.parseObject(json.optString("current"), RankInfo.class);
            // A missing current row becomes an empty one, which keeps the getters null-safe.
            currentRank = current == null ? new RankInfo() : current;
            getUI().onRankingUpdated();
        }
    }

    /** Recognized speech is shown and sent like typed text; the volume drives the ripple. */
    private class SpeechListener implements RecognitionListener {
        @Override
        public void onResults(Bundle results) {
            ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            // The view leaves voice mode before the text is sent, even when nothing was
            // recognized.
            getUI().onVoiceSendClicked();
            if (texts != null && !texts.isEmpty()) {
                // Only the first candidate is used, and it is sent before it is shown as the
                // user's message.
                sendMessage("text", texts.get(0), null);
                getUI().addUserMessage(texts.get(0));
            }
        }

        @Override
        public void onRmsChanged(float rmsdB) {
            // The dB value is cast to byte, which drops the fraction; for example 7.6 becomes 7,
            // and negative values stay negative.
            getUI().onVolumeChanged((byte) rmsdB);
        }

        @Override
        public void onError(int error) {
            // Any recognizer error, including no match, ends voice input as a cancel does.
            getUI().onVoiceCancelClicked();
        }

        @Override
        public void onReadyForSpeech(Bundle params) {
        }

        @Override
        public void onBeginningOfSpeech() {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    }

    @Override
    protected AssistantCallback createNullObject() {
        return null;
    }

    @Override
    protected void onAttach(AssistantCallback ui) {
    }

    @Override
    protected void onDetach(AssistantCallback ui) {
        // Both speech services are released and the waiting text is forgotten; they are rebuilt on
        // first use if the presenter is used again.
        if (recognizer != null) {
            recognizer.destroy();
            recognizer = null;
        }
        if (speechSynthesizer != null) {
            speechSynthesizer.shutdown();
            // Clearing the field makes a late onInit return without speaking.
            speechSynthesizer = null;
        }
        speechReady = false;
        pendingSpeech = null;
    }

    @Override
    protected void onSuspend() {
    }

    @Override
    public void onEvent(BaseEvent event) {
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
    }
}
