/*
 * Handles navigation on the babel home screen. Bus events whose message matches this page's
 * babelId carry navigation lists, top-tab config or a floating XView. The presenter either jumps
 * straight to a single entry or asks the attached BabelHomeView to show tabs or the XView. It
 * records the activity and page ids of the first entry or tab config for callers to read.
 * checkRnIntent is separate and parses a doge extra from an intent into an RN page config.
 * setBabelId must be called before any event is accepted, since a null id matches no message.
 */
package com.weltetia.common.babel.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.XView.XViewEntity;
import com.weltetia.common.babel.common.event.BabelEvent;
import com.weltetia.common.babel.contract.BabelHomeView;
import com.weltetia.common.babel.model.entity.BabelFloatEntity;
import com.weltetia.common.babel.model.entity.BabelHeadEntity;
import com.weltetia.common.babel.model.entity.NavigationEntity;
import com.weltetia.common.babel.model.entity.TabConfigEntity;
import com.weltetia.common.babelrn.entity.BabelRNEntity;
import com.weltetia.common.babelrn.utils.BabelRNUtils;

import java.util.List;

public class NavigationPresenter extends BasePresenter {

    private String babelId;
    private String activityId;
    private String pageId;

    @Override
    protected IBaseUI createNullObject() {
        return createNullView();
    }

    @Override
    protected void onAttach(IBaseUI ui) {
        attachView((BabelHomeView) ui);
    }

    @Override
    protected void onDetach(IBaseUI ui) {
        detachView((BabelHomeView) ui);
    }

    protected BabelHomeView createNullView() {
        return null;
    }

    public String getActivityId() {
        return this.activityId;
    }

    public String getPageId() {
        return this.pageId;
    }

    public void setBabelId(String babelId) {
        this.babelId = babelId;
    }

    /**
     * Intent参数doge里的RN页面配置：预置、强制或js包可用时返回；否则为null，可下载时开始下载
     */
    public BabelRNEntity checkRnIntent(Intent intent, Context context) {
        // A missing intent, extras or doge extra returns null without any parsing.
        Bundle extras = intent == null ? null : intent.getExtras();
        String doge = extras == null ? null : extras.getString("doge");
        if (TextUtils.isEmpty(doge)) {
            return null;
        }
        BabelRNEntity entity = null;
        try {
            // Bad JSON is caught and treated the same as no config.
            entity = JDJSON.parseObject(doge, BabelRNEntity.class);
        } catch (Exception e) {
            entity = null;
        }
        if (entity == null) {
            return null;
        }
        // Any one of built-in, forced, or an available bundle for the named js bundle and module
        // is enough to use RN.
        if (entity.isBuildIn() || entity.forceToShowRN() || BabelRNUtils.isRnAvailable(entity.jsBundleName, entity.moduleName)) {
            return entity;
        }
        // When RN is not usable yet, a download may start, but this call still returns null, so
        // the caller goes on without RN this time.
        if (entity.isLegalToDownLoad()) {
            BabelRNUtils.download(context, entity.jsUrl, entity.moduleName, entity.jsBundleName, entity.activityId);
        }
        return null;
    }

    @Override
    public void onEvent(BaseEvent event) {

    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        BabelHomeView view = (BabelHomeView) getUI();
        // Events for other ids, events that are not BabelEvents, and events arriving while isShow
        // is false or with no view are dropped.
        if (isShow() && event.getMessage() != null && event.getMessage().equals(babelId) && event instanceof BabelEvent && view != null) {
            switch (event.getType()) {
                case "babel_show_navigation":
                    List<NavigationEntity> navigationList = (List<NavigationEntity>) ((BabelEvent) event).getList();
                    if (navigationList != null && navigationList.size() > 0) {
                        // The ids are taken from the first entry before the size checks, so they
                        // are recorded even when the page jumps away.
                        activityId = navigationList.get(0).p_activityId;
                        pageId = navigationList.get(0).p_pageId;
                        // A single entry means no tab bar: the view jumps to it with index 0 and
                        // the handler returns.
                        if (navigationList.size() == 1) {
                            view.jump(0, navigationList.get(0).jump);
                            return;
                        }
                        int selectedIndex = ((BabelEvent) event).getArg();
                        // Tabs are capped at five, and an index past the list or at 5 or above
                        // falls back to 0. E.g. 7 entries with index 5 show the first five tabs
                        // with the first selected.
                        if (selectedIndex >= navigationList.size() || selectedIndex >= 5) {
                            selectedIndex = 0;
                        }
                        view.showNavigation(navigationList.size() > 5 ? navigationList.subList(0, 5) : navigationList, selectedIndex);
                    }
                    break;
                case "babel_show_top_navigation":
                    TabConfigEntity configEntity = ((BabelEvent) event).getConfigEntity();
                    // The ids change only when config is present; otherwise the previous values
                    // stay.
                    if (configEntity != null) {
                        activityId = configEntity.p_activityId;
                        pageId = configEntity.p_pageId;
                    }
                    navigationList = (List<NavigationEntity>) ((BabelEvent) event).getList();
                    int selectedIndex = ((BabelEvent) event).getArg();
                    if (navigationList != null && navigationList.size() > 0) {
                        if (navigationList.size() == 1) {
                            view.jump(0, navigationList.get(0).jump);
                            return;
                        }
                        // Unlike the bottom navigation there is no five-tab cap here; only an
                        // index past the list resets to 0.
                        if (selectedIndex >= navigationList.size()) {
                            selectedIndex = 0;
                        }
                        // A missing or wrong-typed obj gives a null title.
                        BabelHeadEntity title = (((BabelEvent) event).getObj() == null || (!(((BabelEvent) event).getObj() instanceof BabelHeadEntity))) ? null : (BabelHeadEntity) ((BabelEvent) event).getObj();
                        view.showPageLayout(title, configEntity, navigationList, selectedIndex);
                    }
                    break;
                case "showXView":
                    // A non-empty babelId is required because it is the preference key read below.
                    if (TextUtils.isEmpty(babelId) || (((BabelEvent) event).getObj() == null) || (!(((BabelEvent) event).getObj() instanceof BabelFloatEntity))) {
                        break;
                    }

                    BabelFloatEntity model = (BabelFloatEntity) ((BabelEvent) event).getObj();
                    if (model != null) {
                        if (!TextUtils.isEmpty(model.xViewUrl)) {
                            // The value stored under this babelId is compared with the url, and
                            // when they are equal nothing is shown; this local shadows the pageId
                            // field.
                            String pageId = CommonUtil.getStringFromPreference(babelId, "");
                            if (!pageId.equals(model.xViewUrl)) {
                                XViewEntity xViewEntity = new XViewEntity();
                                xViewEntity.url = model.xViewUrl;
                                // isIntercepted is true unless isPassThrough equals "1", so a null
                                // value also counts as intercepted.
                                xViewEntity.isIntercepted = !"1".equals(model.isPassThrough);
                                view.showXView(xViewEntity, model.srv);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    protected void attachView(BabelHomeView view) {
    }

    @Override
    protected void onSuspend() {
    }

    protected void detachView(BabelHomeView view) {
    }

}
