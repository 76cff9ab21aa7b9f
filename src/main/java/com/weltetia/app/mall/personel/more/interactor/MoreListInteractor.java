/*
 * Builds the more-list HTTP request for the personal home host and queues it in an asynchronous
 * pool tied to the activity. loadHomeMore sets the function id and local file caching, chooses a
 * cache mode from stored red-dot versions, and attaches a MoreListCallback. Results do not come
 * back as return values; they arrive as events posted by that callback.
 */
package com.weltetia.app.mall.personel.more.interactor;

import com.weltetia.app.mall.personel.store.RedDotVersionStore;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

public class MoreListInteractor extends BaseInteractor {

    private IMyActivity activity;

    public MoreListInteractor(IMyActivity activity) {
        super();
        this.activity = activity;
    }

    public void loadHomeMore() {
        HttpSetting setting = new HttpSetting();
        setting.setHost(HostConfig.getInstance().getHost("personal_home_host"));
        setting.setFunctionId("myJdHome");
        setting.setEffect(0);
        setting.setLocalFileCache(true);
        setting.setBussinessId(100);

        // CACHE_FIRST is chosen only when the stored more-data version is strictly greater than
        // the saved query time; equal values fall through to AUTO.
        if (RedDotVersionStore.getMoreDataVersion() > RedDotVersionStore.getSavedQueryTime()) {
            setting.setCacheMode(HttpSetting.CACHE_MODE_CACHE_FIRST);
        } else {
            setting.setCacheMode(HttpSetting.CACHE_MODE_AUTO);
        }

        // The cache time defaults to 0 when no preference named myJdHome is stored.
        setting.setLocalFileCacheTime(CommonUtil.getLongFromPreference("myJdHome", 0L));

        setting.setListener(new MoreListCallback(this));
        new HttpGroupUtil().getHttpGroupaAsynPool(activity, null).add(setting);
    }

    @Override
    public void cancleIO() {

    }

    @Override
    public void clearState(int id) {

    }
}
