/*
 * Shows the movie list for the selected city, split into a now-showing tab (type 1) and a
 * coming-soon tab (type 2), inside the ticket section's shared fragment container. initViews binds
 * the views and list listeners and registers a city listener. loadData reads an optional cinema
 * argument, selects the now-showing tab and creates the repeat timer. setPlayType updates the tab
 * styling and calls loadMoviesByPlayType, which sends the list request; results go to
 * MovieListHttpListener and failures are posted to the handler. The bottom tabs and the location
 * label switch to other fragments, and one shared instance is kept through getInstance and
 * clearInstance.
 */
package com.weltetia.common.movie.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.weltetia.app.mall.R;
import com.weltetia.common.movie.adapter.MovieAdapter;
import com.weltetia.common.movie.api.LoginHelper;
import com.weltetia.common.movie.api.MovieRequests;
import com.weltetia.common.movie.models.Cinema;
import com.weltetia.common.movie.models.Movie;
import com.weltetia.common.movie.models.NameValueParams;
import com.weltetia.common.movie.utils.MovieCityState;
import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.common.movie.utils.RepeatTimer;
import com.weltetia.common.movie.widget.LoadingView;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.List;

/**
 * 电影列表界面
 * 
 */
public class MovieListFragmentMovie extends MovieBaseFragment implements View.OnClickListener {
	
	/**
	 * 当前播放的电影：1、 即将上映的电影：2
	 */
	private final int   willPlayType = 2;
	private final int   nowPlayType = 1;
	/**
	 * Current tab. It is 0 until setPlayType first runs, and setPlayType only ever stores 1 or 2
	 * here.
	 */
	int   playType = 0;
	MovieAdapter listAdapter;
	PullToRefreshListView pullListView;
	LoadingView loadingView;
	List<Movie> list;
	private Cinema cinemaInfo;
	int cinemaOffset = 0;
	
	/**
	 * onResume restarts the refresh timer only while this is true.
	 */
	private boolean timerStarted = false;

	private MovieListLoginCallback cityCallback;

	private RepeatTimer refreshTimer;

	/**
	 * 单例
	 */
	private static MovieListFragmentMovie instance = null;
	
	/**
	 * Lazily creates the shared instance; synchronized so concurrent callers get the same object.
	 * After clearInstance, the next call builds a fresh fragment with its own handler and no
	 * registered city callback.
	 */
	public static synchronized MovieListFragmentMovie getInstance()
	{
		if(instance == null)
		{
			instance = new MovieListFragmentMovie();
		}
		return instance;
	}
	
	public static synchronized void clearInstance()
	{
		instance = null;
	}
	
	public MovieListFragmentMovie() {
		// Each instance gets its own handler, which receives the failure message from
		// loadMoviesByPlayType.
		handler = new MovieListHandler(this);
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.fragment_movielist;
	}
	ListView mListView;
	@Override
	public void initViews(View fragmentView)
	{
		locationText = (TextView) fragmentView.findViewById(R.id.tv_location);
		locationText.setOnClickListener(this);
		cinemaTab = (RadioButton) fragmentView.findViewById(R.id.btn_cinema);
		cinemaTab.setOnClickListener(this);

		nowTab = (TextView) fragmentView.findViewById(R.id.tv_now);
		nowTab.setOnClickListener(this);
		willTab = (TextView) fragmentView.findViewById(R.id.tv_will);
		willTab.setOnClickListener(this);
		seatLine = (TextView) fragmentView.findViewById(R.id.tv_line);
		couponLine = (TextView) fragmentView.findViewById(R.id.tv_line1);
		
		loadingView = (LoadingView) fragmentView.findViewById(R.id.wgt_loading_list);
		pullListView = (PullToRefreshListView) fragmentView.findViewById(R.id.mPullToRefreshScrollView);
		pullListView.setOnRefreshListener(new MovieListRefreshListener(this));
		mListView = pullListView.getRefreshableView();
		mListView.setScrollingCacheEnabled(false);
		// 设置ListView没有滑动条
		mListView.setVerticalScrollBarEnabled(false);
		mListView.setCacheColorHint(mContext.getResources().getColor(com.weltetia.app.pay.R.color.transparent));
		mListView.setOnItemClickListener(new MovieListItemClickListener(this));
		
		initTabs(fragmentView);
		// A city callback is registered once per fragment instance.
		if (cityCallback == null) {
			cityCallback = new MovieListLoginCallback(this);
			MovieCityState.addSelectedCityListener(cityCallback);
		}
	}
	
	private TextView recommendTab;
	private TextView performanceTab;
	private TextView myOrderTab;
	
