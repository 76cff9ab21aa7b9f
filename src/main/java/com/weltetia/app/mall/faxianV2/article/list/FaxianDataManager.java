/*
 * Holds the discovery feed's loading state and issues its HTTP requests for the floor header, home
 * article pages, categories and per-type article lists. Each request is built on an
 * HttpGroup.HttpSetting for the portal host, given a callback from this package, and queued on the
 * activity's async pool. The callbacks then write results back into the package-private fields,
 * such as offSetInvt, srv, the loaded flags, paging and loadedArticleIds.
 */
package com.weltetia.app.mall.faxianV2.article.list;

import com.weltetia.app.mall.faxianV2.common.ui.LocalEventBus;
import com.weltetia.app.mall.faxianV2.common.ui.PageController;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.jdsdk.config.Configuration;

import java.util.HashSet;

public final class FaxianDataManager {
    private String floorMd5;
    private String homeBiMd5;
    private String loginUserName;
    PageController pageInfo = new PageController();
    private final String softwareVersion = StatisticsReportUtil.getSoftwareVersionName();
    private long lastRefreshTime = 0;
    /**
     * Stays true until the first network refresh of articles completes; ArticleListCallback uses
     * it to skip the new-item tip that first time.
     */
    boolean firstPage = true;
    /**
     * Set once a floor header has been posted; later cached floor responses are then ignored.
     */
    boolean floorLoaded;
    boolean articleLoaded;
    String lastTopArticleTime;
    String lastEndArticleTime;
    String offSetInvt;
    String srv;
    /**
     * Ids of articles and inventory items already shown since the first page, used to drop
     * duplicates across pages.
     */
    HashSet<String> loadedArticleIds = new HashSet<>();

    public final PageController getPageInfo() {
        return pageInfo;
    }

    /**
     * The window is 900000 ms; lastRefreshTime starts at 0, so the first call returns true, and
     * while no user name is remembered only the time check applies.
     */
    public final boolean isRefreshNeeded() {
        boolean isRefreshNeeded = false;
        // refresh after 15 minutes or when the logged-in user has changed
        if (System.currentTimeMillis() - lastRefreshTime > 1000 * 60 * 15
                || (loginUserName != null && !loginUserName.equals(LoginUserBase.getLoginUserName()))) {
            isRefreshNeeded = true;
            // Storing the current name here means one login change is reported only once.
            loginUserName = LoginUserBase.getLoginUserName();
        }
        return isRefreshNeeded;
    }

    public final void updateLoginUser() {
        loginUserName = LoginUserBase.getLoginUserName();
    }

    public final void requestFloorList(IMyActivity myActivity, LocalEventBus viewCallback, boolean useCache) {
        if (floorMd5 == null) {
            // The cache key joins the function id with the app version, so a new version never
            // reuses cached floor data; requestCategories shares this key.
            floorMd5 = "jdDiscoveryFloorWithList" + softwareVersion;
        }
        // Only floor requests reset the timer that isRefreshNeeded compares against.
        lastRefreshTime = System.currentTimeMillis();
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setFunctionId("jdDiscoveryFloorWithList");
        httpSetting.putJsonParam("deviceId", StatisticsReportUtil.readDeviceUUID());
        httpSetting.setHost(Configuration.getPortalHost());
        if (useCache) {
            httpSetting.setEffect(1);
        } else {
            httpSetting.setEffect(0);
        }
        httpSetting.setLocalFileCache(true);
        // 100*24*60*60 is 8,640,000 as int, then 1000L makes it long: 8,640,000,000 times 365
        // gives 3,153,600,000,000 ms, about a century.
        httpSetting.setLocalFileCacheTime(100 * 24 * 60 * 60 * 1000L * 365L);
        httpSetting.setMd5(floorMd5);
        httpSetting.setCacheMode(4);
        httpSetting.setListener(new FloorListCallback(this, viewCallback));
        myActivity.getHttpGroupaAsynPool().add(httpSetting);
    }

    public final String getSrv() {
        return srv;
    }

    public final void requestArticlePage(IMyActivity myActivity, LocalEventBus viewCallback,
                                         int pageIndex, boolean useCache) {
        // Page 1 restarts the inventory offset at "-1"; later pages send the offSetInvt that
        // ArticleListCallback stored from the previous response.
        if (pageIndex == 1) {
            offSetInvt = "-1";
        }
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setFunctionId("jdDiscoveryHomeBIAtc");
        httpSetting.putJsonParam("page", pageIndex);
        httpSetting.putJsonParam("pageSize", pageInfo.getPageSize());
        httpSetting.putJsonParam("offSetInvt", offSetInvt);
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setEffect(0);
        if (useCache) {
            httpSetting.setLocalFileCache(true);
            httpSetting.setLocalFileCacheTime(100 * 24 * 60 * 60 * 1000L * 365L);
            if (homeBiMd5 == null) {
                homeBiMd5 = "jdDiscoveryHomeBIAtc" + softwareVersion;
            }
            httpSetting.setMd5(homeBiMd5);
            httpSetting.setCacheMode(4);
        } else {
            httpSetting.setCacheMode(2);
        }
        // useCache also becomes the callback's refresh flag.
        httpSetting.setListener(new ArticleListCallback(this, viewCallback, pageIndex, useCache));
        myActivity.getHttpGroupaAsynPool().add(httpSetting);
    }

    public final void requestCategories(IMyActivity activity, LocalEventBus viewCallback) {
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setFunctionId("jdDiscoveryFloorWithList");
        httpSetting.putJsonParam("deviceId", StatisticsReportUtil.readDeviceUUID());
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setEffect(0);
        httpSetting.setCacheMode(0);
        if (floorMd5 == null) {
            floorMd5 = "jdDiscoveryFloorWithList" + softwareVersion;
        }
        httpSetting.setMd5(floorMd5);
        httpSetting.setListener(new CategoryCallback(this, viewCallback));
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }

    public final void requestArticleList(IMyActivity myActivity, LocalEventBus viewCallback,
                                         int pageIndex, int type, boolean mayRefresh) {
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setFunctionId("jdDiscoveryAtcList");
        httpSetting.putJsonParam("page", pageIndex);
        httpSetting.putJsonParam("pageSize", pageInfo.getPageSize());
        httpSetting.putJsonParam("typeId", type);
        // A null time is sent as "-1".
        httpSetting.putJsonParam("lastTopArticleTime", lastTopArticleTime == null ? "-1" : lastTopArticleTime);
        httpSetting.putJsonParam("lastEndArticleTime", lastEndArticleTime == null ? "-1" : lastEndArticleTime);
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setEffect(mayRefresh ? 1 : 0);
        httpSetting.setListener(new ArticleListCallback2(this, viewCallback, pageIndex));
        myActivity.getHttpGroupaAsynPool().add(httpSetting);
    }
}
