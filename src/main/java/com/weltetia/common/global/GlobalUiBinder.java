/*
 * Holds the fragment passed to bindUi and answers every lookup from it, returning null for each
 * one until a fragment is bound.
 */
package com.weltetia.common.global;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.web.entity.WebEntity;
import com.weltetia.common.web.ui.CommonMFragment;
import com.weltetia.common.web.ui.JDWebView;
import com.weltetia.common.web.uibinder.IWebUiBinder;

/**
 * 国际版M页的界面绑定：所有内容都取自绑定的片段（GlobalMFragment）。
 */
public class GlobalUiBinder implements IWebUiBinder {

    private CommonMFragment ui;

    @Override
    public void bindUi(CommonMFragment ui) {
        this.ui = ui;
    }

    @Override
    public CommonMFragment getUi() {
        return ui;
    }

    @Override
    public JDWebView getJdWebView() {
        return ui == null ? null : ui.getJdWebView();
    }

    @Override
    public BaseActivity getBaseActivity() {
        // Also null when the fragment is not attached to an activity or its activity is not a
        // BaseActivity.
        return ui != null && ui.getActivity() instanceof BaseActivity ? (BaseActivity) ui.getActivity() : null;
    }

    @Override
    public WebEntity getWebEntity() {
        return ui == null ? null : ui.getWebEntity();
    }
}
