/*
 * Shows a channel's content as tabs in a ViewPager, loaded through ListPresenter. onCreate
 * attaches the presenter, reads channelTag, params and selectTab from the intent, sets the
 * statistics page id, finds the views, fills the request info and asks for data. The presenter
 * answers with showTabList, showShareInfo, showTitleLogo or showFailPage. showTabList builds a
 * WorthbuyListPagerAdapter from the tabs and opens the tab whose type matches selectTab. The empty
 * page and the failure page share one layout, and each hides the tabs and the pager. The first
 * resume with a logged-in user refreshes the selected tab's fragment.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.worthbuy.mvp.presenter.ListPresenter;
import com.weltetia.app.mall.worthbuy.mvp.view.WorthbuyListView;
import com.weltetia.app.mall.worthbuy.common.util.ZanHelper;
import com.weltetia.app.mall.worthbuy.model.entity.IWBEntity;
import com.weltetia.app.mall.worthbuy.model.entity.TabEntity;
import com.weltetia.app.mall.worthbuy.view.adapter.WorthbuyListPagerAdapter;
import com.weltetia.app.mall.worthbuy.view.view.FaxianCustomPagerSlidingTab;
import com.weltetia.app.mall.worthbuy.view.view.WorthbuyTitle;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;

import java.util.List;

/**
 * 值点发现的列表页面的activity
 */
public class WorthbuyListActivity extends MvpBaseActivity implements WorthbuyListView {

    private final String TAG = getClass().getSimpleName();
    FaxianCustomPagerSlidingTab tabStrip;
    ViewPager viewPager;
    private WorthbuyTitle titleView;

    private WorthbuyListPagerAdapter pagerAdapter;

