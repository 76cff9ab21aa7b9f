/*
 * Does the About screen's data work away from the view: it loads home config through a
 * HomeMoreManager and requests the copy-right text over HTTP. Results come back only as
 * AboutEvents on the default EventBus. This class posts them itself when config is already
 * available; HomeConfigListener and AboutNetListener post them after network replies.
 */
package com.weltetia.app.mall.personel.extra.mvp.presenter.interactor;

import com.weltetia.app.mall.personel.extra.mvp.event.AboutEvent;
import com.weltetia.app.mall.personel.extra.mvp.state.AboutState;
import com.weltetia.app.mall.personel.home.config.HomeMoreManager;
import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import de.greenrobot.event.EventBus;

import java.util.List;

public class AboutInteractor {

    private AboutState state = new AboutState();

    private HomeMoreManager homeConfigManager = new HomeMoreManager();

    public void requestHomeConfig() {
        // When the manager has no usable data, fetch on the async pool; HomeConfigListener posts
        // the success event when it arrives, and nothing is posted on error.
        if (!getHomeConfigManager().isAvailable()) {
            getHomeConfigManager().fetchHomeMore(HttpGroupUtils.getHttpGroupaAsynPool(), new HomeConfigListener(this));
        } else {
            // Config is already available, so the same success event is posted synchronously on
            // the calling thread; EventBus still hands it to onEventMainThread on the main thread.
            EventBus.getDefault().post(new AboutEvent("about_net_or local_success_home_config"));
        }
    }

    public void loadCopyRight() {
        // Builds an "about" request to the gateway host; AboutNetListener turns the reply into an
        // about_app_copy_right event.
        HttpSetting settings = new HttpSetting();
        settings.setFunctionId("about");
        settings.setHost(Configuration.getNgwHost());
        settings.setListener(new AboutNetListener(this));
        settings.setNotifyUser(true);

        HttpGroupUtil group = new HttpGroupUtil();
        group.getHttpGroupaAsynPool().add(settings);
    }

    private HomeMoreManager getHomeConfigManager() {
        // Recreates the manager lazily if the field is null, so every caller gets a non-null
        // manager.
        if (homeConfigManager == null) {
            homeConfigManager = new HomeMoreManager();
        }
        return homeConfigManager;
    }

    public List<HomeConfig> getHomeConfigs() {
        return getHomeConfigManager().getAboutSubItems();
    }

}
