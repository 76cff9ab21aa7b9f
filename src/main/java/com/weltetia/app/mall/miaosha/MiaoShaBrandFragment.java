/*
 * Shows the brand list in a pinned-header pull-to-refresh list, with a banner image as a header.
 * onCreateViews inflates the layout, wires refresh, scroll and retry listeners, and posts
 * PostInitRunnable for the rest of the setup; initData sends the seckillBrand request with the
 * current location. One shared countdown runs from timeMillis: onPause cancels it, and onResume
 * restarts it or calls refreshAfterEnd. EventBus registration spans onStart to onStop, and
 * scroll-depth and impression events are sent only while the fragment is not hidden.
 */
package com.weltetia.app.mall.miaosha;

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
import com.weltetia.app.mall.utils.CountDownTimerHelper;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.entity.MiaoShaBrand;
import com.weltetia.common.lbs.LocManager;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.ImageUtil;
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
 * 秒杀品牌界面
 */
public class MiaoShaBrandFragment extends BaseFragment {

    /**
     * Scales a 720-pixel design to the screen: 1080 * 300 / 720 = 450 pixels.
     */
    private int headerHeight = DPIUtil.getWidth() * 300/720;
    /**
     * The default brand drawable shows both while an image loads and when loading fails.
     */
    JDDisplayImageOptions displayImageOptions = new JDDisplayImageOptions()
        .showImageOnFail(R.drawable.miaoshabrand_banner_default)
        .showImageOnLoading(R.drawable.miaoshabrand_banner_default);


    BrandAdapter adapter;
    View rootView;
    MiaoShaPinnedHeaderListView listView;
    ImageView headerImage;

    ArrayList<MiaoShaBrand> brands;

    private boolean isPause;
    private CountDownTimerHelper miaoShaUtil;
    /**
     * timeMillis is the wall-clock instant the countdown is measured from, and timeRemain its
     * length in milliseconds; unlike the banner screen, neither is scaled by 1000 here.
     */
    long timeRemain, timeMillis;
    View errorView;
    String brandTitle, brandDesc, brandUrl, bannerImg, frameColor, impressionId;
    int scrollDepth = 0;

    @Override
    public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
        rootView = ImageUtil.inflate(R.layout.miaoshabrand_fragment, null);
        setPageId("BrandMerge_Main");
        initView();

