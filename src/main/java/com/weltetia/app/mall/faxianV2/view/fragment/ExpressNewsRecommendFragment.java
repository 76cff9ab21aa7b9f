/*
 * Shows a recycler list of recommended feed items loaded page by page through a
 * DiscoverVideoPresenter, and passes lifecycle, visibility and load events on to two video
 * controllers. Arguments are read lazily by getParams into params, isJingXun and typeName.
 * pageLoad, loadMore and refresh all hand these to the presenter's loadPage with different page
 * numbers and flags. When the activity intent carries jumpFrom 1 and isJingXun is set, pageLoad
 * adds the intent's innerLink array to params for one request and then removes it. Scroll depth
 * and page views are reported through JDMtaUtils, and CommentFondEvent posts update the matching
 * item's like or comment count.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.weltetia.app.mall.faxianV2.mvp.presenter.DiscoverVideoPresenter;
import com.weltetia.app.mall.faxianV2.common.video.VideoAutoPlayController;
import com.weltetia.app.mall.faxianV2.common.video.VideoPlayController;
import com.weltetia.app.mall.faxianV2.model.event.CommentFondEvent;
import com.weltetia.app.mall.faxianV2.model.entity.RecommendEntity;
import com.weltetia.app.mall.faxianV2.view.viewholder.RecommendItemViewHolder;
import com.weltetia.app.mall.faxianV2.view.widget.load.LoadListener;
import com.weltetia.common.listui.AListItem;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.listui.WrapBundle;
import com.weltetia.common.listui.view.BaseUIRecyleViewFragment;
import com.weltetia.common.listui.view.HeadTipStyle;
import com.weltetia.common.listui.view.HeadTipView;
import com.weltetia.common.listui.view.LastReadHereItem;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;
import com.weltetia.common.utils.JsonParser;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExpressNewsRecommendFragment extends BaseUIRecyleViewFragment {

    /**
     * Scroll distance read by computeScrollDepth and compared with a pixel height; a value at or
     * below 0.01 counts as no scroll.
     */
    float scrollOffset;

    /**
     * Parsed from the "params" argument string by getParams; pageLoad adds and later removes an
     * "innerLink" entry on this object.
     */
    private JSONObject params;

    private boolean isJingXun;

    private String typeName;
    private boolean userVisible;

    private VideoPlayController videoPlayController;
    private VideoAutoPlayController videoAutoPlayController;
    /**
     * Stays true until applyInnerLink uses the intent's link; it also gates the reload in
     * onResume.
     */
    private boolean innerLinkPending = true;
    /**
     * Set only in pageLoad and only when isJingXun; loadMore and refresh pass it on as is, so it
     * is null before the first pageLoad or when isJingXun is false.
     */
    private LoadListener loadCallback;

    @Override
    protected Object buildPresenter() {
        return createPresenter();
    }

    @Override
    public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
        // Reads the arguments first so params, isJingXun and typeName are set before any load or
        // stat call.
        getParams();
        // The guard avoids registering twice if the view is created again; greenrobot EventBus
        // throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = super.onCreateViews(inflater, savedInstanceState);
        // A stored source value of "1" selects the red-on-white tip style; the same check gates
        // the video page view in sendVideoPagePv.
        HeadTipStyle style = "1".equals(SharedPreferencesUtil.getString("faxian_kuaibao_source", "3")) ? HeadTipStyle.RED_WHITE : HeadTipStyle.DEFAULT;
        mHeadTipView = new HeadTipView(mBaseUIRecyleView.getVsTop(), style);
        videoPlayController = new VideoPlayController(mBaseUIRecyleView);
        videoAutoPlayController = new VideoAutoPlayController(mBaseUIRecyleView);
        mBaseUIRecyleView.setVisibleThreshold(6);
        mBaseUIRecyleView.getRecyclerView().addOnScrollListener(new ScrollDepthListener(this));
        addLastReadHereItem();
        return view;
    }

    /**
     * Builds the "last read here" divider with a "tap to refresh" label; its hook handles the
     * click.
     */
    private void addLastReadHereItem() {
        LastReadHereItem lastReadHereItem = new LastReadHereItem();
        lastReadHereItem.injectData(new WrapBundle().setItemHook(new LastReadHereItemHook(this)));
        lastReadHereItem.setData("上次阅读到这里");
        lastReadHereItem.setBackground(Color.parseColor("#f5f5f5"));
        lastReadHereItem.setRefreshStr("点击刷新");
        lastReadHereItem.setRefreshIconVisibility(false);
        setLastReadHereItem(lastReadHereItem);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisible = isVisibleToUser;
        if (videoPlayController != null) {
            videoPlayController.setUserVisibleHint(isVisibleToUser);
        }
        if (videoAutoPlayController != null) {
            videoAutoPlayController.setUserVisibleHint(isVisibleToUser);
        }
        // Works with onPause so that leaving the tab reports depth a single time: a hint that
        // arrives while paused does not report again after onPause already has.
        if (!isVisibleToUser && isResumed()) {
            sendScrollDepthStats();
        }
        sendVideoPagePv();
    }

    private void sendScrollDepthStats() {
        // No report for an empty list.
        if (mBaseUIRecyleView != null && mBaseUIRecyleView.getItemCount() != 0) {
            String ab = SharedPreferencesUtil.getString("faxian_kuaibao_source", "3");
            // The label is typeName and the depth joined by "_", for example "news_1.5".
            JDMtaUtils.sendExposureDataOverLoad(thisActivity, "Discover_ScrollDepth",
                    String.format("%s_%s", typeName, computeScrollDepth()), ab, "DiscoverMain", getClass().getSimpleName());
        }
    }


    /**
     * Depth counts screens viewed: 1 plus offset over the usable height, which is screen height
     * minus 50dp minus the status bar. Example: a 1920 px screen at density 3 gives 150 for 50dp;
     * with a 72 px status bar the height is 1698, and an offset of 849 gives 1.5, shown as "1.5".
     */
    private String computeScrollDepth() {
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        String result = "0";
        if (scrollOffset > 0.01) {
            int height = DPIUtil.getHeight() - DPIUtil.dip2px(50.0F) - UnStatusBarTintUtil.getStatusBarHeight(thisActivity);
            result = decimalFormat.format(1.0F + scrollOffset / height);
        }
        return result;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a visible tab reports on pause, so hidden pager tabs stay silent.
        if (userVisible) {
            sendScrollDepthStats();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (videoPlayController != null) {
            videoPlayController.onStop();
        }

        if (videoAutoPlayController != null) {
            videoAutoPlayController.onStop();
        }
    }

    private void sendVideoPagePv() {
        // Called from both the visibility hint and onResume, so it fires when the later of the two
        // makes all three conditions true.
        if (userVisible && isResumed() &&
                "1".equals(SharedPreferencesUtil.getString("faxian_kuaibao_source", "3"))) {
            JDMtaUtils.sendPagePv(getContext(), getClass().getSimpleName(), "", "Discover_Video", "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the first-page load on resume while the external link is still pending; once
        // applyInnerLink clears the flag, this stops.
        if (isJingXun && innerLinkPending && isJumpFromOutside()) {
            pageLoad();
        }
        if (videoPlayController != null) {
            videoPlayController.onResume();
        }
        if (videoAutoPlayController != null) {
            videoAutoPlayController.onResume();
        }
        sendVideoPagePv();
    }

    private boolean isJumpFromOutside() {
        return thisActivity.getIntent() != null && thisActivity.getIntent().getIntExtra("jumpFrom", 0) == 1;
    }

    private void applyInnerLink() {
        // The flag is cleared before parsing, so malformed link JSON is not retried; the error is
        // printed and the load goes ahead without the link.
        if (isJingXun && innerLinkPending && isJumpFromOutside()) {
            innerLinkPending = false;
            try {
                String innerLink = thisActivity.getIntent().getStringExtra("innerLink");
                if (innerLink != null) {
                    params.putOpt("innerLink", new JSONArray(innerLink));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 获取fragment传递过来的参数对象
     *
     * @return JSONObject
     */
    private JSONObject getParams() {
        // Parses the arguments at most once, while params is still null.
        if (params == null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                params = JsonParser
                        .parseParamsJsonFromString(bundle.getString("params"));
                isJingXun = bundle.getBoolean("isJingXun");
                typeName = bundle.getString("typeName");
            }
        }
        // Falls back to an empty string so the stat labels never contain "null".
        if (typeName == null) {
            typeName = "";
        }
        return params;
    }

    protected DiscoverVideoPresenter createPresenter() {
        return new DiscoverVideoPresenter();
    }

    @Override
    public void loadMore() {
        if (videoPlayController != null) {
            videoPlayController.loadMore();
        }
        if (videoAutoPlayController != null) {
            videoAutoPlayController.loadMore();
        }
        // The footer shows loading before the request for the next page number from the
        // presenter's page info.
        if (mLoadMoreView != null) {
            mLoadMoreView.setStatus(ListLoadState.LOADING);
        }
        int targetPageNo = ((DiscoverVideoPresenter) getPresenter()).getPageInfo().getNextPage();
        ((DiscoverVideoPresenter) getPresenter()).loadPage(thisActivity, getObservable(), getParams(), isJingXun, targetPageNo, false, typeName, loadCallback);

        // The label is the page number followed by "_", for example "3_".
        JDMtaUtils.sendExposureDataOverLoad(getContext(), "Discover_BIInfo", String.format("%d_%s", targetPageNo, ""),
                SharedPreferencesUtil.getString("faxian_kuaibao_source", "3"), "DiscoverMain", getClass().getSimpleName());
    }


    @Override
    public void pageLoad() {
        // When isJingXun is false, loadCallback keeps its previous value.
        if (isJingXun) {
            loadCallback = new RecommendPageLoadCallback(this);
        }
        if (mBaseUIRecyleView != null) {
            // Scrolls to the top and loads page 1. The sixth argument, which loadMore sends as
            // false and refresh as true, is isJingXun here.
            mBaseUIRecyleView.gotoTop();
            getParams();
            applyInnerLink();
            ((DiscoverVideoPresenter) getPresenter()).loadPage(thisActivity, getObservable(), params, isJingXun, 1, isJingXun, typeName, loadCallback);
            // Removes the link once it has been sent, so later loads that use the same params
            // object do not carry it.
            if (!innerLinkPending) {
                params.remove("innerLink");
            }
        }
    }

    @Override
    public void refresh() {
        ((DiscoverVideoPresenter) getPresenter()).loadPage(thisActivity, getObservable(), getParams(), isJingXun, ((DiscoverVideoPresenter) getPresenter()).getPageInfo().getNextPage(), true, typeName, loadCallback);
        JDMtaUtils.onClickWithPageId(getContext(), "Discover_DiscoverRefresh",
                getClass().getSimpleName(), typeName, "DiscoverMain");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBaseUIRecyleView != null) {
            // Empties the list, stops event delivery, then releases both video controllers.
            mBaseUIRecyleView.clear();
        }
        EventBus.getDefault().unregister(this);
        if (videoPlayController != null) {
            videoPlayController.onDestroy();
        }
        if (videoAutoPlayController != null) {
            videoAutoPlayController.onDestroy();
        }
    }

    @Override
    protected void clickLastReadHereItem() {
        super.clickLastReadHereItem();
        JDMtaUtils.onClickWithPageId(getContext(), "Discover_BrowseRefresh", getClass().getSimpleName(), "", SharedPreferencesUtil.getString("faxian_kuaibao_source", "3"), "DiscoverMain");
    }

    public void onEventMainThread(CommentFondEvent event) {
        if (mBaseUIRecyleView != null && event != null) {
            // Scans the list for the first recommend item whose entity id matches the event id.
            for (AListItem item : mBaseUIRecyleView.getList()) {
                if (item != null && item instanceof RecommendItemViewHolder) {
                    RecommendItemViewHolder recommendItemViewHolder = (RecommendItemViewHolder) item;
                    if (recommendItemViewHolder.getData() != null && ((RecommendEntity) recommendItemViewHolder.getData()).id.equals(event.id)) {
                        // Type 0 updates the liked state (hasFond 1 means liked) and the count
                        // text, and type 1 updates the comment count. Any other type changes
                        // nothing but still ends the scan.
                        if (event.type == 0) recommendItemViewHolder.updateFond(event.hasFond == 1, event.fondNumStr);
                        else if (event.type == 1) recommendItemViewHolder.updateCommentCount(event.commentCount);
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected Observable getObservable() {
        Observable observable = super.getObservable();
        // Each call adds a bannerConfig subscriber with a new listener bound to this fragment.
        return observable.subscribe("bannerConfig", new BannerConfigListener(this));
    }

    @Override
    protected void loadCompleted(String extra) {
        // Passes the load's extra string on to both video controllers.
        if (videoPlayController != null) {
            videoPlayController.loadCompleted(extra);
        }
        if (videoAutoPlayController != null) {
            videoAutoPlayController.loadCompleted(extra);
        }
    }

}
