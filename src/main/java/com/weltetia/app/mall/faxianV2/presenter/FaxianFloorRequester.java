/*
 * Builds and queues discovery HTTP requests and keeps the paging and cache state they need. Each
 * request method fills an HttpSetting with a function id, JSON params and cache options. It then
 * attaches a response handler built with this instance and the caller's Observable, and adds the
 * request to the activity's async pool. Package-private fields such as offSetInvt and the last
 * article times feed into later requests, so a handler holding this instance can move paging
 * forward between calls.
 */
package com.weltetia.app.mall.faxianV2.presenter;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.listui.PageInfo;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.PackageInfoUtil;

import java.util.HashSet;

/**
 * 首页请求处理controller
 */
public class FaxianFloorRequester {

    /**
     * The version name is read once and appended to the cache keys, so each app version gets its
     * own floor and home cache entries.
     */
    private final String versionName;

    PageInfo listPageInfo;//页面分页信息
    private long lastRequestTime;//上一次请求首页的时间

    private String loginUserName; //请求楼层的时候，用户信息，用于判断登录状态是否修改
    boolean firstLoad;
    HashSet<String> loadedKeys;

    private String floorCacheKey;
    private String homeCacheKey;
    String lastTopArticleTime;//上一页最后置顶文章时间
    String lastEndArticleTime;//上一页最后一条非置顶文章的时间
    String offSetInvt;
    String srv;
    int pageSizeHint;
    boolean hasMoreFloors;
    boolean hasMoreArticles;

    public FaxianFloorRequester() {
        listPageInfo = new PageInfo();
        lastRequestTime = 0;
        loadedKeys = new HashSet<String>();
        firstLoad = true;
        versionName = PackageInfoUtil.getVersionName();
    }

    public PageInfo getPageInfo() {
        return listPageInfo;
    }

    public boolean isCacheExpired() {
        //首页缓存时间，15分钟
        if ((System.currentTimeMillis() - lastRequestTime) > (60 * 1000 * 15) || (loginUserName != null && !loginUserName.equals(LoginUserBase.getLoginUserName()))) {
            // The stored user is refreshed before returning true, so one login change reports
            // expired only once.
            updateLoginUser();
            return true;
        }
        return false;
    }

    public void updateLoginUser() {
        loginUserName = LoginUserBase.getLoginUserName();
    }

    public void requestFloors(IMyActivity activity, Observable observable, boolean forceRefresh) {

        // The key is built lazily and shared with requestFreshFloors, so both requests use the
        // same cache entry.
        if (floorCacheKey == null) {
            floorCacheKey = "jdDiscoveryFloorWithList" + versionName;
        }
        // Only this method updates lastRequestTime, so the other requests do not restart the
        // 15-minute window.
        lastRequestTime = System.currentTimeMillis();
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("jdDiscoveryFloorWithList");
        httpSetting.putJsonParam("deviceId", StatisticsReportUtil.readDeviceUUID());
        httpSetting.setHost(Configuration.getPortalHost());
        if (forceRefresh) {
            httpSetting.setEffect(1);
        } else {
            httpSetting.setEffect(0);
        }
        httpSetting.setLocalFileCache(true);
        // Every factor is a long literal because 86,400 s times 36,500 days is already
        // 3,153,600,000, beyond int's 2,147,483,647, before the ms factor is applied.
        httpSetting.setLocalFileCacheTime(60l * 60l * 24l * (365l * 100l) * 1000l);//100年
        httpSetting.setMd5(floorCacheKey);
        httpSetting.setCacheMode(4);
        FaxianHomeResponseHandler responseHandler = new FaxianHomeResponseHandler(this, observable);
        httpSetting.setListener(responseHandler);
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }

    public String getSrv() {
        return srv;
    }

    public void requestHomeList(IMyActivity activity, Observable observable, int page, boolean getProductData) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("jdDiscoveryHomeBIAtc");
        httpSetting.putJsonParam("page", page);
        httpSetting.putJsonParam("pageSize", listPageInfo.getPageSize());
        // Page 1 always sends "-1"; later pages send the offSetInvt held by this instance, which
        // stays null until something sets it.
        String offsetKey = (page == 1) ? "-1" : offSetInvt;
        httpSetting.putJsonParam("offSetInvt", offsetKey);
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setEffect(0);
        // Only product-data requests use the persistent file cache under homeCacheKey with cache
        // mode 4; all other requests use mode 2 without the file cache.
        if (getProductData) {
            httpSetting.setLocalFileCache(true);
            httpSetting.setLocalFileCacheTime(60l * 60l * 24l * (365l * 100l) * 1000l);//100年
            if (homeCacheKey == null) {
                homeCacheKey = "jdDiscoveryHomeBIAtc" + versionName;
            }
            httpSetting.setMd5(homeCacheKey);
            httpSetting.setCacheMode(4);
        } else {
            httpSetting.setCacheMode(2);
        }
        FaxianContentResponseHandler responseHandler = new FaxianContentResponseHandler(this, observable, page, getProductData);
        httpSetting.setListener(responseHandler);
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }

    public void requestFreshFloors(IMyActivity activity, Observable observable) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("jdDiscoveryFloorWithList");
        httpSetting.putJsonParam("deviceId", StatisticsReportUtil.readDeviceUUID());
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setEffect(0);
        httpSetting.setCacheMode(0);
        if (floorCacheKey == null) {
            floorCacheKey = "jdDiscoveryFloorWithList" + versionName;
        }
        httpSetting.setMd5(floorCacheKey);
        FaxianCategoryResponseHandler responseHandler = new FaxianCategoryResponseHandler(this, observable);
        httpSetting.setListener(responseHandler);
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * 栏目内容列表
     */
    public void requestArticleList(IMyActivity activity, Observable observable, int page, int id, boolean isAppend) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("jdDiscoveryAtcList");
        httpSetting.putJsonParam("page", page);
        httpSetting.putJsonParam("pageSize", listPageInfo.getPageSize());
        httpSetting.putJsonParam("typeId", id);
        // A null boundary time is sent as "-1", for example before any response has set these
        // fields.
        String topKey = (lastTopArticleTime == null) ? "-1" : lastTopArticleTime;
        httpSetting.putJsonParam("lastTopArticleTime", topKey);
        String endKey = (lastEndArticleTime == null) ? "-1" : lastEndArticleTime;
        httpSetting.putJsonParam("lastEndArticleTime", endKey);
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setEffect((isAppend) ? 1 : 0);
        FaxianArticleCategoryResponseHandler jsonHandler = new FaxianArticleCategoryResponseHandler(this, observable, page);
        httpSetting.setListener(jsonHandler);
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }
}