	private void initTabs(View fragmentView) {
		recommendTab = (TextView) fragmentView.findViewById(R.id.recommend_tab);
		// The recommend tab is shown and clickable only when the React home page is available;
		// otherwise it is removed from the layout.
		if(MovieCityState.reactHomeAvailable){
			recommendTab.setVisibility(View.VISIBLE);
			recommendTab.setOnClickListener(this);
		}else{
			recommendTab.setVisibility(View.GONE);
		}
		
		performanceTab = (TextView) fragmentView.findViewById(R.id.performance_tab);
		performanceTab.setOnClickListener(this);
		myOrderTab = (TextView) fragmentView.findViewById(R.id.myOrder_tab);
		myOrderTab.setOnClickListener(this);
	}

	@Override
	public void loadData() {
		updateCityName();
		Bundle arguments = this.getArguments();
		if (arguments != null) {
			// The cinemainfo argument is optional; without arguments, cinemaInfo keeps its current
			// value, which is null on a new instance.
			cinemaInfo = (Cinema)arguments.getParcelable("cinemainfo");
		} 
		// A fresh load always starts on the now-showing tab, whichever tab was active before.
		setPlayType(nowPlayType);
		// The timer is created here but not started; onResume starts it and onStop stops it.
		refreshTimer = new RepeatTimer(5000);
		refreshTimer.setListener(new MovieListRefreshRunnable(this));
	}
	
	public void resetData() {
		if(loadingView!=null) {
		}
		updateCityName();
		// Reloads the current tab. If playType is still 0 because loadData never ran, setPlayType
		// takes its else branch and loads coming-soon (2).
		setPlayType(playType);
	}
	
	@Override
    public void onResume() {
    	super.onResume();
		if(timerStarted) {
			if(refreshTimer!=null) {
				refreshTimer.start();
			}
		}
    }
	
	public boolean needRefresh = false;
	@Override
	public void onHiddenChanged(boolean isHidden) {
		super.onHiddenChanged(isHidden);
		// needRefresh is cleared before resetData, so one setting of the flag causes one reload,
		// the next time the fragment is shown.
		if(!isHidden && needRefresh) {
			needRefresh = false;
			resetData();
		}
	}
    
    @Override
    public void onStop() {
    	super.onStop();
    	// Pairs with the conditional start in onResume, so the timer does not keep running after
    	// the fragment stops.
    	if(refreshTimer!=null) {
    		refreshTimer.stop();
    	}
    }
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	 Handler handler;
	
	/**
	 * 加载电影列表信息
	 * @param playType: PlayType用于控制展示即将上映的电影，还是正在上映的电影 即将上映：willPlayType 正在上映：nowPlayType
	 */
	final void loadMoviesByPlayType(final int playType)
	{
		// Stored before the request, so the listener and a later resetData see the tab that was
		// asked for.
		this.playType = playType;
		try
		{
			NameValueParams params = new NameValueParams();
			// Any exception while building the parameters or sending, such as a null selected
			// city, lands in the catch and posts message 1 to the handler instead of sending a
			// request.
			params.put("cityId", "" + MovieCityState.getSelectedCity().cityId);
			params.put("playType", "" + this.playType);
			MovieRequests.sendMovieRequest(activity, 10060, params, new MovieListHttpListener(this));
		} catch (Exception e) {
			handler.obtainMessage(1, null).sendToTarget();
		}
	}
	

	/*
	 * 显示空白提示图
	 */
	public void showEmptyView() {
    	// The retry listener is bound to this fragment; the list is hidden so that only the
    	// loading view's empty message shows.
    	loadingView.showNoData("没有找到您需要的电影，请点击重试", new MovieListRetryClickListener(this));
    	pullListView.setVisibility(View.GONE);
    }

