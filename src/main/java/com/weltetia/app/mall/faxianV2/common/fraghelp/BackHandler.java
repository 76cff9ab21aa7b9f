/*
 * Contract for handling a back action, optionally forced, and saving or restoring state as a
 * BackModel.
 */
package com.weltetia.app.mall.faxianV2.common.fraghelp;

public interface BackHandler {

    boolean handleBack(boolean force);
    void restoreState(final BackModel model);
    void applyBackModel(final BackModel model);
    BackModel getBackModel();

}
