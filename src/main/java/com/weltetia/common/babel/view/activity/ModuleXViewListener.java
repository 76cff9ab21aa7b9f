/*
 * XView listener for XViews opened from a floor module. When the XView shows, it sends a
 * Babel_FloatingXview event with the presenter's activity id, the module id and the page id.
 */
package com.weltetia.common.babel.view.activity;

import com.weltetia.common.babel.presenter.contract.BabelXViewListener;
import com.weltetia.common.babel.presenter.impl.BabelModulePresenter;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 楼层点击打开的XView：展示时按打开它的模块上报
 */
class ModuleXViewListener extends BabelXViewListener {
    final BabelModuleFragment fragment;

    ModuleXViewListener(BabelModuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onXViewDisplayed() {
        BabelModulePresenter presenter = (BabelModulePresenter) fragment.getPresenter();
        // moduleId is not declared here, so it comes from BabelXViewListener. It is read at
        // display time, so it must be set before the XView shows.
        JDMtaUtils.onClick(fragment.thisActivity, "Babel_FloatingXview", presenter.getDataActivityId(), moduleId, presenter.getPageId());
    }
}
