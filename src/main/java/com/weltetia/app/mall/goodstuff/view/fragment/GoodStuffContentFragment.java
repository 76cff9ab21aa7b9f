/*
 * Shows one Good Stuff feed as a pull-to-refresh list. The feed and its pager position arrive
 * through setArguments. onCreateViews builds an ItemPageLoader and places the list in a frame
 * above a fail layout, then asks for page one. Each load result comes back to showDetail, which
 * appends the page and builds the adapter on the first success, or shows a retry view or a toast
 * on failure. onResume asks for page one again once if the user has logged in since the views were
 * created.
 */
package com.weltetia.app.mall.goodstuff.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.weltetia.app.mall.goodstuff.model.EventTypes;
import com.weltetia.app.mall.goodstuff.model.entity.BaseItem;
import com.weltetia.app.mall.goodstuff.model.entity.TypedItem;
import com.weltetia.app.mall.goodstuff.model.events.GoodStuffPageEvent;
import com.weltetia.app.mall.goodstuff.model.utils.ItemPageLoader;
import com.weltetia.app.mall.goodstuff.presenter.adapter.AdapterForContentList;
import com.weltetia.app.mall.goodstuff.presenter.navigator.GoodStuffNavigator;
import com.weltetia.app.mall.goodstuff.presenter.eventpresenter.ListEventPresenter;
import com.weltetia.app.mall.goodstuff.presenter.contract.GoodStuffDetailView;
import com.weltetia.app.mall.goodstuff.view.view.ChannelFooterHolder;
import com.weltetia.app.mall.goodstuff.view.view.GoodStuffFailLayout;
import com.weltetia.app.mall.goodstuff.view.view.GoodStuffPullToRefreshRecyclerView;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseFragment;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.login.LoginUserBase;

import java.util.ArrayList;

/**
 * 内容列表
 */

public class GoodStuffContentFragment extends MvpBaseFragment implements GoodStuffDetailView {

    private ChannelFooterHolder emptyLayout;
    /**
     * Pager position from the arguments, also set as the refresh view's tag.
     */
    private int position;
    /**
     * Package-visible loader that pages the feed; its page counter drives the checks in
     * showDetail.
     */
    ItemPageLoader presenterHelper;
    private GoodStuffPullToRefreshRecyclerView refreshView;
    private AdapterForContentList adapter;
    private ArrayList<BaseItem> contentList;
    /**
     * Package-visible so that ContentProductClickListener can pass it on and build its tracking
     * key from it.
     */
    TypedItem feed;
    private GoodStuffFailLayout failLayout;
    /**
     * Login state seen when the views were created; onResume compares against it to reload once
     * after a login.
     */
    private boolean loggedIn = false;

    @Override
    protected BaseNavigator createNavigator() {
        return createDefaultNavigator();
    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return createDefaultPresenter();
    }

    @Override
    public void setArguments(Bundle args) {
        // Arguments must not be null, because they are read at once. position falls back to 0 when
        // missing, and feed is looked up under the simple class name of TypedItem.
        super.setArguments(args);
        position = args.getInt("position");
        feed = (TypedItem) args.getSerializable(TypedItem.class.getSimpleName());
    }

    @Override
    public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
        isUseBasePV = false;
        // This holder serves as the loader's empty state and, through getFooterView, as the
        // adapter's footer.
        emptyLayout = new ChannelFooterHolder((BaseActivity) getActivity(), "", "没有更多好东西了", "好东西");
        // The loader has to exist before the refresh view, which takes it in its constructor.
        presenterHelper = new ItemPageLoader(feed, emptyLayout);
        FrameLayout frameLayout = new FrameLayout(getActivity());
        refreshView = new GoodStuffPullToRefreshRecyclerView((BaseActivity) getActivity(), presenterHelper);
        refreshView.setTag(position);
        frameLayout.addView(refreshView);
        failLayout = new GoodStuffFailLayout(getActivity());
        frameLayout.addView(failLayout);
        loggedIn = LoginUserBase.hasLogin();
        getPresenter().attachUI(this);
        presenterHelper.showPageOne();
        return frameLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.onResume();
        }
        // Reload only on the change from logged out to logged in, so that later resumes do not
        // reload again.
        if (LoginUserBase.hasLogin() && !loggedIn) {
            loggedIn = true;
            if (presenterHelper != null) {
                presenterHelper.showPageOne();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.onPause();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false, so the key is reported as not handled here.
        return false;
    }

    @Override
    public TypedItem getDetailModel() {
        return feed;
    }

    @Override
    public void showDetail(GoodStuffPageEvent event) {
        // Any earlier fail view is cleared before the new result is shown.
        failLayout.clearFailView();
        if (EventTypes.PageEventKeys.SUCCESS.equals(event.getMessage())) {
            contentList = presenterHelper.appendPage(event);
            // The first success creates the adapter and wires its centre and right item clicks;
            // later successes reuse that adapter and only notify it.
            if (adapter == null) {
                adapter = new AdapterForContentList((BaseActivity) getActivity(), this.contentList, emptyLayout.getFooterView(), feed, event.jumpItems);
                refreshView.getRefreshableView().setAdapter(adapter);
                adapter.setCenterItemClickListener(new ContentProductClickListener(this));
                adapter.setRightItemClickListener(new ProductClickListener(this));
            } else {
                // When the loader's counter reads 2, the carousel goods are replaced from this
                // event.
                if (2 == presenterHelper.page) {
                    adapter.setCarouselGoods(event.jumpItems);
                }
                adapter.notifyDataSetChanged();
            }
            if (2 == presenterHelper.page) {
                // A short page is topped up at once: with 3 items the next page is requested, but
                // with 0 items, or 4 or more, it is not.
                if (contentList.size() > 0 && contentList.size() < 4) {
                    presenterHelper.loadNextPage();
                }
            }
        } else if (adapter == null) {
            failLayout.addFailView(new PageOneClickListener(this));
        } else {
            showToast("加载不给力，请稍后尝试");
        }
        // The refresh spinner is stopped when the counter reads 2, whether or not the load
        // succeeded.
        if (2 == presenterHelper.page) {
            if (refreshView.isRefreshing()) {
                refreshView.onRefreshComplete();
            }
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Protected factories let a subclass supply another navigator or presenter; createNavigator
     * and createPresenter only delegate to them.
     */
    protected GoodStuffNavigator createDefaultNavigator() {
        return new GoodStuffNavigator();
    }

    @Nullable
    protected ListEventPresenter createDefaultPresenter() {
        return new ListEventPresenter();
    }

}
