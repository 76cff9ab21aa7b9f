/*
 * Event subscriber that shows the launcher page for the given entity at most once: a
 * shared-preferences flag is checked first and set right after the page is shown, so later events
 * are ignored.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.app.mall.faxianV2.common.ui.LocalEventBus;
import com.weltetia.app.mall.home.XView.XViewEntity;
import com.weltetia.app.mall.utils.SharedPrefsHelper;

final class LauncherCallback implements LocalEventBus.EventSubscriber {
    final FaxianFragment fragment;

    LauncherCallback(FaxianFragment faxianFragment) {
        fragment = faxianFragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        XViewEntity entity = (XViewEntity) obj;
        boolean hasLauncher = SharedPrefsHelper.getBoolean("hasLauncherFaxian");
        if (!hasLauncher) {
            fragment.showLauncherPage(entity);
            SharedPrefsHelper.putBoolean("hasLauncherFaxian", true);
        }
    }
}
