/*
 * Receives the preview load's outcome from LivePredictPresenter, on the main thread.
 */
package com.weltetia.app.mall.videolive.presenter.contract;

import com.weltetia.app.mall.videolive.model.result.LivePredictResult;
import com.weltetia.cleanmvp.presenter.IBaseUI;

/**
 * A flash-sale live's preview page.
 */
public interface LivePredictView extends IBaseUI {
    /**
     * In LivePredictLoader's results, entity is set only on SUCCESS.
     */
    void onPredictResult(LivePredictResult livePredictResult);
}
