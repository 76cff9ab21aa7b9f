/*
 * Hosts the performance section. It restores a saved performance city, or falls back to
 * MovieCityState's selected city, then requests all ticket types. setupPager turns the ticketTypes
 * list into one PerformanceListFragment page per type in a tabbed ViewPager. getInstance keeps one
 * shared instance until clearInstance drops it. While needsCityRefresh is set, the next time the
 * fragment is shown it reloads through refreshCity. The bottom tabs and the location button move
 * to other fragments through switchFragmentQuietly.
 */
package com.weltetia.common.movie.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.weltetia.common.movie.api.LoginHelper;
import com.weltetia.common.movie.models.City;
import com.weltetia.common.movie.models.TicketType;
import com.weltetia.common.movie.utils.MovieCityState;
import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.ArrayList;
import java.util.List;

public class PerformanceFragment extends MovieBaseFragment implements OnClickListener {
    private TextView locationText;
    ViewPager viewPager;

    /**
     * Filled by restoreCity or refreshCity. setupPager copies cityId into each page's arguments.
     */
    private int cityId;
    private String cityPinyin = null;
    private String cityName = null;
    private SharedPreferences prefs;


    private SmartTabLayout tabLayout;

    private FragmentPagerItems pagerItems;
    private FragmentPagerItemAdapter pagerAdapter;
    LinearLayout emptyOrderLayout;

    private TextView emptyTipTitle;
    private TextView emptyTipSubtitle;
    private TextView emptyTipText3;

    private Button emptyTipButton;

    private ImageView emptyTipImage;

    /**
     * 功能button和view
     */
    private TextView movieTab;
    private TextView recommendTab;
    private TextView myOrderTab;

    /**
     * Read by setupPager, which skips null entries. This class never fills it.
     */
    List<TicketType> ticketTypes = new ArrayList<TicketType>();

    /**
     * When true, the next onHiddenChanged(false) clears it and then calls refreshCity.
     */
    boolean needsCityRefresh = false;
    Handler handler = new PerformanceHandler(this);

    /**
     * 保证演出fragment的单一实例
     */
    private static PerformanceFragment instance = null;

    /**
     * Creates the instance on the first call. Because the method is synchronized, concurrent
     * callers receive the same object.
     */
    public static synchronized PerformanceFragment getInstance() {
        if (instance == null) {
            instance = new PerformanceFragment();
        }
        return instance;
    }

    /**
     * The next getInstance call then builds a new fragment.
     */
    public static synchronized void clearInstance() {
        instance = null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_performance;
    }

    @Override
    public void initViews(View rootView) {
        bindViews(rootView);
    }

    private void bindViews(View view) {
        bindTabs(view);

        // locationText is bound before restoreCity runs, so the restored city name can be written
        // into it.
        locationText = (TextView) view.findViewById(R.id.tv_location);
        locationText.setOnClickListener(this);
        // restoreCity() reads and sets MovieSession's current city, so it runs after
        // MovieCityState.init().
        MovieCityState.init();
        restoreCity();
        tabLayout = (SmartTabLayout) view.findViewById(R.id.smart_tab);
        // Tab taps go to TicketTypeTabClickListener, and secondary-city changes go to
        // FragmentCallbackListener. Both are registered again each time the views are bound.
        tabLayout.setOnTabClickListener(new TicketTypeTabClickListener(this));
        MovieCityState.addSecondaryCityListener(new FragmentCallbackListener(this));
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        emptyOrderLayout = (LinearLayout) view.findViewById(R.id.ll_empty_order);
        emptyTipTitle = (TextView) view.findViewById(com.weltetia.app.pay.R.id.jd_tip_tv1);
        emptyTipSubtitle = (TextView) view.findViewById(com.weltetia.app.pay.R.id.jd_tip_tv2);
        emptyTipText3 = (TextView) view.findViewById(com.weltetia.common.R.id.jd_tip_tv3);
        emptyTipImage = (ImageView) view.findViewById(com.weltetia.app.pay.R.id.jd_tip_image);
        emptyTipButton = (Button) view.findViewById(com.weltetia.app.pay.R.id.jd_tip_button);
    }

