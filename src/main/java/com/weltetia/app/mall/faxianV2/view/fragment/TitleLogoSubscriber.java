package com.weltetia.app.mall.faxianV2.view.fragment;

import android.text.TextUtils;

import com.weltetia.common.listui.Observable;
import com.weltetia.common.utils.JDImageUtils;

/**
 * The logo address the server sends for the discovery title: shown in the title's middle image.
 */
class TitleLogoSubscriber implements Observable.Action {
    final FaxianFragment fragment;

    TitleLogoSubscriber(FaxianFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object url) {
        if (url instanceof String && !TextUtils.isEmpty((String) url) && fragment.middleTitle != null) {
            JDImageUtils.displayImage((String) url, fragment.middleTitle);
        }
    }
}
