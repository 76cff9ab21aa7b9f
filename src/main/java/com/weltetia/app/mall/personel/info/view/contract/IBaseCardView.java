/*
 * View contract shared by the record card pages: the loaded card, the error state, and the update
 * and delete results.
 */
package com.weltetia.app.mall.personel.info.view.contract;

import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.personal.InfoBaseCard;

/**
 * 档案卡片页的视图
 */
public interface IBaseCardView extends IBaseUI {
    void onCardLoaded(InfoBaseCard card);

    void showErrorState();

    void onUpdateResult(boolean result, String message);

    void onDeleteResult(boolean result, String message);
}
