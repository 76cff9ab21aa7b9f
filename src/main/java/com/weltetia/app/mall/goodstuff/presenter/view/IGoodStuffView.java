package com.weltetia.app.mall.goodstuff.presenter.view;

import com.weltetia.app.mall.goodstuff.model.events.GoodStuffPageEvent;
import com.weltetia.cleanmvp.presenter.IBaseUI;

/**
 * The good-stuff feed: GoodStuffPresenter hands it each page that the feed's loader answers.
 */
public interface IGoodStuffView extends IBaseUI {
    void onGoodStuffLoaded(GoodStuffPageEvent response);
}
