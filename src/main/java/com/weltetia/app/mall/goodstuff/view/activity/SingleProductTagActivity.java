/*
 * Lists products for one tag in a BaseUIRecyleView with a title bar and load-more footer. The
 * tagId, tagName and id extras are read first, then the first page is loaded. refresh and loadMore
 * both call ProductTagPresenter.load with the same tag and id, differing only in the refresh flag,
 * and both pass one shared Observable whose "refresh", "loadMore" and "error" subscribers receive
 * the results. onResume reloads the list when the logged-in user's pin differs from the one saved
 * after the first load.
 */
package com.weltetia.app.mall.goodstuff.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.goodstuff.presenter.impl.ProductTagPresenter;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.listui.BaseUIRecyleView;
import com.weltetia.common.listui.ILoadMore;
import com.weltetia.common.listui.IRefresh;
import com.weltetia.common.listui.LoadMoreView;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.listui.TitleView;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.jdsdk.mta.JDMtaUtils;

public class SingleProductTagActivity extends BaseActivity implements ILoadMore, IRefresh {

    BaseUIRecyleView listView;
    private String tagId;
    private String tagName;
    private String id;
    private String userPin;
    private ProductTagPresenter tagPresenter;
    private Observable observable;
    LoadMoreView loadMoreView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUseBasePV(false);
        // The extras must be read before the content view is built, because setupTitle uses
        // tagName.
        readIntentExtras(getIntent());
        setContentView(createContentView());
        refresh();
        // Saves the login pin for onResume to compare; it is taken after the first refresh is
        // dispatched.
        userPin = LoginUserBase.getUserPin();
    }

    /**
     * 解析Intent
     */
    private void readIntentExtras(Intent intent) {
        tagId = intent.getStringExtra("tagId");
        tagName = intent.getStringExtra("tagName");
        id = intent.getStringExtra("id");
    }

    /**
     * 创建内容试图
     */
    private View createContentView() {
        loadMoreView = new LoadMoreView(this);
        listView = new BaseUIRecyleView();
        listView.setIRefresh(this);
        listView.setILoadMore(this);
        listView.setLoadMoreView(loadMoreView);
        View view = listView.onCreateView(getLayoutInflater(), null);
        setupTitle(listView.getTitleView());
        // The footer's retry action goes to RetryListener.
        loadMoreView.setRetry(new RetryListener(this));
        return view;
    }

    private void setupTitle(TitleView titleView) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setBackgroundResource(R.drawable.common_title_background);
        titleView.setLeftVisible(true);
        titleView.setTitle(tagName);
        titleView.setLeftResource(R.drawable.common_navigator_back);
        titleView.setLeftOnClickListener(new LeftClickListener(this));

    }


    private ProductTagPresenter getTagPresenter() {
        // Created on first use; the same presenter serves every later load.
        if (tagPresenter == null) {
            tagPresenter = new ProductTagPresenter();
        }
        return tagPresenter;
    }

    private Observable getObservable() {
        // Built once, so every load reports to the same three subscribers instead of registering
        // new ones.
        if (observable != null) {
            return observable;
        }
        observable = new Observable().subscribe("refresh", new RefreshListener(this)).
                subscribe("loadMore", new TagLoadMoreListener(this)).
                subscribe("error", new ErrorListener(this));

        return observable;
    }

    @Override
    public void loadMore() {
        if (loadMoreView != null) {
            // Only loadMore sets the footer to LOADING; refresh leaves the footer alone.
            loadMoreView.setStatus(ListLoadState.LOADING);
        }
        // false asks for the next page; refresh passes true.
        getTagPresenter().load(this, tagId, id, false, getObservable());
    }

    @Override
    public void refresh() {
        getTagPresenter().load(this, tagId, id, true, getObservable());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page view is labelled with tagId and tagName joined by an underscore, e.g. tagId
        // "12" and tagName "Books" give "12_Books".
        JDMtaUtils.sendPagePv(this, this.getClass().getName(), tagId + "_" + tagName, "GoodStuff_Label", "");
        // A different pin means the user logged in, out or switched, so the saved pin is updated
        // and the list reloaded.
        if (!userPin.equals(LoginUserBase.getUserPin())) {
            userPin = LoginUserBase.getUserPin();
            refresh();
        }
    }
}
