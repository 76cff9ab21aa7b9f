/*
 * Base activity for personal-center screens bound to FeedbackPresenter and FeedbackNavigator, with
 * helpers that read the loaded home config. getHomeConfig rejects an empty id and missing data
 * before searching the state. The red-dot check and the notice builder both go through it, so each
 * returns false or null until a response has been loaded.
 */
package com.weltetia.app.mall.personel.extra.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.common.entity.personal.NoticeParament;
import com.weltetia.app.mall.personel.util.RedDotStore;

public abstract class PersonalBaseActivity
        extends MvpBaseActivity<FeedbackPresenter, FeedbackNavigator> implements IBaseUI {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected HomeConfig getHomeConfig(String functionId){
        if (TextUtils.isEmpty(functionId)){
            return null;
        }
        FeedbackState state = getPresenter().getState();
        if (state == null){
            return null;
        }
        // Checking hasData first returns null without a search when nothing is loaded; findConfig
        // would also return null in that case.
        if (state.hasData()){
            return state.findConfig(functionId);
        }
        return null;
    }

    protected boolean hasNewRedDot(String keyCode){
        HomeConfig config = getHomeConfig(keyCode);
        if (config != null){
            long localVersion = RedDotStore.getRedDotTime(keyCode);
            // The red dot counts as new only when the config's flag is set and its server version
            // is above the version stored locally for this key; for example, server 5 against
            // stored 3 gives true, and 5 against 5 gives false.
            return config.isRedDotFlag() && config.reddotversion > localVersion;
        }
        return false;
    }

    /**
     * Copies the label, URL and red-dot fields of the matched config into a fresh NoticeParament,
     * or returns null when nothing matches.
     */
    protected NoticeParament getNoticeParam(String keyCode){
        HomeConfig config = getHomeConfig(keyCode);
        if (config == null){
            return null;
        }
        NoticeParament param = new NoticeParament();
        param.message = config.lableName;
        param.url = config.mUrl;
        param.reddotflag = config.reddotflag;
        param.reddotversion = config.reddotversion;
        return param;
    }
}
