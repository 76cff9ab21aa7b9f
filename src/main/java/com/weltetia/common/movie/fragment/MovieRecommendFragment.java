/*
 * Hosts a React Native home page for the ticket section, with a location label and bottom tabs
 * that switch to the movie list, cinema list, performance page or order list. initViews binds the
 * tabs and then mounts the React view. It reuses the ReactInstanceManager kept on MovieActivity,
 * or builds one from the activity's "pluginPath" extra and stores it back there. The selected and
 * secondary city ids plus the network state go to JS as initial props, and again as a
 * "city_change" event when the fragment is shown with needRefresh set. One shared instance is kept
 * through getInstance and clearInstance, and onDestroy tears down the manager and the mounted
 * view.
 */
package com.weltetia.common.movie.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.react.LifecycleState;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.shell.MainReactPackage;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.jdreactFramework.JDReactPackage;
import com.weltetia.common.jdreactFramework.utils.ReactMessageUtils;
import com.weltetia.common.movie.main.MovieActivity;
import com.weltetia.common.movie.api.LoginHelper;
import com.weltetia.common.movie.utils.MovieCityState;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.NetUtils;

public class MovieRecommendFragment extends MovieBaseFragment implements View.OnClickListener{
		
	TextView locationText;
	private ReactRootView reactRootView;
	LinearLayout reactContainer;
	private String bundlePath;
	private ReactInstanceManager mReactInstanceManager;
	
	static MovieRecommendFragment instance = null;

	
	TextView movieTab;
	
	TextView performanceTab;
	TextView myOrderTab;
	
	public static synchronized	MovieRecommendFragment getInstance() {
		if(instance == null) {
			instance = new MovieRecommendFragment();
		}
		return instance;
	}
	
	public static synchronized	void clearInstance() {
		instance = null;
	}
	

	@Override
	public int getLayoutId() {
		return R.layout.fragment_movie_recommend;
	}

	@Override
	public void initViews(View fragmentView)
	{
		locationText = (TextView) fragmentView.findViewById(R.id.tv_location);
		locationText.setOnClickListener(this);
		
		initTabs(fragmentView);
		initReactView(fragmentView);
	}
	
	@Override
	public void loadData() {
		// Shows the full city name, unlike the movie list, which shortens it.
		locationText.setText(MovieCityState.getSelectedCity().cityName);
	}
	
	boolean needRefresh = false;
	/**
	 * Guards the two city listeners, so a repeated initReactView on the same instance does not add
	 * them again.
	 */
	private boolean callbacksRegistered = false;
	@Override
	public void onHiddenChanged(boolean isHidden) {
		super.onHiddenChanged(isHidden);
		if(!isHidden && needRefresh) {
			// The flag is cleared first; then both the label and the JS page get the current
			// cities.
			needRefresh = false;
			locationText.setText(MovieCityState.getSelectedCity().cityName);
			notifyCityChanged();
		}
	}
	
