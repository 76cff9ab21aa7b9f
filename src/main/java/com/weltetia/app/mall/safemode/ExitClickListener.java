/*
 * Set on the fix button by onCleanFinished, so that tapping it runs the handler's exit sequence.
 */
package com.weltetia.app.mall.safemode;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final CleanHandler cleanHandler;

    ExitClickListener(CleanHandler cleanHandler) {
        this.cleanHandler = cleanHandler;
    }

    @Override
    public void onClick(View v) {
        cleanHandler.exit();
    }
}
