/*
 * Runs the flight city picker, with domestic and international tabs, a sectioned city list and a
 * search panel. onCreate reads two first-run preference flags, loads the tab not on screen in the
 * background, then loads and shows the current tab. For each tab, loadCities either calls the
 * travel host over the network or reads the cached list through CityHistoryService; only the final
 * load of the current tab fills displayCities and shows the list. addCities merges both tabs into
 * one array for search, and chooseCity stores the pick in TravelPreferences and city history, then
 * finishes with RESULT_OK.
 */
package com.weltetia.common.jdtravel.citylist;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.jdtravel.adapter.CityListAdapter;
import com.weltetia.common.jdtravel.util.ArrayUtils;
import com.weltetia.common.jdtravel.util.TravelRuntime;
import com.weltetia.common.jdtravel.ui.TravelTitle;
import com.weltetia.common.lbs.LocManager;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Entries are grouped by their custom field: "&" is the located city, "#" history and "$" hot
 * cities. getSectionMap turns these keys into section titles.
 */
@SuppressLint("NewApi")
public class CityActivity extends CustomSectionAbstractActivity implements TextWatcher, View.OnClickListener {

	private static final String TAG = "CityActivity";

	private static final int RED_TEXT_COLOR = Color.parseColor("#f15353");
	private static final int GRAY_TEXT_COLOR = Color.parseColor("#9a9a9a");

	private static final City2[] EMPTY_CITY_ARRAY = new City2[0];

	/**
	 * Backs getBooleanFromPreference, so the first-run flags and the international hint flag are
	 * read from this store.
	 */
	private SharedPreferences sharedPreferences = CommonUtil.getJdSharedPreferences();
	/**
	 * True until saveCities stores that tab's list successfully, so a first launch always goes to
	 * the network for that tab.
	 */
	private boolean domesticNeedFetch;
	private boolean internationalNeedFetch;

	/**
	 * Both tabs' arrays joined for search. Each tab is appended at most once, which domesticAdded
	 * and internationalAdded enforce.
	 */
	private City2[] allCities;
	private City2[] domesticCities;
	private City2[] internationalCities;

	/**
	 * Set when a tab's array has been merged into allCities. Both must be true before the search
	 * adapter gets allCities.
	 */
	private boolean domesticAdded = false;
	private boolean internationalAdded = false;

	private RadioButton domesticRadio;
	private View domesticLine;
	private RadioButton internationalRadio;
	private View internationalLine;

	private View searchCloseView;

	EditText searchInput;
	TextView searchInputView;
	ListView searchResultList;
	View maskView;
	CityListAdapter resultAdapter;
	private View emptyView;

	private View searchPanel;

	/**
	 * The array handed to the sectioned list through getCities. It holds the cached list, then the
	 * current-city entry and, when init runs, the hot cities.
	 */
	City2 [] displayCities;
	/**
	 * The array that saveCities writes to the database. addExtraCities appends the hot cities to
	 * it.
	 */
	City2[] savedCities;

	public List<City2> cityEntityList = null;

	/**
	 * The tab on screen. It is read from the intent before initView, which styles the radio
	 * buttons from it.
	 */
	boolean isInternational = false;

	// 热门城市
	City2[] extraCities;

	RelativeLayout parentLayout;
	private TravelTitle titleBar;
	RelativeLayout failLayout;
	// 用于标识国际国内tab切换后能否获取到城市数据（如果没有，标题显示tab栏，没有具体内容）

	boolean flag = true;

	/**
	 * Attached to the list adapter after a final load from the database, so taps in the main list
	 * reach the same pick logic.
	 */
	com.weltetia.common.jdtravel.citylist.CityListAdapter.CityClickListener cityDataCallback = new CityPickListener(this);

	private TextWatcher searchWatcher = new CitySearchWatcher(this);

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// The other tab is loaded with isFinal false, so it is fetched or read without touching
		// displayCities or the layouts. The current tab's load comes last and is the one the user
		// sees.
		super.onCreate(savedInstanceState) ;

		setPageId("AirTicket_ChooseCity");