	private void initReactView(View view) {
		// The cast needs the host to be a MovieActivity; any other host throws here.
		mReactInstanceManager = ((MovieActivity) getActivity()).getmReactInstanceManager();
		Intent intent = getActivity().getIntent();
		if (null != intent) {
			bundlePath = intent.getStringExtra("pluginPath");
		}
		if (mReactInstanceManager == null) {
			// With no stored manager and no bundle path, nothing is mounted and no city listeners
			// are registered. reactContainer then stays null, and notifyCityChanged does nothing.
			if (TextUtils.isEmpty(bundlePath)) {
				return;
			}
			// Developer support follows the react_develop_flag preference, which defaults to off,
			// and the manager starts in BEFORE_RESUME. The new manager is saved on the activity so
			// that later mounts reuse it.
			mReactInstanceManager = ReactInstanceManager.builder()
					.setApplication(JdSdk.getInstance().getApplication())
					.setJSBundleFile(bundlePath)
					.setJSMainModuleName("jsbundles/JDReactMovieHomePage")
					.addPackage(new MainReactPackage())
					.addPackage(new JDReactPackage())
					.setUseDeveloperSupport(CommonUtil.getJdSharedPreferences().getBoolean("react_develop_flag", false))
					.setInitialLifecycleState(LifecycleState.BEFORE_RESUME)
					.build();
			((MovieActivity) getActivity()).setmReactInstanceManager(mReactInstanceManager);
		}
		// Built on the application context and added so that it fills the container.
		reactRootView = new ReactRootView(JdSdk.getInstance().getApplication());
		reactContainer = (LinearLayout) view.findViewById(R.id.reactMovieHomeView);
		reactContainer.addView(reactRootView, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Bundle params = new Bundle();
		// Initial props: movie is the selected city id, show is the secondary city id, and network
		// is whether a connection is available. notifyCityChanged sends the same keys.
		params.putInt("movie", MovieCityState.getSelectedCity().cityId);
		params.putInt("show", MovieCityState.getSecondaryCity().cityId);
		params.putBoolean("network",  NetUtils.isNetworkAvailable());
		reactRootView.startReactApplication(mReactInstanceManager, "MovieHomePage", params);
		if (!callbacksRegistered) {
			callbacksRegistered = true;
			// Registration happens only after a successful mount, so an early return above leaves
			// a later call free to register.
			MovieCityState.addSelectedCityListener(new MovieRecommendLoginCallback(this));
			MovieCityState.addSecondaryCityListener(new MovieRecommendResumeCallback(this));
		}
	}
	
	final void notifyCityChanged() {
		// Without a live React context, the event is dropped rather than queued, and JS keeps only
		// the props it got at mount.
		if(mReactInstanceManager!=null && mReactInstanceManager.getCurrentReactContext() != null){
			WritableMap city = Arguments.createMap();
			city.putInt("movie", MovieCityState.getSelectedCity().cityId);
			city.putInt("show", MovieCityState.getSecondaryCity().cityId);
			city.putBoolean("network", NetUtils.isNetworkAvailable());
			ReactMessageUtils.send(mReactInstanceManager.getCurrentReactContext(), "city_change", city);
		}
	}
	
	private void initTabs(View fragmentView) {
		movieTab = (TextView) fragmentView.findViewById(R.id.movie_tab);;
		movieTab.setOnClickListener(this);
		performanceTab = (TextView) fragmentView.findViewById(R.id.performance_tab);
		performanceTab.setOnClickListener(this);
		myOrderTab = (TextView) fragmentView.findViewById(R.id.myOrder_tab);
		myOrderTab.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_location:
			JDMtaUtils.sendCommonData(mContext, "ShowTicketHome_Locate",
					"","", this,  "", CitysFragmentMovie.class.getSimpleName(), "","ShowTicket_HomeMain","");
			CitysFragmentMovie cityFragment = new CitysFragmentMovie();
			Bundle cityArguments = new Bundle();
			cityArguments.putInt("type", 1);
			cityFragment.setArguments(cityArguments);
			switchFragmentQuietly(R.id.movie_fragment, cityFragment, true, "CityList_Main");
			break;
		case R.id.movie_tab:
			//电影
			try {
				// movieMode chooses which list this tab opens: true gives the movie list and false
				// the cinema list. The movie list sets it to false when its cinema tab is used.
				if (MovieCityState.movieMode) {
					JDMtaUtils.sendCommonData(mContext, "TicketBottomTab_Cinema",
							"","", this,  "", MovieListFragmentMovie.class.getSimpleName(), "","TicketBottomTab_Main","");
					switchFragmentQuietly(R.id.movie_fragment, MovieListFragmentMovie.getInstance(), false, "MovieList_Main");
				} else {
					JDMtaUtils.sendCommonData(mContext, "TicketBottomTab_Movie",
							"","", this,  "", MovieListFragmentMovie.class.getSimpleName(), "","TicketBottomTab_Main","");
					switchFragmentQuietly(R.id.movie_fragment, CinemaListFragmentMovie.getInstance(), false, "CinemaList_Main");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.performance_tab:
			//演出主页
			JDMtaUtils.sendCommonData(mContext, "TicketBottomTab_Recommend",
					"","", this,  "", PerformanceFragment.class.getSimpleName(), "","TicketBottomTab_Main","");
				// Unlike on the movie list page, this switch has no check on the currently
				// recorded fragment.
				switchFragmentQuietly(R.id.movie_fragment, PerformanceFragment.getInstance(), false, "ShowTicket_ShowMain");
			break;
		case R.id.myOrder_tab:
			try{
				// 我的电影票
				JDMtaUtils.sendCommonData(mContext, "TicketBottomTab_MyTicket",
						"","", this,  "", OrderListFragmentMovie.class.getSimpleName(), "","TicketBottomTab_Main","");
				// The order step goes to LoginHelper.runAfterLogin as a
				// MovieRecommendOrderRunnable. A non-Activity context or any other exception is
				// caught and only printed.
				LoginHelper.runAfterLogin((Activity) mContext, new MovieRecommendOrderRunnable(this));
			}catch(Exception e){
				e.printStackTrace();
			}
			break;
		}


	}
	
	@Override
    public void onPause() {
    	super.onPause();
    }
    
	@Override
    public void onResume() {
    	super.onResume();
    }
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Host destruction is forwarded to the manager. This field and the matching reference
		// stored on MovieActivity are both cleared.
		if (mReactInstanceManager != null){
			//将onDestroy回调传递给RN
			mReactInstanceManager.onDestroy();
			Activity host = getActivity();
			// The activity's reference is cleared only while it still points at this manager, so a
			// different manager stored there is left alone. Once it is cleared, the next
			// initReactView builds a new manager from the bundle path.
			if (host instanceof MovieActivity
					&& ((MovieActivity) host).getmReactInstanceManager() == mReactInstanceManager) {
				((MovieActivity) host).setmReactInstanceManager(null);
			}
			mReactInstanceManager = null;
		}
		if (reactContainer !=  null) {
			// Detaches the root view from the container before the field is dropped.
			reactContainer.removeAllViews();
		}
		if (reactRootView != null) {
			reactRootView = null;
		}
	}
}
