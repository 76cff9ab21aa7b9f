/*
 * Pages a list from the network into a RecyclerView, with subclasses turning responses into lists,
 * appending them and reacting to loading, page end and errors. showPageOne resets state and
 * requests page one, and PageScrollListener calls tryShowNextPage near the list's end.
 * requestNextPage sends a request through the activity's HttpGroup with the page number or cursor
 * in the params. onEnd and onError post PageResultTask or PageErrorTask to the activity's handler,
 * which call back into onPageResult or onLoadFinished. onDestroy, registered with the activity,
 * stops the pending request and drops references.
 */
package com.weltetia.app.mall.utils;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.frame.IDestroyListener;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpRequest;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.Md5Encrypt;
import com.weltetia.jdsdk.utils.PackageInfoUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明：结合BaseActivity和loadingMore的分页page 加载器
 */
public abstract class RecyclerViewPageLoader implements IDestroyListener, HttpGroup.OnAllListener {

    /**
     * Zero or less means unknown; otherwise judgeIsLastPage treats pageNo >= totalPage as the last
     * page unless cursor mode is on.
     */
    protected int totalPage;

    /**
     * 异步请求池
     */
    protected HttpGroup httpGroup = null;

    /**
     * 是否有数据
     */
    protected boolean hasData = false;

    HttpRequest request;

    /**
     * 是否已加载到最后一页
     */
    protected boolean loadedLastPage = false;

    /**
     * Set by tryShowNextPage and resetData, and cleared after an error or a null page;
     * PageScrollListener only requests more while it is true.
     */
    protected boolean isPaging = true;
    /**
     * 是否正在加载，加载期间不再发起新的分页请求
     */
    boolean isLoading = false;
    private boolean isEffect = false;
    private boolean isUseCache = false;
    /**
     * 访问网络的时候，是否需要提示用户
     */
    protected boolean httpNotifyUser = false;
    boolean isDestoryed = false;
    /**
     * When true, the cursor replaces the page number in the params and in the setting's more
     * params, and totalPage is ignored in the last-page test.
     */
    private boolean useCursor = false;
    /**
     * 请求接口中需要替换的cursorKey的Key值
     */
    protected String cursorKey = "";
    /**
     * 返回结果中cursor的值
     */
    protected Long cursor = 0L;

    protected String pageNoParamKey = "page";

    protected String pageSizeParamKey = "pagesize";
    /**
     * 页号，从1开始
     */
    protected int pageNo = 1;
    /**
     * Holds a page number above 1 that resetData discarded, so the error paths can restore it when
     * the new page one fails.
     */
    protected int savedPageNo = 1;

    protected int pageSize = 10;

    protected boolean singleItemPage = false;

    private BaseActivity activity;

    private Handler handler;

    protected String functionId;

    protected JSONObject params;

    /**
     * 请求host 用以另外带host
     */
    public String host;

    private long localFileCacheTime;

    /**
     * Stays -1 until a response is read; onEnd keeps reading "totalCount" while this is 0 or less.
     */
    public long totalCount = -1L;

