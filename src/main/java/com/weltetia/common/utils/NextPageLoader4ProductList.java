/*
 * Loads a product list page by page over HTTP through an HttpGroup, appends each page to a display
 * list, and binds adapters to a ListView, GridView, Gallery or other AdapterView. showPageOne and
 * tryShowNextPage either show a page already held in nextItemList or call loadNextPage, which
 * sends the request with this object as listener. onEnd posts the response to the activity handler
 * as a ResponseEndTask. showNextPage appends the page, advances pageNum, decides whether it was
 * the last page, and on Wi-Fi starts the next request at once. Subclasses supply adapters,
 * response parsing, empty and error views and selection. A second item list and adapter are used
 * instead when isSencondDataStrucUsed returns true.
 */
package com.weltetia.common.utils;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ListView;

import com.weltetia.app.util.image.JDPauseOnScrollListener;
import com.weltetia.common.entity.Product;
import com.weltetia.common.frame.IDestroyListener;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.NetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NextPageLoader4ProductList implements IDestroyListener, HttpGroup.OnAllListener {

    /**
     * Set by onDestroy. onError and the Gallery item listener check it so they do nothing once the
     * activity is gone.
     */
    boolean isFinishing;
    private IMyActivity myActivity;
    private Handler handler;
    protected HttpGroup httpGroup;
    protected AdapterView adapterView;
    MySimpleAdapter adapter;
    MySimpleAdapter secondAdapter;
    private View loadingView;
    protected String functionId;
    boolean hasLoadFirstData = false;
    /**
     * Both constructors set this to true. While it is true, tryShowNextPage requests a page
     * whenever no page is waiting to be shown.
     */
    private boolean isPreloading;
    /**
     * The adapter is built over this same list, so items appended here appear after a
     * notifyDataSetChanged without rebuilding the adapter.
     */
    protected ArrayList<Object> showItemList = new ArrayList<Object>();
    protected ArrayList<Object> secondDataStrucShowItemList = new ArrayList<Object>();
    private boolean isUseSecondDataStrucFlag = false;
    private boolean isSencondDataStrucUsed = false;
    /**
     * Guards loadNextPage so at most one request is in flight. It is written under the object lock
     * in setLoading.
     */
    private boolean isLoading = false;
    /**
     * A page received but not yet shown. showNextPage sets it back to null after appending it, so
     * the next tryShowNextPage fetches instead of showing it again.
     */
    ArrayList<?> nextItemList = null;
    ArrayList<?> secondNextItemList = null;
    /**
     * One-shot flag: applyLoadedShow raises it and loadedShow() lowers it while reporting it.
     */
    private boolean loadedShow = false;
    private boolean loadedLastPage = false;
    /**
     * Only the first request after construction or showPageOne may be sent with effect 1.
     */
    private boolean firstLoad = true;
    private boolean isEffect = true;
    OnScrollLastListener onScrollLastListener;
    /**
     * While true, notifyDataSetChanged only records hasNotify and modifyData does nothing.
     */
    boolean isHolding = false;
    boolean isFling = false;
    boolean hasNotify;
    protected boolean isPaging = true;
    protected String pageNumParamKey = "page";
    protected String pageSizeParamKey = "pagesize";
    /**
     * Number of pages shown so far, 0 before the first. Requests ask for pageNum + 1, so page 1 is
     * fetched first.
     */
    protected Integer pageNum = 0;
    /**
     * Read once when the loader is created. It decides whether showNextPage prefetches the next
     * page.
     */
    boolean isWifi = NetUtils.isWifi();
    {
        if (isWifi) {
        }
    }
    protected Integer pageSize = 10;
    protected JSONObject params;
    protected boolean httpNotifyUser = false;
    private boolean isUseCache = false;
    /**
     * Page number last written into params. It starts at -1 so that writing page 1 passes the
     * check in handleParamsBeforeLoading.
     */
    int prePageNum = -1;
    HashMap<Integer, Boolean> loadedMap = new HashMap<Integer, Boolean>();
    final Boolean TRUE = new Boolean(true);

    public void setParams(JSONObject params) {
        this.params = params;
    }

    /**
     * 设置http functionId
     *
     * @param functionId
     */
    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    private String host;

    /**
     * 获取http host
     */
    public String getHost() {
        return host;
    }

    /**
     * 设置http host
     *
     * @param host
     */
    public void setHost(String host) {
        this.host = host;
    }

    public NextPageLoader4ProductList(IMyActivity myActivity, HttpGroup httpGroup, AdapterView adapterView, View loadingView, String functionId, JSONObject params) {
        // params is set after delegation, so a null here leaves getParams to create an empty
        // object later.
        this(myActivity, httpGroup, adapterView, loadingView, functionId);
        this.params = params;
        isPreloading = true;
    }

    public NextPageLoader4ProductList(IMyActivity myActivity, HttpGroup httpGroup, AdapterView adapterView, View loadingView, String functionId) {
        this.myActivity = myActivity;
        handler = myActivity.getHandler();
        // Registers for onDestroy. The handler taken above is used for response tasks and the
        // delayed page check.
        myActivity.addDestroyListener(this);
        this.httpGroup = httpGroup;
        this.adapterView = adapterView;
        this.loadingView = loadingView;
        this.functionId = functionId;
        isPreloading = true;
    }

    public void setHttpNotifyUser(boolean httpNotifyUser) {
        this.httpNotifyUser = httpNotifyUser;
    }

    public void showPageOne() {
        this.showPageOne(false);
    }

    public void showPageOne(boolean isRefresh) {
        if (Log.D)
            Log.d(TAG, "showPageOne() -->> ");
        // Restarts the first-load state: the next request uses the effect setting, and the call
        // below either shows a held page or requests one.
        loadedMap.clear();
        firstLoad = true;
        applyLoadedShow();
        tryShowNextPage();
    }

    public boolean isLoadedLastPage() {
        return loadedLastPage;
    }

    private static final String TAG = "NextPageLoader";

    public void onFirstVisible(int firstVisiblePosirion, int firstVisibleLeft, int firstVisibleItem, int firstVisibleRight, int firstVisibleBottom) {

    }

    /**
     * Returns true once per applyLoadedShow and clears the flag. For example, applyLoadedShow
     * followed by two calls gives true, then false.
     */
    final boolean loadedShow() {
        boolean result = false;
        if (loadedShow) {
            loadedShow = false;
            result = true;
        }
        return result;
    }

    private void applyLoadedShow() {
        loadedShow = true;
    }

    protected abstract MySimpleAdapter createAdapter(IMyActivity myActivity2, HttpGroup httpGroup2, AdapterView adapterView2, ArrayList<?> nextItemList2);

    /**
     * 创建第二序list适配器，子类可重写，默认返回null
     */
    protected MySimpleAdapter secondCreateAdapter(IMyActivity myActivity2,
                                                  HttpGroup httpGroup2, AdapterView adapterView2, ArrayList<?> nextItemList2) {
        return null;
    }

    protected abstract ArrayList<?> toList(HttpResponse response);

    /**
     * 将Http返回结果转为第二数据结构列表，默认返回null
     */
    protected ArrayList<?> toSecondList(HttpResponse httpResponse) {
        return null;
    }

    /**
     * A short page marks the end. In second-structure mode each item counts twice: with pageSize
     * 10, 5 items count as 10 (not last) and 4 count as 8 (last). When paging is off, every page
     * is last.
     */
    protected boolean judgeIsLastPage(ArrayList<?> nextItemList) {
        int size = nextItemList.size();
        if (isSencondDataStrucUsed()) {
            size *= 2;
        }
        if (Log.D)
            Log.d(TAG, "judgeIsLastPage() -->> size = " + size);
        boolean flag = size < pageSize || !isPaging;
        if (Log.D)
            Log.d(TAG, "judgeIsLastPage() -->> flag = " + flag);
        return flag;
    }

    /**
     * True only when an HTTP error arrived while showItemList was empty. onEnd clears it.
     */
    private boolean isNetErrorAndNoData;

    final void showNextPage(ArrayList<?> nextItemList) {
        if (Log.D)
            Log.d(TAG, "showNextPage() -->> ");
        if (this.isUseSecondDataStrucFlag()
                && isSencondDataStrucUsed()) {
            this.secondNextItemList = null;
            // only append when this page has not been added yet
            if (secondDataStrucShowItemList.size() * 2 / pageSize <= pageNum) {
                secondDataStrucShowItemList.addAll(nextItemList);
            }
        } else {
            this.nextItemList = null;
            // Example with pageSize 10 and pageNum 1: a list of 10 gives 1 <= 1 and the page is
            // appended; a list of 20 gives 2 > 1 and it is skipped.
            if (showItemList.size() / pageSize <= pageNum) {
                showItemList.addAll(nextItemList);
            }
        }
        // Advances even when the append was skipped, so the next request asks for the following
        // page.
        pageNum++;
        if (Log.D)
            System.out.println("showItemList size = " + showItemList.size());
        if (showItemList.size() < 1 && adapterView instanceof ListView
                && adapterView.getAdapter() == null && !isNetErrorAndNoData) {
        }

        // Decides on the page just shown. Only on Wi-Fi does a page that is not the last
        // immediately start the request for the next one.
        if (judgeIsLastPage(nextItemList)) {
            loadedLastPage = true;
        } else {
            if (Log.D)
                System.err.println("showNextPage() isPreloading " + isPreloading);
            if ((isWifi)) {
                loadNextPage();
            }
        }

        tryDoAdapter();

        // Hands this loader to a NextPageCheckTask4ProductList that runs 500 ms later on the
        // activity handler.
        handler.postDelayed(new NextPageCheckTask4ProductList(this), 500);
    }

    /**
     * The first call in each mode creates the adapter over the matching list and binds it through
     * doAdapter. Later calls only notify it. clearData, setAdapterView and setSencondDataStrucUsed
     * null the adapters to force a fresh bind.
     */
    private void tryDoAdapter() {
        if (Log.D)
            Log.d(TAG, "tryDoAdapter() -->> ");
        if (isSencondDataStrucUsed()) {
            if (secondAdapter == null) {
                secondAdapter = secondCreateAdapter(myActivity, httpGroup,
                        adapterView, secondDataStrucShowItemList);
                doAdapter();
            } else {
                secondAdapter.notifyDataSetChanged();
            }
        } else {
            if (adapter == null) {
                adapter = createAdapter(myActivity, httpGroup, adapterView,
                        showItemList);
                doAdapter();
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    // adapterView和adpater的绑定
    private void doAdapter() {
        if (Log.D)
            Log.d(TAG, "doAdapter() -->> ");
        // A new scroll listener and touch listener are installed on every bind.
        onScrollLastListener = new ProductListScrollListener(this);
        adapterView.setOnTouchListener(new ProductListTouchListener(this));
        if (adapterView instanceof ListView) {
            // When the primary adapter exists, a ListView is given the header-view wrapper. This
            // lets showLoadingView add and remove the loading footer.
            if (adapter != null) {

                if (isSencondDataStrucUsed()) {
                    adapterView.setAdapter(secondAdapter.getHeaderViewListAdapter());
                } else {
                    adapterView.setAdapter(adapter.getHeaderViewListAdapter());
                }
            } else {
                if (isSencondDataStrucUsed()) {
                    adapterView.setAdapter(secondAdapter);
                } else {
                    adapterView.setAdapter(adapter);
                }
            }
            ((ListView) adapterView)
                    .setOnScrollListener(new JDPauseOnScrollListener(true, true,
                            onScrollLastListener));
        } else if (adapterView instanceof GridView) {
            adapterView.setAdapter(isSencondDataStrucUsed() ? secondAdapter : adapter);
            ((GridView) adapterView)
                    .setOnScrollListener(onScrollLastListener);
        } else if (adapterView instanceof Gallery) {
            adapterView.setAdapter(isSencondDataStrucUsed() ? secondAdapter : adapter);

            ((Gallery) adapterView)
                    .setOnItemSelectedListener(new LastItemSelectedListener());
            // For a Gallery, this replaces the touch listener set above, and paging is driven by
            // LastItemSelectedListener instead of scrolling.
            adapterView.setOnTouchListener(new ProductListTouchListener2(this));
        } else {
            // Other AdapterView types always get the primary adapter, even in second-structure
            // mode.
            adapterView.setAdapter(adapter);
        }
    }

    /**
     * Writes the page number and size into params as strings. The prePageNum comparison only logs
     * when the number has not moved forward.
     */
    protected void handleParamsBeforeLoading() {
        try {
            getParams().put(pageNumParamKey, pageNum + "");
            getParams().put(pageSizeParamKey, pageSize + "");
            if (prePageNum >= pageNum) {
                Log.i(TAG, "something wrong...");
            }
            prePageNum = pageNum;
        } catch (JSONException e) {
            if (Log.V) {
                Log.v(TAG, "JSONException -->> ", e);
            }
        }
    }

    /**
     * 加载下一页数据
     */
    synchronized protected void loadNextPage() {
        if (Log.D)
            Log.d(TAG, "loadNextPage() -->> isLoading = " + isLoading);
        if (!isLoading) {
            setLoading(true);
            // pageNum is raised only while params are filled and then restored, because
            // showNextPage advances it. For example, pageNum 0 sends page 1 and stays 0.
            pageNum++;
            handleParamsBeforeLoading();
            pageNum--;

            HttpSetting httpSetting = new HttpSetting();
            httpSetting.setFunctionId(functionId);
            httpSetting.setJsonParams(getParams());
            httpSetting.setListener(this);
            // Cached responses are enabled with a cache time value of 10000.
            if (isUseCache()) {
                httpSetting.setLocalFileCache(true);
                httpSetting.setLocalFileCacheTime(10000);
            }
            if (!TextUtils.isEmpty(getHost()))
                httpSetting.setHost(getHost());
            Map<String, Object> keyParmas = getKeyParmas();

            // The key map gets the same next page number as an Integer. A copy is handed to the
            // request, so later changes to keyParmas do not alter it.
            keyParmas.put(pageNumParamKey, pageNum + 1);
            httpSetting.setMoreParams(new HashMap<String, Object>(keyParmas));

            httpSetting.setNotifyUser(httpNotifyUser);

            // Effect 1 is sent only on the first request after construction or showPageOne, and
            // only while isEffect is true. Every other request sends 0.
            if (firstLoad) {
                if (isEffect) {
                    httpSetting.setEffect(1);
                } else {
                    httpSetting.setEffect(0);
                }
                firstLoad = false;
            } else {
                httpSetting.setEffect(0);
            }
            if (httpGroup.getHttpGroupSetting() != null) {
                // myActivity must also be an Activity, or this cast fails.
                httpGroup.getHttpGroupSetting().setMyActivity((Activity) myActivity);
            }
            httpGroup.add(httpSetting);

        }
    }

    public void setEffect(boolean useful) {
        isEffect = useful;
    }

    /**
     * Used by setAdapterView: rebuilds and binds the adapter for the new view, then scrolls it
     * back to nextPos.
     */
    private void showCurrentPage(final int nextPos) {

        if (Log.D)
            Log.i(TAG, "showItemList.size():" + showItemList.size());
        mCurrPos = nextPos;
        tryDoAdapter();
        adapterView.setSelection(nextPos);
    }

    /**
     * The flag changes under the lock, while the loading footer change is posted to the activity
     * through LoadingViewTask.
     */
    final private void setLoading(boolean loading) {
        synchronized (this) {
            this.isLoading = loading;
        }

        if (myActivity != null) {
            myActivity.post(new LoadingViewTask(this, loading));
        }
    }

    /**
     * Acts only for a ListView with a primary adapter and a loading view. All footers are removed
     * first, so at most one loading footer is shown.
     */
    final void showLoadingView(final boolean show) {
        if (show) {
            if (adapterView != null && adapter != null
                    && adapterView instanceof ListView && loadingView != null) {
                adapter.removeAllFooterView();
                adapter.addFooterView((ListView) adapterView, loadingView);
            }
        } else {
            if (adapterView != null && adapter != null
                    && adapterView instanceof ListView && loadingView != null) {
                adapter.removeAllFooterView();
            }
        }
    }

    private int mCurrPos;

    protected abstract void showEmpty(boolean isNetWorkError);

    protected abstract void showError();

    /**
     * Shows nothing once the last page is loaded. Otherwise a held page is shown; if none is held,
     * loadedShow is raised and a request is made while preloading.
     */
    final synchronized void tryShowNextPage() {
        hasLoadFirstData = true;
        if (Log.D)
            Log.d(TAG, "tryShowNextPage() -->> ");
        if (loadedLastPage) {
            if (Log.D) {
                Log.v(TAG, "loadedLast Page " + loadedLastPage);
            }
        } else if (isSencondDataStrucUsed()) {
            if (secondNextItemList == null || secondNextItemList.size() == 0) {
                applyLoadedShow();
                if (Log.V) {
                    Log.v(TAG, "isPreloading = " + isPreloading);
                }
                if (isPreloading) {
                    loadNextPage();
                }
            } else {
                showNextPage(secondNextItemList);
            }
        } else {
            if (nextItemList == null || nextItemList.size() == 0) {
                if (Log.D) {
                    Log.v(TAG, "nextItemList == null isPreloading "
                            + isPreloading);
                }
                applyLoadedShow();
                if (Log.V) {
                    Log.v(TAG, "isPreloading = " + isPreloading);
                }
                if (isPreloading) {
                    loadNextPage();
                }
            } else {
                if (Log.D)
                    Log.d(TAG, "tryShowNextPage() -->> showNextPage(nextItemList)");
                showNextPage(nextItemList);
            }
        }
    }

    /**
     * Works only on the primary adapter. An empty product list drops the loading footer before
     * notifying, and any error in doing so is logged when error logging is on. While holding, the
     * notify is deferred by setting hasNotify.
     */
    public void notifyDataSetChanged() {
        if (!isHolding) {
            if (adapter != null) {
                try {
                    if (getAllProductList() != null && getAllProductList().size() < 1) {
                        adapter.removeFooterView(loadingView);
                    }
                } catch (Throwable e) {
                    if (Log.E) {
                        e.printStackTrace();

                    }
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            hasNotify = true;
        }
    }

    public boolean isPaging() {
        return isPaging;
    }

    public void setPaging(boolean isPaging) {
        this.isPaging = isPaging;
    }

    protected void onScroll(AbsListView view, int firstVisibleItem,
                            int visibleItemCount, int totalItemCount) {

    }

    /**
     * 滚动状态改变
     *
     * @param view
     * @param scrollState
     */
    protected void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public void setPageNumParamKey(String pageNumParamKey) {
        this.pageNumParamKey = pageNumParamKey;
    }

    public void setPageSizeParamKey(String pageSizeParamKey) {
        this.pageSizeParamKey = pageSizeParamKey;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Created on first use. loadNextPage writes the page keys into this object, so a JSONObject
     * passed to setParams is changed in place.
     */
    public JSONObject getParams() {
        if (params == null) {
            params = new JSONObject();
        }
        return params;
    }

    public static interface ItemModifier {
        void modify(ArrayList<Object> showItemList2);
    }

    /**
     * 修改showItemList数据
     *
     * @param itemModifier
     */
    public void modifyData(ItemModifier itemModifier) {
        // Changes showItemList in place and needs the primary adapter to exist. While holding, the
        // change is dropped, not deferred.
        if (!isHolding) {
            itemModifier.modify(showItemList);
            adapter.notifyDataSetChanged();
        }
    }

    public abstract void setSelection(int nextPos);

    @Override
    public void onStart() {

    }

    @Override
    public void onEnd(final HttpResponse response) {
        // Both flags are cleared on the calling thread. The response itself is handled on the
        // activity handler through ResponseEndTask.
        setLoading(false);
        setNetErrorAndNoData(false);
        handler.post(new ResponseEndTask(this, response));
    }

    public void setAdapterView(AdapterView adapterView) {
        if (this.adapterView != adapterView) {
            // The current view must be non-null here, because it is hidden before any check.
            this.adapterView.setVisibility(View.GONE);
            this.adapterView = null;
            // Dropping both adapters makes showCurrentPage create and bind new ones for the new
            // view, then restore mCurrPos.
            adapter = null;
            secondAdapter = null;
            this.adapterView = adapterView;
            if (this.adapterView != null) {
                this.adapterView.setVisibility(View.VISIBLE);
                showCurrentPage(mCurrPos);
            }
            if (Log.D)
                System.out.println("adapterView is " + this.adapterView);
        }
    }

    /**
     * Forwards scroll events to this loader's onScroll and onScrollStateChanged hooks.
     */
    private class DelegatingScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            NextPageLoader4ProductList.this.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            NextPageLoader4ProductList.this.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * Records the last scroll values for checkReachedEnd, pushes the first visible position to
     * setSelection, and reports the first child's edges to onFirstVisible. It maps scroll states
     * to the three abstract hooks.
     */
    abstract class OnScrollLastListener extends DelegatingScrollListener {
        private int firstVisibleItem;
        private int visibleItemCount;
        private int totalItemCount;

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            this.firstVisibleItem = firstVisibleItem;
            this.visibleItemCount = visibleItemCount;
            this.totalItemCount = totalItemCount;
            setSelection(firstVisibleItem);
            // remember the item in the middle of the visible range
            mCurrPos = firstVisibleItem + (visibleItemCount / 2);
            if (view.getAdapter() != null && view.getAdapter().getCount() > 0) {
                View firstVisibleView = view.getChildAt(0);
                int mFirstItemTop = firstVisibleView == null ? 0
                        : firstVisibleView.getTop();
                int mFirstItemBottom = firstVisibleView == null ? 0
                        : firstVisibleView.getBottom();
                int mFirstItemLeft = firstVisibleView == null ? 0
                        : firstVisibleView.getLeft();
                int mFirstItemRight = firstVisibleView == null ? 0
                        : firstVisibleView.getRight();
                // Edges go in left, top, right, bottom order after the position, and are 0 when
                // there is no first child.
                onFirstVisible(view.getFirstVisiblePosition(), mFirstItemLeft,
                        mFirstItemTop, mFirstItemRight, mFirstItemBottom);
            }
            super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    onScrollIdle();
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    onScrollTouch();
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    onScrollFling();
                    break;
            }

            super.onScrollStateChanged(view, scrollState);
        }

        public abstract void onScrollTouch();

        public abstract void onScrollFling();

        public abstract void onScrollIdle();

        public abstract void onReachedEnd();

        /**
         * Example: first 20, visible 5 and total 25 give 25 == 25, so onReachedEnd runs. It uses
         * the values from the latest onScroll.
         */
        public void checkReachedEnd() {
            if (firstVisibleItem + visibleItemCount == totalItemCount)
                onReachedEnd();
        }

    }

    @Override
    public void onProgress(int progress, int max) {

    }

    @Override
    public void onError(HttpError error) {
        // The no-data flag is set only when nothing has been shown yet. The loading state is
        // cleared, then showEmpty(false) and showError run in that order.
        if (!isFinishing) {
            if (showItemList != null && showItemList.size() > 0) {
                setNetErrorAndNoData(false);
            } else {
                setNetErrorAndNoData(true);
            }
            setLoading(false);
            showEmpty(false);
            showError();
        }
    }

    private synchronized void setNetErrorAndNoData(boolean b) {
        this.isNetErrorAndNoData = b;
    }

    /**
     * Example: with 10 items shown, selecting position 9 asks for the next page, unless the last
     * page is loaded or the activity is finishing.
     */
    class LastItemSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            if ((showItemList.size() - 1) == position && !isFinishing && !isLoadedLastPage()) {
                tryShowNextPage();

            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    public Product getProductItemAt(final int pos) {

        // Reads from the primary adapter and casts, so the item at pos must be a Product.
        return (Product) adapter.getItem(pos);
    }

    public ArrayList<?> getAllProductList() {
        return showItemList;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    /**
     * Resets the loader so the next tryShowNextPage requests page 1 again. firstLoad and
     * prePageNum are left unchanged.
     */
    public void clearData() {
        if (Log.D)
            Log.d(TAG, "clearData() -->> ");
        loadedMap.clear();
        showItemList.clear();
        if (nextItemList != null && nextItemList.size() > 0) {
            nextItemList.clear();
        }

        secondDataStrucShowItemList.clear();
        if (secondNextItemList != null && secondNextItemList.size() > 0) {
            secondNextItemList.clear();
        }

        if (loadedLastPage) {
            loadedLastPage = false;
        }
        // Either adapter may be null here, so each is checked before it is cleaned. Any other
        // exception is ignored.
        try {
            if (adapter != null) {
                adapter.getAdapterHelper().clean();
            }
            if (secondAdapter != null) {
                secondAdapter.getAdapterHelper().clean();
            }
        } catch (Exception e) {
        }

        // Nulling both adapters makes the next tryDoAdapter create and bind fresh ones.
        adapter = null;
        secondAdapter = null;
        pageNum = 0;
        setLoading(false);

    }

    @Override
    public void onDestroy() {
        // Views, lists, params and the HTTP group are released, so nothing should drive the loader
        // afterwards. onError and the Gallery listener check isFinishing.
        isFinishing = true;
        myActivity = null;
        adapterView = null;
        adapter = null;
        loadingView = null;
        showItemList = null;
        nextItemList = null;
        secondDataStrucShowItemList = null;
        secondNextItemList = null;
        httpGroup = null;
        myActivity = null;
        params = null;
    }

    /**
     * 第二数据结构使用开关
     *
     * @return 开关状态
     */
    public boolean isUseSecondDataStrucFlag() {
        return isUseSecondDataStrucFlag;
    }

    /**
     * 设置第二数据结构使用开关
     *
     * @param flag 开关状态
     */
    public void setUseSecondDataStrucFlag(boolean flag) {
        this.isUseSecondDataStrucFlag = flag;
    }

    /**
     * 是否使用第二数据结构，需同时打开setUseSecondDataStrucFlag()开关
     *
     * @return 使用状态
     */
    public boolean isSencondDataStrucUsed() {
        // Both this switch and the setUseSecondDataStrucFlag switch must be on.
        return isSencondDataStrucUsed && isUseSecondDataStrucFlag;
    }

    /**
     * 设置是否使用第二数据结构，需同时打开setUseSecondDataStrucFlag()开关
     *
     * @param useToot 使用状态
     */
    public void setSencondDataStrucUsed(boolean useToot) {
        this.isSencondDataStrucUsed = useToot;

        // Both adapters are dropped so the next tryDoAdapter binds the one for the chosen mode.
        adapter = null;
        secondAdapter = null;
    }

    public boolean isUseCache() {
        return isUseCache;
    }

    public void setUseCache(boolean isUseCache) {
        this.isUseCache = isUseCache;
    }

    public String getFunctionId() {
        return functionId;
    }

    private Map<String, Object> keyParmas;

    /**
     * Created on first use. loadNextPage writes the page number into it on each request, so after
     * each request it holds the number just requested.
     */
    public Map<String, Object> getKeyParmas() {
        if (keyParmas == null)
            keyParmas = new HashMap<String, Object>();
        return keyParmas;
    }

    public void setKeyParmas(Map<String, Object> keyParmas) {
        this.keyParmas = keyParmas;
    }

}
