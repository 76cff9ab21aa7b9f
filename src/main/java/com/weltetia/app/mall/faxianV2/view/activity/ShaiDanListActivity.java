/*
 * Lists user-shared order posts in a paged vertical list, built on an MVP base where a
 * ShaiDanListPresenter loads the data and calls back into this view. onCreate reads paging and two
 * link ids from the intent, copies them into the presenter's params and builds the views, and only
 * then requests the first page, because the callbacks use the container, adapter and footer. The
 * screen moves between a loading layout, the content list and a retry page. Later pages load
 * through the footer's load-more callback. Page views, article exposure and accumulated scroll
 * distance are reported using the key linkId1_linkId2.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.utils.ShaiDanCache;
import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleFooterEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.HeaderEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;
import com.weltetia.app.mall.faxianV2.mvp.navigator.ShaiDanListNavigator;
import com.weltetia.app.mall.faxianV2.mvp.presenter.ShaiDanListPresenter;
import com.weltetia.app.mall.faxianV2.mvp.view.IShaiDanListView;
import com.weltetia.app.mall.faxianV2.view.ShaiDanViews.CommonFooterView;
import com.weltetia.app.mall.faxianV2.view.adapter.ShaiDanListAdapter;
import com.weltetia.app.mall.utils.ui.view.PullToRefreshRecyclerView;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.mta.MtaManager;

import java.util.List;

import org.json.JSONArray;

public class ShaiDanListActivity extends MvpBaseActivity implements IShaiDanListView {

    private PullToRefreshRecyclerView refreshView;
    private FrameLayout contentContainer;
    private View loadingFail;
    private RecyclerView mRecyclerView;
    ShaiDanListAdapter listAdapter;
    /**
     * Set when the first page arrives; this class itself does not read it.
     */
    boolean dataLoaded;
    /**
     * Ensures onDataLoaded sends the page view at most once per activity instance.
     */
    boolean pvSent = false;
    private int page;
    private int pageSize;
    private JSONArray linkIds;
    private String linkId1;
    private String linkId2;
    CommonFooterView footerView;
    /**
     * Net vertical scroll in pixels: dy is negative when scrolling up, so scrolling down 300 and
     * then up 100 leaves 200. It is never reset, so each onStop reports the running total.
     */
    int scrollDepth;
    private ImageView mLogoView;
    private ImageView backImage;

    
    @Override
    protected BaseNavigator createNavigator() {
        return newNavigator();
    }
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isUseBasePV = false;
        ((ShaiDanListPresenter) getPresenter()).attachUI(this);
        parseIntent(getIntent());
        ((ShaiDanListPresenter) getPresenter()).getParams().currentPage = page;
        ((ShaiDanListPresenter) getPresenter()).getParams().pageSize = pageSize;
        ((ShaiDanListPresenter) getPresenter()).getParams().linkIds = linkIds;
        ((ShaiDanListPresenter) getPresenter()).getParams().pageName = "ShaiDanListActivity";
        initViews();
        ((ShaiDanListPresenter) getPresenter())
                .loadPage(((ShaiDanListPresenter) getPresenter()).getParams().currentPage);
    }
    private void parseIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if(bundle != null) {
            // Defaults apply only when a bundle exists. With no extras at all, page and pageSize
            // stay 0 and linkIds stays null.
            page = bundle.getInt("page", 1);
            pageSize = bundle.getInt("pageSize", 10);
            linkId1 = bundle.getString("linkId1");
            linkId2 = bundle.getString("linkId2");


            // Packs the two link ids, in this order, into the array the presenter sends with each
            // request.
            linkIds = new JSONArray();
            linkIds.put(linkId1);
            linkIds.put(linkId2);
        }
    }

    private void initViews(){
        //  logo
        mLogoView = (ImageView)findViewById(R.id.tv_title);

        backImage = (ImageView)findViewById(R.id.image_back);
        setTitleBack(backImage);

        //  refresh view
        refreshView = (PullToRefreshRecyclerView) findViewById(R.id.pullToRefreshRecyclerView);
        // Pull gestures are turned off, so new pages come only from the footer's load-more
        // callback.
        refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        mRecyclerView = refreshView.getRefreshableView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollDepth += dy;
            }
        });
        contentContainer = (FrameLayout) findViewById(R.id.container);
        listAdapter = new ShaiDanListAdapter(this);
        footerView = new CommonFooterView(ShaiDanListActivity.this);
        // The footer starts hidden while the loading layout is showing. showContentView makes it
        // visible once data arrives.
        footerView.setFooterState(0);
        listAdapter.setFooterView(footerView);
        footerView.setVisibility(View.INVISIBLE);
        showLoadingView();
        mRecyclerView.setAdapter(listAdapter);
        footerView.setOnLoadMoreListener(new CommonFooterView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((ShaiDanListPresenter) getPresenter())
                        .loadPage(++((ShaiDanListPresenter) getPresenter()).getParams().currentPage);
            }
        });
    }

    protected ShaiDanListNavigator newNavigator() {
        return new  ShaiDanListNavigator();
    }

    protected int createLayout() {
        return R.layout.activity_shai_dan_list;
    }
    protected ShaiDanListPresenter newPresenter() {
        return new ShaiDanListPresenter();
    }
    @Override
    public void onDataLoaded(List<IFloorEntity> data) {
        listAdapter.setData(data);
        dataLoaded = true;
        showContentView();
        // Page views are counted only when the adapter holds more than one entry. pvKey joins the
        // ids, for example "a" and "b" give "a_b", and a missing id is concatenated as "null".
        if(listAdapter != null && listAdapter.getData() != null && listAdapter.getData().size() > 1) {
            if(!pvSent) {
                pvSent = true;
                String pvKey = linkId1+"_"+linkId2;
                JDMtaUtils.sendPagePv(this, getClass().getSimpleName(), pvKey, "OrderShare", "");
            }
        }
    }
    @Override
    public void showLoadFailView() {
        if(null == loadingFail) {
            // The failure page is inflated once and reused on later failures.
            loadingFail = ImageUtil.inflate(R.layout.jd_common_state_page_01, null);
            Button errorButton = (Button)loadingFail.findViewById(R.id.jd_tip_button);
            errorButton.setText(R.string.loading_error_again);
            ((ImageView)loadingFail.findViewById(R.id.jd_tip_image)).setBackgroundResource(R.drawable.y_03);
            ((TextView)loadingFail.findViewById(R.id.jd_tip_tv1)).setText(R.string.cart_error_fail);
            ((TextView)loadingFail.findViewById(R.id.jd_tip_tv2)).setText(R.string.cart_error_fail_check);
            errorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((ShaiDanListPresenter) getPresenter())
                            .loadPage(((ShaiDanListPresenter) getPresenter()).getParams().currentPage);
                }
            });
        }
        // Clears whatever the container holds, such as the loading layout, before the failure page
        // is added.
        contentContainer.removeAllViewsInLayout();
        contentContainer.addView(loadingFail);
    }
    @Override
    public void showEmptyView() {

    }
    
    @Override
    public void showProgress() {
        
    }

    @Override
    public void hideProgress() {
       
    }

    final void showLoadingView(){
        // Shows the loading layout in the container and hides the list until showContentView
        // reverses both.
        contentContainer.removeAllViewsInLayout();
        contentContainer.addView(ImageUtil.inflate(R.layout.shai_dan_loading_layout, null));
        refreshView.setVisibility(View.INVISIBLE);
    }

    private void showContentView(){
        contentContainer.removeAllViewsInLayout();
        refreshView.setVisibility(View.VISIBLE);
        footerView.setFooterState(0);
        footerView.setVisibility(View.VISIBLE);
    }
    @Override
    public void setHeader(HeaderEntity headerEntity) {
        mLogoView.setImageResource(R.drawable.shai_dan_list_title);
    }

    @Override
    public void setFooter(ArticleFooterEntity footerEntity) {

        // The footer state comes from the server entity, replacing the state 0 that
        // showContentView sets.
        footerView.setFooterState(footerEntity.footState);
        footerView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //  统计
        if(listAdapter != null && listAdapter.getData() != null && listAdapter.getData().size() > 1) {
            String pvKey = linkId1+"_"+linkId2;
            JDMtaUtils.sendPagePv(this, getClass().getSimpleName(), pvKey, "OrderShare", "");
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        String pvKey = linkId1+"_"+linkId2;
        // On every stop with more than one entry loaded, it reports article exposure and the
        // accumulated scrollDepth under the same key as the page views.
        if(listAdapter != null && listAdapter.getData() != null && listAdapter.getData().size() > 1) {
            
            MtaManager.getInstance().sendExposureData(this, "OrderShare_ArticleExpo", ShaiDanListActivity.class.getSimpleName(), pvKey, "OrderShare", "");

            JDMtaUtils.sendExposureDataOverLoad(this, "OrderShare_ScrollDepth", scrollDepth+"", pvKey, "OrderShare", ShaiDanListActivity.class.getSimpleName());
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShaiDanCache.destroy();
    }

    @Override
    public boolean isRetain() {
        return false;
    }
}
