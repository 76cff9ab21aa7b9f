/*
 * Lets the user pick a flight city from a domestic or an international list, with a letter side
 * bar and a search panel, and stores the choice. onCreate builds the views, sends a hot-city
 * request for each tab and reads each tab's stored recent cities. onCitiesLoaded waits until
 * loadedCount reaches four and responseCache holds four answers, then turns them into sorted lists
 * with header rows and posts the view work back. Until then the tab buttons are locked, and mReady
 * gates both the search panel and the scroll letter hint. A clicked row is resolved to a City2 by
 * getCityAt, and onCityChosen writes it to TravelPreferences, updates the three recent cities and
 * finishes with RESULT_OK.
 */
package com.weltetia.common.jdtravel.city;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.jdtravel.citylist.City2;
import com.weltetia.common.jdtravel.citylist.TravelPreferences;
import com.weltetia.common.jdtravel.util.FlightJsonParser;
import com.weltetia.common.jdtravel.ui.TravelTitle;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class FlightCityActivity extends BaseActivity
  implements View.OnClickListener, AbsListView.OnScrollListener, LetterView.OnLetterChangedListener
{
  /**
   * Grey marks the unselected tab text and red marks the selected one.
   */
  private static final int unselectedColor = Color.parseColor("#9a9a9a");
  private static final int selectedColor = Color.parseColor("#f15353");
  private TravelTitle titleBar;
  LetterView letterView;
  private TextView bigLetterView;
  private TextView searchEntry;
  private View searchCloseButton;
  View searchPanel;
  private EditText searchInput;
  private View emptyView;
  private ListView cityListView;
  ListView searchResultList;
  private RadioButton domesticRadio;
  private RadioButton internationalRadio;
  private View domesticLine;
  private View internationalLine;
  RelativeLayout contentLayout;
  RelativeLayout loadFailLayout;
  /**
   * Full lists as built by buildCityList, so each one starts with two or three header rows before
   * the sorted cities; getCityAt indexes them by list position.
   */
  private City2[] allDomesticCities;
  private City2[] allInternationalCities;
  private City2[] hotDomesticCities;
  private City2[] hotInternationalCities;
  /**
   * Three recent cities per tab, read from TravelPreferences; null when nothing was stored for
   * that tab yet.
   */
  private City2[] recentDomesticCities;
  private City2[] recentInternationalCities;
  /**
   * The domestic and international full lists joined end to end, header rows included, for the
   * search adapter.
   */
  private City2[] searchCities;
  SearchResultAdapter searchAdapter;
  private CityListAdapter domesticAdapter;
  private CityListAdapter internationalAdapter;
  private ClearHintTask clearHintTask;
  private Handler handler;
  /**
   * Compared against 4 in onCitiesLoaded and read there under lock together with responseCache.
   */
  int loadedCount = 0;
  /**
   * Holds answers keyed by the four names that onCitiesLoaded looks up; fewer than four entries
   * sends it down the retry path.
   */
  HashMap<String, JSONArrayPoxy> responseCache = new HashMap<>();
  /**
   * Set when a touch scroll or fling starts and cleared when a letter is tapped, so onScroll
   * updates the hint only for scrolls the user makes.
   */
  private boolean isScrolling = false;
  /**
   * Gates opening the search panel and the scroll letter hint.
   */
  boolean mReady = false;
  /**
   * The active tab; it picks the adapter in onLetterChosen, onScroll and getCityAt and is the
   * fallback kind in onCityChosen.
   */
  private boolean isInternational = false;
  /**
   * Cleared in initData while the requests are pending; the retry branch of onCitiesLoaded sets it
   * again.
   */
  boolean canSwitchTab = true;
  /**
   * Guards the check of loadedCount and responseCache in onCitiesLoaded.
   */
  private final Object lock = new Object();

  /**
   * Set on both the city list and the search result list in bindListeners.
   */
  public AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);

  private TextWatcher searchTextWatcher = new SearchTextWatcher(this);

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    // initView must run before bindListeners, which attaches listeners to the views it finds.
    super.onCreate(savedInstanceState);
    setPageId("AirTicket_ChooseCity");
    initView();
    initData();
    bindListeners();
  }

  private void initView()
  {
    setContentView(R.layout.flight_city_main);

    this.searchEntry = ((TextView)findViewById(R.id.edt_search_input));
    this.searchEntry.setClickable(false);
    this.searchInput = ((EditText)findViewById(R.id.search_input));
    this.searchInput.setClickable(false);
    this.searchCloseButton = findViewById(R.id.search_close);
    this.searchPanel = findViewById(R.id.search_panel);
    this.emptyView = findViewById(R.id.empty);
    this.bigLetterView = ((TextView)findViewById(R.id.big_letter_view));
    this.searchResultList = ((ListView)findViewById(R.id.search_result_list));
    this.domesticRadio = ((RadioButton)findViewById(R.id.radioBtn_guonei));
    this.domesticLine = findViewById(R.id.line_guonei);
    this.internationalRadio = ((RadioButton)findViewById(R.id.radioBtn_guoji));
    this.internationalLine = findViewById(R.id.line_guoji);
    this.cityListView = ((ListView)findViewById(R.id.lv_city));
    this.letterView = ((LetterView)findViewById(R.id.side_bar_letter));
    this.letterView.setTextView(this.bigLetterView);
    // The caller's tab comes from the intent extra and defaults to domestic; the 0 and 8 below are
    // View.VISIBLE and View.GONE.
    if (getIntent() != null) {
      this.isInternational = getIntent().getBooleanExtra("flight_tab_is_international", false);
    }
    this.domesticRadio.setChecked(!this.isInternational);
    this.domesticRadio.setTextColor(!this.isInternational ? selectedColor : unselectedColor);
    this.domesticLine.setVisibility(!this.isInternational ? 0 : 8);

    this.internationalRadio.setChecked(this.isInternational);
    this.internationalRadio.setTextColor(this.isInternational ? selectedColor : unselectedColor);
    this.internationalLine.setVisibility(this.isInternational ? 0 : 8);

    this.titleBar = ((TravelTitle)findViewById(R.id.city_title));
    this.contentLayout = ((RelativeLayout)findViewById(R.id.llParent));
    this.loadFailLayout = ((RelativeLayout)findViewById(R.id.rl_get_city_fail));

    // Both the content and the failure layouts stay hidden until the city data has been handled.
    this.contentLayout.setVisibility(View.GONE);
    this.loadFailLayout.setVisibility(View.GONE);
    // Created on the main thread, so the delayed ClearHintTask runs on the UI thread.
    this.handler = new Handler();
    this.clearHintTask = new ClearHintTask();
  }

  private void initData()
  {
    // The tab buttons stay locked while the city requests are pending.
    this.canSwitchTab = false;

    // The recent arrays are filled here, before any answer arrives, which matters because
    // buildCityList later reads them through hasRecentCities.
    loadRecentInternational();
    loadRecentDomestic();
  }

  private void loadRecentInternational() {
    requestHotCities(true);
    this.recentInternationalCities = loadRecentCities(true);
  }

  private void loadRecentDomestic() {
    requestHotCities(false);
    this.recentDomesticCities = loadRecentCities(false);
  }

  private void bindListeners() {
    if (this.searchEntry != null) {
      this.searchEntry.setOnClickListener(this);
    }
    if (this.letterView != null) {
      this.letterView.setOnLetterChangedListener(this);
    }
    if (this.cityListView != null) {
      this.cityListView.setOnScrollListener(this);
    }

    if (this.searchEntry != null) {
      this.searchEntry.setOnClickListener(this);
    }

    if (this.searchInput != null) {
      this.searchInput.addTextChangedListener(this.searchTextWatcher);
    }

    if (this.titleBar != null) {
      this.titleBar.setOnTitleClickListener(new TravelTitleListener(this));
    }
    if (this.searchCloseButton != null) {
      this.searchCloseButton.setOnClickListener(this);
    }

    if (this.internationalRadio != null) {
      this.internationalRadio.setOnClickListener(this);
    }

    if (this.domesticRadio != null) {
      this.domesticRadio.setOnClickListener(this);
    }

    if (this.cityListView != null) {
      this.cityListView.setOnItemClickListener(this.itemClickListener);
    }

    if (this.searchResultList != null)
      this.searchResultList.setOnItemClickListener(this.itemClickListener);
  }

  @Override
  public void onClick(View view)
  {
    // Search opens only once the data is ready, and either tab button does nothing while
    // canSwitchTab is false.
    switch (view.getId()) {
    default:
      break;
    case R.id.edt_search_input:
      if (this.mReady)
      {
        toggleSearch(true);
      }
      break;
    case R.id.search_close:
      toggleSearch(false);
      break;
    case R.id.radioBtn_guonei:
      if (this.canSwitchTab) {
        selectDomestic();
      }
      break;
    case R.id.radioBtn_guoji:
      if (!this.canSwitchTab) break;
      selectInternational();
    }
  }

  private void showInternationalList()
  {
    // Does nothing before initAdapters has built the adapter.
    if ((this.cityListView == null) || (this.internationalAdapter == null)) return;
    this.cityListView.setAdapter(this.internationalAdapter);
    this.cityListView.invalidate();
  }

  private void showDomesticList() {
    if ((this.cityListView == null) || (this.domesticAdapter == null)) return;
    this.cityListView.setAdapter(this.domesticAdapter);
    this.cityListView.invalidate();
  }

  // Runs once all four city requests have answered; builds the lists or reports the failure.
  final void onCitiesLoaded() {
    // Only a call that sees loadedCount equal to 4 does any work; calls at any other count return
    // at once.
    synchronized (this.lock) {
      if (this.loadedCount == 4) {
        // With all four answers cached they are parsed; with fewer, some request gave no answer,
        // so the tabs are unlocked and the retry runnable is posted.
        if (this.responseCache.size() == 4) {
          JSONArrayPoxy hotJson = this.responseCache.get("s_get_hot_city");
          JSONArrayPoxy intHotJson = this.responseCache.get("s_get_int_hot_city");
          JSONArrayPoxy allJson = this.responseCache.get("s_get_all_city");
          JSONArrayPoxy intAllJson = this.responseCache.get("s_get_int_all_city");
          if ((hotJson != null) && (intHotJson != null) && (allJson != null) && (intAllJson != null))
          {
            // The hot lists keep server order, while the full lists are sorted and get header
            // rows.
            this.hotDomesticCities = parseCities(hotJson);
            this.hotInternationalCities = parseCities(intHotJson);
            this.allDomesticCities = buildCityList(parseCities(allJson), false);
            this.allInternationalCities = buildCityList(parseCities(intAllJson), true);

            // For example, 100 domestic cities plus 3 headers give 103 entries and 50
            // international cities plus 2 headers give 52, so searchCities has 155 entries and the
            // international part starts at index 103.
            this.searchCities = new City2[this.allDomesticCities.length + this.allInternationalCities.length];

            System.arraycopy(this.allDomesticCities, 0, this.searchCities, 0, this.allDomesticCities.length);

            System.arraycopy(this.allInternationalCities, 0, this.searchCities, this.allDomesticCities.length, this.allInternationalCities.length);

            // Parsing happens inside the lock; the view work is handed off through post.
            post(new CitiesReadyRunnable(this));
          } else {
            Log.d("FlightCityActivity", "data is empty");
            post(new EmptyDataRunnable(this));
          }
        } else {
          this.canSwitchTab = true;
          post(new CitiesRetryRunnable(this));
        }
      }
    }
  }

  /**
   * Sends the hot-city request for one tab with a single attempt and no user notice; the
   * international tab gets 40 s connect and read timeouts, the domestic tab 30 s.
   */
  private void requestHotCities(boolean international)
  {
    HttpSetting setting = new HttpSetting();
    setting.setHost(Configuration.getJDTravelHost());
    setting.setFunctionId(international ? "getIntJpHotCities" : "getJpHotCities");
    setting.setAttempts(1);
    setting.setReadTimeout(international ? 40000 : 30000);
    setting.setConnectTimeout(international ? 40000 : 30000);
    setting.setEffect(1);
    setting.setNotifyUser(false);
    setting.setListener(new HotCitiesResponseListener(this, international));
    getHttpGroupaAsynPool().add(setting);
  }

  /**
   * Sends the full-city request for one tab with the same host, attempt count and timeouts as
   * requestHotCities; its listener receives the tab flag.
   */
  final void requestAllCities(boolean international)
  {
    HttpSetting setting = new HttpSetting();
    setting.setHost(Configuration.getJDTravelHost());
    setting.setFunctionId(international ? "getIntJpCities" : "getJpCities");
    setting.setEffect(1);
    setting.setAttempts(1);
    setting.setReadTimeout(international ? 40000 : 30000);
    setting.setConnectTimeout(international ? 40000 : 30000);
    setting.setListener(new AllCitiesResponseListener(this, international));
    getHttpGroupaAsynPool().add(setting);
  }

  // Sorts the cities and puts the section headers (current, history if any, hot) in front.
  private City2[] buildCityList(City2[] cities, boolean international) {
    sortCities(cities);
    City2 currentHeader = new City2();
    currentHeader.cityName = "当前城市";
    currentHeader.firstLetter = "当";
    City2 historyHeader = new City2();
    historyHeader.cityName = "历史选择";
    historyHeader.firstLetter = "历";
    City2 hotHeader = new City2();
    hotHeader.cityName = "热门城市";
    hotHeader.firstLetter = "热";
    City2[] result;
    // For 50 sorted cities with history the result has 53 entries: 0 current, 1 history, 2 hot and
    // 3 to 52 the cities; without history it has 52 entries with hot at 1.
    if (hasRecentCities(international)) {
      result = new City2[cities.length + 3];
      System.arraycopy(cities, 0, result, 3, result.length - 3);
      result[0] = currentHeader;
      result[1] = historyHeader;
      result[2] = hotHeader;
    } else {
      result = new City2[cities.length + 2];
      System.arraycopy(cities, 0, result, 2, result.length - 2);
      result[0] = currentHeader;
      result[1] = hotHeader;
    }
    return result;
  }

  private boolean hasRecentCities(boolean international) {
    return international ? hasRecentInternational() : hasRecentDomestic();
  }

  /**
   * True when the recent list exists and is not just three entries that all report isEmpty; a list
   * of any other length counts as history.
   */
  private boolean hasRecentInternational() {
    return (this.recentInternationalCities != null) && ((this.recentInternationalCities.length != 3) || (!this.recentInternationalCities[0].isEmpty()) || (!this.recentInternationalCities[1].isEmpty()) || (!this.recentInternationalCities[2].isEmpty()));
  }

  private boolean hasRecentDomestic()
  {
    return (this.recentDomesticCities != null) && ((this.recentDomesticCities.length != 3) || (!this.recentDomesticCities[0].isEmpty()) || (!this.recentDomesticCities[1].isEmpty()) || (!this.recentDomesticCities[2].isEmpty()));
  }

  /**
   * A null array yields an empty array, never null.
   */
  private City2[] parseCities(JSONArrayPoxy json)
  {
    List<City2> list = new ArrayList<>();
    City2[] result;
    if (json == null) {
      result = list.toArray(new City2[list.size()]);
    } else {
      // Every entry yields one City2 even when a field is missing. Fields read before the
      // failing one stay set and the rest keep their defaults. cityNameEn uses optString, so a
      // missing English name never throws.
      for (int i = 0; i < json.length(); i++) {
        City2 city = new City2();
        try
        {
          city.cityName = json.getJSONObject(i).getString("cityCn");
          city.cityPinyinAll = json.getJSONObject(i).getString("cityPinyinAll");
          city.firstLetter = json.getJSONObject(i).getString("firstLetter");
          city.cityPinyinShort = json.getJSONObject(i).getString("cityPinyinShort");
          city.cityCode = json.getJSONObject(i).getString("cityCode");
          city.custom = json.getJSONObject(i).getString("firstLetter");
          city.cityNameEn = json.getJSONObject(i).optString("cityNameEn");
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
        list.add(city);
      }
      result = list.toArray(new City2[list.size()]);
    }
    return result;
  }

  /**
   * Reads the arrays filled by onCitiesLoaded, so it must run after them; each tab gets its full,
   * hot and recent arrays, and only the active tab's adapter is attached now.
   */
  final void initAdapters() {
    createInternationalAdapter();
    createDomesticAdapter();
    createSearchAdapter();
  }

  private void createInternationalAdapter()
  {
    this.internationalAdapter = new CityListAdapter(this, this.allInternationalCities, this.hotInternationalCities, this.recentInternationalCities);

    if (this.isInternational)
      this.cityListView.setAdapter(this.internationalAdapter);
  }

  private void createDomesticAdapter()
  {
    this.domesticAdapter = new CityListAdapter(this, this.allDomesticCities, this.hotDomesticCities, this.recentDomesticCities);

    if (!this.isInternational)
      this.cityListView.setAdapter(this.domesticAdapter);
  }

  private void createSearchAdapter()
  {
    // The search adapter covers searchCities, the joined domestic and international lists.
    this.searchAdapter = new SearchResultAdapter(this, getLayoutInflater());
    this.searchAdapter.setCities(this.searchCities);
    this.searchResultList.setAdapter(this.searchAdapter);
  }

  /**
   * Arrays.sort on objects is stable, so cities that share a first letter keep their server order;
   * an empty array is left as is.
   */
  private void sortCities(City2[] cities) {
    if (cities.length > 0) {
      Log.d("FlightCityActivity", "doSortForStringArray mNicks size =" + cities.length);
      Arrays.sort(cities, new CityNameComparator());
    }
  }

  @Override
  public void onLetterChosen(String letter)
  {
    // Cleared so that the scroll callbacks caused by setSelection do not overwrite the hint;
    // showLetterHint sets it instead.
    this.isScrolling = false;
    if (this.isInternational)
    {
      // A letter missing from the adapter's index map is ignored.
      if (this.internationalAdapter.letterIndexMap.get(letter) != null)
      {
        int position = this.internationalAdapter.letterIndexMap.get(letter).intValue();
        if (this.cityListView != null) {
          this.cityListView.setSelection(position);
          showLetterHint(position);
        }
      }
    }
    else if (this.domesticAdapter.letterIndexMap.get(letter) != null)
    {
      int position = this.domesticAdapter.letterIndexMap.get(letter).intValue();
      if (this.cityListView != null) {
        this.cityListView.setSelection(position);
        showLetterHint(position);
      }
    }
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    // 1 and 2 are touch scroll and fling and 0 is idle: idle hides the big letter, a touch scroll
    // shows it, and a fling leaves its visibility as it is.
    if ((scrollState == 1) || (scrollState == 2)) {
      this.isScrolling = true;
    }
    switch (scrollState) {
    case 0:
      this.bigLetterView.setVisibility(View.INVISIBLE);

      break;
    case 1:
      this.bigLetterView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    // No hint for scrolls not started by the user, before the data is ready, or while the search
    // panel covers the list.
    if ((!this.isScrolling) || (!this.mReady) || (this.searchPanel.getVisibility() == View.VISIBLE)) {
      return;
    }
    if (this.isInternational)
      this.bigLetterView.setText(this.internationalAdapter.getLetter(firstVisibleItem));
    else {
      this.bigLetterView.setText(this.domesticAdapter.getLetter(firstVisibleItem));
    }
    // Removing the pending task first restarts the one second timer, so the letter hides one
    // second after the last scroll event.
    this.handler.removeCallbacks(this.clearHintTask);
    this.handler.postDelayed(this.clearHintTask, 1000L);
  }

  /**
   * Forces the hint visible after a letter tap and hides it a second later through the same task.
   */
  private void showLetterHint(int position) {
    if (this.isInternational)
      this.bigLetterView.setText(this.internationalAdapter.getLetter(position));
    else {
      this.bigLetterView.setText(this.domesticAdapter.getLetter(position));
    }
    this.bigLetterView.setVisibility(View.VISIBLE);
    this.handler.removeCallbacks(this.clearHintTask);
    this.handler.postDelayed(this.clearHintTask, 1000L);
  }

  // Resolves the clicked city from the row's view holder type and the active tab.
  final City2 getCityAt(View view, int position) {
    City2 city = null;
    // Hot and recent rows index their own arrays by the clicked position.
    if ((view.getTag() instanceof HotCityAdapter.HotCityViewHolder)) {
      if (this.isInternational) {
        if ((this.hotInternationalCities != null) && (this.hotInternationalCities.length >= position - 1))
          city = this.hotInternationalCities[position];
      }
      else if ((this.hotDomesticCities != null) && (this.hotDomesticCities.length >= position - 1))
        city = this.hotDomesticCities[position];
    }
    else if ((view.getTag() instanceof RecentCityAdapter.RecentCityViewHolder)) {
      if (this.isInternational) {
        if ((this.recentInternationalCities != null) && (this.recentInternationalCities.length >= position - 1))
          city = this.recentInternationalCities[position];
      }
      else if ((this.recentDomesticCities != null) && (this.recentDomesticCities.length >= position - 1))
        city = this.recentDomesticCities[position];
    }
    else if ((view.getTag() instanceof CityListAdapter.AllCityViewHolder)) {
      // In the full list, position 0 returns the adapter's current city rather than the header row
      // stored there; other positions index the list with its headers.
      if (this.isInternational) {
        if ((this.allInternationalCities != null) && (this.allInternationalCities.length >= position - 1))
          if (position == 0)
            city = this.internationalAdapter.getCurrentCity();
          else
            city = this.allInternationalCities[position];
      }
      else if ((this.allDomesticCities != null) && (this.allDomesticCities.length >= position - 1))
        if (position == 0)
          city = this.domesticAdapter.getCurrentCity();
        else
          city = this.allDomesticCities[position];
    }
    else if ((view.getTag() instanceof SearchResultAdapter.SearchViewHolder) && (this.searchAdapter != null)) {
      // Search rows come from the adapter; with no matching tag or no search adapter the result is
      // null.
      city = this.searchAdapter.getCity(position);
    }
    return city;
  }

  private void toggleSearch(boolean show)
  {
    // Closing posts SearchCloseRunnable 200 ms later, while the input is cleared and the keyboard
    // hidden right away.
    if (show) {
      if (this.letterView != null)
        this.letterView.setVisibility(View.GONE);
    }
    else {
      post(new SearchCloseRunnable(this), 200);
    }
    if (show) {
      if (this.searchAdapter != null)
      {
        this.searchAdapter.initData();
      }
      if (this.searchInput != null) {
        this.searchInput.setText("");
        this.searchInput.setFocusableInTouchMode(true);
        this.searchInput.requestFocus();
        this.searchInput.requestFocusFromTouch();
        // Keyboard errors are only logged, so the panel still opens.
        try {
          InputMethodManager imm = (InputMethodManager)getSystemService("input_method");
          imm.showSoftInput(this.searchInput, InputMethodManager.SHOW_FORCED);
        } catch (Throwable e) {
          Log.i("FlightCityActivity", e.toString(), e);
        }
      }
    } else if (this.searchInput != null) {
      this.searchInput.setText("");
      this.searchInput.setFocusableInTouchMode(false);
      try {
        InputMethodManager imm = (InputMethodManager)getSystemService("input_method");
        imm.hideSoftInputFromWindow(this.searchInput.getWindowToken(), 0);
      } catch (Throwable e) {
        Log.i("FlightCityActivity", e.toString(), e);
      }
    }
    if (this.searchPanel != null) this.searchPanel.setVisibility(show ? 0 : 8);
  }

  public void updateSearchEmptyState(int resultCount)
  {
    // The empty view appears only for zero results on a non-empty query; an empty query always
    // shows the list.
    if ((resultCount <= 0) && (this.searchInput != null) && (!TextUtils.isEmpty(this.searchInput.getText()))) {
      if (this.emptyView != null)
        this.emptyView.setVisibility(View.VISIBLE);
      if (this.searchResultList != null)
        this.searchResultList.setVisibility(View.GONE);
    }
    else {
      if (this.searchResultList != null)
        this.searchResultList.setVisibility(View.VISIBLE);
      if (this.emptyView != null)
        this.emptyView.setVisibility(View.GONE);
    }
  }

  private void selectDomestic()
  {
    this.isInternational = false;
    showDomesticList();

    this.domesticRadio.setChecked(true);
    this.domesticRadio.setTextColor(selectedColor);
    this.domesticLine.setVisibility(View.VISIBLE);

    this.internationalRadio.setChecked(false);
    this.internationalRadio.setTextColor(unselectedColor);
    this.internationalLine.setVisibility(View.GONE);
  }

  private void selectInternational() {
    this.isInternational = true;

    this.domesticRadio.setTextColor(unselectedColor);
    this.internationalRadio.setTextColor(selectedColor);
    showInternationalList();
    // The local time notice shows while the preference is unset or true; its left button listener
    // receives the dialog.
    if (getBooleanFromPreference("flight_city_international_first", true))
    {
      JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(this, "国际航班起降时间均为当地时间,请提前安排好出行时间", "我知道了");

      dialog.setOnLeftButtonClickListener(new LeftButtonClickListener(this, dialog));
      dialog.show();
    }

    this.domesticRadio.setChecked(false);
    this.domesticLine.setVisibility(View.GONE);
    this.internationalRadio.setChecked(true);
    this.internationalLine.setVisibility(View.VISIBLE);
  }

  void onCityChosen(City2 city) {
    // A null city is ignored and the activity stays open.
    if (city != null) {
      // A city with this sentinel name only shows a toast; nothing is stored and the activity
      // stays open.
      if ("未知".equals(city.cityName)) {
        ToastUtils.longToast(this, "无法定位您所在的城市，请手动选择");
      } else {
        // A city found in the domestic list is domestic; otherwise it is international if found in
        // the international list, and otherwise it takes the active tab. Both tests use
        // City2.equals.
        boolean isInt = false;
        if (!containsCity(this.allDomesticCities, city)) {
          isInt = containsCity(this.allInternationalCities, city);
          if (!isInt)
            isInt = this.isInternational;
        }
        if (Log.D) {
          Log.d("FlightCityActivity", "choose city isInt: " + isInt + ", isInternational: " + this.isInternational + ", " + city.cityNameEn);
        }

        TravelPreferences.getInstance().set("default_city", "1");
        TravelPreferences.getInstance().set("current_city", city.cityName);
        TravelPreferences.getInstance().setBoolean("current_city_is_int", isInt);
        TravelPreferences.getInstance().set("current_city_id", city.cityCode);
        // International cities store the English name under the pinyin key and domestic ones the
        // full pinyin, and the saved tab flag follows isInt.
        TravelPreferences.getInstance().set("current_city_name_pinyin", isInt ? city.cityNameEn : city.cityPinyinAll);
        TravelPreferences.getInstance().setBoolean("flight_tab_is_international", isInt);
        saveRecentCity(city, isInt);
        setResult(RESULT_OK);
        finish();
      }
    }
  }

  // Moves the chosen city to the front of the three recent cities.
  private void saveRecentCity(City2 city, boolean international) {
    City2[] recent;
    // Nothing is saved unless the stored list parses to exactly three entries.
    if (((recent = loadRecentCities(international)) != null) && (recent.length == 3)) {
      List<City2> list = new ArrayList<>();

      // With recent A, B, C, choosing B gives B, A, C, while choosing a new D gives the four
      // entries D, A, B, C.
      list.add(city);

      int count = recent.length;

      for (int i = 0; i < count; i++)
      {
        City2 item = recent[i];
        if (!item.equals(city)) {
          list.add(item);
        }
      }
      // When the list holds four entries, toArray returns a new array of four, and
      // saveRecentCities keeps the first three, so D, A, B is stored and C drops out.
      saveRecentCities(list.toArray(new City2[3]), international);
    }
  }

  /**
   * Needs at least three entries; anything after index 2 is left out.
   */
  private void saveRecentCities(City2[] cities, boolean international)
  {
    JSONArray array = new JSONArray();
    try {
      array.put(0, cities[0].toJSONObject());
      array.put(1, cities[1].toJSONObject());
      array.put(2, cities[2].toJSONObject());
      String json = array.toString();
      if (international)
        TravelPreferences.getInstance().set("s_int_recent_cities", json);
      else
        TravelPreferences.getInstance().set("s_recent_cities", json);
    }
    catch (JSONException e) {
      e.printStackTrace();
    }
  }

  private City2[] loadRecentCities(boolean international) {
    // Returns null when nothing is stored, after seeding three blank entries. If the stored JSON
    // fails to parse, it returns three blank entries.
    City2[] recent = new City2[3];
    String json;
    if (international) json = TravelPreferences.getInstance().get("s_int_recent_cities"); else
      json = TravelPreferences.getInstance().get("s_recent_cities");
    // Seeding the key means that a later call reads the stored placeholders and does not come back
    // to this branch.
    if (TextUtils.isEmpty(json)) {
      initRecentCities(international);
      recent = null;
    }
    else {
      try {
        recent = FlightJsonParser.parseCityItems(new JSONArray(json));
      } catch (JSONException e) {
        e.printStackTrace();
        recent = new City2[] { new City2(), new City2(), new City2() };
      }
    }
    return recent;
  }

  /**
   * Writes three new City2 objects as placeholders under the tab's key.
   */
  private void initRecentCities(boolean international) { JSONArray array = new JSONArray();
    try {
      array.put(0, new City2());
      array.put(1, new City2());
      array.put(2, new City2());
      String json = array.toString();
      if (international)
        TravelPreferences.getInstance().set("s_int_recent_cities", json);
      else
        TravelPreferences.getInstance().set("s_recent_cities", json);
    }
    catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns false for a null city, a null or empty array, or when no entry is equal under
   * City2.equals.
   */
  private boolean containsCity(City2[] cities, City2 city) {
    boolean found = false;
    if ((city != null) && (cities != null) && (cities.length >= 1)) {
      int count = cities.length;

      for (int i = 0; i < count; i++) {
        City2 item = cities[i];
        if (city.equals(item)) {
          found = true;
          break;
        }
      }
    }
    return found;
  }

  /**
   * Orders by lower-cased firstLetter only, so names within the same letter are not compared.
   */
  public class CityNameComparator
    implements Comparator
  {
    public CityNameComparator()
    {
    }

    @Override
    public int compare(Object first, Object second)
    {
      int result = 0;

      String firstLetter = ((City2)first).firstLetter.toLowerCase();
      String secondLetter = ((City2)second).firstLetter.toLowerCase();

      if (((first instanceof City2)) && ((second instanceof City2))) {
        result = firstLetter.compareTo(secondLetter);
      }
      return result;
    }
  }

  /**
   * Hides the big letter; it is posted with a one second delay and removed before each repost.
   */
  private class ClearHintTask
    implements Runnable
  {
    private ClearHintTask()
    {
    }

    @Override
    public void run()
    {
      FlightCityActivity.this.bigLetterView.setVisibility(View.INVISIBLE);
    }
  }
}
