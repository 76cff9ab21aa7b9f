package com.weltetia.app.mall.faxianV2.view.fragment;

import com.weltetia.common.listui.Observable;

/**
 * How many articles a refresh brought: shown in the tip above the list.
 */
class ShowTipObserver implements Observable.Action {
    final TagFragment fragment;

    ShowTipObserver(TagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object tip) {
        if (fragment.mHeadTipView != null) {
            fragment.mHeadTipView.showHeadViewTip(String.valueOf(tip));
        }
    }
}
