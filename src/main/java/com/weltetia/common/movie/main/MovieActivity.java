/*
 * Hosts the movie and show-ticket screens as fragments in one container and picks the first screen
 * in onCreate from intent extras, with a fixed precedence. Jump-target ids arrive later through
 * onNewIntent and are routed through showFragment. The current fragment and its page id are
 * recorded in the static MovieCityState, which onBackPressed reads to decide between finishing, a
 * confirm dialog or normal back handling. Before a screen is chosen, onCreate resolves the city
 * from the device position, using a cached or requested nearby-city lookup, or else from saved
 * preferences. Lifecycle calls are forwarded to an optional React instance manager, and onDestroy
 * clears the static state and fragment singletons.
 */
package com.weltetia.common.movie.main;

import com.weltetia.common.movie.api.MovieRequests;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.jdreactFramework.utils.ReactModuleAvailabilityUtils;
import com.weltetia.common.lbs.LocManager;
import com.weltetia.common.movie.fragment.CinemaListFragmentMovie;
import com.weltetia.common.movie.fragment.CouponOrderInfoFragmentMovie;
import com.weltetia.common.movie.fragment.MovieListFragmentMovie;
import com.weltetia.common.movie.fragment.MovieRecommendFragment;
import com.weltetia.common.movie.fragment.MovieTicketsFragmentMovie;
import com.weltetia.common.movie.fragment.OrderInfoFragmentMovie;
import com.weltetia.common.movie.fragment.OrderListFragmentMovie;
import com.weltetia.common.movie.fragment.OrderSubmitFragment;
import com.weltetia.common.movie.fragment.PerformanceDetailFragment;
import com.weltetia.common.movie.fragment.PerformanceFragment;
import com.weltetia.common.movie.models.City;
import com.weltetia.common.movie.models.NameValueParams;
import com.weltetia.common.movie.api.CityApi;
import com.weltetia.common.movie.utils.FileCache;
import com.weltetia.common.movie.utils.MovieCityState;
import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.common.movie.widget.LoadingView;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONObject;

public class MovieActivity extends MyActivity implements DefaultHardwareBackBtnHandler{

    /**
     * Comes from the "available" intent extra, which defaults to true, so only an explicit false
     * turns off the React home page in onCreate.
     */
    private boolean available;

	LoadingView loadingView;

	private double latitude;
    private double longitude;
    City city;

    SharedPreferences sharedPreferences;
    String cityName;
    String cityPinyin;
    int cityID;
    /**
     * Read from the "type" extra with a default of 2. A value of 1 selects the coupon order screen
     * when an orderId is present.
     */
    private int ticketType;

    String cinemaId = null;
    private String sort = null;
    private String type = null;
    String category = null;
	String movieId = null;
    private String orderId = null;
    private String ticketId = null;

    /**
     * Holds the fragment most recently chosen by onCreate or openJumpTarget, and each new choice
     * overwrites it.
     */
    Fragment fragment;
    /**
     * Receives messages with what 0 from loadNearbyMovies, which carry either a parsed City or
     * null when the lookup failed.
     */
    Handler handler=new MovieActivityHandler(MovieActivity.this);
    
    private ReactInstanceManager mReactInstanceManager;

    public MovieActivity(){
        cityID = 0;
        cinemaId = null;
        fragment = null;  
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
    	// The extra must be a JSON object string. If parsing throws, the exception is printed and
    	// the current screen stays.
    	String jumpData = intent.getStringExtra("movie.json");

		try{

			JSONObject obj = new JSONObject(jumpData);
			// optInt gives 0 when "jumpTo" is absent, and 0 matches no branch in openJumpTarget,
			// so nothing is shown.
			int jumpTo = obj.optInt("jumpTo");
			String movieId = obj.optString("movieId");
			long ticketId = obj.optLong("ticketId");
			openJumpTarget(jumpTo,movieId,ticketId);

		}catch (Exception e){
			e.printStackTrace();
		}
    }

