/*
 * Base for staggered-grid pages, with the same load types as the list pages but no Message
 * handler. loadData asks the subclass for a request and sends it through the activity's pool; the
 * callback parses a body whose code is "0" and posts the result to mHandler, where onLoaded
 * updates the grid. onLoaded clears mLoading, replaces or appends content, stops the refresh state
 * and then calls loadComplete. Subclasses must set mListView and mAdapter in initView; here an
 * empty page, not a short one, ends paging.
 */
package com.jd.lib.story.ui.waterfall;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.jd.lib.story.IStoryBaseActivity;
import com.jd.lib.story.adapter.AbsAdapter;
import com.jd.lib.story.entity.ResultEntity;
import com.jd.lib.story.fragment.StoryBaseFragment;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.HttpGroup.HttpSetting;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 瀑布流页面的基类：子类给出布局、列表（XStaggeredGridView）、请求、解析与Adapter，这里负责加载与分页。
 * 加载类型：0 首次加载，1 下拉刷新，2 加载更多。
 */
public abstract class MyWaterfallFragment extends StoryBaseFragment implements AbsListView.OnScrollListener {
    protected View mRootView;
    protected XStaggeredGridView mListView;
    protected AbsAdapter mAdapter;
    protected ArrayList mContents = new ArrayList();
    protected HttpGroup.HttpRequest mHttpRequest;
    /**
     * Callbacks posted here run on the looper of the thread that created the fragment.
     */
    protected final Handler mHandler = new Handler();
    /**
     * Set in onDestroy and cleared in initView; once it is set, onLoaded ignores results.
     */
    protected boolean isDestoryed;
    private boolean mLoading;
    private boolean mHasMore = true;
    private boolean mLastItemVisible;

    protected abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    protected abstract HttpSetting getHttpSetting(int loadType);

    protected abstract ArrayList parseData(JSONObject json, int loadType);

    protected abstract AbsAdapter initAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mListView is set by the subclass's initView; the first call builds the view and starts
        // load type 0.
        if (mListView == null) {
            mRootView = onCreateView(inflater, container);
            initView();
            loadData(0);
        }
        return mRootView;
    }

    /** 子类在这里找到列表并设好Adapter */
    protected void initView() {
        isDestoryed = false;
    }

    protected void addHeaderView() {
    }

    protected void addFooterView() {
    }

    public boolean isLoading() {
        return mLoading;
    }

    public Object getLastItem() {
        return mContents.isEmpty() ? null : mContents.get(mContents.size() - 1);
    }

    /** 发出 loadType 的请求；正在加载或子类不给请求时不发 */
    protected void loadData(final int loadType) {
        // Checked before asking for the setting, so getHttpSetting is not called while a load is
        // running.
        if (mLoading || !(getActivity() instanceof IStoryBaseActivity)) {
            return;
        }
        HttpSetting setting = getHttpSetting(loadType);
        if (setting == null) {
            return;
        }
        mLoading = true;
        setting.setListener(new HttpGroup.OnCommonListener() {
            @Override
            public void onReady(HttpGroup.HttpSettingParams params) {
            }

            @Override
            public void onEnd(HttpGroup.HttpResponse response) {
                JSONObject json = response == null ? null : response.getJSONObject();
                // Parsing runs in the network callback; a missing body or a code other than "0"
                // gives null, which onLoaded treats as a failure, the same as onError.
                final ArrayList list = json != null && "0".equals(new ResultEntity(json).code)
                        ? parseData(json, loadType) : null;
                // Posted so that adapter and grid changes run on mHandler's thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onLoaded(list, loadType);
                    }
                });
            }

            @Override
            public void onError(HttpGroup.HttpError error) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onLoaded(null, loadType);
                    }
                });
            }
        });
        mHttpRequest = ((IStoryBaseActivity) getActivity()).getStoryHttpGroupaAsynPool().add(setting);
    }

    /** 首页与刷新替换内容，更多则接在后面；一页不满即没有更多 */
    private void onLoaded(ArrayList list, int loadType) {
        // Cleared before the destroyed check, so the flag is never left set.
        mLoading = false;
        if (isDestoryed || getActivity() == null) {
            return;
        }
        if (list != null) {
            if (loadType != 2) {
                mContents.clear();
            }
            mContents.addAll(list);
            mAdapter.setContents(mContents);
            // Example: a page of 7 keeps paging and an empty page ends it; a failed load (null)
            // leaves mHasMore unchanged.
            mHasMore = !list.isEmpty();
        }
        // Stops the pull-to-refresh state after every load, whether it succeeded or not.
        mListView.stopRefresh();
        loadComplete(list != null, loadType);
    }

    /** 一次加载结束后调用，success 为是否拿到了数据 */
    protected void loadComplete(boolean success, int loadType) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        mLastItemVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
    }

    /** 停在末尾且还有更多时加载下一页 */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // mLoading is not checked here because loadData already ignores calls while a load runs;
        // an empty grid never asks for more.
        if (scrollState == SCROLL_STATE_IDLE && mLastItemVisible && mHasMore && !mContents.isEmpty()) {
            loadData(2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once this is set, any result still posted to mHandler is dropped in onLoaded.
        isDestoryed = true;
        if (mHttpRequest != null) {
            mHttpRequest.stop();
        }
    }
}
