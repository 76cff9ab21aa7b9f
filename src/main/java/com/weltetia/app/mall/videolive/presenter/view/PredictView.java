package com.weltetia.app.mall.videolive.presenter.view;

import com.weltetia.app.mall.videolive.model.event.PredictEvent;
import com.weltetia.cleanmvp.presenter.IBaseUI;

/**
 * A live's preview page that takes the preview's detail.
 */
public interface PredictView extends IBaseUI {
    void onPredictLoaded(PredictEvent event);
}
