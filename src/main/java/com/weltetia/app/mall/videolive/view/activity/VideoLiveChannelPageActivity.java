/*
 * Shows a paged list whose type comes from the "position" extra: 0 gets one title and page-view
 * name, any other value the second pair. onCreate builds a BaseUIRecyleView with title bar and
 * load-more footer, then calls refresh. refresh and loadMore both ask a lazily made
 * LiveChannelPresenter for the page after its page info, passing one cached Observable whose
 * "error", "refresh" and "loadMore" subscribers get the results.
 */
package com.weltetia.app.mall.videolive.view.activity;

import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.listui.BaseUIRecyleView;
import com.weltetia.common.listui.ILoadMore;
import com.weltetia.common.listui.IRefresh;
import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.listui.LoadMoreView;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.listui.TitleView;
import com.weltetia.app.mall.videolive.presenter.channel.LiveChannelPresenter;
import com.weltetia.common.BaseActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

public class VideoLiveChannelPageActivity extends BaseActivity implements ILoadMore, IRefresh {
    /** 接收分页后台返回数据引擎的具体实现类 */
    LiveChannelPresenter presenter;
    /** Drawer列表上加载更多的View */
    LoadMoreView loadMoreView;

    /** 滚动列表的当前状态 */
    ListLoadState listState;
    /** Drawer列表控制器 */
    BaseUIRecyleView listController;

    /** 是否可以加载更多数据 */
    boolean canLoadMore = true;

    /** 分页controller回调接口 */
    private Observable loadCallbacks;

    /** 列表类型: 0:直播; 其它:品牌直播 */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra gives -1; finish() does not return, so setup below still runs and -1
        // takes every non-zero branch (second title and page-view name).
        position = getIntent().getIntExtra("position", -1);
        if (position == -1) {
            if (Log.D) {
                Log.d("VideoLiveChannelPageActivity", "position error!");
            }
            finish();
        }
        if (Log.D) {
            Log.d("VideoLiveChannelPageActivity", "onCreate");
        }
        if (position == 0) {
            JDMtaUtils.sendPagePv(this, "SHVPFinderListViewController", "", "Live_List", "");
        } else {
            JDMtaUtils.sendPagePv(this, "SHVPSSSListViewController", "", "SecLive_List", "");
        }

        loadMoreView = new LoadMoreView(this);

        // This activity serves as both refresh and load-more handler; the footer is attached and
        // load-more enabled before onCreateView builds the view tree.
        listController = new BaseUIRecyleView();
        listController.setIRefresh((IRefresh) this);
        listController.setILoadMore((ILoadMore) this);
        listController.setLoadMoreView(loadMoreView);
        listController.setCanLoadMore(true);

        View listRoot = listController.onCreateView(getLayoutInflater(), null);

                /*初始化标题view*/

        TitleView mTiltleView = listController.getTitleView();
        mTiltleView.setVisibility(View.VISIBLE);
        mTiltleView.setBackgroundResource(R.drawable.common_title_background);
        mTiltleView.setLeftVisible(true);
        String title = null;
        if (position == 0) {
            title = "优品直播";
        } else {
            title = "品牌直播";
        }
        mTiltleView.setTitle(title);
        mTiltleView.setLeftResource(R.drawable.common_navigator_back);
        mTiltleView.setLeftOnClickListener(new ChannelBackClickListener(this));

                /* 当Drawer到达底部后，点击LoadMoreView响应事件. */
        loadMoreView.setRetry(new ChannelLoadMoreClickListener(this));

        // The content view is set before refresh, which only does work once listController is
        // non-null.
        setContentView(listRoot);

        // 刷新列表数据
        refresh();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Redraws rows, then, if a list state is held, replaces any shown error: code 1 for
        // DATA_EMPTY, 0 for any other state, with a retry handler.
        listController.notifyDataSetChanged();
        if (listState != null) {
            listController.removeError();
            listController.showError(null, listState == ListLoadState.DATA_EMPTY ? 1 : 0,
                    new ChannelStatusClickListener(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void loadMore() {
        if (Log.D) {
            Log.d("VideoLiveChannelPageActivity", "loadMore()");
        }
        // canLoadMore is cleared before the request, so later calls only log until it is set true
        // again, as refresh does.
        if (canLoadMore) {
            canLoadMore = false;
            if (Log.D) {
                Log.d("VideoLiveChannelPageActivity", "request more data.");
            }
            loadMoreView.setStatus(ListLoadState.LOADING);
            // Requests the page after the one the presenter's page info holds, together with
            // the list type.
            getPresenter().requestList(this, requestLoadCallbacks(), getPresenter().getPageInfo().nextPage(), position);
        }
    }

    @Override
    public final void refresh() {
        if (Log.D) {
            Log.d("VideoLiveChannelPageActivity", "refresh()");
        }
        // A call before the controller exists does nothing; otherwise the state is cleared and
        // page info reset before the next page is requested.
        if (listController != null) {
            listState = null;
            canLoadMore = true;
            getPresenter().getPageInfo().init();
            getPresenter().requestList(this, requestLoadCallbacks(), getPresenter().getPageInfo().nextPage(), position);
        }
    }

    // ==================================================== logic

    /** 获取数据引擎，未创建时先创建 */
    private LiveChannelPresenter getPresenter() {
        // Made on first use, so refresh and loadMore share one presenter and its page info.
        if (presenter == null) {
            presenter = new LiveChannelPresenter();
        }
        return presenter;
    }

    /**
     * 请求完成时响应此接口方法
     */
    private Observable requestLoadCallbacks() {
        // Built once and cached, so every request reuses the same callbacks bound to this
        // activity.
        if (loadCallbacks != null) {
            return loadCallbacks;
        }
        loadCallbacks = new Observable()
                .subscribe("error", new ChannelErrorCallback(this))
                .subscribe("refresh", new ChannelRefreshCallback(this))
                .subscribe("loadMore", new ChannelLoadMoreCallback(this));
        return loadCallbacks;
    }


}
