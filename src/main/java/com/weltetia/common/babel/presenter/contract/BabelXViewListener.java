/*
 * Abstract XView callback holding two strings set before use; subclasses can read srv and moduleId
 * when they report.
 */
package com.weltetia.common.babel.presenter.contract;

import com.weltetia.common.XView.XViewCallBackAdapter;

/**
 * 楼层页XView的回调，记着上报用的srv和打开它的模块id
 */
public abstract class BabelXViewListener extends XViewCallBackAdapter {
    protected String srv;
    protected String moduleId;

    public void setSrv(String srv) {
        this.srv = srv;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }
}
