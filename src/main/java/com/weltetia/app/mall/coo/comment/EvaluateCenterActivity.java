/*
 * Runs a review-center screen: four tabs (awaiting review, awaiting photos, finished, service
 * reviews) sit over one pull-to-refresh list whose header holds a banner carousel and the tab row,
 * and a copy of the tab row sticks to the top once the header scrolls away. onCreate wires the
 * views, creates one loader per tab with its listener, and then checks tab currentTab. The static
 * helpers take the activity as a parameter and write tab counts, merge loaded pages into the
 * shared lists and adapter, and show or hide the sticky row. selectTab keeps both tab rows in
 * step, while onEvent and onActivityResult re-fetch data.
 */
package com.weltetia.app.mall.coo.comment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshLoadMoreListView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.coo.comment.adapter.ProductAdapter;
import com.weltetia.app.mall.coo.comment.adapter.ServiceAdapter;
import com.weltetia.app.mall.coo.comment.callback.ViewProvider;
import com.weltetia.app.mall.coo.comment.entity.BannerInfo;
import com.weltetia.app.mall.coo.comment.entity.ServiceEvaluate;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ui.view.CarouselFigureView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 评价中心
 */
public class EvaluateCenterActivity extends MyActivity implements ViewProvider {
    /**
     * rootView's background is switched between white and grey by onCommentListLoaded; tabView's
     * height is one of the inputs to updateStickyTabVisibility.
     */
    View rootView, tabView, stickyTabLayout, stickyTabDivider;
    /**
     * Header-row tabs and their sticky copies. Note that tabButtons and stickyTabButtons hold them
     * in the order waitEval, waitPic, done, service, which is not the declaration order.
     */
    RadioButton waitEvalTab, waitPicTab, serviceTab, doneTab, stickyWaitEvalTab, stickyWaitPicTab, stickyDoneTab, stickyServiceTab;
    CarouselFigureView bannerView;
    /**
     * The header view is added as a list header, so the banner and tab row scroll with the items.
     */
    PullToRefreshLoadMoreListView listView;
    /**
     * Built in onCreate around waitEvalList; onCommentListLoaded feeds it every later page through
     * setData.
     */
    ProductAdapter commentAdapter;
    ServiceAdapter adapterHelper;

    /**
     * Colour last painted on rootView. It starts at the int default 0, which matches neither white
     * (-1) nor the grey list colour, so the first load always paints the background.
     */
    int listBackgroundColor;

    /*------------------ 弹出的错误界面--------------------------------------------- */
    private RelativeLayout noDataView;
    private ImageView noDataImage;
    private TextView noDataTitle, noDataSubtitle, noDataHint;
    /*----------------------------------------------------------------------------- */


    /**
     * 界面的Tag
     */
    private final String TAG = "EvaluateCenterActivity";

    /**
     * destroyed is set in onDestroy and read through isActivityDestroyed. networkError picks the
     * network-failure text over the no-data text in getEmptyView and is cleared when a first page
     * comes back empty. The loading flags and refreshPending are reset by onEvent and
     * onActivityResult.
     */
    boolean waitEvalLoading = false, waitPicLoading = false, doneLoading = false, refreshPending = false, destroyed = false, networkError = false;
    /**
     * Ensures updateTabCounts chooses the starting tab only on the first complete count map; later
     * maps only update the labels.
     */
    boolean tabInitialized = false;
    /**
     * 待评价的商品列表
     */
    ArrayList<CommentWareInfo2> waitEvalList = new ArrayList<>(), waitPicList = new ArrayList<>(), doneList = new ArrayList<>();
    /**
     * 服务评价的商品列表
     */
    ArrayList<ServiceEvaluate> serviceList = new ArrayList<>();
    /**
     * 当前显示的是哪个tab
     */
    int currentTab = 0;
    /**
     * 顶部显示的轮播图片对应的数据结构
     */
    List<BannerInfo> banners = null;
    /**
     * Its top and bottom positions decide whether the sticky tab row is shown.
     */
    View mHeaderView;
    /**
     * Parallel arrays indexed by tab number that selectTab walks together, so all four must keep
     * the same length and the same order.
     */
    private RadioButton[] tabButtons, stickyTabButtons;
    private View[] tabLines, stickyTabLines;

