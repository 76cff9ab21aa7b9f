/*
 * Drives a floor page. request() sends one page of babelGenericChannel built from the Bundle's
 * plain arguments, the current location and the page number. BabelPageListener posts the reply
 * back, and onPage() or onPageError() update the view. Page 1 may first go through showPage(),
 * which sets the head, background, web view and float layers, or hands the whole page to a top-tab
 * pager. pageNum and hasNextPage hold the server paging state. When the server runs out of pages,
 * the engine may load the next page from a floor that pages itself. init() must run before any
 * request, since every reply path uses the view and engine it sets.
 */
package com.weltetia.common.babel.presenter.impl;

import android.os.Bundle;
import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.babel.common.utils.FloatShowRecorder;
import com.weltetia.common.babel.engine.BabelEngine;
import com.weltetia.common.babel.model.entity.BabelFloatEntity;
import com.weltetia.common.babel.model.entity.BabelHeadEntity;
import com.weltetia.common.babel.model.entity.BabelPageInfo;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.NavigationEntity;
import com.weltetia.common.babel.model.entity.TabConfigEntity;
import com.weltetia.common.babel.model.entity.WebViewEntity;
import com.weltetia.common.babel.presenter.contract.BabelModuleView;
import com.weltetia.common.lbs.LocManager;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONObject;

import java.util.List;

/**
 * 通天塔楼层页：按页请求 babelGenericChannel（参数为页面的参数、定位和页码），
 * 把头部、浮层、楼层交给页面；最后一个楼层自己翻页时，页面的下一页就是它的下一页
 */
public class BabelModulePresenter extends BasePresenter<BabelModuleView> {
    /**
     * Package-visible so BabelPageListener can post replies onto it. While it is null, request()
     * sends nothing.
     */
    BaseActivity activity;
    private boolean hasHead;
    private Bundle args;
    private BabelModuleView view;
    private BabelEngine engine;
    /**
     * The same object is handed to the engine and to the head, tab config and float entities, so
     * ids written here later are seen by all of them.
     */
    private final BabelPageInfo pageInfo = new BabelPageInfo();

    /**
     * The last page applied by onPage. The next server page requested is pageNum + 1.
     */
    private int pageNum;
    private boolean hasNextPage;
    /**
     * True from request() until the reply or error is handled on the main thread. Only
     * getNextPageData checks it; loadData and refresh always send.
     */
    private boolean loading;
    /**
     * Keeps the text from the last reply that had one, because an empty value leaves the previous
     * text in place.
     */
    private String endText;
    /**
     * Consumed once, after the floors of the next applied page are shown.
     */
    private String targetFloorId;
    private WebViewEntity webViewEntity;

    @Override
    protected BabelModuleView createNullObject() {
        // Returns the view last attached or passed to init rather than a separate no-op view, so
        // it is null before either runs.
        return view;
    }

    @Override
    protected void onAttach(BabelModuleView ui) {
        view = ui;
    }

    @Override
    protected void onDetach(BabelModuleView ui) {
    }

    @Override
    protected void onSuspend() {
    }

    @Override
    public void onEvent(BaseEvent event) {
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
    }

    /**
     * Gives the engine the shared page info before any floor is parsed.
     */
    public void init(BaseActivity activity, boolean hasHead, boolean needPullRefresh, Bundle args, BabelModuleView view, BabelEngine engine) {
        this.activity = activity;
        this.hasHead = hasHead;
        this.args = args;
        this.view = view;
        this.engine = engine;
        // The identity hash keeps ids from repeating across presenters of the same activity, for
        // example "123_5d1f0a" and "123_9e22b4".
        String activityId = args == null ? "" : args.getString("activityId", "");
        // The babel id keys this page's bus events, so two pages of one activity get two ids.
        pageInfo.babelId = activityId + "_" + System.identityHashCode(this);
        pageInfo.dataActivityId = activityId;
        pageInfo.mtaActivityId = activityId;
        // With no Bundle all ids start empty, and a reply may later replace pageId and the
        // activity ids.
        pageInfo.firstTabActivityId = args == null ? "" : args.getString("parentActivityId", "");
        engine.setPageInfo(pageInfo);
    }

    public String getBabelId() {
        return pageInfo.babelId;
    }

    public String getDataActivityId() {
        return pageInfo.dataActivityId;
    }

    public String getPageId() {
        return pageInfo.pageId;
    }

    public boolean hasNextPage() {
        // True when either the server reports more pages or the engine says a floor can load its
        // own next page.
        return hasNextPage || engine.hasHandledNextPage();
    }

    public String getEndText() {
        return endText;
    }

    public WebViewEntity getWebViewEntity() {
        return webViewEntity;
    }

    public void setTargetFloorId(String targetFloorId) {
        this.targetFloorId = targetFloorId;
    }

    /**
     * 第一页；页面可见时显示加载效果
     */
    public void loadData(BaseActivity activity, boolean showLoading) {
        this.activity = activity;
        request(1, showLoading);
    }

    public void refresh(BaseActivity activity) {
        this.activity = activity;
        request(1, false);
    }

