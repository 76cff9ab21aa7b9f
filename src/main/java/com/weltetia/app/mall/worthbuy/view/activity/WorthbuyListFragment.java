/*
 * Shows a paged list of entries from a LikePresenter in a pull-to-refresh RecyclerView, with a
 * footer row and a back-to-top button. The values passed to setArguments are copied into the
 * presenter's model in onCreate, so arguments must be set before the fragment is created. The view
 * is attached to the presenter in onCreateViews, and the first request is sent only once the
 * fragment is both resumed and visible to the user. The presenter then calls back through the
 * WorthbuyLikeView methods to hand pages to the adapter, set the footer state, end the refresh and
 * show a visit toast at most once a day.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.utils.ErrToast;
import com.weltetia.app.mall.utils.CommonUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.app.mall.utils.ui.view.PullToRefreshRecyclerView;
import com.weltetia.app.mall.worthbuy.navigation.WorthbuyNavigator;
import com.weltetia.app.mall.worthbuy.mvp.presenter.LikePresenter;
import com.weltetia.app.mall.worthbuy.mvp.view.WorthbuyLikeView;
import com.weltetia.app.mall.worthbuy.common.util.PriceFormatter;
import com.weltetia.app.mall.worthbuy.common.util.WorthbuyMainItemDecorator;
import com.weltetia.app.mall.worthbuy.model.entity.IWBEntity;
import com.weltetia.app.mall.worthbuy.view.adapter.WorthbuyMainAdapter;
import com.weltetia.app.mall.worthbuy.view.view.WorthbuyFooterView;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseFragment;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class WorthbuyListFragment extends MvpBaseFragment implements WorthbuyLikeView {
    /**
     * getClass() is resolved at runtime, so a subclass logs under its own simple name.
     */
    private final String TAG = getClass().getSimpleName();
    private FrameLayout contentView;
    private WorthbuyMainAdapter adapter;

    String channelTag;
    /**
     * Fixed here rather than read from the arguments, and copied into the presenter's model in
     * onCreate.
     */
    private String functionId = "discZdmGoodsList";

    private String type;
    private String tabId;
    private boolean hasTab;
    private JSONObject params;
    /**
     * Used to build the aggregate page identifier and, plus one, as the tracking parameter in
     * showNextPage.
     */
    int pos;
    private String tabName;

    Handler mHandler = new Handler();

    PullToRefreshRecyclerView refreshView;

    RecyclerView recyclerView;
    WorthbuyFooterView footerView;
    private SimpleDraweeView snapToTopView;
    //记录滚动的距离
    private int scrollDistance = 0;
    /**
     * These two flags, together with the user-visible hint, decide when loadDataIfVisible sends
     * the one-time first request.
     */
    private boolean resumed = false;
    private boolean dataLoaded = false;

    @Override
    protected BaseNavigator createNavigator() {
        return newNavigator();
    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Dereferences the bundle, so a null bundle throws here. A missing "hasTab" reads as true and
     * a missing "pos" as 0. The "params" string is parsed into a JSONObject, and that object is
     * only sent for the goods and inventory types.
     */
    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        type = bundle.getString("type");
        tabId = bundle.getString("tabId");
        pos = bundle.getInt("pos");
        tabName = bundle.getString("tabName");
        params = PriceFormatter.parseJson(bundle.getString("params"));

        hasTab = bundle.getBoolean("hasTab", true);
        channelTag = bundle.getString("channelTag");
    }

    /**
     * Reloads page one and jumps to the top. Before onCreateViews recyclerView is still null, so
     * only the reload runs.
     */
    public void refresh() {
        ((LikePresenter)getPresenter()).showPageOne(true);
        if(recyclerView != null){
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the fields filled by setArguments, so it works only if the arguments were set
        // before this call.
        putPresenterParams();
        isUseBasePV = false;
        // The page identifier is chosen by type. "goods" and "inventory" get fixed names. Any
        // other value, including null, gets "page_list_agg_" plus pos, so pos 2 gives
        // "page_list_agg_2".
        if ("goods".equals(type)) {
            ((LikePresenter)getPresenter()).getModel().pageIdentifier = "page_list_goods";
        } else if ("inventory".equals(type)) {
            ((LikePresenter)getPresenter()).getModel().pageIdentifier = "page_list_inventory";
        } else {
            ((LikePresenter)getPresenter()).getModel().pageIdentifier = "page_list_agg_" + pos;
        }
        ((LikePresenter)getPresenter()).getModel().functionId = functionId;
        ((LikePresenter)getPresenter()).getModel().pageSizeKey = "pageSize";
    }

    @Override
    public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
        contentView = (FrameLayout) inflater.inflate(R.layout.worthbuy_content_view,null);
        // Builds the views and listeners before the presenter gets this view.
        initViews();
        ((LikePresenter) getPresenter()).attachUI(this);
        return contentView;
    }

    /**
     * Sends type, tabId and channel as JSON request parameters. channelTag, tabName and pos are
     * set as plain model fields instead.
     */
    private void putPresenterParams() {
        ((LikePresenter) getPresenter()).getModel().putJsonParam("type", type);
        ((LikePresenter) getPresenter()).getModel().putJsonParam("tabId", tabId);
        ((LikePresenter) getPresenter()).getModel().putJsonParam("channel", channelTag);

        ((LikePresenter)getPresenter()).getModel().channelTag = channelTag;
        ((LikePresenter)getPresenter()).getModel().tabName = tabName;
        ((LikePresenter)getPresenter()).getModel().tabPos = pos;

        if ("goods".equals(type) || "inventory".equals(type)) {
            ((LikePresenter) getPresenter()).getModel().putJsonParam("params", params);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before the check so a fragment that is already visible loads on its first resume.
        resumed = true;
        loadDataIfVisible();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initViews() {
        refreshView = (PullToRefreshRecyclerView) contentView.findViewById(R.id.pulltorefresh_recyclerview);
        refreshView.setVisibility(View.VISIBLE);
        snapToTopView = (SimpleDraweeView) contentView.findViewById(R.id.snap_to_top);
        refreshView.setBackgroundColor(getResources().getColor(R.color.c_EEEEEE));

        recyclerView = refreshView.getRefreshableView();
        footerView = new WorthbuyFooterView(getContext());
        // The footer starts in state 5 until the presenter reports a different state.
        footerView.setFooterState(5);
        snapToTopView.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 // Scrolls back to the top and hides the button
                                                 // itself. The button appears again only when
                                                 // checkWhetherTheTopBtnShow sees item 8 or later.
                                                 contentView.getHandler().post(new Runnable() {
                                                     @Override
                                                     public void run() {
                                                         recyclerView.smoothScrollToPosition(0);
                                                         snapToTopView.setVisibility(View.GONE);
                                                     }
                                                 });
                                                 // Also forwards the same click to the host when it
                                                 // is a WorthbuyListActivity. Other hosts get only
                                                 // the scroll.
                                                 if (getActivity() instanceof WorthbuyListActivity){
                                                     ((WorthbuyListActivity)getActivity()).onClick(v);
                                                 }
                                             }
                                         }
        );
        // A retry on the footer asks the presenter for the next page again.
        footerView.setOnRetryClickListener(new WorthbuyFooterView.OnRetryClickListener() {
            @Override
            public void onClick(View v) {
                ((LikePresenter)getPresenter()).showNextPage();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new WorthbuyMainItemDecorator());
        adapter = new WorthbuyMainAdapter(thisActivity);
        adapter.setFooterView(footerView);
        recyclerView.setAdapter(adapter);

        //设置支持下拉刷新
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            // A pull-down reloads page one. The pull-up handler below is empty, so pull-up sends
            // no request.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                ((LikePresenter)getPresenter()).showPageOne(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            }
        });

        // On each scroll event this updates the back-to-top button and adds to the distance that
        // triggers a pending item refresh.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                checkWhetherTheTopBtnShow(recyclerView);
                accumulateScroll(dy);
            }
        });
    }

    /**
     * The visibility hint can change before or after onResume, so both places call the same check.
     * The request is then sent by whichever of the two happens last.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadDataIfVisible();
    }

    /**
     * dataLoaded is never cleared in this class. Later loads come only from refresh, pull-down or
     * a footer retry.
     */
    private void loadDataIfVisible() {
        if(getUserVisibleHint() && resumed && !dataLoaded){
            ((LikePresenter)getPresenter()).requestData(thisActivity, true);
            dataLoaded = true;
        }
    }

    /**
     * Subclasses can override this factory, but every caller here casts the presenter to
     * LikePresenter.
     */
    @Nullable
    protected LikePresenter newPresenter() {
        return new LikePresenter();
    }

    protected WorthbuyNavigator newNavigator() {
        return new WorthbuyNavigator();
    }

    /**
     * For op values above 1, a load event is tracked for the album and worthbuy channels, with pos
     * + 1 as its parameter, so tab pos 0 reports "1". Other channels send no event. The data is
     * then handed to the adapter whenever the views exist.
     */
    @Override
    public void showNextPage(List<IWBEntity> data, int op) {
        Log.d(TAG, "-----showNextPage---------");
        if (op > 1) {
            if ("album".equals(channelTag)) {
                JDMtaUtils.onClickWithPageId(getContext(), "SuperiorAlbumList_Load", WorthbuyListActivity.class.getSimpleName(), "" + (pos + 1), "SuperiorAlbum_list");
            } else if ("worthbuy".equals(channelTag) ) {
                JDMtaUtils.onClickWithPageId(getContext(), "WorthBuyList_LoadP", WorthbuyListActivity.class.getSimpleName(), "" + (pos + 1), "WorthBuy_List");
            }
        }

        if (adapter != null && recyclerView != null) {
            adapter.loadItems(data, op);
        }
    }

    @Override
    public void setFooterLogo(String footerLogo) {
        Log.d(TAG, "-----setFooterBottomLogo---------");
        if(footerView != null)
            ;
    }

    /**
     * For state 4 the adapter first gets an empty list with op 1, and only then is the footer
     * switched. The whole method does nothing before the views are built.
     */
    @Override
    public void setFooterState(int footerState) {
        Log.d(TAG, "-----setFooterState---------");
        if (footerView != null) {
            if (4 == footerState
                    && adapter != null && recyclerView != null){
                adapter.loadItems(new ArrayList<>(), 1);
            }
            footerView.setFooterState(footerState);
        }
    }

    /**
     * Stops the pull-to-refresh indicator. It does nothing before onCreateViews.
     */
    @Override
    public void onRefreshComplete() {
        if (refreshView != null) {
            refreshView.onRefreshComplete();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Returns false, so key presses are never consumed by this fragment.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * 回到顶部按钮的显示处理
     * @param recyclerView
     */
    final void checkWhetherTheTopBtnShow(RecyclerView recyclerView) {
        // The cast relies on the LinearLayoutManager set in initViews. The button shows once the
        // last visible position is 8 or higher; while positions 0 to 7 are the last visible, it
        // stays hidden.
        if(recyclerView != null && recyclerView.getLayoutManager() != null && recyclerView.getAdapter() != null && snapToTopView != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if(layoutManager.findLastVisibleItemPosition() >= 8) {
                snapToTopView.setVisibility(View.VISIBLE);
            }else{
                snapToTopView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 积累滚动的距离，超过阈值后刷新待更新的条目
     * @param dy 滚动距离
     */
    final void accumulateScroll(int dy) {
        // adapter.pendingPosition of -1 means no item is pending. Otherwise the absolute values of
        // dy are added up, so scrolling up and down both count. For example, dy 12 then -10 gives
        // 22, which is above 20 and refreshes the pending item. The sum is cleared only once
        // nothing is pending.
        if (adapter != null && -1 != adapter.pendingPosition) {
            //有待更新的条目时，开始积累滚动距离
            scrollDistance += Math.abs(dy);
            if(scrollDistance > 20){
                adapter.refreshPendingItem();
            }
        } else {
            //否则滚动距离清零
            scrollDistance = 0;
        }
    }
    @Override
    public void showVisitToast(String lastTime) {
        // An empty lastTime or a detached fragment returns before the stored day is written, so a
        // later call on the same day can still show the toast.
        if (TextUtils.isEmpty(lastTime) || isDetached()) {
            return;
        }
        // The date is compared as a formatted day string, so the toast shows at most once per
        // calendar day. The "album" channel uses its own preference key; every other channel
        // shares the worthbuy key.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        String today = format.format(new Date());
        String keyLastVisitDay;
        String sp_key_superial_album_last_visit_day = "superioralbum_list_last_visit_day";
        String sp_key_worthbuy_last_visit_day = "worthbuy_list_last_visit_day";
        boolean showToast = false;
        if("album".equals(channelTag)) {
            keyLastVisitDay = sp_key_superial_album_last_visit_day;
        } else {
            keyLastVisitDay = sp_key_worthbuy_last_visit_day;
        }
        String lastToastDay = CommonUtil.getJdSharedPreferences().getString(keyLastVisitDay, "");
        if(!today.equals(lastToastDay)){
            showToast = true;
            // The day is stored with a synchronous commit before the toast is shown.
            CommonUtil.getJdSharedPreferences().edit().putString(keyLastVisitDay,today).commit();
        }
        if(showToast){
            // The toast sits 100dp below the top when there are tabs and 60dp when there are none.
            // lastTime is passed to it as its text.
            int dy = hasTab? DPIUtil.dip2px(100) : DPIUtil.dip2px(60);
            int layoutId = "album".equals(channelTag)? R.layout.view_superial_album_toast : R.layout.view_worthbuy_toast;
            ErrToast.showToast(thisActivity, lastTime, Gravity.TOP | Gravity.CENTER_HORIZONTAL, DPIUtil.dip2px(0), dy, layoutId);
        }
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showProgress() {

    }
}
