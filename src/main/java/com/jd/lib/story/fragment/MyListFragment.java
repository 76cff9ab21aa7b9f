/*
 * Drives a paged story list. onCreateView builds the view once, initView wires the ListView and
 * adapter, and firstLoad starts load type 0. loadData asks the subclass for a request, can show a
 * cached first page, and sends the request through the activity's async pool. The response is
 * parsed in the callback and passed to mListHandler as a Message, which replaces or appends rows
 * or shows the empty or error state. mLoading stops requests from overlapping, and stopping idle
 * at the end of the list with more pages left starts load type 2.
 */
package com.jd.lib.story.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jd.lib.story.IStoryBaseActivity;
import com.jd.lib.story.R;
import com.jd.lib.story.adapter.AbsAdapter;
import com.jd.lib.story.entity.ResultEntity;
import com.jd.lib.story.ui.util.IPullRefresh;
import com.jd.lib.story.ui.util.StickyScrollManager;
import com.jd.lib.story.util.HttpNetWorkCache;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.HttpGroup.HttpSetting;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 故事列表Fragment的基类：子类给出布局、请求、解析与Adapter，这里负责加载、分页与空/错提示。
 * 加载类型：0 首次加载，1 下拉刷新，2 加载更多；消息 4 为无数据，5 为网络错误（arg1 为加载类型）。
 * 布局中的列表 id 为 listView。
 */