    public void getNextPageData() {
        // Ignored while a page is in flight, so repeated scroll-end calls cannot send the same
        // page twice.
        if (loading) {
            return;
        }
        // Server pages come first. Only when they run out is the engine asked to load a floor's
        // own next page, and the footer shows loading (0) if it started one.
        if (hasNextPage) {
            request(pageNum + 1, false);
        } else if (engine.loadHandledNextPage()) {
            view.setFooterState(0);
        }
    }

    /**
     * 页面停止时收起还在转的下拉刷新
     */
    public void onPageStop() {
        // Only a request still in flight has a pull-refresh indicator left to stop.
        if (loading) {
            view.onRefreshComplete();
        }
    }

    /**
     * 上级页面已经请求过的第一页
     */
    public void loadRootJson(BaseActivity activity, JDJSONObject rootJson) {
        this.activity = activity;
        // An already fetched first page goes through the same path as a reply to request(1),
        // including the head, floats and paging state.
        onPage(rootJson, 1);
    }

    private void request(int page, boolean showLoading) {
        // With no activity there is no pool to add to, so the call is dropped and loading stays
        // unchanged.
        if (activity == null) {
            return;
        }
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("babelGenericChannel");
        if (args != null) {
            for (String key : args.keySet()) {
                Object value = args.get(key);
                // Only plain values go into the request; anything else a caller put in the Bundle stays out.
                if (value instanceof String || value instanceof Number || value instanceof Boolean) {
                    setting.putJsonParam(key, value);
                }
            }
        }
        // Any exception while building geo is swallowed, so the request still goes out, only
        // without geo.
        try {
            JSONObject geo = new JSONObject();
            geo.put("lng", "" + LocManager.longi);
            geo.put("lat", "" + LocManager.lati);
            setting.putJsonParam("geo", geo);
        } catch (Exception ignored) {
        }
        setting.putJsonParam("pageNum", page);
        setting.setHost(Configuration.getNgwHost());
        setting.setAttempts(1);
        // Without showLoading the effect is set to 0. Refreshes and every later page are sent this
        // way.
        if (!showLoading) {
            setting.setEffect(0);
        }
        setting.setListener(new BabelPageListener(this, page));
        // Set before sending so getNextPageData ignores calls until this page's reply or error is
        // handled.
        loading = true;
        // Later pages show the footer as loading. Page 1 leaves the footer alone here.
        if (page > 1) {
            view.setFooterState(0);
        }
        activity.getHttpGroupaAsynPool().add(setting);
    }

    final void onPageError(int page) {
        // Clears the in-flight flag so a retry from the footer can send the page again.
        loading = false;
        view.onRefreshComplete();
        // Page 1 failing leaves the whole-page error, a later page only the footer's retry.
        view.setFooterState(page > 1 ? 1 : 4);
    }

    /**
     * 一页的回复。subCode 1-1、1-2 为活动异常，整页显示异常楼层
     */
    final void onPage(JDJSONObject object, int page) {
        // Both steps run for every reply, so a pull refresh stops even when the body is null or an
        // exception page.
        loading = false;
        view.onRefreshComplete();
        // A null body is handled exactly like a network error for this page.
        if (object == null) {
            onPageError(page);
            return;
        }
        // Server ids replace the argument ids only when they are present, so an empty field keeps
        // what init or an earlier page set.
        if (!TextUtils.isEmpty(object.optString("pageId"))) {
            pageInfo.pageId = object.optString("pageId");
        }
        if (!TextUtils.isEmpty(object.optString("activityId"))) {
            pageInfo.dataActivityId = object.optString("activityId");
            pageInfo.mtaActivityId = pageInfo.dataActivityId;
        }
        String subCode = object.optString("subCode");
        // These codes stop paging and show the exception floor. pageNum, endText and the floor
        // list are left untouched.
        if ("1-1".equals(subCode) || "1-2".equals(subCode)) {
            hasNextPage = false;
            view.showExceptionFloor(object.optString("advertFuncId"));
            view.setFooterState(5);
            return;
        }
        pageNum = page;
        // For example, totalPageNum 3 on page 2 leaves a next page. A missing count is 1, so only
        // page 1 exists.
        hasNextPage = object.optInt("totalPageNum", 1) > page;
        if (!TextUtils.isEmpty(object.optString("endText"))) {
            endText = object.optString("endText");
        }
        // Only page 1 goes through showPage. When it switches to the tab pager, this reply's
        // floors are not parsed here.
        if (page == 1 && showPage(object)) {
            return;
        }
        // Floors that fail to parse are dropped, so the list can be shorter than floorList or
        // empty.
        List<FloorEntity> floors = ThemeChangeListener.parseFloorList(object.optJSONArray("floorList"), engine, pageInfo);
        if (page == 1) {
            // A left-right category floor first fills the whole page with its own view.
            if (!floors.isEmpty() && "category_0".equals(floors.get(0).p_templateAndStyleId)) {
                view.showCategoryFloor(floors.get(0));
                return;
            }
            // Page 1 replaces the list, and later pages append to it.
            view.setFloorList(floors);
        } else {
            view.appendFloorList(floors, false, false);
        }
        // An empty first page gets footer 3. Otherwise the footer shows loading (0) while this
        // presenter or the engine has more pages, else end (2).
        view.setFooterState(floors.isEmpty() && page == 1 ? 3 : (hasNextPage() ? 0 : 2));
        // The target is cleared before scrolling, so a later page or refresh does not jump again.
        if (!TextUtils.isEmpty(targetFloorId)) {
            String floorId = targetFloorId;
            targetFloorId = null;
            view.scrollToFloor(floorId, 0);
        }
    }

