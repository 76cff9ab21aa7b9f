/*
 * Shows a flash-sale brand list in a pull-to-refresh list with pinned section headers, a banner
 * image above the list, and an error view with a retry button. onCreateViews builds the views and
 * posts the first load; initData sends the "seckillBrand" request with the device location.
 * Reloads go through refreshData. The countdown depends on two shared fields: timeMillis is the
 * starting point and timeRemain is the time left. onPause stops the countdown, and onResume either
 * restarts it or reloads the data if the time ran out while the page was away. Page views, brand
 * loads and scroll depth are reported to analytics.
 */
package com.weltetia.app.mall.miaosha.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;

import com.zaltaro.apifactory.JMA;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.model.adapter.MiaoShaBrandAdapter;
import com.weltetia.app.mall.miaosha.view.widget.MiaoShaPinnedHeaderListView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.entity.MiaoShaBrand;
import com.weltetia.common.lbs.LocManager;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDMiaoShaUtil;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.depend.DependUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 秒杀品牌页面
 */
public class MiaoShaBrandFragment extends BaseFragment {
    View rootView;
    MiaoShaPinnedHeaderListView listView;
    String pvParam;
    /**页头图片地址*/
    String bannerImg;
    /**页头高度*/
    private int headerHeight = DPIUtil.getWidth() * 300 / 720;
    /**页头的ImageView*/
    ImageView headerImage;
    String extraText;
    String extraLabel;
    /**分段页头的背景颜色*/
    String frameColor;
    /**倒计时*/
    private JDMiaoShaUtil countdown;
    /**计时的起点时间*/
    long timeMillis;
    /**剩余的时间*/
    long timeRemain;
    /**是否暂停*/
    private boolean isPause;
    /**整个品牌页控制倒计时的adapter*/
    MiaoShaBrandAdapter adapter;
    /**整个页面的数据源*/
    ArrayList<MiaoShaBrand> brands;
    /**图片显示的设置*/
    JDDisplayImageOptions displayImageOptions = new JDDisplayImageOptions()
            .showImageOnFail(R.drawable.miaoshabrand_banner_default)
            .showImageOnLoading(R.drawable.miaoshabrand_banner_default);
    /**页面的滚动深度*/
    int scrollDepth = 0;
    /**第一次进入页面*/
    private boolean isFirstResume = true;
    View errorView;
    String extraParam;