    /**
     * 评价规则对应的url
     */
    String commentRuleUrl;

    /**
     * Each loader keeps its own pageIndex and hasMore, which onCommentListLoaded advances. The
     * three product loaders share one listener.
     */
    WareCommentLoader waitEvalController, waitPicController, doneController;
    ServiceLoader serviceController;

    /**
     * Steps that reach into the arrays must run after them, so selectTab is called only after
     * tabButtons and the other arrays exist. The listener fields used here are field initializers
     * and are already built when the activity is constructed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.evalutecenter_activity);


        View titleView = this.findViewById(R.id.evaluate_center_title);
        TextView title = (TextView) titleView.findViewById(R.id.titleText);
        title.setText("评价中心");

        this.setTitleBack((ImageView) titleView.findViewById(R.id.title_back));
        Button ruleButton = (Button) titleView.findViewById(R.id.titleRightButton);
        // Moves the title's right button to the right edge, centred vertically, with a right
        // margin of 20 raw pixels (not dp).
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.rightMargin = 20;
        ruleButton.setLayoutParams(params);
        ruleButton.setBackgroundResource(R.drawable.evaluate_center_rule);
        ruleButton.setVisibility(View.VISIBLE);
        ruleButton.setOnClickListener(new RuleClickListener(this));

        rootView = this.findViewById(R.id.evaluate_center_root);

        LayoutInflater inflater = this.getLayoutInflater();
        // Inflated without a parent, as is usual for a list header; it is attached later by
        // addHeaderView.
        mHeaderView = inflater.inflate(R.layout.evaluatecenter_header, null);

        tabView = mHeaderView.findViewById(R.id.evaluate_center_tab);
        bannerView = (CarouselFigureView) mHeaderView.findViewById(R.id.evaluate_center_banner_carousel);
        // The three cursor sizes are given in dp and converted to pixels before the call, as are
        // the banner's height (120dp) and last argument below.
        bannerView.setCursor(//
                DPIUtil.dip2px(6), DPIUtil.dip2px(6), DPIUtil.dip2px(10), //
                R.drawable.eva_center_banner_cursor_checked,//
                R.drawable.eva_center_banner_cursor_hide);
        bannerView.init(this, (ViewGroup) getSubRootView(), DPIUtil.dip2px(120), true, true, DPIUtil.dip2px(6));


        waitEvalTab = (RadioButton) mHeaderView.findViewById(R.id.evaluate_center_tab_wait4eval);
        waitPicTab = (RadioButton) mHeaderView.findViewById(R.id.evaluate_center_tab_wait4pic);
        serviceTab = (RadioButton) mHeaderView.findViewById(R.id.evaluate_center_tab_service);
        doneTab = (RadioButton) mHeaderView.findViewById(R.id.evaluate_center_tab_done);
        // Index 2 is the done tab and index 3 the service tab. This matches the tab numbers passed
        // to the loaders further down.
        tabButtons = new RadioButton[]{waitEvalTab, waitPicTab, doneTab, serviceTab};
        tabLines = new View[]{
                mHeaderView.findViewById(R.id.evaluate_center_line_wait4eval),
                mHeaderView.findViewById(R.id.evaluate_center_line_wait4pic),
                mHeaderView.findViewById(R.id.evaluate_center_line_done),
                mHeaderView.findViewById(R.id.evaluate_center_line_service)};
        waitEvalTab.setOnCheckedChangeListener(tabCheckedListener);
        waitPicTab.setOnCheckedChangeListener(tabCheckedListener);
        serviceTab.setOnCheckedChangeListener(tabCheckedListener);
        doneTab.setOnCheckedChangeListener(tabCheckedListener);

        stickyTabLayout = this.findViewById(R.id.evaluate_center_tab_sticky);
        // Hidden until updateStickyTabVisibility finds the header scrolled far enough.
        stickyTabLayout.setVisibility(View.GONE);
        stickyWaitEvalTab = (RadioButton) findViewById(R.id.evaluate_center_tab_wait4eval_sticky);
        stickyWaitPicTab = (RadioButton) findViewById(R.id.evaluate_center_tab_wait4pic_sticky);
        stickyServiceTab = (RadioButton) findViewById(R.id.evaluate_center_tab_service_sticky);
        stickyDoneTab = (RadioButton) findViewById(R.id.evaluate_center_tab_done_sticky);
        stickyTabButtons = new RadioButton[]{stickyWaitEvalTab, stickyWaitPicTab, stickyDoneTab, stickyServiceTab};
        stickyTabLines = new View[]{
                findViewById(R.id.evaluate_center_line_wait4eval_sticky),
                findViewById(R.id.evaluate_center_line_wait4pic_sticky),
                findViewById(R.id.evaluate_center_line_done_sticky),
                findViewById(R.id.evaluate_center_line_service_sticky)};
        stickyTabDivider = findViewById(R.id.evaluate_center_tab_sticky_divider);

        stickyWaitEvalTab.setOnCheckedChangeListener(stickyCheckedListener);
        stickyWaitPicTab.setOnCheckedChangeListener(stickyCheckedListener);
        stickyDoneTab.setOnCheckedChangeListener(stickyCheckedListener);
        stickyServiceTab.setOnCheckedChangeListener(stickyCheckedListener);

        /*------------------设置的请求数据的任务-----------------------------------*/
        waitEvalController = new WareCommentLoader(this, 0, "1");
        waitPicController = new WareCommentLoader(this, 1, "2");
        doneController = new WareCommentLoader(this, 2, "3");
        serviceController = new ServiceLoader(this, 3);

