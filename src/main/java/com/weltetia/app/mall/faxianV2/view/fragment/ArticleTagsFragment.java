/*
 * Shows a paged list of articles for one tag in a recycler view, with a load-more footer.
 * onCreateViews reads the tag arguments, builds the list, and asks the presenter for page 1. The
 * presenter answers through one Observable under the names "refresh", "loadMore" and "error".
 * Static nested listeners that hold the fragment handle each name: they replace or append items,
 * or show an error. Retry clicks load page 1 again while the list is empty, and the next page
 * otherwise. The Observable is cleared in onDestroy.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.app.mall.faxianV2.model.entity.ArticleEntity;
import com.weltetia.app.mall.faxianV2.mvp.presenter.ArticleTagPresenter;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.listui.AListItem;
import com.weltetia.common.listui.BaseUIRecyleView;
import com.weltetia.common.listui.ILoadMore;
import com.weltetia.common.listui.IPageLoad;
import com.weltetia.common.listui.LoadMoreView;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.widget.custom.ExposureUtil;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public class ArticleTagsFragment extends BaseFragment implements ILoadMore, IPageLoad {
    /**
     * Set from the arguments in onCreateViews and passed unchanged to every loadArticles call.
     * They stay null or 0 when the fragment has no arguments.
     */
    private String tagId;
    private int subPosition;
    private String detailArticleId;
    BaseUIRecyleView mBaseUIRecyleView;
    LoadMoreView mLoadMoreView;
    private ArticleTagPresenter tagPresenter;
    private Observable mObservable;

    /**
     * Returns false, so key events are never consumed here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        return false;
    }

    @Override
    public View onCreateViews(LayoutInflater layoutInflater, Bundle bundle) {
        setIsUseBasePV(false);
        Bundle args = getArguments();
        if (args != null) {
            tagId = args.getString("tagid");
            subPosition = args.getInt("subPosition");
            detailArticleId = args.getString("detailArticleId");
        }

        mLoadMoreView = new LoadMoreView(getActivity());

        mBaseUIRecyleView = new BaseUIRecyleView();
        mBaseUIRecyleView.setBackTopYPos(DPIUtil.dip2px(60));
        mBaseUIRecyleView.setILoadMore(this);
        mBaseUIRecyleView.setLoadMoreView(mLoadMoreView);
        View contentView = mBaseUIRecyleView.onCreateView(layoutInflater, null);
        mBaseUIRecyleView.setMode(PullToRefreshBase.Mode.DISABLED);
        mBaseUIRecyleView.getTitleView().setVisibility(View.GONE);
        // The footer's retry uses the same listener as the error page, so a tap there loads the
        // next page once items exist.
        mLoadMoreView.setRetry(new RetryClickListener(this));
        // No real page total is known, so the largest int is set as the total before anything
        // loads.
        getPresenter().getPageInfo().setTotalPage(Integer.MAX_VALUE);
        // Must come after mBaseUIRecyleView is assigned, since pageLoad does nothing while it is
        // null.
        pageLoad();
        return contentView;
    }

    /**
     * Created on first use and kept for the fragment's life, so its page info carries the page
     * count from one loadMore call to the next.
     */
    private ArticleTagPresenter getPresenter() {
        if (tagPresenter == null) {
            tagPresenter = new ArticleTagPresenter();
        }
        return tagPresenter;
    }

    /**
     * Built once on first use and then reused. Each event name is bound to a listener that keeps a
     * reference to this fragment. After onDestroy drops it, a later call builds a fresh one.
     */
    private Observable getObservable() {
        if (mObservable != null) {
            return mObservable;
        } else
            mObservable = new Observable()
                    .subscribe("refresh", new RefreshListener(this))
                    .subscribe("loadMore", new LoadMoreListener(this))
                    .subscribe("error", new TagsErrorListener(this));
        return mObservable;

    }

    /**
     * Puts the footer into LOADING, then requests the page after the last one loaded. The answer
     * arrives as "loadMore" or "error".
     */
    @Override
    public void loadMore() {
        if (mLoadMoreView != null) {
            mLoadMoreView.setStatus(ListLoadState.LOADING);
        }
        int curPage = getPresenter().getPageInfo().getNextPage();
        getPresenter().loadArticles(thisActivity, getObservable(), curPage, tagId, subPosition, detailArticleId);

    }

    /**
     * Scrolls to the top and requests page 1, whose answer arrives as "refresh". It does nothing
     * before the list view exists.
     */
    @Override
    public void pageLoad() {
        if (mBaseUIRecyleView != null) {
            mBaseUIRecyleView.gotoTop();
            getPresenter().loadArticles(thisActivity, getObservable(), 1, tagId, subPosition, detailArticleId);
        }
    }

    /**
     * Clears and drops the Observable once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mObservable != null) {
            mObservable.clear();
            mObservable = null;
        }
    }

    /**
     * Page 1 replaces the list; each shown article is kept for the page's exposure report.
     */
    static class RefreshListener implements Observable.Action {
        /**
         * The fragment is passed in explicitly because this is a static nested class.
         */
        final ArticleTagsFragment fragment;

        RefreshListener(ArticleTagsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void call(Object data) {
            // Unchecked cast: the presenter must send a List<AListItem> for "refresh".
            List<AListItem> items = (List<AListItem>) data;
            // Any earlier error view is removed before the new list is set, so an error page from
            // a failed first load goes away.
            fragment.mBaseUIRecyleView.removeError();
            fragment.mBaseUIRecyleView.setList(items);
            fragment.mBaseUIRecyleView.notifyDataSetChanged();
            fragment.mLoadMoreView.setStatus(ListLoadState.INIT);
            // The footer is reset to INIT and added below the fresh list.
            fragment.mBaseUIRecyleView.addFootView(fragment.mLoadMoreView);
            expose(items);
        }
    }

    /**
     * Appends a loaded page to the items already shown, resets the footer to INIT, and reports
     * exposure only for the new items.
     */
    static class LoadMoreListener implements Observable.Action {
        final ArticleTagsFragment fragment;

        LoadMoreListener(ArticleTagsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void call(Object data) {
            List<AListItem> items = (List<AListItem>) data;
            fragment.mBaseUIRecyleView.addList(items);
            fragment.mBaseUIRecyleView.notifyDataSetChanged();
            fragment.mLoadMoreView.setStatus(ListLoadState.INIT);
            expose(items);
        }
    }

    /**
     * With no articles shown the page shows the error (type 1 for an empty tag) with a retry;
     * otherwise only the footer shows the state.
     */
    static class TagsErrorListener implements Observable.Action {
        final ArticleTagsFragment fragment;

        TagsErrorListener(ArticleTagsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void call(Object data) {
            // The "error" event must carry a ListLoadState. For example, an empty list with
            // DATA_EMPTY shows error type 1, while an empty list with any other state shows type
            // 0.
            ListLoadState state = (ListLoadState) data;
            if (fragment.mBaseUIRecyleView.getItemCount() == 0) {
                fragment.mBaseUIRecyleView.removeError();
                fragment.mBaseUIRecyleView.showError(null, state == ListLoadState.DATA_EMPTY ? 1 : 0, new RetryClickListener(fragment));
            } else {
                fragment.mLoadMoreView.setStatus(state);
            }
        }
    }

    /**
     * Retries the first page while nothing is shown, else the next page.
     */
    static class RetryClickListener implements View.OnClickListener {
        final ArticleTagsFragment fragment;

        RetryClickListener(ArticleTagsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            // getItemCount decides here, the same test TagsErrorListener uses.
            if (fragment.mBaseUIRecyleView.getItemCount() == 0) {
                fragment.pageLoad();
            } else {
                fragment.loadMore();
            }
        }
    }

    /**
     * Static so the static listeners can call it. Items whose data is not an ArticleEntity are
     * skipped. Each article adds its articleId, as a string, under one event id.
     */
    static void expose(List<AListItem> items) {
        for (AListItem item : items) {
            if (item.getData() instanceof ArticleEntity) {
                ExposureUtil.getInstance().add("Discover_LabelArticleExpo", String.valueOf(((ArticleEntity) item.getData()).articleId));
            }
        }
    }

}