    public RecyclerViewPageLoader(BaseActivity theActivity, RecyclerView recyclerView, String functionId) {
        this.activity = theActivity;
        // The activity must be non-null, since its handler, destroy callbacks and HttpGroup are
        // taken here; a null HttpGroup makes requestNextPage do nothing.
        handler = this.activity.getHandler();
        this.activity.addDestroyListener(this);
        this.httpGroup = this.activity.getHttpGroupaAsynPool();
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new PageScrollListener(this));
        }
        this.functionId = functionId;
    }

    public RecyclerViewPageLoader(BaseActivity theActivity, RecyclerView recyclerView, String functionId, JSONObject params) {
        this(theActivity, recyclerView, functionId);
        this.params = params;
    }

    /**
     * 页面显示第1页（初始化）
     */
    public void showPageOne() {
        resetData();
        tryShowNextPage();
    }

    /**
     * 将已有数据加载完成
     *
     * @param currentList 当前list
     */
    public void bindData(ArrayList<?> currentList, int addPage) {
        // With a null or empty list and addPage 0, this loads page one instead. Otherwise the
        // last-page test runs with pageNo 1 and pageNo becomes 1 + addPage, so addPage 2 makes the
        // next request ask for page 3.
        resetData();
        if ((currentList == null || currentList.size() == 0) && addPage == 0) {
            showPageOne();
        } else {
            if (currentList != null && currentList.size() > 0)
                hasData = true;
            else
                hasData = false;
            if (judgeIsLastPage(currentList)) {
                onOnePageEnd(true);
            }
            pageNo += addPage;
        }
    }

    public void handlePageResult(int addPage, boolean isLast, boolean mHasData) {
        // Unlike bindData, pageNo advances only when isLast is false; a last page leaves it at 1,
        // and loadedLastPage blocks further requests.
        resetData();
        if (addPage == 0) {
            showPageOne();
        } else {
            hasData = mHasData;
            this.loadedLastPage = isLast;
            if (isLast) {
                onOnePageEnd(isLast);
            } else {
                pageNo += addPage;
            }
        }
    }

    private void resetData() {
        if (request != null) request.stop();
        loadedLastPage = false;
        if (pageNo > 1) savedPageNo = pageNo;
        pageNo = 1;
        isPaging = true;
        isLoading = false;
    }

    protected boolean judgeIsLastPage(ArrayList<?> dataList) {
        int limit;
        if (singleItemPage) {
            limit = 1;
        } else {
            limit = pageSize;
        }
        // Example: pageSize 10 with 7 items is the last page, and so is totalPage 3 with pageNo 3
        // outside cursor mode; a null list with totalPage 0 is never last.
        if ((dataList != null && dataList.size() < limit) || (totalPage > 0 && totalPage <= pageNo && !useCursor)) {
            loadedLastPage = true;
        } else {
            loadedLastPage = false;
        }
        return loadedLastPage;
    }

    /**
     * 请求显示下一页的数据 存在入口：1、初始化数据。2、滑动监听（当最后几项数据尚未显示时加载）
     */
    public synchronized void tryShowNextPage() {
        // isPaging is set before the last-page check, which re-enables scroll paging after an
        // error.
        isPaging = true;
        if (loadedLastPage) {
            if (Log.D)
                Log.v("RecyclerViewNextPageLoader", "loadedLast Page " + loadedLastPage);
            return;
        } else {
            requestNextPage();
        }
    }

    /**
     * 某一页加载完成回调
     *
     * @param result
     */
    final void onPageResult(ArrayList<?> result) {
        // The last-page test runs before appending so onOnePageEnd gets the right flag. pageNo
        // moves on only when the append succeeded and more pages remain; for example, a full page
        // 2 appended makes pageNo 3.
        judgeIsLastPage(result);
        final boolean rtn = appendPageData(result);
        onOnePageEnd(loadedLastPage);
        if (rtn && !loadedLastPage) {
            pageNo++;
        }
    }

    private synchronized void requestNextPage() {
        // Cleared again by PageResultTask or onError, so only one page request is in flight at a
        // time.
        if (isLoading) {
            return;
        }
        if (httpGroup != null) {
            isLoading = true;
            onOnePageLoading();
            // Must run before getParams() is read below, so the page number or cursor and the page
            // size are in both the params sent and the md5.
            handleParamsBeforeLoading();
            final HashMap<String, Object> extToCache = new HashMap<String, Object>();
            if (useCursor) {
                extToCache.put(pageNoParamKey, cursor);
            } else {
                extToCache.put(pageNoParamKey, pageNo);
            }
            HttpSetting httpSetting = new HttpSetting();
            httpSetting.setFunctionId(functionId);
            httpSetting.setJsonParams(getParams());
            httpSetting.setListener(this);
            httpSetting.setMoreParams(extToCache);
            httpSetting.setNotifyUser(this.httpNotifyUser);
            if(!TextUtils.isEmpty(host))
                httpSetting.setHost(host);
            // isEffect and isUseCache apply only to a page-one request and are cleared once used;
            // every other request gets effect 0 and cache mode 2.
            if (isEffect && pageNo == 1) {
                httpSetting.setEffect(1);
                isEffect = false;
            } else {
                httpSetting.setEffect(0);
            }
            // Local file caching applies only to page one and is keyed by an md5 of the function
            // id, the app version name and the params text.
            if(localFileCacheTime > 0 && pageNo == 1) {
            	httpSetting.setLocalFileCache(true);
            	httpSetting.setLocalFileCacheTime(localFileCacheTime);
            	String md5 = Md5Encrypt.md5(functionId+PackageInfoUtil.getVersionName()+getParams());
            	httpSetting.setMd5(md5);
            }
            if(isUseCache && pageNo == 1) {
                httpSetting.setCacheMode(0);
                isUseCache = false;
            } else {
                httpSetting.setCacheMode(2);
            }
            request = httpGroup.add(httpSetting);
        }
    }

    /**
     * Subclasses may override this. The page number and page size go in as strings and the cursor
     * as a Long, and a JSONException is only logged.
     */
    protected void handleParamsBeforeLoading() {
        try {
            if (useCursor) {
                getParams().put(cursorKey, cursor);
            } else {
                getParams().put(pageNoParamKey, "" + pageNo);
            }
            if (pageSize > 0) {
                getParams().put(pageSizeParamKey, "" + pageSize);
            }
        } catch (JSONException e) {
            if (Log.V)
                Log.v("NextPageLoader", "JSONException -->> ", e);
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int arg0, int arg1) {
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        // optLong gives 0 when the field is missing, so this value is re-read on later responses
        // until a positive count arrives.
        if (totalCount <= 0) {
            totalCount = httpResponse.getJSONObject().optLong("totalCount");
            if (Log.D)
                Log.d("RecyclerViewNextPageLoader", "onEnd() -->> totalCount = " + totalCount);
        }
        final ArrayList<?> list = toList(httpResponse);
        // Only page one can set hasData here, and an empty page never clears it.
        if (pageNo == 1) {
            if (list != null && list.size() > 0) {
                hasData = true;
            }
        }
        handler.post(new PageResultTask(this, list));
    }

    @Override
    public void onError(HttpError error) {
        // isLoading is cleared at once, while the error callback runs later on the handler.
        // Turning isPaging off stops scroll-triggered requests until tryShowNextPage runs again.
        isLoading = false;
        handler.post(new PageErrorTask(this));
        isPaging = false;
    }

    @Override
    public void onDestroy() {
        // PageResultTask checks this flag and drops results that arrive after destruction.
        isDestoryed = true;
        activity = null;
        httpGroup = null;
        params = null;
        if (request != null) request.stop();
    }

    public boolean hasData() {
        return hasData;
    }

    /**
     * 请求出错或返回数据为空时调用
     *
     * @param isError 是否出错
     */
    protected abstract void onLoadFinished(boolean isError);

    /**
     * 一页加载完成后回调，只有成功时才调用此方法，否则说明加载失败
     *
     * @param isLastPage 是否最后一页
     */
    protected abstract void onOnePageEnd(boolean isLastPage);

    /**
     * 开始每页加载之前调用
     */
    protected abstract void onOnePageLoading();

    /**
     * 某一页加载完成后，将数据添加到列表
     *
     * @param result
     * @return 返回表示是否添加成功
     */
    protected abstract boolean appendPageData(ArrayList<?> result);

    /**
     * 将请求返回结果转换为列表数据
     *
     * @return
     */
    protected abstract ArrayList<?> toList(HttpResponse httpResponse);


    /**
     * Created lazily, including after onDestroy clears it, and requests write their page fields
     * into this same object.
     */
    public JSONObject getParams() {
        if (params == null) {
            params = new JSONObject();
        }
        return params;
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }

    /**
     * 返回当前页号(请求错误之后，如果是第一页的话，返回之前的页号)
     */
    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNoParamKey(String pageNoParamKey) {
        this.pageNoParamKey = pageNoParamKey;
    }

    public void setPageSizeParamKey(String pageSizeParamKey) {
        this.pageSizeParamKey = pageSizeParamKey;
    }

    /**
     * 设置每一页的条目数（默认是10条）
     *
     * @param pageSize 大于0
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * 设置总页数，用于判断是否已到最后一页
     *
     * @param totalPage
     */
    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setEffect(boolean isEffect) {
        this.isEffect = isEffect;
    }

    /**
     * 访问网络的时候，是否需要提示用户
     *
     * @param httpNotifyUser
     */
    public void setHttpNotifyUser(boolean httpNotifyUser) {
        this.httpNotifyUser = httpNotifyUser;
    }

    /**
     * 设置本地文件缓存时间，大于0时第一页请求启用本地文件缓存
     *
     * @param localFileCacheTime
     */
    public void setLocalFileCacheTime(long localFileCacheTime) {
        this.localFileCacheTime = localFileCacheTime;
    }

    public void setUseCache(boolean isUseCache) {
        this.isUseCache = isUseCache;
    }

}