    @Override
    protected BasePresenter createPresenter() {
        return createListPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ListPresenter) getPresenter()).attachUI(this);

        // The intent has to be read first, because the page id, the tab colour and the "channel"
        // parameter all depend on channelTag.
        parseIntent(getIntent());

        // 针对不同的主题，设置页面id，用于统计
        if ("album".equals(channelTag)) {
            setPageId("SuperiorAlbum_list");
        } else {
            setPageId("WorthBuy_List");
        }

        // Views are looked up before the request is sent, so the presenter's callbacks find
        // titleView, tabStrip and viewPager.
        initViews();
        ((ListPresenter) getPresenter()).getRequestInfo().functionId = functionId;
        ((ListPresenter) getPresenter()).getRequestInfo().pageIdentifier = "page_list";
        ((ListPresenter) getPresenter()).getRequestInfo().putJsonParam("channel", channelTag);
        ((ListPresenter) getPresenter()).requestData(this, true);
    }

    @Override
    protected int createLayout() {
        return R.layout.worthbuy_basic_layout;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The refresh runs at most once, on the first resume where the user is logged in, and that
        // includes the first resume of all. loginChecked is set even when pagerAdapter is still
        // null, and in that case no later refresh takes place.
        if (!loginChecked && LoginUserBase.hasLogin()) {
            loginChecked = true;
            if (pagerAdapter != null) {
                pagerAdapter.refreshFragment(selectedIndex);
            }
        }
    }

    private boolean loginChecked = false;

    String channelTag;
    private String params = "";

    /**
     * 解析传递过来的参数
     * @param intent
     */
    private void parseIntent(Intent intent) {
        // With no extras at all, channelTag and selectTab stay null. The page id is then
        // "WorthBuy_List", the tab colour keeps its default, and the "channel" parameter is null.
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            if (bundle.containsKey("channelTag")) {
                String channelName = bundle.getString("channelTag");
                channelTag = channelName;
            } else {
                // A missing channelTag becomes "worthbuy".
                channelTag = "worthbuy";
            }
            if (bundle.containsKey("params")) {
                params = bundle.getString("params");
            }

            // An explicit selectTab wins. Without one, the "album" channel opens "inventory" and
            // any other channel opens "goods".
            if (bundle.containsKey("selectTab")) {
                selectTab = bundle.getString("selectTab");
            } else if ("album".equals(channelTag)) {
                selectTab = "inventory";
            } else {
                selectTab = "goods";
            }
        }
    }

    /**
     * Copied into the request info in onCreate as the function id of the head request.
     */
    private String functionId = "discZdmGoodsListHead";

    private void initViews() {
        // 设置标题，包括标题的点击事件等
        titleView = (WorthbuyTitle) findViewById(R.id.title);

        // 滑动标签
        tabStrip = (FaxianCustomPagerSlidingTab) findViewById(R.id.tab);
        // This is the default tab colour, and the "album" channel replaces it.
        int tabColor = Color.parseColor("#04cbb7");

        if ("album".equals(channelTag)) {
            tabColor = Color.parseColor("#ff7d00");
        }
        tabStrip.selectTab(tabColor);

        viewPager = (ViewPager) findViewById(R.id.view_pager);

        titleView.bindBackButton(this);
        titleView.setItemVisibility(1, true);
        titleView.setTitleClickListener(new ListLikeTopClickListener(this));

        // Page changes are reported to ListPageChangeListener, which is given this activity.
        tabStrip.setOnPageChangeListener(new ListPageChangeListener(this));
    }

    /**
     * 子页面"回到顶部"按钮的点击转给宿主，宿主上报点击
     */
    public void onClick(View v) {
        // The view argument is ignored, and the click is always reported under the "WorthBuy_List"
        // page id, for the "album" channel as well.
        onClickEventWithPageId("WorthBuyList_BackTop", "WorthBuy_List");
    }

    protected ListPresenter createListPresenter() {
        return new ListPresenter();
    }

    @Override
    public void showShareInfo(ShareInfo shareInfo) {
        Log.d(TAG, "-------refreshTitle--------");
        // With no share info, or a share URL that is empty, title item 2 is hidden. Otherwise the
        // share click listener is given the share info.
        if (shareInfo == null || TextUtils.isEmpty(shareInfo.getUrl())) {
            titleView.setItemVisibility(2, false);
        } else {
            if (titleView != null) {
                titleView.setSecondaryClickListener(new ListShareClickListener(this, shareInfo));
            }
        }
    }

    @Override
    public void showTitleLogo(String logoUrl) {
        Log.d(TAG, "-------showTitleLogo--------");
        if (titleView != null) {
            titleView.showTitleIcon(logoUrl, channelTag);
        }
    }

    @Override
    public void showTabList(List<TabEntity> tabList) {
        Log.d(TAG, "-------showTabList--------");
        this.tabList = tabList;
        // The number of tabs picks the layout. With 0 tabs the empty page shows. With 1 tab the
        // strip is hidden, the pager is not linked to it, and selectedIndex stays 0. With more
        // than one tab the strip is shown, linked to the pager, and the matching tab is opened.
        if (tabList.size() == 0) {
            showEmptyLayout();
        } else if (tabList.size() == 1) {
            tabStrip.setVisibility(View.GONE);
            pagerAdapter = new WorthbuyListPagerAdapter(getSupportFragmentManager(), tabList, params, channelTag);
            viewPager.setAdapter(pagerAdapter);
        } else {
            tabStrip.setVisibility(View.VISIBLE);
            pagerAdapter = new WorthbuyListPagerAdapter(getSupportFragmentManager(), tabList, params, channelTag);
            viewPager.setAdapter(pagerAdapter);
            tabStrip.setViewPager(viewPager);

            // Tabs stretch to fill the strip when there are at most four of them. For example, 3
            // tabs fill the width, while 5 do not.
            if (tabList.size() <= 4) {
                tabStrip.setTabsExpand(true);
            } else {
                tabStrip.setTabsExpand(false);
            }

            // The index is kept so that the refresh in onResume reloads the fragment of this tab.
            selectedIndex = findTabIndex(tabList, selectTab);

            viewPager.setCurrentItem(selectedIndex);
        }
    }

    /**
     * Stays 0 until showTabList has more than one tab to choose from.
     */
    int selectedIndex;

    /**
     * Returns the index of the first tab whose type equals tabType, or 0 when none matches or
     * tabType is empty. For tabs [goods, inventory], "inventory" gives 1 and "other" gives 0.
     */
    private int findTabIndex(List<TabEntity> tabList, String tabType) {
        int tabIndex = 0;

        if (tabList != null && !TextUtils.isEmpty(tabType)) {
            for (int i = 0; i < tabList.size(); i++) {
                String type = tabList.get(i).type;
                if (tabType.equals(type)) {
                    tabIndex = i;
                    break;
                }
            }
        }
        return tabIndex;
    }

    List<TabEntity> tabList;
    private String selectTab;

    @Override
    public void showFailPage() {
        Log.d(TAG, "-------showFailPage--------");
        showFailLayout();
    }

    @Override
    public void refreshPage(List<IWBEntity> dataList) {
        Log.d(TAG, "-------refreshPage--------");
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Override
    public boolean isRetain() {
        return false;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    View emptyLayout;
    SimpleDraweeView emptyImage;
    TextView emptyTip1;
    TextView emptyTip2;
    Button emptyButton;

    /**
     * 空数据页
     */
    private void showEmptyLayout() {
        // Both the empty page and the failure page fill in these views the first time either one
        // is shown.
        if (emptyLayout == null) {
            emptyLayout = findViewById(R.id.unusual_layout);
            emptyImage = (SimpleDraweeView) emptyLayout.findViewById(R.id.jd_tip_image);
            emptyTip1 = (TextView) emptyLayout.findViewById(R.id.jd_tip_tv1);
            emptyTip2 = (TextView) emptyLayout.findViewById(R.id.jd_tip_tv2);
            emptyButton = (Button) emptyLayout.findViewById(R.id.jd_tip_button);
        }

        // INVISIBLE hides the button but keeps its place in the layout.
        emptyButton.setVisibility(View.INVISIBLE);

        // 设置图片
        JDImageUtils.displayImage("res:///2130837986",
                emptyImage);

        emptyTip1.setText(getResources().getString(R.string.channel_footer_enddata));
        emptyTip2.setText(getResources().getString(R.string.worthbuy_footer_nodata_tip2));

        emptyLayout.setVisibility(View.VISIBLE);

        // tab标签隐藏
        tabStrip.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
    }

    /**
     * 加载失败页
     */
    private void showFailLayout() {
        if (emptyLayout == null) {
            emptyLayout = findViewById(R.id.unusual_layout);
            emptyImage = (SimpleDraweeView) emptyLayout.findViewById(R.id.jd_tip_image);
            emptyTip1 = (TextView) emptyLayout.findViewById(R.id.jd_tip_tv1);
            emptyTip2 = (TextView) emptyLayout.findViewById(R.id.jd_tip_tv2);
            emptyButton = (Button) emptyLayout.findViewById(R.id.jd_tip_button);
        }
        emptyButton.setText(R.string.loading_error_again);
        // The retry listener is given this activity.
        emptyButton.setOnClickListener(new ListEmptyRetryListener(this));

        // 设置图片
        JDImageUtils.displayImage("res:///2130837952", emptyImage);

        emptyTip1.setText(getResources().getString(R.string.cart_error_fail));
        emptyTip2.setText(getResources().getString(R.string.cart_error_fail_check));

        emptyLayout.setVisibility(View.VISIBLE);

        // tab标签隐藏
        tabStrip.setVisibility(View.GONE);
        // Only the message layout stays visible.
        viewPager.setVisibility(View.GONE);
    }

    @Override
    public void hideEmptyLayout() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 7 clears ZanHelper.zanRunning. Other codes and result codes are
        // ignored.
        if (requestCode == 7) {
            ZanHelper.zanRunning = false;
        }
    }
}
