/*
 * Reads and writes the pop-up shown flag by delegating to the ABTestManager singleton, so both
 * names share one state.
 */
package com.weltetia.app.mall.faxianV2.facade;

import com.weltetia.app.mall.faxianV2.ABTestManager;

/**
 * 发现页对外的状态：弹层（XView）本进程是否已展示，与 ABTestManager 的 shown 为同一标记
 */
public class FaxianFacade {

    public static boolean isXViewShown() {
        return ABTestManager.getInstance().isShown();
    }

    public static void setXViewShown(boolean shown) {
        ABTestManager.getInstance().setShown(shown);
    }
}
