/*
 * Loads the question card's data at most once per manager. It also keeps the server's close flag
 * and the user's own choice to dismiss the card. setVisible(true) starts an async "wendadongtai"
 * request on the activity's HttpGroup pool when there is no entry and none is loading. The
 * listener clears loading, stores isClose and the parsed entry, and calls the callback.
 * getQuestionEntry hides the entry while the card is not visible. isDisabled and isCancel are
 * separate flags, so callers check both before showing the card.
 */
package com.weltetia.app.mall.personel.home.manager;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.personal.QuestionEntry;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONObject;

/**
 * 个人中心"问答动态"卡片：请求卡片数据（functionId wendadongtai），保存服务端关闭标志和用户的关闭选择。
 */
public class QuestionDynamicManager {

    /**
     * Preference key of the user's dismissal; it outlives this manager and the app process.
     */
    private static final String KEY_CANCEL = "personal_question_dynamic_cancel";

    public interface QuestionDynamicCallback {
        void onQuestionLoaded(QuestionDynamicManager manager);
    }

    private final BaseActivity activity;
    private QuestionDynamicCallback callback;
    private QuestionEntry questionEntry;
    private boolean visible;
    private boolean disabled;
    private boolean loading;

    public QuestionDynamicManager(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 服务端返回 isClose 后为 true
     */
    public boolean isDisabled() {
        return disabled;
    }

    /**
     * 用户关闭过卡片
     */
    public boolean isCancel() {
        // Defaults to false until setCancel has stored a value.
        return CommonUtil.getBooleanFromPreference(KEY_CANCEL, false);
    }

    /**
     * Stored at once in preferences; true hides the card on later visits until set back to false.
     */
    public void setCancel(boolean cancel) {
        CommonUtil.putBooleanToPreference(KEY_CANCEL, cancel);
    }

    /**
     * 卡片变为可见且还没有数据时请求一次
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
        // After an entry is stored, visibility changes only toggle what getQuestionEntry returns
        // and send no request.
        if (visible && questionEntry == null && !loading && activity != null) {
            loading = true;
            HttpSetting setting = new HttpSetting();
            setting.setFunctionId("wendadongtai");
            setting.setEffect(0);
            setting.setListener(new QuestionListener());
            activity.getHttpGroupaAsynPool().add(setting);
        }
    }

    public void setCallback(QuestionDynamicCallback callback) {
        this.callback = callback;
    }

    /**
     * 不可见时为 null
     */
    public QuestionEntry getQuestionEntry() {
        return visible ? questionEntry : null;
    }

    private class QuestionListener implements HttpGroup.OnCommonListener {

        @Override
        public void onReady(HttpGroup.HttpSettingParams params) {
        }

        @Override
        public void onError(HttpError error) {
            // Resetting here lets the next setVisible(true) retry after a failed request.
            loading = false;
        }

        @Override
        public void onEnd(HttpResponse response) {
            loading = false;
            JSONObject json = response.getJSONObject();
            // Any code other than "0", or a missing body, leaves the old entry and flags as they
            // were.
            if (json == null || !"0".equals(json.optString("code"))) {
                return;
            }
            disabled = json.optBoolean("isClose");
            JSONObject data = json.optJSONObject("data");
            // A success without "data" stores null, which makes the next setVisible(true) request
            // again.
            questionEntry = data == null ? null : JDJSON.parseObject(data.toString(), QuestionEntry.class);
            if (callback != null) {
                // Runs after every successful response, with the entry possibly null; no callback
                // means the load goes unreported.
                callback.onQuestionLoaded(QuestionDynamicManager.this);
            }
        }
    }
}
