/*
 * Loads each delivered image address into the express news fragment's titleLogo view; the data
 * must be a String or null for the cast.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.common.listui.Observable;
import com.weltetia.common.utils.JDImageUtils;

/**
 * 标题位置显示下发的 logo 图
 */
class TitleLogoListener implements Observable.Action {
    final ExpressNewsFragment fragment;

    TitleLogoListener(ExpressNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object data) {
        JDImageUtils.displayImage((String) data, fragment.titleLogo);
    }
}