        post(new PostInitRunnable(MiaoShaBrandFragment.this));
        return rootView;
    }

    public void initView() {
        listView = (MiaoShaPinnedHeaderListView) rootView.findViewById(R.id.miaosha_brand_fragment_list);
        listView.setOnRefreshListener(new BrandRefreshListener(this));
        listView.setOnScrollListener(new BrandScrollListener(this));
        errorView = rootView.findViewById(R.id.loading_error_tips_layout);
        ((Button) rootView.findViewById(R.id.loading_error_but)).setOnClickListener(new BrandRetryClickListener(this));
        initHeaderImage();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * Type "7" starts a pull refresh and jumps to the top, type "16" only jumps to the top, and
     * other types are ignored.
     */
    public void onEventMainThread(BaseEvent event) {
        switch (event.getType()) {
            case "7":
                listView.setRefreshing(true);
                listView.getRefreshableView().setSelection(0);
                break;
            case "16":
                listView.getRefreshableView().setSelection(0);
                break;
        }
    }

    public void initData() {
        HttpSetting httpSetting = new HttpSetting();

        httpSetting.setFunctionId("seckillBrand");
        httpSetting.setHost(Configuration.getPortalHost());
        JSONObject jsonObject = new JSONObject();
        try {
            // Coordinates are sent as strings; a JSONException is only printed, and the request
            // still goes out with whatever was already put.
            jsonObject.put("lng", (LocManager.longi) + "");
            jsonObject.put("lat", (LocManager.lati) + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpSetting.putJsonParam("geo",jsonObject);
        httpSetting.setListener(new BrandResponseListener(this));

        // The request runs on the hosting activity's async pool, so thisActivity must be set.
        thisActivity.getHttpGroupaAsynPool().add(httpSetting);
    }


    /**
     * Ids are joined with "-", so 11, 12 and 13 give "11-12-13". Every element is tested against
     * the first brand's startTimeRemain, so either all non-null brands are listed or none are; an
     * empty list sends an empty string.
     */
    final void reportBrandLoad(String type, ArrayList<MiaoShaBrand> brands) {
        String brandBuilder = "";
        for (int i = 0; i < brands.size(); i++) {
            MiaoShaBrand bean = brands.get(i);
            if (bean != null && brands.get(0).startTimeRemain <= 0) {
                if (i == 0) {
                    brandBuilder += bean.id;
                } else {
                    brandBuilder += "-" + bean.id;
                }
            }
        }

        String uid = LoginUserBase.getLoginUserName();
        String duid = DependUtil.getInstance().getDepend().getUUID();

        JSONObject jo = new JSONObject();
        try {
            jo.put("devicecode", duid);
            jo.put("eventid", "SBrandMerge_Load");
            jo.put("uid", uid);
            jo.put("type", type);
            jo.put("brands", brandBuilder);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JMA.report(jo);
    }

    final View getHeaderView() {
        SimpleDraweeView view = new SimpleDraweeView(thisActivity);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(35));
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setLayoutParams(params);
        // frameColor must be a string that Color.parseColor accepts, such as "#RRGGBB", or this
        // call throws.
        view.setBackgroundColor(Color.parseColor(frameColor));
        view.setAlpha(0.8f);
        return view;
    }

    public void showError() {
        // Ends any pull refresh before swapping the list for the error layout on a white
        // background.
        listView.onRefreshComplete();
        listView.setVisibility(View.GONE);
        rootView.setBackgroundColor(Color.WHITE);
        errorView.setVisibility(View.VISIBLE);
    }

    public void initHeaderImage() {
        headerImage = new SimpleDraweeView(getActivity());
        // Rows and headers of a ListView take AbsListView.LayoutParams.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight);
        headerImage.setScaleType(ImageView.ScaleType.FIT_XY);
        headerImage.setLayoutParams(params);
        listView.getRefreshableView().addHeaderView(headerImage);
    }

    public void refreshAfterEnd() {
        post(new RefreshAfterEndRunnable(MiaoShaBrandFragment.this));
    }

    /**
     * Returning false leaves every key unconsumed, so the host handles it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }


    public void startCountdown(long time) {
        try {
            // Any running timer is cancelled first so that only one ticks.
            if (miaoShaUtil != null) {
                miaoShaUtil.cancel();
            }
            miaoShaUtil = new CountDownTimerHelper();
            // time is in milliseconds, and a negative value is taken as its magnitude. Example:
            // time -5000 with timeMillis 2000 ms ago gives _min = -2000 and _max = 3000, so a
            // timer starts; if timeMillis were 6000 ms ago, _max would be -1000 and
            // refreshAfterEnd would run instead.
            if (time < 0) {
                time = Math.abs(time);
            }
            long got = System.currentTimeMillis() - timeMillis;
            long _min = 0 - got;
            long _max = time - got;

            if (_min <= 0 && _max <= 0) {
                refreshAfterEnd();
            } else {
                miaoShaUtil.start(_min, _max, new CountdownCallback(MiaoShaBrandFragment.this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
        if (miaoShaUtil != null) {
            miaoShaUtil.cancel();
        }
        // Scroll depth is reported only while the fragment is visible.
        if(!isHidden()) {
            JDMtaUtils.onClickWithPageId(thisActivity, "BrandMerge_ScrollDepth", "MiaoShaActivity", getScrollDepth() + "","BrandMerge_Main");
        }

    }

    private boolean isFirstResume = true;

    @Override
    public void onResume() {
        // After a pause, the countdown restarts if less than |timeRemain| ms has passed since
        // timeMillis; otherwise the end-of-countdown refresh runs. adapter must be non-null here.
        if (isPause) {
            if (System.currentTimeMillis() - timeMillis < Math.abs(timeRemain)) {
                startCountdown(timeRemain);
                adapter.notifyDataSetChanged();
            } else {
                refreshAfterEnd();
            }
            isPause = false;
        }
        super.onResume();
        // The impression event skips the first resume and any resume while hidden.
        if(!isHidden() && !isFirstResume) {
            JDMtaUtils.sendCommonData(thisActivity, "BrandMerge_BIimpr", this.impressionId, "", "", "", "", "", "HandSeckill_Main", null);
        }
        isFirstResume = false;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        if(adapter != null) {
            // Each adapter item is cast to CountDownTimerHelper and cancelled so that no row timer
            // keeps ticking after destruction.
            for(int i = 0; i < adapter.getItems().size(); i++){
                CountDownTimerHelper timer = (CountDownTimerHelper) adapter.getItems().get(i);
                timer.cancel();
            }
        }
        if (headerImage != null) {
            headerImage.setImageBitmap(null);
        }
    }

    final void updateRemain(long time) {
        // Keeps the smaller value: starting from 9000, 7000 is taken and a later 8000 is ignored.
        // From the default 0, only negative values get through.
        if (this.timeRemain > time) {
            this.timeRemain = time;
        }
    }

    private int getScrollDepth() {
        // A recorded scrollDepth wins; otherwise the last visible list position minus 2 is used,
        // so 9 gives 7, and the result is 0 when there is no list.
        return scrollDepth == 0 ? listView == null ? 0 : listView.getRefreshableView().getLastVisiblePosition() - 2 : scrollDepth;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
