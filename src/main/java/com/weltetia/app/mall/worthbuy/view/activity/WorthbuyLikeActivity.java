/*
 * Hosts the tabbed list of liked content. It reads channelTag from the Intent, choosing "others"
 * when the extra is missing, and uses it to pick the page id and to fill the request. After the
 * title and tab strip are set up, the header request is sent. On success the presenter calls
 * showTabList, which builds a pager of tab pages. On failure showFailPage hides sharing and builds
 * the same pager from local default tabs. onActivityResult clears the ZanHelper and FollowHelper
 * busy flags for request codes 7 and 8.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.worthbuy.common.util.FollowHelper;
import com.weltetia.app.mall.worthbuy.common.util.ZanHelper;
import com.weltetia.app.mall.worthbuy.model.entity.IWBEntity;
import com.weltetia.app.mall.worthbuy.model.entity.TabEntity;
import com.weltetia.app.mall.worthbuy.mvp.model.WorthbuyLikeTabData;
import com.weltetia.app.mall.worthbuy.mvp.presenter.WorthbuyLikePresenter;
import com.weltetia.app.mall.worthbuy.mvp.view.WorthbuyLikeView2;
import com.weltetia.app.mall.worthbuy.view.adapter.WorthbuyLikePagerAdapter;
import com.weltetia.app.mall.worthbuy.view.view.FaxianCustomPagerSlidingTab;
import com.weltetia.app.mall.worthbuy.view.view.WorthbuyTitle;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.corelib.utils.Log;

import java.util.List;

/**
 * 点赞tab页列表activity
 */
public class WorthbuyLikeActivity extends MvpBaseActivity implements WorthbuyLikeView2 {

    private final String TAG = getClass().getSimpleName();
    /**
     * Set as the request's functionId in onCreate, so the first request fetches the tab header.
     */
    private String functionId = "jdDiscoveryZanListHead";
    private WorthbuyTitle titleView;
    private FaxianCustomPagerSlidingTab tabLayout;

    //渠道标识
    String channelTag;

    private ViewPager viewPager;
    public int tabIndex;

    private WorthbuyLikePagerAdapter pagerAdapter;

    @Override
    protected BasePresenter createPresenter() {
        return createLikePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((WorthbuyLikePresenter) getPresenter()).attachUI(this);
        // Must run before the page id and request info are set, because both read channelTag.
        parseIntent(getIntent());
        // Only "album" gives SuperiorAlbum_MyLove; any other value, including "others" or null,
        // gives WorthBuy_MyLove.
        if ("album".equals(channelTag)) {
            setPageId("SuperiorAlbum_MyLove");
        } else {
            setPageId("WorthBuy_MyLove");
        }
        initViews();
        ((WorthbuyLikePresenter) getPresenter()).getRequestInfo().functionId = functionId;
        ((WorthbuyLikePresenter) getPresenter()).getRequestInfo().pageIdentifier = "page_like";
        ((WorthbuyLikePresenter) getPresenter()).getRequestInfo().channelTag = channelTag;
        ((WorthbuyLikePresenter) getPresenter()).requestData(this, true);

    }

    private void parseIntent(Intent intent) {
        // If the extra exists but holds no string, channelTag ends up null, not "others".
        if (intent.hasExtra("channelTag")) {
            channelTag = intent.getStringExtra("channelTag");
        } else {
            channelTag = "others";
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected int createLayout() {
        return R.layout.worthbuy_basic_layout;
    }

    protected WorthbuyLikePresenter createLikePresenter() {
        return new WorthbuyLikePresenter();
    }

    // 初始化视图
    private void initViews() {
        titleView = (WorthbuyTitle) findViewById(R.id.title);
        tabLayout = (FaxianCustomPagerSlidingTab) findViewById(R.id.tab);
        tabLayout.selectTab(Color.BLACK);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // 标题初始化
        titleView.bindBackButton(this);
        // Items 2 and 6 start visible; refreshTitle later hides item 2 when there is no share URL.
        titleView.setItemVisibility(2, true);
        titleView.setItemVisibility(6, true);
        titleView.setTitleText(getResources().getString(R.string.worthbuy_like_page_name));
        tabLayout.setOnPageChangeListener(new LikePageChangeListener(this));
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    /**
     * 根据分享信息，更新分享按钮点击事件
     */
    @Override
    public void refreshTitle(ShareInfo shareInfo) {
        Log.d(TAG, "-----refreshTitle---------");
        // Same rule as on the detail page: no ShareInfo or an empty URL hides item 2, otherwise a
        // fresh share listener is set.
        if (null == shareInfo || TextUtils.isEmpty(shareInfo.getUrl())) {
            // 禁用分享按钮
            titleView.setItemVisibility(2, false);
        } else {
            // 更新分享监听
            if (null != titleView) {
                titleView.setSecondaryClickListener(new LikeShareClickListener(this, shareInfo));
            }
        }
    }

    // 初始化tab标题内容以及适配器
    @Override
    public void showTabList(List<TabEntity> tabList) {
        Log.d(TAG, "-------showTabList--------");
        // Each call builds a new adapter from the given tabs and passes channelTag on to the
        // pages.
        pagerAdapter = new WorthbuyLikePagerAdapter(getSupportFragmentManager(), tabList, channelTag);
        viewPager.setAdapter(pagerAdapter);
        // Bound after setAdapter, so the strip is tied to a pager that already has its pages; the
        // first page is then selected.
        tabLayout.setViewPager(viewPager);// 绑定ViewPager
        viewPager.setCurrentItem(0);// 默认选中第一页
    }

    @Override
    public void refreshPage(List<IWBEntity> mDataSource) {
        // Only logs; this activity shows its content through the tab pages.
        Log.d(TAG, "-------refreshPage--------");
    }

    // 请求失败时，用本地默认数据初始化tab
    @Override
    public void showFailPage() {
        Log.d(TAG, "-------showFailPage--------");
        // Passing null takes the hiding branch of refreshTitle.
        refreshTitle(null);//禁用掉分享

        // The local default tab data is turned into entities and goes through the same showTabList
        // path as server tabs.
        List<TabEntity> mTabView = TabEntity.toList(WorthbuyLikeTabData.getDefaultTabs());

        showTabList(mTabView);
    }

    @Override
    public void onContentNotExist() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public boolean isRetain() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 7) {
            ZanHelper.zanRunning = false;
        }

        // Request code 8 clears FollowHelper.followRunning; a result for code 7 clears the like
        // flag instead.
        if (requestCode == 8) {
            FollowHelper.followRunning = false;//复位
        }
    }
}
