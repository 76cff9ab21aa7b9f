/*
 * Shows the home page's currentAddress in the title bar when run. It only displays the address; it
 * neither saves it nor requests data.
 */
package com.weltetia.common.ranking.activity;

import com.weltetia.common.ranking.util.RankAddressUtil;

/**
 * 首次进入时把定位地址显示到标题栏
 */
class DefaultLocationTask implements Runnable {
    final RankHomeActivity activity;

    DefaultLocationTask(RankHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RankAddressUtil.showAddress(activity.cityText, activity.currentAddress);
    }
}
