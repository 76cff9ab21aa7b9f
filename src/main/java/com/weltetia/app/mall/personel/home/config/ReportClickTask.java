/*
 * Runnable that defers a PromotionLauncher launch for one home config. The activity and config are
 * captured at construction and read only in run, so the context check and the label lookup happen
 * when the task executes, not when it is built.
 */
package com.weltetia.app.mall.personel.home.config;

import com.weltetia.app.mall.personel.promotion.ui.launcher.PromotionLauncher;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.personal.HomeConfig;

final class ReportClickTask implements Runnable {
    final BaseActivity activity;
    final HomeConfig config;

    ReportClickTask(BaseActivity baseActivity, HomeConfig homeConfig) {
        this.activity = baseActivity;
        this.config = homeConfig;
    }

    /**
     * Skipped when isContextNull is true. The config's label name from
     * HomeConfigNavigator.getLabelName is passed to PromotionLauncher.launch.
     */
    public final void run() {
        if (!HomeConfigNavigator.isContextNull(this.activity)) {
            PromotionLauncher.launch(this.activity, HomeConfigNavigator.getLabelName(this.config), true);
        }
    }
}
