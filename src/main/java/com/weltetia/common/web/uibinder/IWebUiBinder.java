/*
 * Contract linking a page fragment to its helpers: CommonMFragment.initWeb calls bindUi with
 * itself, and after that the getters give the fragment, its container, Activity and launch
 * options.
 */
package com.weltetia.common.web.uibinder;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.web.entity.WebEntity;
import com.weltetia.common.web.ui.CommonMFragment;
import com.weltetia.common.web.ui.JDWebView;

/**
 * M页界面绑定：页面的片段在 initWeb 中把自己交给它，页面的工具（如 ShadowTriggerImpl）经它拿到
 * 页面容器、所在的 Activity、页面参数和片段本身。
 */
public interface IWebUiBinder {

    void bindUi(CommonMFragment ui);

    CommonMFragment getUi();

    JDWebView getJdWebView();

    BaseActivity getBaseActivity();

    WebEntity getWebEntity();
}
