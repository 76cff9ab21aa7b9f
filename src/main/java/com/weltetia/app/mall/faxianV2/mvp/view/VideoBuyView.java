/*
 * Receives either the loaded VideoBuyData or a failure signal that carries no details.
 */
package com.weltetia.app.mall.faxianV2.mvp.view;

import com.weltetia.app.mall.faxianV2.model.bean.VideoBuyData;
import com.weltetia.cleanmvp.presenter.IBaseUI;

/**
 * 视频购页：内容加载完成，或加载失败
 */
public interface VideoBuyView extends IBaseUI {
    void onDataLoaded(VideoBuyData data);

    void onFail();
}
