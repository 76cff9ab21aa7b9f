package com.weltetia.app.mall.faxianV2.common.utils;

import com.weltetia.app.mall.faxianV2.view.widget.Rotate3DView;

/**
 * when the flip view checks its 绘畅 view, shows it again if the xview had an error
 */
class HuiChangCheckCallback implements Rotate3DView.ReloadChecker {
    final HuiChangController controller;

    HuiChangCheckCallback(HuiChangController controller) {
        this.controller = controller;
    }

    @Override
    public void check() {
        // Only re-shows after an xview error; the flag is cleared when the xview starts again.
        if (controller.isError && controller.huiChangView != null) {
            controller.huiChangView.showAutomatically();
        }
    }
}