    @Override
    public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the returned root gets its layout params
        // from whoever attaches it.
        rootView = ImageUtil.inflate(R.layout.miaoshabrand_fragment, null);
        // Cleared so the base fragment does not send its own page view; reportPagePv sends the
        // page view for this fragment.
        isUseBasePV = false;
        initView();
        post(new BrandInitRunnable(this));
        return rootView;
    }

    /**页面的初始化*/
    public void initView() {
        listView = (MiaoShaPinnedHeaderListView) rootView.findViewById(R.id.miaosha_brand_fragment_list);
        listView.setOnRefreshListener(new BrandRefreshListener(this));
        listView.setOnScrollListener(new BrandScrollListener(this));
        // The error view stays hidden until showError makes it visible in place of the list.
        errorView = rootView.findViewById(R.id.loading_error_tips_layout);
        Button errorButton = (Button) rootView.findViewById(R.id.loading_error_but);
        errorButton.setOnClickListener(new BrandRetryClickListener(this));
        addHeaderView2();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Events are received only between onStart and onStop, so an event posted while the
        // fragment is stopped is lost rather than queued.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    public void onEventMainThread(BaseEvent event) {
        switch (event.getType()) {
            case "MIAOSHA_BRAND_TOP_REFRESH_DATA":
                // Starts the refresh animation and jumps to the top, so the user sees the reload
                // begin.
                listView.setRefreshing(true);
                listView.getRefreshableView().setSelection(0);
                break;
            case "MIAOSHA_BRAND_TOTOP":
                listView.getRefreshableView().setSelection(0);
                break;
            case "MIAOSHA_SEND_BRAND_PV_BIIMPR":
                reportPagePv();
                break;
            default:
                break;
        }
    }

    public void initData() {
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("seckillBrand");
        setting.setHost(Configuration.getPortalHost());
        JSONObject object = new JSONObject();
        try {
            // Concatenating with "" sends the coordinates as strings, not as JSON numbers.
            object.put("lng", LocManager.longi + "");
            object.put("lat", LocManager.lati + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setting.putJsonParam("geo", object);
        setting.setListener(new BrandRequestListener2(this));
        // The request runs asynchronously on the activity's pool, and its reply is handled by
        // BrandRequestListener2.
        thisActivity.getHttpGroupaAsynPool().add(setting);
    }

    /**上报日志*/
    final void reportBrands(String title, ArrayList<MiaoShaBrand> brandList) {
        String brands = "";
        for (int i = 0; i < brandList.size(); i++) {
            MiaoShaBrand mBrand = brandList.get(i);

            // 只在第一个品牌已开始时记录
            if (mBrand != null && brandList.get(0).startTimeRemain <= 0) {
                if (i == 0) {
                    brands += mBrand.id;
                } else {
                    brands += "-" + mBrand.id;
                }
            }

        }
        String uid = LoginUserBase.getLoginUserName();
        String devicecode = DependUtil.getInstance().getDepend().getUUID();
        JSONObject object = new JSONObject();
        try {
            object.put("devicecode", devicecode);
            object.put("eventid", "SBrandMerge_Load");
            object.put("uid", uid);
            object.put("type", title);
            object.put("brands", brands);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JMA.report(object);
    }

    /**获取指定颜色的页头*/
    final View getHeaderView() {
        SimpleDraweeView imageView = new SimpleDraweeView(thisActivity);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(35));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(layoutParams);
        // frameColor must be a string that Color.parseColor accepts, such as "#RRGGBB"; any other
        // value makes parseColor throw.
        imageView.setBackgroundColor(Color.parseColor(frameColor));
        imageView.setAlpha(0.8f);
        return imageView;
    }

    /**请求数据出错，展示错误页*/
    public void showError() {
        // Ends any running pull-to-refresh before the list is hidden, so its indicator does not
        // stay stuck.
        listView.onRefreshComplete();
        listView.setVisibility(View.GONE);
        rootView.setBackgroundColor(Color.WHITE);
        errorView.setVisibility(View.VISIBLE);
    }

    /**加载页头*/
    public void addHeaderView2() {
        headerImage = new SimpleDraweeView(getActivity());
        // A list header needs AbsListView.LayoutParams. Its height is headerHeight, for example
        // 1080 * 300 / 720 = 450 px on a 1080 px wide screen.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, headerHeight);
        headerImage.setScaleType(ImageView.ScaleType.FIT_XY);
        headerImage.setLayoutParams(layoutParams);
        // Added while the list is being set up, before any data is loaded.
        listView.getRefreshableView().addHeaderView(headerImage);
    }

    /**刷新数据*/
    public void refreshData() {
        post(new BrandInitRunnable2(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves every key, including Back, to the host.
        return false;
    }

    /**开始倒计时，传入剩余的时间，为负时取其绝对值*/
    public void startCountdown(long startRemaining) {
        try {
            if (countdown != null) {
                countdown.countdownCancel();
            }
            countdown = new JDMiaoShaUtil();
            // A negative remaining time is turned positive, so -60000 and 60000 count down the
            // same.
            if (startRemaining < 0) {
                startRemaining = Math.abs(startRemaining);
            }
            // Time passed since timeMillis. For example, with startRemaining 60000 and 20000 ms
            // passed, sta is -20000 and end is 40000, so the countdown runs for the 40000 left.
            // With 70000 ms passed, both values are negative and the data is reloaded instead.
            long timeLeave = System.currentTimeMillis() - timeMillis;
            long sta = (0 - timeLeave);
            long end = startRemaining - timeLeave;
            if (sta > 0 || end > 0) {
                countdown.setCountdown(sta, end, new BrandCountDownListener(this));
            } else {
                refreshData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
        if (countdown != null) {
            countdown.countdownCancel();
        }
        if (!isHidden()) {
            // Scroll depth is reported only when the fragment is visible, so a hidden tab does not
            // send a reading.
            JDMtaUtils.onClickWithPageId(thisActivity, "BrandMerge_ScrollDepth", "MiaoShaActivity", getScrollDepth() + "", "BrandMerge_Main");
        }
    }

    /**上报Pv日志*/
    private void reportPagePv() {
        try {
            JDMtaUtils.sendPagePv(thisActivity, this, getPageParam(), "BrandMerge_Main", "");
            // The first resume sends only the page view; later resumes and event-driven reports
            // also send BrandMerge_BIimpr with pvParam.
            if (!isFirstResume) {
                JDMtaUtils.sendCommonData(thisActivity, "BrandMerge_BIimpr", pvParam, "", "", "", "", "", "BrandMerge_Main", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        if (isPause) {
            //离开的时间已超过剩余时间，直接刷新数据
            if (System.currentTimeMillis() - timeMillis >= Math.abs(timeRemain)) {
                refreshData();
            } else {
                //重新开始倒计时并刷新adapter
                startCountdown(timeRemain);
                adapter.notifyDataSetChanged();
            }
            isPause = false;
        }
        // isAdded and isVisible are checked so a detached or hidden fragment does not report a
        // page view.
        if (isAdded() && isVisible()) {
            reportPagePv();
        }
        super.onResume();
        // Cleared after the first report, so every later reportPagePv also sends the impression
        // event.
        isFirstResume = false;
    }

    /**取消所有倒计时，释放页头图片*/
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // Each timer the adapter holds is cancelled, so none keeps ticking after the fragment
            // is gone.
            for (int i = 0; i < adapter.getCountdownTimers().size(); i++) {
                JDMiaoShaUtil util = (JDMiaoShaUtil) adapter.getCountdownTimers().get(i);
                util.countdownCancel();
            }
        }
        if (headerImage != null)
            headerImage.setImageBitmap(null);
    }

    /**保留较小的剩余时间*/
    final void updateTimeRemain(long newRemainTime) {
        // Keeps the smaller value. For example, with 50000 stored, 30000 replaces it and 60000
        // does not. While timeRemain is still its default 0, only a negative value replaces it.
        if (timeRemain > newRemainTime) {
            timeRemain = newRemainTime;
        }
    }

    /**获取当前的滚动深度*/
    private int getScrollDepth() {
        // A recorded scrollDepth takes priority. Otherwise the last visible position minus 2 is
        // used, for example 7 gives 5; with no list the result is 0.
        return scrollDepth == 0 ? listView == null ? 0 : listView.getRefreshableView().getLastVisiblePosition() - 2 : scrollDepth;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
