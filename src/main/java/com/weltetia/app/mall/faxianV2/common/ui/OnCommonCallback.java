package com.weltetia.app.mall.faxianV2.common.ui;

import com.weltetia.app.mall.faxianV2.model.entity.FaxianEntity;

/**
 * A request's answer, handed back on the main thread with the request's code.
 */
public interface OnCommonCallback {
    void onMyResponse(FaxianEntity entity, int requestCode);
}