	/**
	 * 正在上映、即将上映 tab
	 * @param type
	 */
	final void setPlayType(final int type) {
		// Any type other than nowPlayType is treated as coming-soon: setPlayType(0) stores 2 and
		// loads that list.
		if( type == nowPlayType ){
			playType = nowPlayType;
			
			// The two underline views mark the active tab: the first is visible only for type 1
			// and the second only for type 2. INVISIBLE keeps their layout space, so the tabs do
			// not shift.
			seatLine.setVisibility(View.VISIBLE);
			couponLine.setVisibility(View.INVISIBLE);
			
			nowTab.setTextColor(Color.parseColor("#f23030"));
			willTab.setTextColor(Color.parseColor("#232326"));
		}else{
			playType = willPlayType;
			
			seatLine.setVisibility(View.INVISIBLE);
			couponLine.setVisibility(View.VISIBLE);
			
			nowTab.setTextColor(Color.parseColor("#232326"));
			willTab.setTextColor(Color.parseColor("#f23030"));
		}
		// Every call reloads from the server, even if the type did not change; onClick skips the
		// call when the tapped tab is already active.
		loadMoviesByPlayType(playType);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cinema:
			try {
				JDMtaUtils.sendCommonData(mContext, "CinemaList_CinemaTab",
						"","", this,  "", CinemaListFragmentMovie.class.getSimpleName(), "","CinemaList_Main","");
				// Cleared so that the recommend page's movie tab returns to the cinema list rather
				// than to this movie list.
				MovieCityState.movieMode = false;
				switchFragmentQuietly(R.id.movie_fragment, CinemaListFragmentMovie.getInstance(), false, "CinemaList_Main");
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.tv_location:
			JDMtaUtils.sendCommonData(mContext, "MovieList_Locate",
					"","", this,  "", CitysFragmentMovie.class.getSimpleName(), "","MovieList_Main","");
			// A new city picker is built on each tap with type 1. It is the only switch in this
			// method that passes true as the third argument.
			CitysFragmentMovie cityFragment = new CitysFragmentMovie();
			Bundle cityArguments = new Bundle();
			cityArguments.putInt("type", 1);
			cityFragment.setArguments(cityArguments);
			switchFragmentQuietly(R.id.movie_fragment, cityFragment, true, "CityList_Main");
			break;
		case R.id.recommend_tab:
			// 电影推荐
			JDMtaUtils.sendCommonData(mContext, "TicketBottomTab_Recommend",
					"","", this,  "", MovieRecommendFragment.class.getSimpleName(), "","TicketBottomTab_Main","");
			try {
				// Switches only when a current fragment is recorded and it is not already the
				// recommend page, compared by simple class name. With no recorded fragment, the
				// tap does nothing beyond the analytics call.
				if (MovieCityState.fragment != null && !MovieRecommendFragment.class.getSimpleName().equals(MovieCityState.fragment.getClass().getSimpleName())) {
						switchFragmentQuietly(R.id.movie_fragment, MovieRecommendFragment.getInstance(), false, "ShowTicket_HomeMain");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.performance_tab:
			//演出主页
			JDMtaUtils.sendCommonData(mContext, "TicketBottomTab_Show",
					"","", this,  "", CinemaListFragmentMovie.class.getSimpleName(), "","TicketBottomTab_Main","");
			try {
				if (MovieCityState.fragment != null && !PerformanceFragment.class.getSimpleName().equals(MovieCityState.fragment.getClass().getSimpleName())) {
						switchFragmentQuietly(R.id.movie_fragment, PerformanceFragment.getInstance(), false, "ShowTicket_ShowMain");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.myOrder_tab:
			try{
				// 我的电影票
				JDMtaUtils.sendCommonData(mContext, "TicketBottomTab_MyTicket",
						"","", this,  "", OrderListFragmentMovie.class.getSimpleName(), "","TicketBottomTab_Main","");
				// The cast needs the context to be an Activity. The order step goes to
				// LoginHelper.runAfterLogin as a MovieListOrderRunnable bound to this fragment; a
				// failed cast or any other exception is caught and only printed.
				LoginHelper.runAfterLogin((Activity) mContext, new MovieListOrderRunnable(this));
			}catch(Exception e){
				e.printStackTrace();
			}
			break;
		case R.id.tv_now:
			JDMtaUtils.sendCommonData(mContext,
					"MovieList_ShowingTab", "", "", this, "", MovieListFragmentMovie.class.getSimpleName(), "","MovieList_Main","");
			// Tapping the tab that is already active sends the analytics event but does not
			// reload.
			if (playType != nowPlayType) {
				setPlayType(nowPlayType);
			}
			break;
		case R.id.tv_will:
			JDMtaUtils.sendCommonData(mContext,
					"MovieList_ToBeShownTab", "", "", this, "", MovieListFragmentMovie.class.getSimpleName(), "","MovieList_Main","");
			if (playType != willPlayType) {
				setPlayType(willPlayType);
			}
			break;
		}
	}
	
	public void updateCityName() {
		if (locationText != null) {
			// Does nothing until initViews has bound the label; the city name passes through
			// ellipsize with 3.
			locationText.setText(StringDateUtils.ellipsize(MovieCityState.getSelectedCity().cityName, 3));
		}
	}
	
	private TextView locationText;
	/**
	 * 正在热映
	 */
	private TextView nowTab;
	/**
	 * 即将上映
	 */
	private TextView willTab;
	private TextView seatLine;
	private TextView couponLine;
	private RadioButton cinemaTab;
}
