/*
 * Posted 500 ms after a font is chosen, once system_typeface has been saved; restarts the app
 * through BaseFrameUtil using the activity.
 */
package com.weltetia.app.mall.font;

import com.weltetia.common.BaseFrameUtil;

class RestartAppRunnable implements Runnable {
    final FontSettingHandler fontHandler;

    RestartAppRunnable(FontSettingHandler fontHandler) {
        this.fontHandler = fontHandler;
    }

    @Override
    public void run() {
        BaseFrameUtil.getInstance().restartApp(fontHandler.activity.getThisActivity());
    }
}