        waitEvalController.setListener(waitEvalListener);
        waitPicController.setListener(waitEvalListener);
        doneController.setListener(waitEvalListener);
        serviceController.setListener(serviceListener);
        /*------------------------开始设置ListView的列表数据--------------------*/
        listView = (PullToRefreshLoadMoreListView) findViewById(R.id.evaluate_center_listview);
        // The header is added before setAdapter, which older ListView versions require for header
        // views.
        listView.getRefreshableView().setFooterDividersEnabled(false);
        listView.setReachEndInvisible();
        listView.getRefreshableView().addHeaderView(mHeaderView);

        // The adapter starts on tab 0's list, matching currentTab's initial value.
        commentAdapter = new ProductAdapter(this, waitEvalList, 0, this);
        listView.setAdapter(commentAdapter);
        listView.setOnRefreshListener(new TabRefreshListener(this));
        listView.setOnLoadMoreListener(new TabLoadMoreListener(this));
        listView.setOnScrollListener(new TabScrollListener(this));
        /*-----------------------------------------------------------------*/

        selectTab(currentTab);

        // The preference defaults to 2 when unset, giving "C". Values 0 and 1 give "B" and "A".
        // Any other value leaves pointID empty, so no page view is sent here and the base
        // page-view setting stays on.
        int point = SharedPreferencesUtil.getInt("evaluate_point_type", 2);
        String pointID = "";
        if (point == 0) {
            pointID = "B";
        } else if (point == 1) {
            pointID = "A";
        } else if (point == 2) {
            pointID = "C";
        }
        if (!TextUtils.isEmpty(pointID)) {
            setUseBasePV(false);
            JDMtaUtils.sendPagePv(this, this, pointID, "", "");
        }
    }

    /**
     * 更新各个Tab上的数量，首次收到数据时选中第一个有数据的Tab
     */
    static void updateTabCounts(EvaluateCenterActivity activity, HashMap map) {
        // commentRuleUrl is stored even when some counts are missing, so the rule button's URL can
        // update on its own.
        String waitEvalCount = (String) map.get("wait4CommentCount");
        String waitPicCount = (String) map.get("wait4ShaidanCount");
        String doneCount = (String) map.get("commentFinishedCount");
        String serviceCount = (String) map.get("serviceCommentCnt");
        activity.commentRuleUrl = (String) map.get("commentRuleUrl");
        // All four counts must be non-empty. Otherwise neither the labels nor the selected tab
        // change.
        if (!TextUtils.isEmpty(waitEvalCount) && !TextUtils.isEmpty(waitPicCount)
                && !TextUtils.isEmpty(doneCount) && !TextUtils.isEmpty(serviceCount)) {
            // Each label is a caption, a newline and the count, and the same text goes to the
            // header row and to the sticky row.
            String waitEvalText = "商品评价\n" + waitEvalCount;
            String waitPicText = "追加晒单\n" + waitPicCount;
            String doneText = "晒单完成\n" + doneCount;
            String serviceText = "服务评价\n" + serviceCount;
            activity.waitEvalTab.setText(waitEvalText);
            activity.waitPicTab.setText(waitPicText);
            activity.doneTab.setText(doneText);
            activity.serviceTab.setText(serviceText);
            activity.stickyWaitEvalTab.setText(waitEvalText);
            activity.stickyWaitPicTab.setText(waitPicText);
            activity.stickyDoneTab.setText(doneText);
            activity.stickyServiceTab.setText(serviceText);
            // On the first complete map, this picks the first tab in the order waitEval, waitPic,
            // done, service whose count string is not "0". For example, counts "0", "3", "5", "1"
            // select index 1, and all "0" fall back to 0.
            if (!activity.tabInitialized) {
                activity.tabInitialized = true;
                int index;
                if ("0".equals(waitEvalCount)) {
                    if (!"0".equals(waitPicCount)) {
                        index = 1;
                    } else if (!"0".equals(doneCount)) {
                        index = 2;
                    } else if (!"0".equals(serviceCount)) {
                        index = 3;
                    } else {
                        index = 0;
                    }
                } else {
                    index = 0;
                }
                activity.selectTab(index);
            }
        }
    }

    /**
     * 把请求到的商品列表放进当前列表，每页10条，不足一页时表示已到底
     */
    static void onCommentListLoaded(EvaluateCenterActivity activity, boolean isLoadMore, WareCommentLoader controller,
                                    ArrayList<CommentWareInfo2> newItems, ArrayList<CommentWareInfo2> list) {
        // If the list, loader, adapter or list view is null, the result is dropped without any
        // change.
        if (list != null && controller != null && activity.commentAdapter != null && activity.listView != null) {
            // isLoadMore false means a first page after a refresh: the list is replaced. True
            // means the page is appended.
            if (!isLoadMore) {
                // Pages are 10 items. With 10 items hasMore becomes true and the footer shows
                // loading succeeded; with 7 items hasMore is false and the end marker is hidden.
                if (newItems != null && newItems.size() > 0) {
                    // -1 is opaque white. The root switches to the grey list colour only while the
                    // field holds another colour, so the background is set once per change.
                    if (activity.listBackgroundColor != Color.parseColor("#F0F2F5")) {
                        activity.listBackgroundColor = Color.parseColor("#F0F2F5");
                        activity.rootView.setBackgroundColor(activity.listBackgroundColor);
                    }
                    list.clear();
                    list.addAll(newItems);
                    activity.commentAdapter.setData(list, false);
                    activity.commentAdapter.notifyDataSetChanged();
                    // pageIndex is advanced by one after every non-empty page and mirrored through
                    // setSavedPageIndex.
                    controller.pageIndex++;
                    controller.setSavedPageIndex(controller.pageIndex);
                    if (list.size() < 10) {
                        controller.hasMore = false;
                        activity.listView.setReachEndInvisible();
                    } else {
                        controller.hasMore = true;
                        activity.listView.setLoadingMoreSucceed();
                    }
                    // Scrolls to position 0, which is the header view, so the tabs are back in
                    // sight after a refresh.
                    activity.listView.getRefreshableView().setSelection(0);
                } else {
                    // An empty first page ends paging and clears networkError, so the empty view
                    // shows the no-data text. The background turns white, and setData is passed
                    // true for this case.
                    controller.hasMore = false;
                    activity.networkError = false;
                    if (activity.listBackgroundColor != -1) {
                        activity.rootView.setBackgroundColor(-1);
                        activity.listBackgroundColor = -1;
                    }
                    list.clear();
                    activity.commentAdapter.setData(list, true);
                    activity.commentAdapter.notifyDataSetChanged();
                }
                // The pull-to-refresh indicator is stopped for both outcomes of a first page, but
                // not for load-more.
                activity.listView.onRefreshComplete();
            } else if (newItems != null && newItems.size() > 0) {
                list.addAll(newItems);
                activity.commentAdapter.setData(list, false);
                activity.commentAdapter.notifyDataSetChanged();
                controller.pageIndex++;
                controller.setSavedPageIndex(controller.pageIndex);
                if (newItems.size() < 10) {
                    controller.hasMore = false;
                    activity.listView.setReachEndInvisible();
                } else {
                    controller.hasMore = true;
                    activity.listView.setLoadingMoreSucceed();
                }
            } else {
                // An empty load-more page ends paging without touching the list.
                controller.hasMore = false;
                activity.listView.setReachEndInvisible();
            }
        }
    }

    /**
     * 列表头部的Tab滚出屏幕时显示顶部悬停的Tab
     */
    static void updateStickyTabVisibility(EvaluateCenterActivity activity) {
        if (Log.D) {
            Log.d("EvaluateCenterActivity", "mHeader.getTop(): " + activity.mHeaderView.getTop());
            Log.d("EvaluateCenterActivity", "mBanner.getHeight(): " + activity.bannerView.getHeight());
        }
        // The header's top above minus the banner height means the banner has scrolled fully off.
        // For example, with a 360px banner, a top of -400 shows the sticky row.
        if (activity.mHeaderView.getTop() < -activity.bannerView.getHeight()) {
            activity.stickyTabLayout.setVisibility(View.VISIBLE);
            activity.stickyTabDivider.setVisibility(View.VISIBLE);
        } else if (activity.mHeaderView.getBottom() - activity.tabView.getHeight() >= 0) {
            activity.stickyTabLayout.setVisibility(View.GONE);
            activity.stickyTabDivider.setVisibility(View.GONE);
        }
        // Position 0 is the header. Once the first visible position is past 1, the sticky row is
        // forced visible, whatever the checks above decided.
        if (activity.listView.getRefreshableView().getFirstVisiblePosition() > 1
                && activity.stickyTabLayout.getVisibility() != View.VISIBLE) {
            activity.stickyTabLayout.setVisibility(View.VISIBLE);
            activity.stickyTabDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * content is only logged; the intent carries no extras.
     */
    public static void start(Activity from, String content) {
        if (Log.D && !TextUtils.isEmpty(content)) {
            Log.d("jumpToEvaluateCenter", "Title is：" + content);
        }
        from.startActivity(new Intent(from, EvaluateCenterActivity.class));
    }

    /**
     * A field initializer, so it exists before onCreate attaches it to the header tabs.
     */
    private CompoundButton.OnCheckedChangeListener tabCheckedListener = new TabCheckedListener(this);

    /**
     * Checks the button and shows the underline at index in both rows, and unchecks and hides all
     * others. An index outside 0..3 unchecks every tab.
     */
    final void selectTab(int index) {
        for (int i = 0; i < tabButtons.length; ++i) {
            if (i == index) {
                tabButtons[i].setChecked(true);
                tabLines[i].setVisibility(View.VISIBLE);
                stickyTabButtons[i].setChecked(true);
                stickyTabLines[i].setVisibility(View.VISIBLE);
            } else {
                tabButtons[i].setChecked(false);
                tabLines[i].setVisibility(View.INVISIBLE);
                stickyTabButtons[i].setChecked(false);
                stickyTabLines[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 返回后刷新服务评价
     */
    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 103 refreshes service reviews whatever the result code; request 102 does so only
        // on RESULT_OK. Both clear refreshPending first.
        if (requestCode == 103) {
            refreshPending = false;

            if (serviceController != null) {
                serviceController.refreshData();
            }
        }
        if (resultCode == RESULT_OK && requestCode == 102) {
            refreshPending = false;
            if (serviceController != null) {
                serviceController.refreshData();
            }
        }
    }

    /**
     * Reports the flag that onDestroy sets before tearing down.
     */
    public final boolean isActivityDestroyed() {
        return destroyed;
    }

    /**
     * 没有数据时候的view
     */
    @Override
    public final android.view.View getEmptyView() {
        // Builds the view once and caches its parts. On any exception the cache is dropped and a
        // blank View is returned, so the next call inflates again.
        try {
            if (noDataView == null) {
                LayoutInflater factory = EvaluateCenterActivity.this.getLayoutInflater();
                noDataView = (RelativeLayout) factory.inflate(R.layout.evaluatecenter_nodata, null);
                LinearLayout netError = (LinearLayout) noDataView.findViewById(R.id.evaluate_center_net_error);
                // Alpha 0 makes the error block's own background fully transparent.
                netError.setBackgroundColor(Color.argb(0, 0, 0, 0));
                noDataImage = (ImageView) noDataView.findViewById(R.id.jd_tip_image);
                noDataTitle = (TextView) noDataView.findViewById(R.id.jd_tip_tv1);
                noDataSubtitle = (TextView) noDataView.findViewById(R.id.jd_tip_tv2);
                noDataHint = (TextView) noDataView.findViewById(R.id.jd_tip_tv3);
                Button retryButton = (Button) noDataView.findViewById(R.id.jd_tip_button);
                // The retry button is hidden; the network-error text asks for a pull to refresh
                // instead.
                retryButton.setVisibility(View.INVISIBLE);
            }
            // Text colour and bold are set only in this branch, so they stay in place after a
            // switch to the network-error branch.
            if (!networkError) {//没有数据
                noDataImage.setImageResource(R.drawable.y_04);
                noDataTitle.setTextColor(Color.parseColor("#bfbfbf"));
                noDataTitle.getPaint().setFakeBoldText(true);
                noDataSubtitle.setTextColor(Color.parseColor("#bfbfbf"));
                // Cleared here because the network-error branch fills the same hint view.
                noDataHint.setText("");
                if (currentTab == 0) {
                    noDataTitle.setText("京豆赚的很勤快");
                    noDataSubtitle.setText("没有待评价的商品哦～");
                } else if (currentTab == 1) {
                    noDataTitle.setText("京豆赚的很勤快");
                    noDataSubtitle.setText("没有待晒单的商品哦～");
                } else if (currentTab == 2) {
                    noDataTitle.setText("这里空空如也");
                    noDataSubtitle.setText("快去评价晒单赚京豆吧~");
                } else if (currentTab == 3) {
                    noDataTitle.setText("京豆赚的很勤快");
                    noDataSubtitle.setText("没有未完成的服务评价哦~");
                } else {
                    // Any tab value outside 0..3 reuses tab 1's text.
                    noDataTitle.setText("京豆赚的很勤快");
                    noDataSubtitle.setText("没有待晒单的商品哦～");
                }

            } else {//网络连接失败
                noDataImage.setImageResource(R.drawable.y_03);
                noDataTitle.setText("网络请求失败");
                noDataSubtitle.setText("请检查您的网络");
                noDataHint.setText("下拉刷新");
            }
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
            noDataView = null;
            return new View(this);
        }
        return noDataView;
    }

    /**
     * Shared by the service loader; the product listener below serves all three product loaders.
     */
    private ServiceLoader.ServiceLoadListener serviceListener = new ServiceEvaluateCallback(this);

    private WareCommentLoader.WareLoadListener waitEvalListener = new CommentFetchCallback(this);

    private CompoundButton.OnCheckedChangeListener stickyCheckedListener = new StickyTabCheckedListener(this);

    /**
     * Always 0 for this screen.
     */
    public final int getPageType() {
        return 0;
    }


    /*---------------------重写声明周期事件，监听事件总线------------------------------------------*/
    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so registration is guarded.
        // Unregistering happens only in onDestroy, so events still arrive while the activity is
        // stopped.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy, so isActivityDestroyed already reports true during teardown.
        destroyed = true;
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * greenrobot EventBus 2 delivers to public methods named onEvent by parameter type. Every
     * BaseEvent, whatever its type, triggers the reload below; the type and message only affect
     * the debug log.
     */
    public void onEvent(BaseEvent event) {
        if (Log.D) {
            if (event != null && "finish_eval_success_activity_event".equals(event.getType())) {
                if ("success".equals(event.getMessage())) {
                    Log.d(TAG, "评价成功");
                }
            }
        }
        // All loading flags are cleared before the current tab's data is fetched again.
        doneLoading = false;
        waitPicLoading = false;
        waitEvalLoading = false;
        refreshPending = false;

        // Only the current tab reloads. Product tabs call fetchData(false) and the service tab
        // calls refreshData, and other tabs keep their old lists until selected.
        if(currentTab == 0){
            if(waitEvalController != null){
                waitEvalController.fetchData(false);
            }
        }else if(currentTab == 1){
            if(waitPicController != null){
                waitPicController.fetchData(false);
            }
        }else if(currentTab == 2){
            if(doneController != null){
                doneController.fetchData(false);
            }
        }else if(currentTab == 3){
            if(serviceController != null){
                serviceController.refreshData();
            }
        }
    }
/*-------------------------------end--------------------------------------------------------------*/
}
