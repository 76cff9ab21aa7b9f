/*
 * Base screen for the personal wallet pages that looks up home configuration entries by function
 * id and turns them into red-dot and notice data for subclasses. getHomeConfig is the single
 * lookup; hasRedDot and getNoticeParament both build on it. hasRedDot compares the configured
 * red-dot version with the one stored in RedDotStore. The presenter is refreshed every time the
 * screen resumes.
 */
package com.weltetia.app.mall.personel.wallet.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.personel.util.RedDotStore;
import com.weltetia.app.mall.personel.home.content.HomeConfigManager;
import com.weltetia.app.mall.personel.wallet.core.navigator.PersonalNavigator;
import com.weltetia.app.mall.personel.wallet.core.presenter.PersonalPresenter;
import com.weltetia.app.mall.personel.wallet.view.contract.PersonalView;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.common.entity.personal.NoticeParament;
import com.weltetia.app.mall.personel.util.RedDotStore;

public abstract class PersonalBaseActivity<BP extends PersonalPresenter, BN extends PersonalNavigator>
        extends MvpBaseActivity<BP, BN> implements PersonalView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not just the first, so the presenter re-fetches
        // whenever the user comes back to this screen.
        getPresenter().refresh();

    }

    /**
     * A null view is ignored, so callers may pass views that were never found in the layout.
     */
    protected void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }

    }

    /**
     * Returns null in two cases: the id is null or empty, or the manager is not available yet.
     * Callers must treat null as "no config" rather than as an error.
     */
    protected HomeConfig getHomeConfig(String functionId) {
        HomeConfig result = null;
        if (!TextUtils.isEmpty(functionId)) {
            HomeConfigManager manager = HomeConfigManager.getInstance();
            if (manager.isAvailable()) {
                result = manager.findConfigByFunctionId(functionId);
            }
        }
        return result;
    }

    protected boolean hasRedDot(String functionId) {
        boolean result = false;
        HomeConfig config = getHomeConfig(functionId);
        if (config != null) {
            // The red dot shows only when the configured version is newer than the last one seen.
            long savedVersion = RedDotStore.getRedDotTime(functionId);
            // For example, a configured version of 5 against a stored 3 shows the dot. A stored 5
            // hides it until the config moves to 6 or higher.
            if (config.isRedDotFlag() && config.reddotversion > savedVersion) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Copies the label, URL and red-dot fields of the matching config into a new notice object. It
     * gives null when getHomeConfig finds nothing.
     */
    protected NoticeParament getNoticeParament(String functionId) {
        NoticeParament result = null;
        HomeConfig config = getHomeConfig(functionId);
        if (config != null) {
            result = new NoticeParament();
            result.message = config.lableName;
            result.url = config.mUrl;
            result.reddotflag = config.reddotflag;
            result.reddotversion = config.reddotversion;
        }
        return result;
    }

}
