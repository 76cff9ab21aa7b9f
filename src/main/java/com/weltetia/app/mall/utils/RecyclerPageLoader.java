/*
 * Abstract base that loads a RecyclerView's list page by page through the activity's HttpGroup
 * pool. A scroll listener or a caller triggers tryShowNextPage, and requestNextPage writes the
 * page values into the shared params and sends the request. onEnd converts the response with the
 * subclass's toList and posts a PageResultRunnable, which decides whether this is the last page,
 * shows it and advances pageNo. The fields pageNo, isLoading, loadedLastPage and lastPageNo are
 * shared between these callbacks and the posted runnables. The loader registers for the activity's
 * destroy event, so onDestroy can stop the pending request.
 */
package com.weltetia.app.mall.utils;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.frame.IDestroyListener;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.Md5Encrypt;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RecyclerPageLoader implements IDestroyListener, HttpGroup.OnAllListener {
    protected boolean hasData = false;
    protected boolean loadedLastPage = false;
    boolean isLoading = false;
    protected int totalPage;
    private boolean pageKeyMode = false;
    protected String pageKeyName = "";
    protected Long pageKeyValue = 0L;
    protected String functionId;
    protected String pageNoParamKey = "page";
    protected String pageSizeParamKey = "pagesize";
    protected int pageNo = 1;
    protected int lastPageNo = 1;
    protected int pageSize = 10;
    protected boolean oneItemPerPage = false;
    /**
     * -1 means not read yet. onEnd fills it from a response while it is still 0 or less.
     */
    public long totalCount = -1;
    protected JSONObject params;
    protected HttpGroup httpGroup;
    HttpGroup.HttpRequest request;
    protected boolean isPaging = true;
    private boolean isEffect = false;
    private boolean isUseCache = false;
    private long localFileCacheTime;
    protected boolean httpNotifyUser = false;
    private BaseActivity activity;
    boolean isDestoryed = false;
    private Handler handler;
    public String host;


    /**
     * Registers this loader as a destroy listener and takes the handler and async HttpGroup pool
     * from the activity. A null RecyclerView just means that no scroll-driven paging is attached.
     */
    private RecyclerPageLoader(BaseActivity activity, RecyclerView paginationListView, String functionId) {
        this.activity = activity;
        this.handler = activity.getHandler();
        this.activity.addDestroyListener(this);
        this.httpGroup = this.activity.getHttpGroupaAsynPool();
        if (paginationListView != null) {
            paginationListView.addOnScrollListener(new PageScrollListener(this));
        }
        this.functionId = functionId;

    }

    public final void setOneItemPerPage(boolean oneItemPerPage) {
        this.oneItemPerPage = oneItemPerPage;
    }

    public RecyclerPageLoader(BaseActivity activity, RecyclerView paginationListView, String functionId, JSONObject params) {
        this(activity, paginationListView, functionId);
        this.params = params;
    }

    public final void showPageOne() {
        resetData();
        tryShowNextPage();
    }

    /**
     * Takes a first batch that was obtained elsewhere. An empty or null list with offset 0 falls
     * back to loading page one. Otherwise the list is checked as page 1 and pageNo is moved by the
     * offset. Example: 10 items, pageSize 10, offset 1 gives not-last and pageNo 2, so the next
     * request asks for page 2.
     */
    public final void bindData(ArrayList<?> mList, int pageOffset) {
        resetData();
        if ((mList == null || mList.size() == 0) && pageOffset == 0) {
            showPageOne();
        } else {
            if (mList != null && mList.size() > 0) {
                hasData = true;
            } else {
                hasData = false;
            }
            boolean lastPage = judgeIsLastPage(mList);
            if (lastPage) {
                onOnePageEnd(true);
            }
            pageNo += pageOffset;
        }
    }

    /**
     * Same as bindData, but the caller states whether the last page was reached. pageNo moves by
     * the offset only when more pages remain.
     */
    public final void applyPageResult(int pageOffset, boolean lastPage, boolean hasData) {
        resetData();
        if (pageOffset == 0) {
            showPageOne();
        } else {
            this.hasData = hasData;
            loadedLastPage = lastPage;
            if (lastPage) {
                onOnePageEnd(lastPage);
            } else {
                pageNo += pageOffset;
            }
        }
    }

    /**
     * Stops any pending request and restarts at page 1. A page above 1 is kept in lastPageNo so a
     * failed reload can go back to it. Example: pageNo 4 becomes lastPageNo 4 and pageNo 1, and if
     * the page-one request then fails, the runnables set pageNo back to 4.
     */
    private void resetData() {
        if (request != null) {
            request.stop();
        }
        loadedLastPage = false;
        if (pageNo > 1) {
            lastPageNo = pageNo;
        }
        pageNo = 1;
        isPaging = true;
        isLoading = false;
    }

    protected abstract boolean showNextPageData(ArrayList<?> mList);

    /**
     * A page is last when it holds fewer items than a page (1 in one-item mode), or when a known
     * totalPage has been reached outside key mode. A null list is judged only by totalPage.
     * Example: totalPage 3, pageNo 3 and a full list of 10 still count as last.
     */
    final boolean judgeIsLastPage(ArrayList<?> mList) {
        int pgSize = oneItemPerPage ? 1 : pageSize;
        if ((mList != null && mList.size() < pgSize) || (totalPage > 0 && totalPage <= pageNo && !(pageKeyMode))) {
            loadedLastPage = true;
        } else {
            loadedLastPage = false;
        }
        return loadedLastPage;
    }

    public final synchronized void tryShowNextPage() {
        isPaging = true;
        if (loadedLastPage) {
            if (Log.D) {
                Log.v("RecyclerViewNextPageLoader", "loadedLast Page " + loadedLastPage);
            }
        } else {
            requestNextPage();
        }
    }

    private synchronized void requestNextPage() {
        // isLoading blocks a second request while one is pending. httpGroup is null after
        // onDestroy, so no request is sent then.
        if (isLoading || httpGroup == null) return;

        isLoading = true;
        onOnePageLoading();
        // The page values overwrite the previous ones in the shared params object. A JSONException
        // is only logged, and the request is still sent.
        try {
            if (pageKeyMode) {
                getParams().put(pageKeyName, pageKeyValue);
            } else {
                getParams().put(pageNoParamKey, pageNo + "");
            }
            if (pageSize > 0) {
                getParams().put(pageSizeParamKey, pageSize + "");
            }
        } catch (JSONException e) {
            if (Log.V) {
                Log.v("NextPageLoader", "JSONException -->> ", e);
            }
        }
        HashMap<String, Object> map = new HashMap<>();
        if (pageKeyMode) {
            map.put(pageNoParamKey, pageKeyValue);
        } else {
            map.put(pageNoParamKey, pageNo);
        }
        final HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        setting.setFunctionId(functionId);
        setting.setJsonParams(getParams());
        setting.setListener(this);
        setting.setMoreParams(map);
        setting.setNotifyUser(httpNotifyUser);
        if (!TextUtils.isEmpty(host)) {
            setting.setHost(host);
        }
        // The effect is applied once, to page 1 only, and then the flag is cleared.
        if (isEffect && pageNo == 1) {
            isEffect = false;
            setting.setEffect(1);
        } else {
            setting.setEffect(0);
        }
        // Only page 1 uses the local file cache. Its key is the MD5 of functionId, the version
        // name and the params text, which already holds the page values written above.
        if (localFileCacheTime > 0 && pageNo == 1) {
            setting.setLocalFileCache(true);
            setting.setLocalFileCacheTime(localFileCacheTime);
            setting.setMd5(Md5Encrypt.md5(functionId + StatisticsReportUtil.getSoftwareVersionName() + getParams()));
        }
        // The cache request is one-shot and applies only to page 1. Every other request uses mode
        // 2.
        if (isUseCache && pageNo == 1) {
            setting.setCacheMode(4);
            isUseCache = false;
        } else {
            setting.setCacheMode(2);
        }
        // The request is kept so that resetData and onDestroy can stop it.
        request = httpGroup.add(setting);

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int progress, int total) {
    	
    }

    protected abstract ArrayList<?> toList(HttpGroup.HttpResponse response);

    @Override
    public void onEnd(HttpGroup.HttpResponse httpResponse) {
        // optLong gives 0 when totalCount is missing, so the value is read again on later
        // responses until it is positive.
        if (totalCount <= 0) {
            totalCount = httpResponse.getJSONObject().optLong("totalCount");
            if (Log.D) {
                Log.d("RecyclerViewNextPageLoader", "onEnd() -->> totalCount = " + totalCount);
            }
        }
        ArrayList<?> list = toList(httpResponse);
        if (pageNo == 1 && list != null && list.size() > 0) {
            hasData = true;
        }
        // isLoading stays true until the posted runnable runs, so no other page can be requested
        // meanwhile.
        handler.post(new PageResultRunnable(this, list));
    }

    @Override
    public void onError(HttpGroup.HttpError httpError) {
        // Unlike the success path, the loading flag is cleared at once, before the error runnable
        // runs.
        isLoading = false;
        handler.post(new PageErrorRunnable(this));
        isPaging = false;
    }

    protected abstract void onOnePageLoading();

    protected abstract void onOnePageEnd(boolean lastPage);

    protected abstract void onPageRequestEnd(boolean error);

    public final boolean hasData() {
        return hasData;
    }

    /**
     * The flag makes already posted result runnables skip their work. Nulling httpGroup makes
     * requestNextPage return early.
     */
    public void onDestroy() {
        isDestoryed = true;
        activity = null;
        httpGroup = null;
        params = null;
        if (request != null) request.stop();
    }

    /**
     * Creates an empty object on demand, including after onDestroy has cleared params.
     */
    public final JSONObject getParams() {
        if (params == null) {
            params = new JSONObject();
        }
        return params;
    }

    final public void setParams(JSONObject params) {
        this.params = params;
    }

    final public Integer getPageNo() {
        return pageNo;
    }

    /**
     * pageNo is the next page to request, not the last one shown.
     */
    public final void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public final void setPageNoParamKey(String pageNoParamKey) {
        this.pageNoParamKey = pageNoParamKey;
    }

    public final void setPageSizeParamKey(String pageSizeParamKey) {
        this.pageSizeParamKey = pageSizeParamKey;
    }


    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public final void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public final void setEffect(boolean visible) {
        this.isEffect = visible;
    }

    public final void setHttpNotifyUser(boolean notifyUser) {
        this.httpNotifyUser = notifyUser;
    }

    public final void setLocalFileCacheTime(long localFileCacheTime) {
        this.localFileCacheTime = localFileCacheTime;
    }

    public final void setUseCache(boolean isUseCache) {
        this.isUseCache = isUseCache;
    }

}