		// These keys match the ones saveCities clears, so a tab is fetched until one of its saves
		// succeeds.
		domesticNeedFetch = getBooleanFromPreference("flight_ticket_first", true);
		internationalNeedFetch = getBooleanFromPreference("flight_ticket_international_first", true);

		// 1.accept params
		if (this.getIntent() != null) {
			isInternational = this.getIntent().getBooleanExtra("flight_tab_is_international", false);
		}

		// 2.initialize view
		initView();
		// 3.load the cities of the other tab
		loadCities(!isInternational, false);
		// 4.load and show the cities of the current tab
		loadCitiesForTab(isInternational);
	}

	/**
	 * Finds the views and wires their listeners. Both content layouts start hidden; a successful
	 * final load from the database makes parentLayout visible.
	 */
	private void initView() {
		// --------------- init views ----------------
		searchInputView = (TextView) findViewById(R.id.edt_search_input);
		searchCloseView = findViewById(R.id.search_close);
		searchPanel = findViewById(R.id.search_panel);
		maskView = findViewById(R.id.myView);
		searchResultList = (ListView) findViewById(R.id.search_result_list);
		resultAdapter = new CityListAdapter(this, getLayoutInflater());
		emptyView = findViewById(R.id.empty);

		searchResultList.setAdapter(resultAdapter);
		searchResultList.setOnItemClickListener(new CityItemClickListener(this));
		searchResultList.setOnTouchListener(new CityListTouchListener(this));
		searchInput = (EditText) findViewById(R.id.search_input);
		searchInput.addTextChangedListener(this);
		domesticRadio = (RadioButton) findViewById(R.id.radioBtn_guonei);
		domesticLine = findViewById(R.id.line_guonei);
		internationalRadio = (RadioButton) findViewById(R.id.radioBtn_guoji);
		internationalLine = findViewById(R.id.line_guoji);
		domesticRadio.setOnClickListener(this);
		internationalRadio.setOnClickListener(this);

		// The selected tab is shown with red text and a visible underline, and the other tab with
		// gray text and a hidden underline.
		domesticRadio.setChecked(!isInternational);
		domesticRadio.setTextColor(isInternational ? GRAY_TEXT_COLOR : RED_TEXT_COLOR);

		domesticLine.setVisibility(isInternational ? View.GONE : View.VISIBLE);

		internationalRadio.setChecked(isInternational);
		internationalRadio.setTextColor(isInternational ? RED_TEXT_COLOR : GRAY_TEXT_COLOR);
		internationalLine.setVisibility(isInternational ? View.VISIBLE : View.GONE);

		// 标题 actionbar
		titleBar = (TravelTitle)findViewById(R.id.city_title);
		titleBar.setOnTitleClickListener(new TitleActionListener(this));

		searchInputView.setOnClickListener(new SearchOpenClickListener(this));
		searchCloseView.setOnClickListener(new SearchCloseClickListener(this));
		parentLayout = (RelativeLayout) findViewById(R.id.llParent);
		failLayout = (RelativeLayout) findViewById(R.id.rl_get_city_fail);

		// 初始化的时候先让这2个布局隐藏
		parentLayout.setVisibility(View.GONE);
		failLayout.setVisibility(View.GONE);
	}

	/**
	 * Passing true opens search: it hides the mask, resets the adapter's sort order, clears the
	 * input, forces the keyboard up and shows searchPanel. Passing false clears the input, hides
	 * the keyboard and panel, and posts ShowListRunnable after 200 ms.
	 */
	final void toggleSearchPanel(boolean isClose) {
		if(maskView != null){
			if(isClose){

				maskView.setVisibility(View.GONE);
			} else {
				post(new ShowListRunnable(this), 200);
			}
		}

		if(isClose){

			if(resultAdapter != null){
				resultAdapter.refreshSortedCities();
			}
			if(searchInput != null){
				searchInput.setText("");
				searchInput.setFocusableInTouchMode(true);
				searchInput.requestFocus();
				searchInput.requestFocusFromTouch();
				// Keyboard calls run inside try/catch, so a failure there is only logged and does
				// not stop the panel toggle.
				try {
					((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(searchInput, InputMethodManager.SHOW_FORCED);
				} catch (Throwable th){
					com.weltetia.corelib.utils.Log.i(TAG, th.toString(), th);
				}
			}
		} else {
			if(searchInput != null){
				searchInput.setText("");
				searchInput.setFocusableInTouchMode(false);
				try {
					((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
				} catch (Throwable th){
					com.weltetia.corelib.utils.Log.i(TAG, th.toString(), th);
				}
			}
		}

		if(searchPanel != null){
			searchPanel.setVisibility(isClose ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Always passes isFinal true, so this tab's result is the one displayed.
	 */
	private void loadCitiesForTab(final boolean isInternational) {

		loadCities(isInternational, true);
	}

	// isFinal:加载做后一个tab的城市需要显示给用户看
	private void loadCities(final boolean isInternational, final boolean isFinal) {
		Log.d(TAG, "initCity, isInt:" + isInternational + ", cityNeedGet:" + domesticNeedFetch + ", cityIntNeedGet:" + internationalNeedFetch);

		// Hits the network only while that tab's need-fetch flag is set. A final load clears flag
		// first, which blocks tab clicks until saveCities succeeds; it also requests hot cities,
		// while a background load requests the full list.
		if ((!isInternational && domesticNeedFetch) || (isInternational && internationalNeedFetch)) {
			if (isFinal) {
				// need reset flag while tab is switched, set to false means tab is not loaded yet.
				flag = false;
				fetchHotCities(isInternational);
			} else {
				fetchCities(isInternational, false);
			}
		} else {
			loadCitiesFromDb(isInternational, isFinal);
		}
	}

	/**
	 * One attempt, with 40 s connect and read timeouts for international and 30 s for domestic,
	 * and no user notification. CityListResponseListener receives the reply.
	 */
	private void fetchHotCities(final boolean isInternational) {
		HttpSetting setting = new HttpSetting();
		setting.setHost(Configuration.getJDTravelHost());
		setting.setFunctionId(isInternational ? "getIntJpHotCities" : "getJpHotCities");
		setting.setAttempts(1);
		setting.setReadTimeout(isInternational ? 40000 : 30000);
		setting.setConnectTimeout(isInternational ? 40000 : 30000);
		setting.setEffect(1);
		setting.setNotifyUser(false);
		setting.setListener(new CityListResponseListener(this, isInternational));
		getHttpGroupaAsynPool().add(setting);
	}

	/**
	 * Same host, attempt count and timeouts as the hot-city call, but for the full list. isFinal
	 * is passed on to CityDataResponseListener.
	 */
	void fetchCities(final boolean isInternational, final boolean isFinal) {
		HttpSetting setting = new HttpSetting();
		setting.setHost(Configuration.getJDTravelHost());
		setting.setFunctionId(isInternational ? "getIntJpCities" : "getJpCities");
		setting.setEffect(1);
		setting.setAttempts(1);
		setting.setReadTimeout(isInternational ? 40000 : 30000);
		setting.setConnectTimeout(isInternational ? 40000 : 30000);
		setting.setListener(new CityDataResponseListener(this, isInternational, isFinal));
		getHttpGroupaAsynPool().add(setting);
	}

	/**
	 * A null array gives an empty result. Every element still yields a City2: if a getString field
	 * is missing, the JSONException is caught and the city is added with only the fields read
	 * before it.
	 */
	protected static City2[] parseCities(final JSONArrayPoxy json) {
		List<City2> cities = new ArrayList<City2>();
		if (json == null) return cities.toArray(new City2[cities.size()]);
		for (int i = 0; i < json.length(); i ++) {
			City2 city = new City2();
			try {
			city.cityName = json.getJSONObject(i).getString("cityCn");
			city.cityPinyinAll = json.getJSONObject(i).getString("cityPinyinAll");
			city.firstLetter = json.getJSONObject(i).getString("firstLetter");
			city.cityPinyinShort = json.getJSONObject(i).getString("cityPinyinShort");
			city.cityCode = json.getJSONObject(i).getString("cityCode");
			// custom is the first letter, which becomes the section key for ordinary cities.
			// cityNameEn uses optString, so a missing value does not throw.
			city.custom = json.getJSONObject(i).getString("firstLetter");
			city.cityNameEn = json.getJSONObject(i).optString("cityNameEn");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			cities.add(city);
		}
		return cities.toArray(new City2[cities.size()]);

	}

	/**
	 * Does nothing when TravelRuntime has no city model.
	 */
	private void loadCitiesFromDb(final boolean isInternational, final boolean isFinal) {
		if(TravelRuntime.getCityModel() != null){
			CityHistoryService dao = (CityHistoryService) TravelRuntime.getCityModel().getService(CityHistoryService.class);
			Log.d(TAG, "getCityFromDB, isInt:" + isInternational);
			List<City2> cities = dao.getCities(isInternational);

			// The cache is used only when it holds more than 8 cities. Fewer, or null, falls back
			// to the same network calls as a first launch.
			if (cities != null && cities.size() > 8) {
				City2[] _cities;
				_cities = cities.toArray(EMPTY_CITY_ARRAY);
		        showCities(_cities, isInternational);
		        if (isFinal == true) {
		        	displayCities = _cities;
		        	headerCount = 0;
					// History and hot cities are shown three per row, so each count becomes a row
					// count rounded up. For example, 4 history and 7 hot give 1 + 2 + 3 - 1 = 5
					// header rows.
					int countCurrent = 0, countHistory = 0, countHot = 0;
					for (int i = 0; i < cities.size(); i++) {
						if (cities.get(i).custom.equals("#")) {
							countHistory++;
						}
						if (cities.get(i).custom.equals("$")) {
							countHot++;
						}
					}
					countCurrent ++;
					countHistory = countHistory/3 + ((countHistory%3 == 0)?0:1);
					countHot = countHot/3 + ((countHot%3 == 0)?0:1);
					headerCount  = countCurrent + countHistory + countHot - 1;
					Log.d(TAG, "mCountSize = " + headerCount);
					Log.d(TAG, "init length =" + displayCities.length);
					// 此时才让父布局显示，表示数据能正常显示出来
					parentLayout.setVisibility(View.VISIBLE);
					failLayout.setVisibility(View.GONE);
					// 每次进来手动定位当前城市是定位的最新城市,而不是上次城市
					addCurrentCityEntry();

					setupListView();

					// adapter belongs to the superclass and is null-checked, so the click callback
					// is attached only once it exists.
					if(adapter != null) {
						adapter.setOnCityClickListener(cityDataCallback);
					}
				}
			} else {
				// 如果本地数据没有获取完全就去拉取
				if (isFinal) {
					fetchHotCities(isInternational);
				} else {
					fetchCities(isInternational, false);
				}
			}
		}
	}

	/**
	 * Hands the array to ApplyCityDataRunnable on the UI thread, so callers may run on network
	 * threads.
	 */
	void showCities(final City2[] entities, final boolean isInternational) {
		runOnUiThread(new ApplyCityDataRunnable(this, entities, isInternational));
	}

	/**
	 * addSuccess becomes true only on the second tab's merge. For example, domestic first gives
	 * internationalAdded false; international next gives domesticAdded true, and the adapter then
	 * gets allCities. If search is open, the current text is filtered again against the merged
	 * list.
	 */
	final void addCities(final City2[] array, final boolean isInternational) {
		Log.d(TAG, "addCityToGlobalCityList(), isInt:" + isInternational);
		Log.d(TAG, "addCityToGlobalCityList(), array.size:" + ((array != null) ? array.length : -1));
		boolean addSuccess = false;
		if (array != null && array.length > 0) {
			if (isInternational && internationalAdded == false) {
				allCities = mergeCityArrays(array, allCities);
				internationalCities = array.clone();
				internationalAdded = true;
				addSuccess = domesticAdded;
			} else if (!isInternational && domesticAdded == false){
				allCities = mergeCityArrays(array, allCities);
				domesticCities = array.clone();
				domesticAdded = true;
				addSuccess = internationalAdded;
			} else {
				com.weltetia.corelib.utils.Log.i(TAG, "already added this type");
			}
		}
		if (addSuccess) {
			if(resultAdapter != null){
				resultAdapter.setCities(allCities);
				if(searchPanel != null && searchPanel.getVisibility() == View.VISIBLE){
					resultAdapter.refreshSortedCities();
					resultAdapter.notifyDataSetChanged();
					afterTextChanged(searchInput.getText());
				}
			}
		}
	}

	/**
	 * Returns a new array with array2 first and array1 appended. For example, 300 domestic cities
	 * in allCities plus 100 international gives 400, domestic first. A null array2 yields a copy
	 * of array1.
	 */
	private City2[] mergeCityArrays(City2[] array1, City2[] array2) {
		City2[] array;
		if (array2 == null) {
			array = new City2[array1.length];
			System.arraycopy(array1, 0, array, 0, array1.length);
		} else {
			array = new City2[array2.length + array1.length];
			System.arraycopy(array2, 0, array, 0, array2.length);
			System.arraycopy(array1, 0, array, array2.length, array1.length);
		}
		return array;
	}

	/**
	 * Names shorter than two characters, or null, become "未知". A trailing "市" is dropped, so "北京市"
	 * becomes "北京". The entry gets custom "&", which maps to the "当前" section.
	 */
	private void addCurrentCityEntry() {
        // 增加当前定位城市
        int currentCitySize = displayCities.length;

        String currentCity = getCurrentCityName();
		if (currentCity != null && currentCity.length() >= 2) {
			currentCity = currentCity.endsWith("市") ? currentCity.substring(0, currentCity.length() - 1) : currentCity;
		} else {
			currentCity = "未知";
		}
		Log.d(TAG,"current = " + currentCity);
		// The unknown entry uses single spaces and the known one empty strings for its pinyin and
		// code fields. chooseCity refuses the unknown entry by its name.
		if ("未知".equals(currentCity)) {
			City2[] extraCity = new City2[]{new City2()};
			extraCity[0].cityName = "未知";
			extraCity[0].cityPinyinAll= " ";
			extraCity[0].firstLetter = " ";
			extraCity[0].cityPinyinShort = " ";
			extraCity[0].cityCode = " ";
			extraCity[0].custom = "&";
				displayCities = ArrayUtils.concat(displayCities, extraCity);
		} else {
			City2[] extraCity = new City2[]{new City2()};
			extraCity[0].cityName = currentCity;
			extraCity[0].cityPinyinAll= "";
			extraCity[0].firstLetter = "";
			extraCity[0].cityPinyinShort = "";
			extraCity[0].cityCode = "";
			extraCity[0].custom = "&";
				displayCities = ArrayUtils.concat(displayCities, extraCity);
		}
	}

	@Override
	public City2[] getCities() {
		return displayCities;
	}

	/**
	 * Maps each custom marker to the section header text shown above its group.
	 */
	@Override
	protected Map<String, String> getSectionMap() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("&", "当前");
		map.put("#", "历史");
		map.put("$", "热门");
		return map;
	}

	/**
	 * Needs the city model and a non-null savedCities. On success, it clears that tab's need-fetch
	 * flag in memory and in preferences, and resets flag so tab clicks work again.
	 */
	final void saveCities(final boolean isInternational) {
		CityHistoryService cityDao = (CityHistoryService) TravelRuntime.getCityModel().getService(CityHistoryService.class);
		if (cityEntityList != null) {
			cityEntityList = null;
		}
		cityEntityList = new ArrayList<City2>();
        Log.d(TAG,"saveData--mEntities.length"+savedCities.length);
		boolean isSucess = Collections.addAll(cityEntityList, savedCities);
        if(cityDao!= null){
			boolean result = cityDao.addCities(isInternational, cityEntityList);
        	if (result) {
        		flag = true;
        		this.putBooleanToPreference("flight_ticket_" + (isInternational ? "international_" : "") + "first", false);
				if (isInternational) {
					internationalNeedFetch = false;
				} else {
					domesticNeedFetch = false;
				}
        	}
            Log.d(TAG,"saveData after--->"+
                    "isInternational:" + isInternational +
                    " cityList.size() =" + cityEntityList.size() +
            		" isSucess ="+isSucess +
                    " result ="+result
            );
        }
	}

	/**
	 * The province name is used when it is found inside the joined names of the four
	 * municipalities and a city name exists. An empty province name also passes the contains test,
	 * so the result is then empty.
	 */
	private String getCurrentCityName() {
		String currentCity = "";
		String provinceName = LocManager.provinceName;
		String cityName = LocManager.cityName;
		// 直辖市
		if ("北京市上海市天津市重庆市".contains(provinceName)) {
			if (TextUtils.isEmpty(cityName)) {
				currentCity = "";
			} else {
				currentCity = provinceName;
			}
		} else {
			currentCity = LocManager.cityName;
		}
		return currentCity;
	}

	/*
     * init city entries
     */
	final void init() {
		// Appends the current-city entry to displayCities, then the hot cities to both
		// displayCities and savedCities.
		addCurrentCityEntry();
		addExtraCities();
	}

	/**
	 * Marks each hot city with "$" in place, so the same objects are tagged in both arrays they
	 * are appended to.
	 */
	private void addExtraCities() {
		if (extraCities != null && extraCities.length > 0) {

			for (int i = 0; i < extraCities.length; i++) {
				extraCities[i].custom = "$";
			}

			savedCities = ArrayUtils.concat(savedCities, extraCities);
			displayCities = ArrayUtils.concat(displayCities, extraCities);
		}
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		Log.d(TAG, "pos = " + position);
		// The tapped row carries, under the R.string.unique tag, a list whose first item is the
		// City2 shown.
		chooseCity((City2) ((ArrayList<?>) view.getTag(R.string.unique)).get(0));
	}

	/**
	 * The tab is decided by which tab's array contains the city, falling back to the tab on
	 * screen, so a search hit from the merged list keeps its real tab. International picks store
	 * cityNameEn as the pinyin, and domestic picks cityPinyinAll.
	 */
	final void chooseCity(final City2 city) {
		if (city != null){
			if ("未知".equals(city.cityName)){
				ToastUtils.longToast(CityActivity.this,"无法定位您所在的城市，请手动选择");
			}else {

				boolean isInternational;
				if (containsCity(domesticCities, city)) {
					isInternational = false;
				} else if (containsCity(internationalCities, city)) {
					isInternational = true;
				} else {
					isInternational = this.isInternational;
				}

				if (Log.D) {
					Log.d(TAG, "choose city isInt: " + isInternational + ", isInternational: " + this.isInternational + ", " + city.cityNameEn);
				}

				// 记录所选城市
				TravelPreferences.getInstance().set("default_city", "1");
				TravelPreferences.getInstance().set("current_city", city.cityName);
				TravelPreferences.getInstance().set("current_city_id", city.cityCode);
		        TravelPreferences.getInstance().set("current_city_name_pinyin", isInternational ? city.cityNameEn : city.cityPinyinAll);
		        TravelPreferences.getInstance().setBoolean("flight_tab_is_international", isInternational);

				TravelRuntime.getCityStore().notifyCity(city);
				CityReader cityRecordDao = (CityReader) TravelRuntime.getCityModel().getService(CityReader.class);
				// custom is set to "#" before saving, so the city comes back in the history
				// section. It is added only if CityReader does not already hold it, and then
				// deleteHistory is called with 3.
				city.custom = "#";
				CityHistoryService cityDao = (CityHistoryService) TravelRuntime.getCityModel().getService(CityHistoryService.class);
				if (!cityRecordDao.containsCity(isInternational, city)) {
					cityDao.addCity(isInternational, city);
				}
				cityDao.deleteHistory(isInternational, 3);

				setResult(RESULT_OK);
		        finish();
			}
		}
	}

	/**
	 * A match depends on City2.equals. A null city or an empty or null source returns false.
	 */
	private boolean containsCity(final City2[] source, final City2 city) {
		if (city != null && source != null && source.length >= 1) {
			for (City2 sourceCity : source) {
				if (city.equals(sourceCity)) {
	    			return true;
	    		}
			}
		}
		return false;
	}

	/**
	 * Back first closes an open search panel and leaves the activity only when the panel is
	 * hidden.
	 */
	@Override
	public void onBackPressed() {
		if(searchPanel != null && searchPanel.getVisibility() == View.VISIBLE){
			toggleSearchPanel(false);
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Tab clicks are ignored while flag is false, that is, from the start of a final network load
	 * until a save succeeds.
	 */
	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
            case R.id.radioBtn_guonei:
                if (flag) {
                	JDMtaUtils.onClickWithPageId(this, "AirTicket_City_SwitchTab_Home", this.getClass().getSimpleName(), "AirTicket_ChooseCity");
                	selectDomesticTab();
                }
                break;
            case R.id.radioBtn_guoji:
                if (flag) {
                	JDMtaUtils.onClickWithPageId(this, "AirTicket_City_SwitchTab_International", this.getClass().getSimpleName(), "AirTicket_ChooseCity");
                	selectInternationalTab();
                }
                break;
            default:
                break;
        }
	}

	/**
	 * Hides the keyboard on pause. Any failure is only logged.
	 */
	@Override
	public void onPause() {
		super.onPause();
		try {
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
		} catch (Throwable th){
			Log.i(TAG, (th!=null && th.toString() != null) ? th.toString() : "");
		}
	}

	/**
	 * Unlike the international switch, this keeps the current layouts visible while the domestic
	 * list loads.
	 */
	private void selectDomesticTab() {
		setInternational(false);
		loadCitiesForTab(isInternational);

		domesticRadio.setChecked(true);
		domesticRadio.setTextColor(RED_TEXT_COLOR);
		domesticLine.setVisibility(View.VISIBLE);

		internationalRadio.setChecked(false);
		internationalRadio.setTextColor(GRAY_TEXT_COLOR);
		internationalLine.setVisibility(View.GONE);
	}

	/**
	 * Both layouts are hidden first, so the domestic list is not shown under the international tab
	 * while it loads. The local-time hint dialog appears while the
	 * "flight_city_international_first" preference is true.
	 */
	private void selectInternationalTab() {
		setInternational(true);

		domesticRadio.setTextColor(GRAY_TEXT_COLOR);
		internationalRadio.setTextColor(RED_TEXT_COLOR);

		// 切换tab时先隐藏这2个布局（没有数据时还是显示titleBar的中间部分）
		failLayout.setVisibility(View.GONE);
		parentLayout.setVisibility(View.GONE);

		loadCitiesForTab(isInternational);

		if (getBooleanFromPreference("flight_city_international_first", true)) {
			JDDialog propmt = JDDialogFactory.getInstance().createJdDialogWithStyle1(
					this, "国际航班起降时间均为当地时间,请提前安排好出行时间", "我知道了");
			propmt.setOnLeftButtonClickListener(new InternationalHintDismissListener(this, propmt));
			propmt.show();
		}

		domesticRadio.setChecked(false);
		domesticLine.setVisibility(View.GONE);
		internationalRadio.setChecked(true);
		internationalLine.setVisibility(View.VISIBLE);
	}

	private void setInternational(final boolean isInternational) {
		this.isInternational = isInternational;
	}

	@Override
	public boolean getBooleanFromPreference(final String key, final boolean defaultValue) {
		return sharedPreferences.getBoolean(key, defaultValue);
	}

	/*
	 * search implementation
	 */

	@Override
	public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
	}

	/**
	 * Filters only while the search panel is open. Input with a leading or trailing space is
	 * trimmed, so " 上海 " is filtered as "上海".
	 */
	@Override
	public void afterTextChanged(final Editable editable) {
		if(editable != null && searchPanel != null && searchPanel.getVisibility() == View.VISIBLE
				&& resultAdapter != null && searchResultList != null
				){
			String str = editable.toString();

			//顺便去除前后空格
			if(str != null && str.length() > 0 && (str.charAt(0) == 32 || str.charAt(str.length() - 1) == 32)){
				str = str.trim();
			}
			resultAdapter.getFilter().filter(str);
		}
	}

	/**
	 * The list stays visible when results exist or the input is empty. Only a non-empty query with
	 * zero hits swaps it for the empty view.
	 */
	public void onSearchResultCount(final int count) {
		if(count > 0 || searchInput == null || TextUtils.isEmpty(searchInput.getText())){
			if(searchResultList != null){
				searchResultList.setVisibility(View.VISIBLE);
			}
			if(emptyView != null){
				emptyView.setVisibility(View.GONE);
			}
		} else {
			if(emptyView != null){
				emptyView.setVisibility(View.VISIBLE);
			}
			if(searchResultList != null){
				searchResultList.setVisibility(View.GONE);
			}
		}
	}
}
