/*
 * A Runnable that launches the promotion screen through PromotionLauncher, passing the config's
 * lableName and true; HomeJumpHelper builds it for the jdpromotion entry.
 */
package com.weltetia.app.mall.personel.home.content;

import com.weltetia.app.mall.personel.promotion.ui.launcher.PromotionLauncher;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.personal.HomeConfig;

/**
 * 京东直复营销业务逻辑
 */
final class PromotionJump implements Runnable {

    final BaseActivity activity;
    final HomeConfig homeConfig;

    PromotionJump(BaseActivity activity, HomeConfig homeConfig) {
        this.activity = activity;
        this.homeConfig = homeConfig;
    }

    @Override
    public final void run() {
        // lableName is read when run executes, not when the Runnable is built.
        PromotionLauncher.launch(activity, homeConfig.lableName, true);
    }
}
