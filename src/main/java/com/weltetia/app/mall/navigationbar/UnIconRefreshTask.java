/*
 * Runnable whose run asks the icon config controller singleton to request data; the holder it gets
 * is only stored.
 */
package com.weltetia.app.mall.navigationbar;

import com.weltetia.common.unification.uniconfig.UnIconConfigController;

class UnIconRefreshTask implements Runnable {
    final UnifyRequestDataHolder navBar;

    UnIconRefreshTask(UnifyRequestDataHolder navBar) {
        this.navBar = navBar;
    }
    @Override
    public void run() {
        UnIconConfigController.getController().requestData();
    }
}
