/*
 * Shows the cinemas in the selected city, either for every movie or for one movie whose ID comes
 * in the fragment arguments, with sort and region filters and bottom-tab navigation. initViews
 * reads the arguments and wires three copies of the same sort bar to onClick: two sit in the fixed
 * header and one sits inside the scrolling content. loadData picks which bars, title and tabs are
 * visible, then calls loadCinemas, which sends one of two list requests depending on whether
 * movieId is set. Responses and UI events come back through separate listener, handler and
 * runnable classes that hold this fragment and call its package-visible methods, such as
 * showRegions and showNoCinemaData. The current sort lives in sortType, each sort or region click
 * recolors all three bars together, and the region popup exists only between showRegionPopup and
 * dismissRegionPopup.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.api.MovieRequests;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshLoadMoreScrollView;
import com.weltetia.app.mall.R;
import com.weltetia.common.movie.adapter.CinemaListAdapter;
import com.weltetia.common.movie.api.LoginHelper;
import com.weltetia.common.movie.models.Cinema;
import com.weltetia.common.movie.models.KeyValueItem;
import com.weltetia.common.movie.models.Movie;
import com.weltetia.common.movie.models.NameValueParams;
import com.weltetia.common.movie.utils.MovieCityState;
import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.common.movie.utils.RepeatTimer;
import com.weltetia.common.movie.widget.LinearLayoutForListView;
import com.weltetia.common.movie.widget.LoadingView;
import com.weltetia.common.movie.widget.MovieView;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public class CinemaListFragmentMovie extends MovieBaseFragment implements View.OnClickListener {
    // 定义全局变量

    String currentCityName;
    /**
     * When non-empty, puts the screen in per-movie mode: header tabs are hidden, the movie header
     * is loaded, and the list request carries this ID.
     */
    public String movieId; // 电影ID
    private String pin;

    // 影院列表排序类型：2-最低价排序；3-距离排序
    String sortType = "3";
    /**
     * When 2, loadCinemas sends no cinema list request and loadData hides the in-content sort bar.
     */
    int playType = 0;
    Movie movie; // 电影
    /**
     * Any non-empty value makes loadData start in price order ("2"), whatever the "sort" argument
     * said.
     */
    private String actMark; // 活动标识
    int cinemaOffset = 0;
    /**
     * Checked before each list request: when null or empty, the list view is hidden.
     */
    List<Cinema> cinemaList;

    List<KeyValueItem> filterItems;
    String selectedRegion = "";

    /**
     * Non-null only while a region popup built by showRegionPopup is open. onClick uses it to
     * decide whether a tap on the region label closes or opens the popup.
     */
    private PopupWindow popupWindow;

    private final int typeOne = 1;
    private final int typeTwo = 2;
    private final int typeFour = 4;

    private FrameLayout tabFrame;
    private RadioGroup tabGroup;
    private TextView recommendTab;
    private RadioButton movieButton;

    private TextView performanceTab;
    private TextView myOrderTab;
    private TextView locationText;
    TextView tv_title;
    /**
     * The three sort bars inflate the same layout, so their views share IDs. Each copy is looked
     * up under its own parent, and onClick handles all three by ID.
     */
    private TextView distantText1, priceText1;
    TextView allCinemaText1;
    private TextView distantText2, priceText2;
    TextView allCinemaText2;
    private TextView distantText3, priceText3;
    TextView allCinemaText3;

    ScrollView scrollView;
    LinearLayout menu1Layout;
    LinearLayout menu2Layout;
    LinearLayout menu3Layout;
    private LinearLayout sortLayout1;
    private LinearLayout sortLayout2;
    private LinearLayout sortLayout3;
    /**
     * Assigned only when a region popup is built, so showRegions does nothing until the first
     * popup has been opened.
     */
    private LinearLayout regionsLayout;

    MovieView movieView;
    PullToRefreshLoadMoreScrollView pullRefreshScroll;
    LinearLayoutForListView cinemaListView;
    LoadingView loadingView;

    /**
     * Created in loadData with a 5000 ms period and a retry runnable. onStop stops it, and
     * onResume restarts it only when timerStarted is true.
     */
    private RepeatTimer refreshTimer;
    private boolean timerStarted = false; //定时器是否已经启动
    /**
     * The city and ticket callbacks are registered on static holders, so this flag keeps a second
     * initViews run on the same instance from adding duplicate listeners.
     */
    private boolean callbacksRegistered = false;
    /**
     * Set from outside. It is consumed in onHiddenChanged, so the reload happens the next time the
     * fragment is shown, not while it is hidden.
     */
    public boolean needRefresh = false;

    CinemaListAdapter cinemaAdapter;
    Handler handler = new CinemaListHandler(this);

    /**
     * Shared instance for getInstance. Because the object is reused, its field values carry over
     * between uses until clearInstance drops it.
     */
    private static CinemaListFragmentMovie instance = null;

    /**
     * Synchronized so concurrent callers cannot create two instances. The first call creates the
     * fragment, and later calls return it until clearInstance runs.
     */
    public static synchronized CinemaListFragmentMovie getInstance() {
        if (instance == null) {
            instance = new CinemaListFragmentMovie();
        }
        return instance;
    }

    public static synchronized void clearInstance() {
        instance = null;
    }

    /**
     * 功能：获取布局文件ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_cinemalist;
    }

    /**
     * 功能：初始化控件对象
     */
    @Override
    public void initViews(View contentView) {
        pin = MovieCityState.getPin();

        Bundle extras = getArguments();
        if (extras != null) {
            movieId = extras.getString("movieId");
            playType = extras.getInt("playType", 0);
            actMark = extras.getString("actMark");
            // The "sort" argument replaces the default distance order only when it is non-empty.
            // For example, "2" starts the list in price order.
            String mMovieId = extras.getString("sort");
            if (!StringDateUtils.isEmpty(mMovieId)) {
                sortType = mMovieId;
            }
        }

        //初始化标题栏
        locationText = (TextView) contentView.findViewById(R.id.tv_location);
        // Opens the city picker; see the tv_location case in onClick.
        locationText.setOnClickListener(this);
        tv_title = (TextView) contentView.findViewById(R.id.tv_title);
        tabFrame = (FrameLayout) contentView.findViewById(R.id.fl_tab);
        movieButton = (RadioButton) contentView.findViewById(R.id.btn_movie);
        movieButton.setOnClickListener(this);
        menu1Layout = (LinearLayout) contentView.findViewById(R.id.cinema_menu_1);
        menu2Layout = (LinearLayout) contentView.findViewById(R.id.cinema_menu_2);
        // Both header menus contain the same sel_info sort bar.
        sortLayout1 = (LinearLayout) menu1Layout.findViewById(R.id.sel_info);
        sortLayout2 = (LinearLayout) menu2Layout.findViewById(R.id.sel_info);
        distantText1 = (TextView) sortLayout1.findViewById(R.id.tv_distant);
        distantText1.setOnClickListener(this);
        priceText1 = (TextView) sortLayout1.findViewById(R.id.tv_price);
        priceText1.setOnClickListener(this);
        allCinemaText1 = (TextView) sortLayout1.findViewById(R.id.tv_all_cinema);
        allCinemaText1.setOnClickListener(this);

        distantText2 = (TextView) sortLayout2.findViewById(R.id.tv_distant);
        distantText2.setOnClickListener(this);
        priceText2 = (TextView) sortLayout2.findViewById(R.id.tv_price);
        priceText2.setOnClickListener(this);
        allCinemaText2 = (TextView) sortLayout2.findViewById(R.id.tv_all_cinema);
        allCinemaText2.setOnClickListener(this);

        // 初始化影院列表
        // ScrollView+LinearLayout实现
        pullRefreshScroll = (PullToRefreshLoadMoreScrollView) contentView
                .findViewById(R.id.mPullToRefreshScrollView);

        // Pull-to-refresh and scroll events are handed to helper classes that hold this fragment.
        pullRefreshScroll.setOnRefreshListener(new CinemaListRefreshListener(this));

        pullRefreshScroll.setOnScrollListener(new CinemaListScrollListener(this));

        // The content is inflated with no parent and then added as the scroll view's child, so the
        // movie header, third sort bar and cinema list scroll together.
        View includeView = LayoutInflater.from(mContext).inflate(R.layout.inculde_cinemalist, null, false);

        scrollView = pullRefreshScroll.getRefreshableView();
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.addView(includeView);

        // This third sort bar scrolls with the content. loadData shows it only in per-movie mode
        // with playType other than 2.
        menu3Layout = (LinearLayout) includeView.findViewById(R.id.cinema_menu_3);
        sortLayout3 = (LinearLayout) menu3Layout.findViewById(R.id.sel_info);
        distantText3 = (TextView) sortLayout3.findViewById(R.id.tv_distant);
        distantText3.setOnClickListener(this);
        priceText3 = (TextView) sortLayout3.findViewById(R.id.tv_price);
        priceText3.setOnClickListener(this);
        allCinemaText3 = (TextView) sortLayout3.findViewById(R.id.tv_all_cinema);
        allCinemaText3.setOnClickListener(this);

        movieView = (MovieView) includeView.findViewById(R.id.wgt_movie);
        cinemaListView = (LinearLayoutForListView) includeView.findViewById(R.id.lv_cinemas);
        loadingView = (LoadingView) contentView.findViewById(R.id.wgt_loading_cinemalist);
        // Row taps go to CinemaItemClickListener, which holds this fragment.
        cinemaListView.setOnItemClickListener(new CinemaItemClickListener(this));

        //底部栏
        initTabs(contentView);

        // Registered once per instance: a city change notifies LoginStateCallback, and
        // MovieTicketsFragmentMovie notifies ResumeFlagCallback.
        if (!callbacksRegistered) {
            callbacksRegistered = true;
            MovieCityState.addSelectedCityListener(new LoginStateCallback(this));
            MovieTicketsFragmentMovie.addCallback(new ResumeFlagCallback(this));
        }
    }

    /**
     * 初始化下部分ViewGroup（底部tab栏）
     */
    private void initTabs(View view) {
        tabGroup = (RadioGroup) view.findViewById(R.id.main_tab_group);
        recommendTab = (TextView) view.findViewById(R.id.recommend_tab);
        // The recommend tab is visible and gets a click listener only when
        // MovieCityState.reactHomeAvailable is set. Otherwise it is gone and has no listener.
        if (MovieCityState.reactHomeAvailable) {
            recommendTab.setVisibility(View.VISIBLE);
            recommendTab.setOnClickListener(this);
        } else {
            recommendTab.setVisibility(View.GONE);
        }

        performanceTab = (TextView) view.findViewById(R.id.performance_tab);
        performanceTab.setOnClickListener(this);

        myOrderTab = (TextView) view.findViewById(R.id.myOrder_tab);
        myOrderTab.setOnClickListener(this);
    }

    /**
     * 功能：加载数据
     */
    @Override
    public void loadData() {
        // A non-empty actMark or a sortType of "2" both select price order, so the price label is
        // highlighted and the other two are dimmed in all three bars.
        if (!StringDateUtils.isEmpty(actMark) || "2".equals(sortType)) {
            sortType = "2";
            allCinemaText1.setTextColor(Color.parseColor("#848689"));
            distantText1.setTextColor(Color.parseColor("#848689"));
            priceText1.setTextColor(Color.parseColor("#f15353"));
            allCinemaText2.setTextColor(Color.parseColor("#848689"));
            distantText2.setTextColor(Color.parseColor("#848689"));
            priceText2.setTextColor(Color.parseColor("#f15353"));
            allCinemaText3.setTextColor(Color.parseColor("#848689"));
            distantText3.setTextColor(Color.parseColor("#848689"));
            priceText3.setTextColor(Color.parseColor("#f15353"));
        }

        // Per-movie mode hides the bottom tabs, the tab frame and the first header menu, and shows
        // the title. The scrolling sort bar stays hidden when playType is 2.
        if (!StringDateUtils.isEmpty(movieId)) {
            tabGroup.setVisibility(View.GONE);
            menu1Layout.setVisibility(View.GONE);

            if (playType != 2) {
                menu3Layout.setVisibility(View.VISIBLE);
            } else {
                menu3Layout.setVisibility(View.GONE);
            }

            tv_title.setVisibility(View.VISIBLE);
            tabFrame.setVisibility(View.GONE);
        } else {
            // All-cinemas mode shows the tabs and the first header menu, and hides the title and
            // the scrolling sort bar.
            tv_title.setVisibility(View.GONE);
            tabFrame.setVisibility(View.VISIBLE);
            tabGroup.setVisibility(View.VISIBLE);
            menu1Layout.setVisibility(View.VISIBLE);
            menu3Layout.setVisibility(View.GONE);
        }

        // The city label is refreshed before the list request, which reads the same selected city.
        updateCityName();
        loadCinemas();

        // A new timer is built on every loadData call, and it is not started here. The retry
        // runnable holds this fragment.
        refreshTimer = new RepeatTimer(5000);
        refreshTimer.setListener(new CinemaListRetryRunnable(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The timer resumes only if timerStarted is true and loadData has already created it.
        if (timerStarted && refreshTimer != null) {
            refreshTimer.start();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);//这个方法在fragment显示或者隐藏的时候会执行
        if (!hidden) {//hidden 是false的时候是显示状态
            //这里执行刷新
            if (needRefresh) {
                // The flag is cleared before the reload, so repeated show events trigger one
                // reload.
                needRefresh = false;
                resetData();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (refreshTimer != null) {
            refreshTimer.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Clears the cached city name, refreshes the city label, reloads the movie header and list,
     * and then puts the default text back on all three region labels.
     */
    public void resetData() {
        currentCityName = null;
        if (loadingView != null) {
        }
        updateCityName();
        loadCinemas();
        resetAllCinemaLabels();
    }

    /**
     * 功能：加载影院列表
     */
    final void loadCinemas() {
        // In per-movie mode the movie header is reloaded on every call and its date listener is
        // attached again.
        if (!StringDateUtils.isEmpty(movieId)) {
            tabGroup.setVisibility(View.GONE);
            movieView.setVisibility(View.VISIBLE);
            movieView.loadData(activity, movieId, true, true);
            movieView.setOnMovieDateListener(new MovieLoadCallback(this));
        }

        // With playType 2 no list is requested, so only the loading view is hidden.
        if (playType != 2) {
            loadCinemaList(sortType);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * 功能：加载区域
     */
    private void loadCities() {

        // The region request is keyed by the selected city's ID. Its response goes to
        // CinemaListHttpListener2.
        int cityId = MovieCityState.getSelectedCity().cityId;

        NameValueParams params = new NameValueParams();
        params.put("cityId", cityId + "");

        MovieRequests.sendMovieRequest(activity, 3002, params, new CinemaListHttpListener2(this));
    }

    /**
     * 功能：显示区域
     *
     * @param cinemaRegions 区域列表
     */
    final void showRegions(List<KeyValueItem> cinemaRegions) {
        // Does nothing when the region list is null or no popup has been built yet. Old rows are
        // removed first, so repeated responses do not stack.
        if (cinemaRegions != null && regionsLayout != null) {
            regionsLayout.removeAllViews();

            loadingView.setVisibility(View.GONE);

            for (int i = 0; i < cinemaRegions.size(); i++) {
                KeyValueItem cinemaRegion = cinemaRegions.get(i);
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_cinemasift, null, false);
                itemView.setOnClickListener(new CinemaDistrictClickListener(this, cinemaRegion));

                TextView cinemaRegionText = (TextView) itemView.findViewById(R.id.tv_text);
                cinemaRegionText.setText(cinemaRegion.value);
                // A region is marked as selected when its value equals the text of any of the
                // three region labels. Those labels show the default text until a region is
                // chosen.
                if (allCinemaText1.getText().equals(cinemaRegion.value)) {
                    cinemaRegionText.setTextColor(Color.parseColor("#f15353"));
                    itemView.findViewById(R.id.mark_sel).setVisibility(View.VISIBLE);
                } else if (allCinemaText2.getText().equals(cinemaRegion.value)) {
                    cinemaRegionText.setTextColor(Color.parseColor("#f15353"));
                    itemView.findViewById(R.id.mark_sel).setVisibility(View.VISIBLE);
                } else if(allCinemaText3.getText().equals(cinemaRegion.value)){
                    cinemaRegionText.setTextColor(Color.parseColor("#f15353"));
                    itemView.findViewById(R.id.mark_sel).setVisibility(View.VISIBLE);
                }
                regionsLayout.addView(itemView);
            }
        }
    }

    /**
     * 功能：加载影院列表
     */
    final void loadCinemaList(String sortType) {
        // The argument is stored first, so every later reload reuses the last order that was
        // requested.
        this.sortType = sortType;
        //初始化列表状态
        if (StringDateUtils.isListEmpty(cinemaList)) {
            cinemaListView.setVisibility(View.GONE);
        }

        NameValueParams params = new NameValueParams();
        params.put("cityId", MovieCityState.getSelectedCity().cityId + "");
        params.put("lng", MovieCityState.longitude + "");
        params.put("lat", MovieCityState.latitude + "");
        params.put("sortType", this.sortType);
        params.put("pin", "");

        // With no movieId the all-cinemas request is sent. Otherwise movieId is added to the
        // parameters and the per-movie request is sent, and each has its own response listener.
        if (StringDateUtils.isEmpty(movieId)) {
            MovieRequests.sendMovieRequest(activity, 10062, params, new CinemaListHttpListener(this));
        } else {
            params.put("movieId", movieId);
            MovieRequests.sendMovieRequest(activity, 10061, params, new CinemaListResultListener(this));
        }
    }

    /**
     * 功能：没有影院数据
     */
    final void showNoCinemaData() {
        // Hides the list, the scrolling sort bar and the movie header, and turns the loading view
        // into a message whose tap goes to CinemaQueryClickListener.
        cinemaListView.setVisibility(View.GONE);
        menu3Layout.setVisibility(View.GONE);
        movieView.setVisibility(View.GONE);
        loadingView.showNoData("\u6ca1\u6709\u67e5\u8be2\u5230\u76f8\u5173\u5f71\u9662\uff0c\u8bf7\u70b9\u51fb\u91cd\u8bd5", new CinemaQueryClickListener(this));
    }

    @Override
    public void onClick(View v) {
        // The three sort bars share IDs, so one case handles each kind of label in every bar. Each
        // case logs an event whose names depend on whether a movieId is set.
        switch (v.getId()) {
            case R.id.tv_price: {
                if (StringDateUtils.isEmpty(movieId)) {
                    JDMtaUtils.sendCommonData(mContext, "CinemaList_SortByPrice", "", "", this, "", CinemaListFragmentMovie.class.getSimpleName() ,"", "CinemaList_Main", "");
                } else {
                    JDMtaUtils.sendCommonData(mContext, "MovieToCinema_SortByPrice", "","", this, movieId, CinemaListFragmentMovie.class.getSimpleName() ,"", "MovieToCinema_Main", "");
                }
                allCinemaText1.setTextColor(Color.parseColor("#848689"));
                distantText1.setTextColor(Color.parseColor("#848689"));
                priceText1.setTextColor(Color.parseColor("#f23030"));
                allCinemaText1.setSelected(false);
                allCinemaText2.setTextColor(Color.parseColor("#848689"));
                distantText2.setTextColor(Color.parseColor("#848689"));
                priceText2.setTextColor(Color.parseColor("#f23030"));
                allCinemaText2.setSelected(false);

                allCinemaText3.setTextColor(Color.parseColor("#848689"));
                distantText3.setTextColor(Color.parseColor("#848689"));
                priceText3.setTextColor(Color.parseColor("#f23030"));
                allCinemaText3.setSelected(false);
                // Price order is "2". sortCinemas closes any region popup and then requests the
                // list again.
                sortCinemas("2");
                break;
            }
            case R.id.tv_distant: {
                if (StringDateUtils.isEmpty(movieId)) {
                    JDMtaUtils.sendCommonData(mContext, "CinemaList_RecommendCinema", "", "", this, "", CinemaListFragmentMovie.class.getSimpleName() ,"", "CinemaList_Main", "");
                } else {
                    JDMtaUtils.sendCommonData(mContext, "MovieToCinema_RecommendCinema", "","", this, movieId, CinemaListFragmentMovie.class.getSimpleName() ,"", "MovieToCinema_Main", "");
                }

                allCinemaText1.setTextColor(Color.parseColor("#848689"));
                distantText1.setTextColor(Color.parseColor("#f23030"));
                priceText1.setTextColor(Color.parseColor("#848689"));
                allCinemaText1.setSelected(false);

                allCinemaText2.setTextColor(Color.parseColor("#848689"));
                distantText2.setTextColor(Color.parseColor("#f23030"));
                priceText2.setTextColor(Color.parseColor("#848689"));
                allCinemaText2.setSelected(false);

                allCinemaText3.setTextColor(Color.parseColor("#848689"));
                distantText3.setTextColor(Color.parseColor("#f23030"));
                priceText3.setTextColor(Color.parseColor("#848689"));
                allCinemaText3.setSelected(false);
                // Distance order is "3".
                sortCinemas("3");
                break;
            }
            case R.id.tv_all_cinema: {
                if (StringDateUtils.isEmpty(movieId)) {
                    JDMtaUtils.sendCommonData(mContext, "CinemaList_CityAllCinema", "", "", this, "", CinemaListFragmentMovie.class.getSimpleName() ,"", "CinemaList_Main", "");
                } else {
                    JDMtaUtils.sendCommonData(mContext, "MovieToCinema_CityAllCinema", "","", this, movieId, CinemaListFragmentMovie.class.getSimpleName() ,"", "MovieToCinema_Main", "");
                }

                // A tap while the popup is showing closes it. Otherwise the loading view is shown,
                // the movie info is collapsed, and the popup opens 200 ms later from
                // CinemaListViewRunnable with the tapped view as its anchor.
                if (popupWindow != null && popupWindow.isShowing()) {
                    dismissRegionPopup();
                } else {
                    loadingView.showLoading("");
                    if (movieId != null && movieView != null) {
                        movieView.expandMInfo(false);
                    }
                    handler.postDelayed(new CinemaListViewRunnable(this, v), 200);
                }

                // The region label is highlighted and selected in both branches, even when the tap
                // closed the popup.
                allCinemaText1.setTextColor(Color.parseColor("#f23030"));
                distantText1.setTextColor(Color.parseColor("#848689"));
                priceText1.setTextColor(Color.parseColor("#848689"));
                allCinemaText1.setSelected(true);

                allCinemaText2.setTextColor(Color.parseColor("#f23030"));
                distantText2.setTextColor(Color.parseColor("#848689"));
                priceText2.setTextColor(Color.parseColor("#848689"));
                allCinemaText2.setSelected(true);

                allCinemaText3.setTextColor(Color.parseColor("#f23030"));
                distantText3.setTextColor(Color.parseColor("#848689"));
                priceText3.setTextColor(Color.parseColor("#848689"));
                allCinemaText3.setSelected(true);
                break;
            }
            case R.id.tv_location: {
                JDMtaUtils.sendCommonData(mContext, "CinemaList_Locate", "", "", this, "", CitysFragmentMovie.class.getSimpleName() ,"", "CinemaList_Main", "");
                // The popup is closed before switching. The city picker gets type 1, which makes
                // CitysFragmentMovie load the full city list.
                dismissRegionPopup();
                CitysFragmentMovie fragmentMovie = new CitysFragmentMovie();
                Bundle bundle = new Bundle();
                bundle.putInt("type",1);
                fragmentMovie.setArguments(bundle);
                switchFragmentQuietly(R.id.movie_fragment, fragmentMovie, true, "CityList_Main");
                break;
            }
            // 推荐位
            case R.id.recommend_tab:
                JDMtaUtils.sendCommonData(mContext, "TicketBottomTab_Recommend", "","", this, "", MovieRecommendFragment.class.getSimpleName() ,"", "TicketBottomTab_Main", "");
                try {
                    // Switches only when the current fragment in MovieCityState is of a different
                    // class, compared by simple name, so tapping the tab of the open screen does
                    // nothing.
                    if (MovieCityState.fragment != null && !MovieRecommendFragment.class.getSimpleName().equals(MovieCityState.fragment.getClass().getSimpleName())) {
                        switchFragmentQuietly(R.id.movie_fragment, MovieRecommendFragment.getInstance(), false,"ShowTicket_HomeMain");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.performance_tab:

                JDMtaUtils.sendCommonData(mContext, "TicketBottomTab_Show", "","", this, "", OrderListFragmentMovie.class.getSimpleName() ,"", "TicketBottomTab_Main", "CinemaList_Main");
                try {
                    if (MovieCityState.fragment != null && !PerformanceFragment.class.getSimpleName().equals(MovieCityState.fragment.getClass().getSimpleName())) {
                        switchFragmentQuietly(R.id.movie_fragment, PerformanceFragment.getInstance(), false, "ShowTicket_ShowMain");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.myOrder_tab:
                try {
                    JDMtaUtils.sendCommonData(mContext, "TicketBottomTab_MyTicket", "","", this, "", OrderListFragmentMovie.class.getSimpleName() ,"", "TicketBottomTab_Main", "CinemaList_Main");
                    // The order list is opened from OrderListRunnable through
                    // LoginHelper.runAfterLogin. This cast requires mContext to be an Activity.
                    LoginHelper.runAfterLogin((Activity) mContext, new OrderListRunnable(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.btn_movie:
                try {
                    JDMtaUtils.sendCommonData(mContext, "MovieList_MovieTab", "","", this, "", MovieListFragmentMovie.class.getSimpleName(), "", "MovieList_Main", "");
                    if (MovieCityState.fragment != null && !MovieListFragmentMovie.class.getSimpleName().equals(MovieCityState.fragment.getClass().getSimpleName())) {
                        // The movie mode flag is set before the switch.
                        MovieCityState.movieMode = true;
                        switchFragmentQuietly(R.id.movie_fragment, MovieListFragmentMovie.getInstance(), false, "MovieList_Main");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void sortCinemas(String szSortType) {
        // Closing the popup before the request keeps it from covering the list while it reloads.
        dismissRegionPopup(); //加载数据期间，抽屉消失
        loadCinemaList(szSortType);
    }

    /**
     * Each label is null-checked because resetData may run before initViews has found the views.
     */
    private void resetAllCinemaLabels() {
        if (allCinemaText1 != null) {
            allCinemaText1.setText("\u5168\u90e8\u5f71\u9662");
        }
        if (allCinemaText2 != null) {
            allCinemaText2.setText("\u5168\u90e8\u5f71\u9662");
        }
        if (allCinemaText3 != null) {
            allCinemaText3.setText("\u5168\u90e8\u5f71\u9662");
        }
    }

    private void updateCityName() {
        if (locationText != null) {
            // The selected city name goes through StringDateUtils.ellipsize with 3 before display.
            // The label is skipped until initViews has found it.
            locationText.setText(StringDateUtils.ellipsize(MovieCityState.getSelectedCity().cityName, 3));
        }
    }

    /**
     * 功能：显示区域弹框
     */
    final void showRegionPopup(View v) {

        // A new full-screen popup is built on every open. Any earlier one is replaced in the
        // field, not dismissed here.
        popupWindow = new PopupWindow(getActivity());
        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        final View contentView = LinearLayout.inflate(getActivity(), R.layout.fragment_cinemalist_popup, null);
        popupWindow.setContentView(contentView);

        // 设置PopupWindow外部可点击
        popupWindow.setOutsideTouchable(true);

        // 如果要用showAsDropDown，就必须设置背景，否则点击空白处PopupWindow不会消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00ffffff));

        // 显示动画
        popupWindow.setAnimationStyle(R.style.popup_anim_alpha_style);
        // 让PopupWindow具有焦点
        popupWindow.setFocusable(true);

        // Anchored below the tapped region label, 15 dp lower.
        popupWindow.showAsDropDown(v, 0, DPIUtil.dip2px(15));

        // regionsLayout must be set before loadCities sends its request, because showRegions does
        // nothing while regionsLayout is null.
        regionsLayout = (LinearLayout) contentView.findViewById(R.id.ll_regions);

        // 注册背景空白处点击事件，关闭侧边栏页面
        contentView.findViewById(R.id.popup_blank).setOnClickListener(new CinemaListClickListener(this));

        // 加载区域数据
        loadCities();
    }

    /**
     * 功能：关闭区域弹框
     */
    final void dismissRegionPopup() {
        // Clearing the field tells onClick that no popup is open. Calling this with no popup does
        // nothing.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
}