    /**
     * 第一页的头部、顶部tab、背景色和浮层；有顶部tab时整页换成tab页，返回 true
     */
    private boolean showPage(JDJSONObject object) {
        // head stays null when the field is absent or unparsable, and setHeadEntity or
        // showPagerView then receive null.
        BabelHeadEntity head = null;
        JDJSONObject headObject = object.optJSONObject("head");
        if (headObject != null) {
            head = JDJSON.parseObject(headObject.toString(), BabelHeadEntity.class);
            if (head != null) {
                head.p_babelPageInfo = pageInfo;
                head.p_activityId = pageInfo.mtaActivityId;
                head.p_pageId = pageInfo.pageId;
                pageInfo.titleName = head.name;
            }
        }
        JDJSONArray topTabs = object.optJSONArray("topTabList");
        // When the caller sets hasParseTopNav, the tab pager is not built again from this reply.
        boolean parsedTopNav = args != null && args.getBoolean("hasParseTopNav", false);
        if (topTabs != null && topTabs.size() > 0 && !parsedTopNav) {
            List<NavigationEntity> navigations = JDJSON.parseArray(topTabs.toString(), NavigationEntity.class);
            JDJSONObject tabObject = object.optJSONObject("tabConfig");
            // A missing tabConfig falls back to a default entity, so the ids below can still be
            // set on it.
            TabConfigEntity tabConfig = tabObject == null ? new TabConfigEntity() : JDJSON.parseObject(tabObject.toString(), TabConfigEntity.class);
            tabConfig.p_babelId = pageInfo.babelId;
            tabConfig.p_activityId = pageInfo.mtaActivityId;
            tabConfig.p_pageId = pageInfo.pageId;
            // tabIndex defaults to 0, the first tab. The full reply is passed along with the
            // parsed tabs.
            view.showPagerView(head, tabConfig, navigations, object.optInt("tabIndex", 0), object);
            return true;
        }
        // Pages built without a head skip setHeadEntity even when the reply has one.
        if (hasHead) {
            view.setHeadEntity(head);
        }
        view.setBackgroundColor(object.optString("backgroundColor"));
        JDJSONObject webObject = object.optJSONObject("webViewFloat");
        // Reset on every first page, so a reply without webViewFloat clears what getWebViewEntity
        // returns. updateWebView is called only when an entity exists.
        webViewEntity = webObject == null ? null : JDJSON.parseObject(webObject.toString(), WebViewEntity.class);
        if (webViewEntity != null) {
            view.updateWebView(webViewEntity);
        }
        // Called even without a floatLayer, so all three float views are cleared in that case.
        showFloat(object.optJSONObject("floatLayer"));
        return false;
    }

    /**
     * 浮层：带tab的是底部导航；样式1是可拖动图标，样式6的图标只在总次数和当天次数都未到上限时出现；
     * 其他带图片的是底部横幅
     */
    private void showFloat(JDJSONObject floatObject) {
        BabelFloatEntity floatEntity = floatObject == null ? null : JDJSON.parseObject(floatObject.toString(), BabelFloatEntity.class);
        if (floatEntity != null) {
            floatEntity.p_babelPageInfo = pageInfo;
            floatEntity.p_activityId = pageInfo.mtaActivityId;
            floatEntity.p_pageId = pageInfo.pageId;
        }
        // A non-empty tab list makes the float a bottom nav, whatever its style.
        boolean isNav = floatEntity != null && floatEntity.tabList != null && !floatEntity.tabList.isEmpty();
        // && binds tighter than ||, so the show limits apply only to style 6. For example,
        // lifeCycleShowTimes 3 with 3 recorded shows makes a style-6 float not an icon, while
        // style 1 is never limited here.
        boolean isIcon = floatEntity != null && !isNav && ("1".equals(floatEntity.styleId)
                || "6".equals(floatEntity.styleId)
                && FloatShowRecorder.getTotalCount(floatEntity) < floatEntity.lifeCycleShowTimes
                && FloatShowRecorder.getDailyCount(floatEntity) < floatEntity.dailyShowTimes);
        // A style-6 float that reached its limit is never turned into a banner. Any other non-icon
        // float with a picture is.
        boolean isBanner = floatEntity != null && !isNav && !isIcon && !"6".equals(floatEntity.styleId)
                && !TextUtils.isEmpty(floatEntity.pictureUrl);
        // The three flags exclude each other, so at most one view receives the entity and the
        // others get null.
        view.updateBottomNav(isNav ? floatEntity : null);
        view.updateDragFloat(isIcon ? floatEntity : null);
        view.updateFloatBanner(isBanner ? floatEntity : null);
    }
}