    /**
     * Values 1 and 2 open list screens without a back-stack entry. Values 3 and 4 open detail
     * screens and add one, so Back returns to the previous screen. Any other value does nothing.
     */
    private void openJumpTarget(int jumpTo,String movieId, long ticketId){
        try {

            if (jumpTo == 1) {
                fragment = MovieListFragmentMovie.getInstance();
                showFragment(R.id.movie_fragment,fragment,false,"MovieList_Main");
            }else if(jumpTo == 2){
                fragment = PerformanceFragment.getInstance();
                showFragment(R.id.movie_fragment,fragment,false,"ShowTicket_ShowMain");
            }else if(jumpTo == 3){
                fragment = new CinemaListFragmentMovie();
                Bundle tmpBundle = new Bundle();
                tmpBundle.putString("movieId", movieId);
                fragment.setArguments(tmpBundle);
                showFragment(R.id.movie_fragment,fragment,true,"MovieToCinema_Main");
            }else if(jumpTo == 4){
                fragment = new PerformanceDetailFragment();
                Bundle tmpBundle = new Bundle();
                tmpBundle.putLong("ticketId", ticketId);
                fragment.setArguments(tmpBundle);
                showFragment(R.id.movie_fragment,fragment,true,"ShowTicket_ShowDetailMain");
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * aggrement is the container view id. pageId serves both as the fragment tag and as the page
     * id stored in MovieCityState.
     */
    public void showFragment(int aggrement,Fragment aFragment,boolean isAddToBackStack,String pageId){
        try {
            // Recorded before the transaction so that onBackPressed sees the new screen even while
            // the commit is still pending.
            MovieCityState.fragment = aFragment;
            MovieCityState.pageId = pageId;
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
			// A fragment not yet added replaces any earlier fragment with the same tag, so only
			// one fragment exists per pageId. An already added fragment is only shown again.
			if (!aFragment.isAdded()) {
				if (fragmentManager.findFragmentByTag(pageId) != null) {
					transaction.remove(fragmentManager.findFragmentByTag(pageId));
				}

				transaction.hide(MovieRecommendFragment.getInstance())
						.add(aggrement, aFragment,pageId);
			}else {
				transaction.hide(MovieRecommendFragment.getInstance())
						.show(aFragment);
			}

            if (isAddToBackStack)
                transaction.addToBackStack(null);
            // commitAllowingStateLoss lets this run after the activity state has been saved, for
            // example from onNewIntent, without throwing.
            transaction.commitAllowingStateLoss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		setContentView(R.layout.movie_activity);
        loadingView = (LoadingView)findViewById(com.weltetia.app.pay.R.id.loading);

		// Starts from the module check, and the "available" extra can only turn it off further
		// down.
		MovieCityState.reactHomeAvailable = ReactModuleAvailabilityUtils.getModuleAvailability("JDReactMovieHomePage");

		Intent intent = getIntent();
		if (intent != null) {
			orderId = intent.getStringExtra("orderId");
			movieId = intent.getStringExtra("movieId");
			ticketId = intent.getStringExtra("ticketId");
			category = intent.getStringExtra("category");
			type = intent.getStringExtra("orderType");
            ticketType = intent.getIntExtra("type",2);
			cinemaId = intent.getStringExtra("cinemaId");
			sort = intent.getStringExtra("sort");
            available = intent.getBooleanExtra("available",true);
		}

        if(!available){
            MovieCityState.reactHomeAvailable = false;
        }

		latitude = LocManager.lati;
		longitude = LocManager.longi;

        sharedPreferences = CommonUtil.getJdSharedPreferences();
        if (sharedPreferences != null) {
            cityID = sharedPreferences.getInt("cityID", 0);
            cityPinyin = sharedPreferences.getString("cityPY", null);
            cityName = sharedPreferences.getString("cityName", null);
        }

		// With a known position the city is resolved from it; otherwise the saved city is used
		if(longitude > 0 && latitude > 0) {
            // Both coordinates must be positive. A zero or negative value in either one falls
            // through to the saved city, which is used only when its id, pinyin and name are all
            // present.
            loadNearbyMovies();
        }else if (cityID != 0 && !StringDateUtils.isEmpty(cityPinyin) && !StringDateUtils.isEmpty(cityName)) {
            City city = new City(cityID, cityPinyin, cityName, -1);
            MovieCityState.setSelectedCity(city);
        }
		
		try {
			
			// When both ids are present, the cinemaId block runs second and wins. The ticket
			// screen then gets a bundle holding movieId, sort and cinemaId.
			if ((movieId != null || cinemaId != null) && "jump".equals(category)) {
				Bundle bundle = new Bundle();
	            
				if (movieId != null) {
					fragment = new CinemaListFragmentMovie();
	                bundle.putString("movieId", movieId);
	                bundle.putString("sort", sort);
	                MovieCityState.pageId = "CinemaList_Main";
				} 
				
	            if (cinemaId != null) {
	            	fragment = new MovieTicketsFragmentMovie();
	                bundle.putString("cinemaId", cinemaId);
	                MovieCityState.pageId = "BuyTicket_Main";
				}
	            fragment.setArguments(bundle);
			} else if(ticketId != null && "jump".equals(category)){
                Bundle bundle = new Bundle();
                fragment = new PerformanceDetailFragment();
                // A ticketId that is not numeric makes Long.valueOf throw. The catch below prints
                // it, and no fragment is committed.
                bundle.putLong("ticketId",Long.valueOf(ticketId));
                MovieCityState.pageId = "ShowTicket_ShowDetailMain";
                fragment.setArguments(bundle);
            }  else {
	            // An orderId takes precedence over the orderType extra. With no orderId and no
	            // recognised type, the React home page is used only if it is still available,
	            // otherwise the movie list.
	            if (orderId != null) {
	                MovieCityState.pageType = "order";
                    if(1 == ticketType){
                        // The coupon branch leaves MovieCityState.pageId as it was and sets no
                        // page id of its own.
                        fragment = new CouponOrderInfoFragmentMovie();
                    }else{
                        fragment = new OrderInfoFragmentMovie();
                        MovieCityState.pageId = "MovieTicketDetail_Main";
                    }
	                Bundle bundle = new Bundle();
	                bundle.putString("orderId", orderId);
                    bundle.putInt("type", ticketType);
	                fragment.setArguments(bundle);
				} else if ("order".equals(type)) {
	                fragment = new OrderListFragmentMovie();
	                MovieCityState.pageType = "order";
                    MovieCityState.pageId = "MyMovieTicket_Main";
				} else if("ticket".equals(type)){
                    fragment = new PerformanceFragment();
                    MovieCityState.pageId = "ShowTicket_ShowMain";
                } else if("movie".equals(type)) {
                    fragment = new MovieListFragmentMovie();
                    MovieCityState.pageId = "MovieList_Main";
                }else {
                    if(MovieCityState.reactHomeAvailable){
                        fragment = new MovieRecommendFragment();
                        MovieCityState.pageId = "ShowTicket_HomeMain";
                    }else {
                        fragment = new MovieListFragmentMovie();
                        MovieCityState.pageId = "MovieList_Main";
                    }
				}
                // The loading view is hidden, and the fragment recorded for back handling, only on
                // this non-jump path. The jump paths leave both as they were.
                loadingView.setVisibility(View.GONE);
                MovieCityState.fragment = fragment;
			}
			
			FragmentManager fragmentManager = getSupportFragmentManager();
	        FragmentTransaction transaction = fragmentManager.beginTransaction();
	        // replace removes whatever the container already holds. This matters when the activity
	        // is recreated with fragments restored.
	        transaction.replace(R.id.movie_fragment, fragment);
	        transaction.commitAllowingStateLoss();
        } catch (Exception e) {
    		e.printStackTrace();
        }

    }

    /**
     * MovieCityState.getSelectedCity() must be non-null, because its cityName is read with no check.
     */
    final void requestTicketCityInfo() {
        // The result is delivered asynchronously to CurrentCityListener, which holds this
        // activity.
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getVirtualHost());
        httpSetting.putJsonParam("cityName", MovieCityState.getSelectedCity().cityName);
        httpSetting.setFunctionId("getTicketCityInfo");
        httpSetting.setListener(new CurrentCityListener(this));
        getHttpGroupaAsynPool().add(httpSetting);
    }
    
    private void loadNearbyMovies() {
        // Shared through MovieCityState so that other screens can read the coordinates used for
        // the lookup.
        MovieCityState.longitude = longitude;
        MovieCityState.latitude = latitude;

        try {
            NameValueParams rp = new NameValueParams();
            rp.put("lat", "" + latitude);
            rp.put("lng", "" + longitude);
            // The number 10014 serves both as the request id and, as a string, as the cache key.
            String url = 10014 + "";
            // Cached response is used when present, otherwise the request is sent
            String cacheData = FileCache.readCache(url, 1);
            if (StringDateUtils.isEmpty(cacheData)) {
                MovieRequests.sendMovieRequest(MovieActivity.this, 10014, rp, new MovieDataListener(MovieActivity.this,url));
            } else {
                if (handler != null) {
                    // A cache hit is parsed at once and posted to the handler as message 0, the
                    // same message kind that the request path's listener is expected to lead to.
                    handler.obtainMessage(0,CityApi.getCity(cacheData,url,false)).sendToTarget();
                }
            }
        } catch (Exception e) {
            // On any failure, message 0 is still posted, carrying null, so the handler always gets
            // a result it can react to.
            if (handler != null) {
                handler.obtainMessage(0,null).sendToTarget();
            }
        }
    }

    /**
     * The React instance manager is set from outside the activity. The lifecycle methods below
     * forward to it only when it is non-null, and they ignore any exception it throws.
     */
    public ReactInstanceManager getmReactInstanceManager() {
        return mReactInstanceManager;
    }

    public void setmReactInstanceManager(ReactInstanceManager mReactInstanceManager) {
        this.mReactInstanceManager = mReactInstanceManager;
    }

    @Override
    public void onResume(){
        super.onResume();

        try {
            if (mReactInstanceManager != null) {
                mReactInstanceManager.onResume(this, this);
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onPause(){
        super.onPause();
        try {
            if (mReactInstanceManager != null) {
                mReactInstanceManager.onPause();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onBackPressed() {
        // Decides by the class of the last recorded fragment. Its simple name is compared rather
        // than its type.
        if(MovieCityState.fragment != null){
            if(OrderSubmitFragment.class.getSimpleName().equals(MovieCityState.fragment.getClass().getSimpleName())){
                // During seat selection a confirm dialog replaces the back action. Its button
                // listeners then decide what happens.
                if ("seat".equals(((OrderSubmitFragment)MovieCityState.fragment).orderType)){
                    final JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(MovieActivity.this,"倒计时结束前，将不能再次选择本次已选座位，是否继续？", "继续支付","返回选座");
                    dialog.setOnLeftButtonClickListener(new DismissClickListener(MovieActivity.this,dialog));
                    dialog.setOnRightButtonClickListener(new BackPressedConfirmListener(MovieActivity.this,dialog));
                    dialog.show();
                }else {
                    super.onBackPressed();
                }
            }else if(MovieRecommendFragment.class.getSimpleName().equals(MovieCityState.fragment.getClass().getSimpleName())
                    ||PerformanceFragment.class.getSimpleName().equals(MovieCityState.fragment.getClass().getSimpleName())
                    ||MovieListFragmentMovie.class.getSimpleName().equals(MovieCityState.fragment.getClass().getSimpleName())
                    ||(CinemaListFragmentMovie.class.getSimpleName().equals(MovieCityState.fragment.getClass().getSimpleName())&&StringDateUtils.isEmpty(((CinemaListFragmentMovie)MovieCityState.fragment).movieId))){
                finish();
            }else {
                super.onBackPressed();
            }
        }else {
            super.onBackPressed();
        }
    }


	/**
	 * Gives other classes the base back behaviour without the dialog and root-screen checks in
	 * onBackPressed.
	 */
	final void callSuperOnBackPressed(){
		super.onBackPressed();
	}

    @Override
    public void invokeDefaultOnBackPressed() {
        onBackPressed();
    }

    @Override
	protected void onDestroy() {
		super.onDestroy();

        // MovieCityState and the fragment singletons are static and outlive this activity, so they
        // are reset here before a later launch reads them.
        MovieCityState.clearSelectedCityListeners();
        MovieCityState.reset();
        MovieTicketsFragmentMovie.clearCallbacks();
        OrderListFragmentMovie.clearInstance();
        MovieListFragmentMovie.clearInstance();
        CinemaListFragmentMovie.clearInstance();
        PerformanceFragment.clearInstance();
        MovieRecommendFragment.clearInstance();
        MovieCityState.setPin("");
        MovieCityState.fragment = null;
        MovieCityState.setSelectedCity(null);
        MovieCityState.destroyed = true;
        try {
            if (mReactInstanceManager != null) {
                mReactInstanceManager.onDestroy();
                mReactInstanceManager = null;
            }
        } catch (Exception e) {

        }
        // Pending city results are dropped so that no message 0 is handled after the activity is
        // gone.
        if(handler != null && handler.hasMessages(0))
            handler.removeMessages(0);
            
        if(handler != null)
            handler = null;

        // Fragment manager errors during teardown are ignored so they cannot interrupt
        // destruction.
        try{
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.getFragments().clear();
            fragmentManager.popBackStackImmediate();
        }catch (Exception e){

        }
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is the value of Activity.RESULT_OK.
        final int RESULT_OK = -1;

        switch (requestCode) {

            case 1:// 通讯录
                if (resultCode == RESULT_OK && data != null) {// 获取联系人成功
                    // The picked contact's URI is passed on in a "ChooseContact" broadcast, which
                    // any registered receiver can handle.
                    Intent intent = new Intent("ChooseContact");
                    intent.putExtra("from", "Contact");
                    intent.putExtra("uri", data.getData());
                    sendBroadcast(intent);
                }
                break;
            default:
                break;
        }
    }

    final void showCityChangeDialog() {
        // Reads the city field, so it must be assigned before this is called. The left button uses
        // the cancel listener and the right button the switch listener.
        final JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(MovieActivity.this, "发现您正在" + city.cityName + "，是否要切换？", "取消", "确定");
        dialog.setOnLeftButtonClickListener(new CityDialogCancelListener(MovieActivity.this, dialog));
        dialog.setOnRightButtonClickListener(new CitySwitchConfirmListener(MovieActivity.this, dialog));
        dialog.show();
    }
}
