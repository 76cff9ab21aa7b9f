/*
 * Builds the live-stream list screen with a tab strip over a ViewPager inside BaseUI's frame and a
 * custom title bar. onCreate reads an optional innerAnchor extra, sends a page-view event and
 * wires the views. It then starts the tab load through a lazily created FaxianLiveListLoader,
 * which reports back through an Observable subscribed under "error" and "getFXLiveTabs". That
 * observable is cached until onDestroy clears it, and onDestroy also destroys the ReminderManager
 * singleton.
 */
package com.weltetia.app.mall.videolive.view.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.videolive.model.entity.FaxianLiveTabEntity;
import com.weltetia.app.mall.videolive.presenter.list.FaxianLiveListLoader;
import com.weltetia.app.mall.videolive.util.ReminderManager;
import com.weltetia.app.mall.videolive.view.fragment.FaxianLiveFragment;
import com.weltetia.app.mall.videolive.view.widget.CustomizedTabLayout;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.listui.BaseUI;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.listui.TitleView;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;
import java.util.List;

public class FaxianLiveListActivity extends BaseActivity {
    List<FaxianLiveTabEntity> tabs;
    List<FaxianLiveFragment> fragments = new ArrayList<FaxianLiveFragment>();
    FragmentPagerAdapter pagerAdapter;
    ViewPager mViewPager;
    CustomizedTabLayout tabLayout;
    BaseUI baseUI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Log.D)
            Log.d("FaxianLiveListActivity", "onCreate");

        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();

            if (extras != null) {
                // innerAnchor keeps its empty default when the intent, its extras or the key are
                // missing.
                innerAnchor = extras.getString("innerAnchor", "");
            }
        }

        JDMtaUtils.sendPagePv(this, "SHVPFinderListViewController", "", "Live_List", "");
        baseUI = new BaseUI();
        // The title view and frame container are read below only after onCreateView has run here.
        setContentView(baseUI.onCreateView(getLayoutInflater(), null));
        setupTitle(baseUI.getTitleView(), getLayoutInflater());

        // Inflating with a non-null root attaches the list layout to the frame container and
        // returns that root, which is then searched for the tab and pager views.
        View contentView = getLayoutInflater().inflate(R.layout.activity_faxian_live_list, baseUI.getFrameContainer());

        tabLayout = (CustomizedTabLayout) contentView.findViewById(R.id.tab_view);
        tabLayout.setOnPageChangeListener(new TabPageListener(this));

        mViewPager = (ViewPager) contentView.findViewById(R.id.view_pager);
        // The adapter must be set before startLoading, which calls startUpdate on it.
        initViewPager();

        startLoading();
    }

    private void initViewPager() {
        pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
    }

    final void startLoading() {
        pagerAdapter.startUpdate(mViewPager);
        // Presenter and observable are both created lazily, so repeated calls reuse the same
        // loader and the same subscriptions.
        getPresenter().loadLiveHead(this, getTabObservable());
    }

    private FaxianLiveListLoader presenter;

    private FaxianLiveListLoader getPresenter() {
        if (presenter == null) {
            presenter = new FaxianLiveListLoader();
        }
        return presenter;
    }

    private Observable observable;

    /**
     * Subscribes once; later calls return the cached instance until onDestroy clears it and resets
     * the field to null.
     */
    private Observable getTabObservable() {
        if (observable != null) {
            return observable;
        }
        observable = new Observable()
                .subscribe("error", new ErrorCallback(this))
                .subscribe("getFXLiveTabs", new TabLoadCallback(this));
        return observable;
    }

    private void setupTitle(TitleView titleView, LayoutInflater inflater) {
        // Inflated with no parent; setCustomTitle below places it in the title view.
        View customLayout = inflater.inflate(R.layout.live_fx_title, null);
        customLayout.findViewById(R.id.title_back).setOnClickListener(new BackClickListener(this));
        //分享
        customLayout.findViewById(R.id.title_share).setOnClickListener(new ShareClickListener(this));
        titleView.setCustomTitle(customLayout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is only set by getTabObservable, so it is checked before clearing.
        if (observable != null) {
            observable.clear();
            observable = null;
        }
        ReminderManager.getInstance().destroy();
    }

    /**
     * Fills the share payload with fixed texts, the app icon bitmap and a fixed page URL, and
     * lists the share channels comma-separated. The cast requires the drawable to be a
     * BitmapDrawable.
     */
    final ShareInfo createShareInfo() {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setTitleTimeline("示例商城直播 发现精彩");
        shareInfo.setTitle("示例商城直播 发现精彩");
        shareInfo.setSummary("当红主播带你边玩边看，明星直播让你尖叫不停，一起来看!");
        shareInfo.setShareLogo(((BitmapDrawable) getResources().getDrawable(R.drawable.jd_buy_icon)).getBitmap());
        shareInfo.setEventFrom("示例商城");
        shareInfo.setEventName("示例商城直播");
        shareInfo.setUrl("https://h5.shop.example/dev/3iXxFu5h1aNX2M1nWpTANk5bj4Wy/live-list.html");
        shareInfo.setChannels("Wxfriends,Wxmoments,Sinaweibo,QQfriends,QQzone");
        return shareInfo;
    }

    /**
     * Filled from the intent extras in onCreate and left package-visible.
     */
    String innerAnchor = "";

}