    @Override
    public void loadData() {
        initData();
    }

    /**
     * 刷新城市
     */
    public void refreshCity() {
        // Uses MovieCityState's selected city rather than the saved performance city, then reloads
        // the type list. locationText must already be bound.
        locationText.setText(MovieCityState.getSelectedCity().cityName);
        cityId = MovieCityState.getSelectedCity().cityId;
        requestTicketTypes();
    }

    /**
     * 读取保存的演出城市，没有则使用当前城市
     */
    private void restoreCity() {
        // The saved city is used only if its id is non-zero and both its pinyin and name are
        // non-empty. It is then set as MovieCityState's secondary city with a final argument of 0.
        // A saved id of 0 therefore falls back to the selected city, which is shown but not saved.
        prefs = CommonUtil.getJdSharedPreferences();
        if (null != prefs) {
            cityId = prefs.getInt("cityID_performance", 0); // 相应城市的标准id
            cityPinyin = prefs.getString("cityPY_performance", null); // 相应城市的拼音
            cityName = prefs.getString("cityName_performance", null); // 相应城市的显示名称
        }

        if (cityId != 0 && !StringDateUtils.isEmpty(cityPinyin) && !StringDateUtils.isEmpty(cityName)) {
            MovieCityState.setSecondaryCity(new City(cityId, cityPinyin, cityName, 0));
        } else {
            cityName = MovieCityState.getSelectedCity().cityName;
            cityId = MovieCityState.getSelectedCity().cityId;
        }
        // Skips the label when no name was found or the view is not bound yet.
        if (locationText != null && cityName != null) {
            locationText.setText(cityName);
        }
    }

    private void initData() {
        requestTicketTypes();
    }

