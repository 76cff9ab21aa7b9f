/*
 * Shows a paged list for one tag with the same LikePresenter and WorthbuyLikeView callbacks, in a
 * plain RecyclerView under a title bar. onCreate attaches the view, reads the tag values from the
 * intent into the presenter's model, builds the views, sets the remaining model fields and only
 * then requests data. onResume reloads page one if the user was logged out at creation and is
 * logged in now. Pull-to-refresh callbacks and the visit toast are empty here.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.worthbuy.mvp.presenter.LikePresenter;
import com.weltetia.app.mall.worthbuy.mvp.view.WorthbuyLikeView;
import com.weltetia.app.mall.worthbuy.common.util.ZanHelper;
import com.weltetia.app.mall.worthbuy.model.entity.IWBEntity;
import com.weltetia.app.mall.worthbuy.view.adapter.WorthbuyMainAdapter;
import com.weltetia.app.mall.worthbuy.view.view.WorthbuyFooterView;
import com.weltetia.app.mall.worthbuy.view.view.WorthbuyTitle;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public class WorthbuyTagActivity extends MvpBaseActivity implements WorthbuyLikeView{
    private WorthbuyMainAdapter adapter;

    private String channelTag;
    private String tagId;
    private String tagName;
    private String functionId = "discZdmTagAggList";

    private WorthbuyTitle titleBar;
    RecyclerView recyclerView;
    WorthbuyFooterView footerView;
    View snapToTopView;
    private Handler mHandler = new Handler();
    /**
     * Holds the login state recorded in readIntentParams. onResume compares it with the current
     * state.
     */
    private boolean loggedIn = false;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((LikePresenter)getPresenter()).attachUI(this);

        readIntentParams(getIntent());
        // The page id depends on the channel: only "album" gets the album label page, and every
        // other value, including null, gets the tag page.
        if("album".equals(channelTag)) {
            setPageId("SuperiorAlbum_label");
        } else {
            setPageId("WorthBuy_TagsPage");
        }

        initViews();
        ((LikePresenter)getPresenter()).getModel().pageIdentifier = "page_tag";
        ((LikePresenter)getPresenter()).getModel().channelTag = channelTag;
        ((LikePresenter)getPresenter()).getModel().functionId = functionId;
        ((LikePresenter)getPresenter()).getModel().pageSizeKey = "pageSize";
        ((LikePresenter)getPresenter()).requestData(this, true);
    }

    @Override
    protected int createLayout() {
        return R.layout.worthbuy_content_view;
    }
    /**
     * 读取intent参数
     */
    private void readIntentParams(Intent intent) {
        loggedIn = LoginUserBase.hasLogin();
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            tagId = bundle.getString("tagId");
            tagName = bundle.getString("tagName");
            if(bundle.containsKey("channelTag")) {
                channelTag = bundle.getString("channelTag");
            } else {
                channelTag = "others";
            }
            ((LikePresenter)getPresenter()).getModel().putJsonParam("tagId", tagId);
            ((LikePresenter)getPresenter()).getModel().putJsonParam("tagName", tagName);
            ((LikePresenter)getPresenter()).getModel().tagId = tagId;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!loggedIn && LoginUserBase.hasLogin()){//登陆后重新加载首页
            ((LikePresenter) getPresenter()).showPageOne(true);
            // Set to true so the reload runs only once. Nothing in this class sets it back to
            // false after a logout.
            loggedIn = true;
        }
    }

    private void initViews() {
        titleBar = (WorthbuyTitle)findViewById(R.id.title);
        titleBar.setVisibility(View.VISIBLE);

        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        recyclerView.setVisibility(View.VISIBLE);
        // The cast assumes the list sits in a FrameLayout. The 49dp top margin moves the list down
        // from the top of that frame.
        FrameLayout.LayoutParams rParams = (FrameLayout.LayoutParams)recyclerView.getLayoutParams();
        rParams.topMargin = DPIUtil.dip2px(49);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.c_EEEEEE));
        snapToTopView = findViewById(R.id.snap_to_top);


        titleBar.bindBackButton(this);
        titleBar.setItemVisibility(2, false);
        titleBar.setItemVisibility(6, true);
        titleBar.setTitleText(tagName);

        // Here the button only scrolls back to the top and hides itself. Nothing is forwarded to
        // another component.
        snapToTopView.setOnClickListener(v -> {
            recyclerView.smoothScrollToPosition(0);
            snapToTopView.setVisibility(View.GONE);
        });

        footerView = new WorthbuyFooterView(this);
        footerView.setEndDataText("    ");
        footerView.setFooterState(5);
        footerView.setOnRetryClickListener(new WorthbuyFooterView.OnRetryClickListener() {
            @Override
            public void onClick(View v) {
                ((LikePresenter)getPresenter()).showNextPage();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds 10dp of bottom spacing under every child view of the list.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, DPIUtil.dip2px(10));
            }
        });

        adapter=new WorthbuyMainAdapter(this);
        adapter.setFooterView(footerView);
        recyclerView.setAdapter(adapter);

        // Each scroll event only updates the back-to-top button.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                checkWhetherTheTopBtnShow(recyclerView);
            }
        });
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    protected LikePresenter newPresenter() {
        return new LikePresenter();
    }

    /**
     * Joins the tag name and id with an underscore, so "Shoes" and "12" give "Shoes_12". A null
     * value prints as "null".
     */
    @Override
    public String getPageParam() {
        return tagName+"_"+tagId;
    }

    @Override
    public void showNextPage(List<IWBEntity> data, int op) {
        if(adapter != null && recyclerView!= null){
            adapter.loadItems(data, op);
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * For state 4 the adapter is given an empty list with op 1 before the footer is switched.
     * Nothing happens while footerView is null.
     */
    @Override
    public void setFooterState(int footerState) {
        if (footerView != null && footerView instanceof WorthbuyFooterView) {
            if (4 == footerState
                    && adapter != null && recyclerView != null) {
                adapter.loadItems(new ArrayList<>(), 1);
            }
            footerView.setFooterState(footerState);
        }
    }

    @Override
    public void setFooterLogo(String footerLogo) {
        if (footerView != null && footerView instanceof WorthbuyFooterView) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // Any result for request 7, success or cancel, clears ZanHelper.zanRunning. Other
        // request codes are ignored.
        if(requestCode == 7) {
            ZanHelper.zanRunning = false;
        }
    }

    /**
     * 回到顶部按钮的显示处理
     * @param recyclerView
     */
    final void checkWhetherTheTopBtnShow(RecyclerView recyclerView) {
        if(recyclerView != null && recyclerView.getLayoutManager() != null && recyclerView.getAdapter() != null && snapToTopView != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if(layoutManager.findLastVisibleItemPosition() >= 8) {
                snapToTopView.setVisibility(View.VISIBLE);
            }else{
                snapToTopView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRefreshComplete() {
    }

    @Override
    public void showVisitToast(String lastTime) {

    }
    @Override
    public boolean isRetain(){
        return false;
    }

    @Override
    public void showToast(String msg) {
        super.showToast(msg);
    }
}
