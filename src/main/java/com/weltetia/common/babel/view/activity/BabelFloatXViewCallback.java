/*
 * Reacts to the floating XView's callbacks for a BabelActivity. When the view is displayed, it
 * records the entity's url under the activity's activityId through CommonUtil and logs a display
 * event. When the close button is clicked, it logs a close event. Both events carry the
 * presenter's activity and page ids plus the pageSrv passed to the constructor. Error and closed
 * callbacks only defer to the adapter.
 */
package com.weltetia.common.babel.view.activity;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.XView.XViewCallBackAdapter;
import com.weltetia.common.XView.XViewEntity;
import com.weltetia.common.babel.presenter.NavigationPresenter;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class BabelFloatXViewCallback extends XViewCallBackAdapter {
    final XViewEntity xViewEntity;
    final String pageSrv;
    final BabelActivity activity;

    BabelFloatXViewCallback(BabelActivity context, XViewEntity entity, String page) {
        activity = context;
        xViewEntity = entity;
        pageSrv = page;
    }

    @Override
    public void onXViewDisplayed() {
        super.onXViewDisplayed();
        CommonUtil.putStringToPreference(activity.activityId,
                xViewEntity.url);
        // The cast assumes the activity's presenter is a NavigationPresenter; any other presenter
        // type throws ClassCastException here and on the close-button click.
        JDMtaUtils.onClick(activity, "Babel_FloatingXview", ((NavigationPresenter)activity.getPresenter()).getActivityId(), pageSrv, ((NavigationPresenter)activity.getPresenter()).getPageId());
    }

    @Override
    public void onError(int code) {
        super.onError(code);
    }

    @Override
    public void onXVivewClosed() {
        super.onXVivewClosed();
    }

    @Override
    public void onCloseButtonClicked() {
        super.onCloseButtonClicked();
        JDMtaUtils.onClick(activity, "Babel_FloatingPicClose", ((NavigationPresenter)activity.getPresenter()).getActivityId(), pageSrv, ((NavigationPresenter)activity.getPresenter()).getPageId());
    }
}