public abstract class MyListFragment extends StoryBaseFragment implements AdapterView.OnItemClickListener,
        AbsListView.OnScrollListener, IPullRefresh {
    /**
     * Built once and reused: later onCreateView calls return the same view, so initView and
     * firstLoad run only the first time.
     */
    protected View mRootView;
    protected ListView mListView;
    protected AbsAdapter mAdapter;
    /**
     * The same instance is passed to the adapter by setContents, so clear and addAll here change
     * what the adapter holds.
     */
    protected ArrayList mContents = new ArrayList();
    /**
     * This class only hides it and checks it for null, so a subclass may leave it unset.
     */
    protected ViewGroup noDataLayout;
    /**
     * Holds only the latest request, since each loadData overwrites it; onDestroy stops it.
     */
    protected HttpGroup.HttpRequest mHttpRequest;
    /** 列表滚动时通知“我的主页”移动浮在上面的头部 */
    protected StickyScrollManager.OnHeadViewScrollerListener mHeaderScrollListener;
    /**
     * Set when a request goes out and cleared by mListHandler or just before a login retry; while
     * it is true loadData does nothing.
     */
    private boolean mLoading;
    /**
     * Set to false when a page comes back shorter than getCountPerPage, or when a later load
     * returns no data.
     */
    protected boolean mHasMore = true;
    /**
     * Updated by onScroll and read by onScrollStateChanged to decide on loading more.
     */
    private boolean mLastItemVisible;

    protected abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    protected abstract HttpSetting getHttpSetting(int loadType);

    protected abstract ArrayList parseData(JSONObject json, int loadType);

    protected abstract AbsAdapter initAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps already loaded data when the fragment's view is created again, instead of
        // inflating and loading anew.
        if (mRootView == null) {
            mRootView = onCreateView(inflater, container);
            initView();
            firstLoad();
        }
        return mRootView;
    }

    protected View findViewById(int id) {
        return mRootView == null ? null : mRootView.findViewById(id);
    }

    /**
     * Header and footer are added before setAdapter, which older ListView versions require.
     */
    protected void initView() {
        mListView = (ListView) findViewById(R.id.listView);
        mAdapter = initAdapter();
        addHeaderView();
        addFooterView();
        mListView.setAdapter(mAdapter);
        mListView.setOnScrollListener(this);
    }

    protected void addHeaderView() {
        mListView.setHeaderDividersEnabled(false);
    }

    protected void addFooterView() {
        mListView.setFooterDividersEnabled(false);
    }

    protected void firstLoad() {
        loadData(0);
    }

    /** 从启动的Intent中取出上一页带来的数据；基类的页面不带数据 */
    protected void getLastSavedData(Intent intent) {
    }

    /** 为 true 时首次加载先显示上次缓存的首页，返回后再更新缓存 */
    protected boolean isCache() {
        return false;
    }

    protected boolean isPullRefreshEnable() {
        return true;
    }

    protected int getCountPerPage() {
        return 10;
    }

    /**
     * Built from URL, function id and JSON params, so requests with different parameters get
     * separate entries; e.g. url "u", function "f", params "{}" gives "u?f={}".
     */
    private static String cacheKey(HttpSetting setting) {
        return setting.getUrl() + "?" + setting.getFunctionId() + "=" + setting.getJsonParamsString();
    }

    public boolean isLoading() {
        return mLoading;
    }

    /** 发出 loadType 的请求；正在加载或子类不给请求时不发 */
    protected void loadData(final int loadType) {
        // The setting is built before the mLoading check; a subclass returns null when there is
        // nothing to request, such as no last item for load more.
        HttpSetting setting = getHttpSetting(loadType);
        // The host must be an IStoryBaseActivity because the request goes through its async pool.
        if (mLoading || setting == null || !(getActivity() instanceof IStoryBaseActivity)) {
            return;
        }
        mLoading = true;
        // The cached first page is shown at once; the network result later replaces it through
        // mListHandler.
        if (loadType == 0 && isCache()) {
            JSONObject cached = HttpNetWorkCache.getCacheJson(cacheKey(setting));
            ArrayList list = cached == null ? null : parseData(cached, loadType);
            if (list != null && list.size() > 0) {
                mContents.clear();
                mContents.addAll(list);
                mAdapter.setContents(mContents);
            }
        }
        // The key is taken before the request is sent, so the response is saved under the same key
        // that was read.
        final String cacheKey = cacheKey(setting);
        setting.setListener(new HttpGroup.OnCommonListener() {
            @Override
            public void onReady(HttpGroup.HttpSettingParams params) {
            }

            @Override
            public void onEnd(HttpGroup.HttpResponse response) {
                // Only first loads of caching pages are stored, as the whole response JSON as a
                // string.
                if (loadType == 0 && isCache() && response != null && response.getJSONObject() != null) {
                    HttpNetWorkCache.saveCache(cacheKey, response.getJSONObject().toString());
                }
                parseResponse(response, loadType);
            }

            @Override
            public void onError(HttpGroup.HttpError error) {
                // A network error carries the load type in arg1, so the handler can tell whether
                // an empty list needs the error layout.
                sendHandlerMessage(5, null, loadType);
            }
        });
        // Kept so that onDestroy can stop it.
        mHttpRequest = ((IStoryBaseActivity) getActivity()).getStoryHttpGroupaAsynPool().add(setting);
    }

    /** 解析返回：code 0 有数据时按加载类型发出，无数据发 4；code 3 先登录再重发同一加载；其余发 5 */
    protected void parseResponse(HttpGroup.HttpResponse response, final int loadType) {
        // A missing response or body is handled like a network error (what 5).
        JSONObject json = response == null ? null : response.getJSONObject();
        if (json == null) {
            sendHandlerMessage(5, null, loadType);
            return;
        }
        ResultEntity result = new ResultEntity(json);
        // Example: code "0" with 10 items on load type 2 sends what 2, arg1 10 and the list; code
        // "0" with no items sends what 4 with arg1 2.
        if ("0".equals(result.code)) {
            ArrayList list = parseData(json, loadType);
            if (list != null && list.size() > 0) {
                sendHandlerMessage(loadType, list, getCountPerPage());
            } else {
                sendHandlerMessage(4, null, loadType);
            }
        } else if ("3".equals(result.code) && getActivity() instanceof IStoryBaseActivity) {
            mLoading = false;
            ((IStoryBaseActivity) getActivity()).startForCheckLogin(new Runnable() {
                @Override
                public void run() {
                    loadData(loadType);
                }
            }, null);
        } else {
            sendHandlerMessage(5, null, loadType);
        }
    }

    /**
     * The first argument becomes msg.what and the third msg.arg1: the page size for data, the load
     * type for what 4 and 5.
     */
    protected void sendHandlerMessage(int loadType, Object obj, int pageSize) {
        Message msg = mListHandler.obtainMessage(loadType, pageSize, 0, obj);
        mListHandler.sendMessage(msg);
    }

    /**
     * Bound to the looper of the thread that creates the fragment; all list and view changes after
     * a load happen in handleMessage.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Cleared before the activity check, so a detached fragment can still load again
            // later.
            mLoading = false;
            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {
            case 0:
            case 1:
            case 2:
                ArrayList list = (ArrayList) msg.obj;
                // First load and refresh replace the rows; load more appends them.
                if (msg.what != 2) {
                    mContents.clear();
                }
                mContents.addAll(list);
                mAdapter.setContents(mContents);
                showListView();
                // Example: page size 10 and 7 items returned gives hasMore(false); exactly 10
                // keeps paging on scroll.
                hasMore(list.size() >= msg.arg1);
                loadComplete(true, msg.what);
                break;
            // Here arg1 is the load type, not a page size.
            case 4:
                showNoDataNotice(msg.arg1);
                loadComplete(false, msg.arg1);
                break;
            default:
                showNetErrorNotice(msg.arg1);
                loadComplete(false, msg.arg1);
                break;
            }
        }
    };

    /** 一次加载结束后调用，success 为是否拿到了数据 */
    protected void loadComplete(boolean success, int loadType) {
        // A first load or refresh jumps back to the top, while load more keeps the scroll
        // position.
        if (success && loadType != 2 && mListView != null) {
            mListView.setSelection(0);
        }
    }

    protected void hasMore(boolean hasMore) {
        mHasMore = hasMore;
    }

    protected void showListView() {
        if (noDataLayout != null) {
            noDataLayout.setVisibility(View.GONE);
        }
        mListView.setVisibility(View.VISIBLE);
    }

    /** 首次加载无数据时显示空页面，其余只是没有更多 */
    protected void showNoDataNotice(int type) {
        // A first load, or any load with nothing shown yet, clears the list. Otherwise rows stay
        // and paging stops; e.g. an empty refresh while 20 rows are shown only sets mHasMore to
        // false.
        if (type == 0 || mContents.isEmpty()) {
            showNodataLayout();
        } else {
            hasMore(false);
        }
    }

    protected void showNodataLayout() {
        mContents.clear();
        mAdapter.setContents(mContents);
    }

    protected void showNetErrorNotice(int errorType) {
        // An error while rows are shown keeps them visible; only an empty list hides the ListView.
        if (mContents.isEmpty()) {
            showNetErrorLayout();
        }
    }

    protected void showNetErrorLayout() {
        // showListView makes the list visible again on the next successful load.
        mListView.setVisibility(View.GONE);
    }

    /** 清空列表，回到没有加载过的状态 */
    protected void reInitState() {
        mContents.clear();
        mAdapter.setContents(mContents);
        // mHasMore is set back to true so paging can resume after the next load.
        hasMore(true);
    }

    /** 清空后重新首次加载 */
    protected void reInitData() {
        reInitState();
        // loadData does nothing while another request is running.
        loadData(0);
    }

    public void initData() {
        reInitData();
    }

    public void scrollToFirstItem() {
        if (mListView != null) {
            mListView.setSelection(0);
        }
    }

    /** index 为本页在“我的主页”中的标签位置 */
    public void setOnHeadViewScrollerListener(StickyScrollManager manager, int index) {
        // The manager moves the header only for the tab whose index equals its current tab index.
        mHeaderScrollListener = manager.getListener(index);
    }

    public Object getFirstItem() {
        return mContents.isEmpty() ? null : mContents.get(0);
    }

    public Object getLastItem() {
        return mContents.isEmpty() ? null : mContents.get(mContents.size() - 1);
    }

    @Override
    public void onRefresh() {
        loadData(1);
    }

    /** 点击列表项；基类的列表项不可点 */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: first 5, visible 6, total 11 gives 11 >= 11, so true; an empty adapter always
        // gives false.
        mLastItemVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
    }

    /** 停在列表末尾且还有更多时加载下一页 */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Needs the idle state, the last row visible, more pages and no running load before asking
        // for load type 2.
        if (scrollState == SCROLL_STATE_IDLE && mLastItemVisible && mHasMore && !mLoading) {
            loadData(2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Messages already queued still reach the handler, which returns early once getActivity is
        // null.
        if (mHttpRequest != null) {
            mHttpRequest.stop();
        }
    }
}