    /**
     * 请求顶部tab的内容
     */
    public void requestTicketTypes() {
        // Sends getAllTicketType with no parameters, so the city is not part of this request. The
        // response goes to TicketTypeListListener.
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getVirtualHost());
        httpSetting.setFunctionId("getAllTicketType");
        httpSetting.setListener(new TicketTypeListListener(this));
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }

    final void setupPager() {
        // Rebuilds the pages and the adapter from scratch on every call, using the child fragment
        // manager so the pages are nested in this fragment. Each page is titled by typeName and
        // gets cityId and its TicketType. Null entries are skipped, so there can be fewer tabs
        // than list entries.
        pagerItems = new FragmentPagerItems(mContext);
        for (int i = 0; i < ticketTypes.size(); i++) {
            TicketType ticketType = ticketTypes.get(i);
            if (ticketType != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("cityId", cityId);
                bundle.putParcelable("curTicketType", ticketType);
                pagerItems.add(FragmentPagerItem.of(ticketType.typeName, PerformanceListFragment.class, bundle));
            }
        }
        pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pagerItems);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    /**
     * 当前城市没有演出
     */
    final void showEmptyState() {
        // Shows the tip over the pager; tapping anywhere on the layout runs RefreshClickListener.
        // The subtitle, third line and button are hidden.
        emptyOrderLayout.setVisibility(View.VISIBLE);
        emptyTipTitle.setText("该地区暂无此类型的演出，请点击重试");
        emptyOrderLayout.setOnClickListener(new RefreshClickListener(this));
        emptyTipSubtitle.setVisibility(View.GONE);
        emptyTipText3.setVisibility(View.GONE);
        emptyTipImage.setImageResource(com.weltetia.common.R.drawable.y_04);
        emptyTipButton.setVisibility(View.GONE);

    }

    /**
     * 绑定fragment底部菜单
     */
    private void bindTabs(View view) {
        movieTab = (TextView) view.findViewById(R.id.movie_tab);
        movieTab.setOnClickListener(this);
        recommendTab = (TextView) view.findViewById(R.id.recommend_tab);
        // The recommend tab is shown and clickable only if reactHomeAvailable is true when the
        // views are bound.
        if (MovieCityState.reactHomeAvailable) {
            recommendTab.setVisibility(View.VISIBLE);
            recommendTab.setOnClickListener(this);
        } else {
            recommendTab.setVisibility(View.GONE);
        }
        myOrderTab = (TextView) view.findViewById(R.id.myOrder_tab);
        myOrderTab.setOnClickListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Each time the fragment is shown it records itself as MovieCityState.fragment. The
            // bottom-tab handlers compare this record's class name with their target so they do
            // not switch to the page that is already showing.
            MovieCityState.fragment = this;
            if (needsCityRefresh) {
                needsCityRefresh = false;
                refreshCity();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_location: {// 定位
                // Opens the city list with type 2 in the movie_fragment container.
                JDMtaUtils.sendCommonData(mContext, "ShowTicket_Locate", "", "", this, "", CitysFragmentMovie.class.getSimpleName(), "", "ShowTicket_ShowMain", "");
                CitysFragmentMovie citysFragmentMovie = new CitysFragmentMovie();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                citysFragmentMovie.setArguments(bundle);
                switchFragmentQuietly(R.id.movie_fragment, citysFragmentMovie, true, "CityList_Main");
            }
            break;
            case R.id.recommend_tab: {// 推荐
                JDMtaUtils.sendCommonData(mContext, "TicketBottomTab_Recommend", "", "", this, "", MovieRecommendFragment.class.getSimpleName(), "", "TicketBottomTab_Main", "");
                try {
                    // Switches only when a current fragment is recorded and it is not already a
                    // MovieRecommendFragment. A null record means no switch happens.
                    if (MovieCityState.fragment != null && !MovieRecommendFragment.class.getSimpleName().equals
                            (MovieCityState.fragment.getClass().getSimpleName())) {
                        switchFragmentQuietly(R.id.movie_fragment, MovieRecommendFragment.getInstance(), false, "ShowTicket_HomeMain");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case R.id.movie_tab: {// 影院
                try {
                    // movieMode chooses between the movie list and the cinema list; each
                    // branch logs its own event name.
                    if (MovieCityState.movieMode) {
                        JDMtaUtils.sendCommonData(mContext, "TicketBottomTab_Cinema", "", "", this, "", MovieListFragmentMovie.class.getSimpleName(), "", "TicketBottomTab_Main", "");
                        if (MovieCityState.fragment != null && !MovieListFragmentMovie.class.getSimpleName().equals
                                (MovieCityState.fragment.getClass().getSimpleName())) {
                            switchFragmentQuietly(R.id.movie_fragment, MovieListFragmentMovie.getInstance(), false,
                                    "MovieList_Main");
                        }
                    } else {
                        JDMtaUtils.sendCommonData(mContext, "TicketBottomTab_Movie", "", "", this, "", MovieListFragmentMovie.class.getSimpleName(), "", "TicketBottomTab_Main", "");
                        if (MovieCityState.fragment != null && !CinemaListFragmentMovie.class.getSimpleName().equals
                                (MovieCityState.fragment.getClass().getSimpleName())) {
                            switchFragmentQuietly(R.id.movie_fragment, CinemaListFragmentMovie.getInstance(), false,
                                    "CinemaList_Main");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case R.id.myOrder_tab: {// 我的订单
                try {
                    JDMtaUtils.sendCommonData(mContext, "TicketBottomTab_MyTicket", "", "", this, "", OrderListFragmentMovie.class.getSimpleName(), "", "TicketBottomTab_Main", "");
                    // Opens the order flow through runAfterLogin with MyMovieTicketRunnable. The
                    // cast requires mContext to be an Activity, and any exception is caught and
                    // printed.
                    LoginHelper.runAfterLogin((Activity) mContext, new MyMovieTicketRunnable(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
        }
    }
}
