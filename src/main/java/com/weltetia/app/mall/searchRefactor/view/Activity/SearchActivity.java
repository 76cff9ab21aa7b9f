/*
 * Drives the search entry screen. onCreate sets up the presenter, then readIntent loads the launch
 * options and hint words, and then initViews wires the title bar and hot word view to the two
 * listener classes. The presenter calls back with history, suggestions and hot words, which share
 * the screen with one list view, and showingHints decides whether suggestions may take over. Each
 * user action sends a statistic through sendCommonData and ends in openSearch. openSearch opens a
 * shop search or the network diagnosis screen, returns the keyword to the caller, or opens
 * ProductListActivity, then saves history and finishes.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import butterknife.Bind;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.more.VoiceSearchActivity;
import com.weltetia.app.mall.more.VoiceSearchLayout;
import com.weltetia.app.mall.searchRefactor.model.entity.Search.CmsWordEntity;
import com.weltetia.app.mall.searchRefactor.model.entity.Search.HotwordInfo;
import com.weltetia.app.mall.searchRefactor.model.entity.Search.HotwordList;
import com.weltetia.app.mall.searchRefactor.model.entity.Search.SearchInfo;
import com.weltetia.app.mall.searchRefactor.model.entity.Search.Tip;
import com.weltetia.app.mall.searchRefactor.model.entity.Search.Tiptag;
import com.weltetia.app.mall.searchRefactor.model.entity.Search.WordEntity;
import com.weltetia.app.mall.searchRefactor.model.state.SuggestState;
import com.weltetia.app.mall.searchRefactor.presenter.productlist.SearchPresenter;
import com.weltetia.app.mall.searchRefactor.view.filter.TipAdapter;
import com.weltetia.app.mall.searchRefactor.view.filter.TipTagAdapter;
import com.weltetia.app.mall.searchRefactor.view.ui.SearchTipView;
import com.weltetia.app.mall.searchRefactor.view.baseview.SearchHotwordListener;
import com.weltetia.app.mall.searchRefactor.view.baseview.SearchHotwordView;
import com.weltetia.app.mall.searchRefactor.view.baseview.SearchTitleListener;
import com.weltetia.app.mall.searchRefactor.view.baseview.SearchTitleView;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.database.table.SearchHistoryTable;
import com.weltetia.common.deeplinkhelper.DeepLinkScanHelper;
import com.weltetia.common.entity.SearchHistory;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.sample.JshopSearchListActivity;
import com.weltetia.common.utils.VoiceUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.lib.netdiagnosis.NetDiagnosisActivity;
import com.weltetia.lib.netdiagnosis.NetDiagnosisKeyword;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

public class SearchActivity extends MvpBaseActivity implements SearchTipView {
    /**
     * Callbacks from the hot word view and the hint adapter. Each reports a statistic with the
     * channel name, sent as "null" when there is no search info or its channel name is empty, and
     * then searches.
     */
    private class HotwordActionListener implements SearchHotwordListener {
        @Override
        public void onHotwordClick(WordEntity drawable, int position) {
            // The default "null" already covers both the missing search info and an empty channel
            // name, so only a non-empty name replaces it.
            String channelName = "null";
            if (searchInfo == null) {
                channelName = "null";
            } else if (!TextUtils.isEmpty(searchInfo.channelName)) {
                channelName = searchInfo.channelName;
            }
            // place holds the 1-based position. For example, word "tea", position 2, device id
            // "d1" and from "2" give "tea_3_d1_NULL_2".
            StringBuilder place = new StringBuilder(2);
            place.append(position + 1);
            sendCommonData("Search_Hotword",
                    drawable.string + "_" + (place + "_" + deviceId) + "_NULL_" + drawable.from,
                    "",
                    channelName);
            // Hot word taps always pass fromHotword true, so the product list source is marked
            // "hotKeyword".
            searchWord(drawable.string, true, "NULL");
        }

        @Override
        public void onHistoryItemClick(SearchHistory searchHistory, int position) {
            // The stored tags and the shop and global flags are passed on, so the search runs and
            // is saved again with the same history type.
            String hotWord = searchHistory.getWord();
            boolean isShop = searchHistory.isShop();
            boolean isGlobal = searchHistory.isGlobel();
            sendCommonData("Search_History", hotWord + "_" + (position + 1) + "_" + deviceId, "",
                    searchInfo == null ? "null" :
                            TextUtils.isEmpty(searchInfo.channelName) ? "null" :
                                    searchInfo.channelName);
            searchWithExtras(hotWord, searchHistory.getTaglist(), false, isShop, "", "", isGlobal,
                    "NULL");
        }

        @Override
        public void onHistoryDelete(SearchHistory searchHistory) {
            // The row is deleted first and the list is then reloaded from the presenter, so the
            // view shows the table's current state.
            SearchHistoryTable.deleteHistory(searchHistory);
            hotwordView.freshHistory(((SearchPresenter) getPresenter())
                    .getSearchHistory());
        }

        @Override
        public void onTagClick(String word, int i) {
            // The source is the one the main screen stored; an empty source is reported as "null".
            String source = CommonUtil.getJdSharedPreferences().getString("sourceValue", "");
            if (TextUtils.isEmpty(source)) {
                source = "null";
            }
            // Unlike the other handlers, the index is sent as given, not plus one. For example, no
            // stored source, index 0, word "tea", request id "ab" and no device id give
            // "null_0_tea_ab_null_NULL".
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(source);
            stringBuilder.append("_");
            stringBuilder.append(i);
            stringBuilder.append("_");
            stringBuilder.append(word);
            stringBuilder.append("_");
            stringBuilder.append(TextUtils.isEmpty(requestId) ? "null" : requestId);
            stringBuilder.append("_");
            stringBuilder.append(TextUtils.isEmpty(deviceId) ? "null" : deviceId);
            stringBuilder.append("_");
            stringBuilder.append("NULL");
            sendCommonData("Search_OptimizingWord", stringBuilder.toString(), "",
                    searchInfo == null ? "null" :
                            TextUtils.isEmpty(searchInfo.channelName) ? "null" :
                                    searchInfo.channelName);
            searchWord(word, true, "NULL");
        }

        @Override
        public void onTipsShow(String hotword, List<Tiptag> list, int i) {
            // tagQuery stays empty when the list is null or i is out of range, and a null
            // tagshowquery is sent as "null". The search itself uses the hot word, not the tag.
            String tagQuery = "";
            if (list != null) {
                if (list.size() > i) {
                    tagQuery = list.get(i).tagshowquery;
                }
            }
            sendCommonData("Search_History_Label",
                    hotword + "_" + (i + 1) + "_" + (tagQuery == null ? "null" : tagQuery) + "_" + (TextUtils.isEmpty(requestId) ? "null" : requestId) + "_" + (TextUtils.isEmpty(deviceId) ? "null" : deviceId),
                    "",
                    searchInfo == null ? "null" :
                            TextUtils.isEmpty(searchInfo.channelName) ? "null" :
                                    searchInfo.channelName);
            searchWord(hotword, true, "NULL");
        }
    }

    /**
     * Callbacks from the title bar: back, photo buy, search, typing, voice and clearing the box.
     */
    private class TitleActionListener implements SearchTitleListener {
        @Override
        public void onBackClick() {
            finish();
        }

        public void onPhotoBuy() {
            DeepLinkScanHelper.startPhotoBuyActivity(SearchActivity.this);
        }

        @Override
        public void onSearch(String inputWord, String defaultWord) {
            String channelName = "null";
            if (searchInfo == null) {
                channelName = "null";
            } else if (!TextUtils.isEmpty(searchInfo.channelName)) {
                channelName = searchInfo.channelName;
            }
            sendCommonData("Search_Searchthi",
                    buildStatParams(inputWord, defaultWord, requestId, deviceId, realWord), "",
                    channelName);
            // An empty input searches the default word and counts as a hot word search. Typed
            // input counts as a plain search.
            if (TextUtils.isEmpty(inputWord)) {
                searchWord(defaultWord, true, "NULL");
            } else {
                searchWord(inputWord, false, "NULL");
            }
        }

        @Override
        public void onQueryChanged(String content) {
            // Set before querying, so that showSearchTips accepts the suggestions the presenter
            // sends back.
            showingHints = true;
            ArrayList<SearchHistory> histories = ((SearchPresenter) SearchActivity.this.getPresenter()).getSearchHistory();
            // The first history entry's word goes along with the typed content, or an empty string
            // when there is no history.
            if (histories == null || histories.isEmpty()) {
                ((SearchPresenter) SearchActivity.this.getPresenter()).search(content, "", SearchActivity.this.requestId);
            } else {
                ((SearchPresenter) SearchActivity.this.getPresenter()).search(content, histories.get(0).getWord(), SearchActivity.this.requestId);
            }
        }

        /**
         * Reports and falls back to the default word in the same way as onSearch.
         */
        @Override
        public void onSearchSubmit(String inputWord, String defaultWord) {
            String channelName = "null";
            if (searchInfo == null) {
                channelName = "null";
            } else if (!TextUtils.isEmpty(searchInfo.channelName)) {
                channelName = searchInfo.channelName;
            }
            sendCommonData("Search_Searchthi",
                    buildStatParams(inputWord, defaultWord, requestId, deviceId, realWord), "",
                    channelName);
            if (TextUtils.isEmpty(inputWord)) {
                searchWord(defaultWord, true, "NULL");
            } else {
                searchWord(inputWord, false, "NULL");
            }
        }

        public void onVoiceSearch() {
            // When VoiceSearchLayout selects its own voice service, the voice search screen opens
            // with a Search_Vsearch source and this screen finishes. Otherwise VoiceUtil shows a
            // voice dialog over this screen.
            if (VoiceSearchLayout.isUseJdCustomerVoiceService()) {
                Intent intent = new Intent(SearchActivity.this, VoiceSearchActivity.class);
                intent.putExtra("source", new SourceEntity("Search_Vsearch", ""));
                SearchActivity.this.startActivity(intent);
                JDMtaUtils.sendCommonData(SearchActivity.this, "Search_VSearch", "",
                        "onClick", SearchActivity.this, "", ProductListActivity.class, "");
                SearchActivity.this.finish();
                return;
            }
            VoiceUtil.showVoiceDialog(SearchActivity.this);
        }

        @Override
        public void onEmptyQuery() {
            // Clearing the flag first makes showSearchTips ignore suggestions that arrive late, so
            // the history stays visible.
            SearchActivity.this.showingHints = false;
            SearchActivity.this.showHistory();
        }

        @Override
        public void onClearClick() {
            onEmptyQuery();
        }
    }

    private static final String TAG = SearchActivity.class.getSimpleName();
    /**
     * Filled only from the intent's "searchinfo" extra. It is passed to the product list and
     * supplies the channel name for statistics.
     */
    SearchInfo searchInfo;
    /**
     * Created fresh in each readIntent, so every statistic from one visit to this screen carries
     * the same id.
     */
    String requestId;
    AlertDialog.Builder voiceDialogBuilder;
    AlertDialog voiceDialog;
    TipAdapter historyAdapter;
    /**
     * Read from the "searchDeviceId" preference. Empty becomes "null" in most statistics.
     */
    String deviceId;
    TipTagAdapter hintAdapter;
    /**
     * Owned by hintAdapter. showSearchTips clears and refills it in place so the adapter sees the
     * new items without being rebuilt.
     */
    List<Tip> hintTips;
    private String type;
    private boolean noAnimation;
    /**
     * True while the box holds typed text. showSearchTips does nothing while it is false.
     */
    private boolean showingHints;
    private String lastKeyWord;
    /**
     * Marks every search from this screen as global and is also forwarded as GLOBAL_FROM_CHANNEL.
     */
    private boolean globalFromChannel;
    /**
     * Set only by tipjump and sent to the product list as "cid". No other search resets it.
     */
    private String tipCid;

    /**
     * Owned by historyAdapter and refilled in place by showTips.
     */
    List<Tip> historyTips;
    @Bind(R.id.view_hotword) SearchHotwordView hotwordView;
    @Bind(R.id.list_tipdata) ListView listView;
    private String hintWord;
    private String hotword;
    /**
     * True (the default) means the hint and real words come from stored preferences. False means
     * they come from the intent and are forwarded to the product list.
     */
    private boolean hintSameAsMain;
    private boolean hideAudioButton;
    /**
     * When true, the keyword is returned to the caller through setResult instead of opening the
     * product list.
     */
    private boolean needReturn;
    /**
     * The word searched behind the displayed hint. A non-empty value lets a search for the hint
     * word go ahead.
     */
    private String realWord;
    @Bind(R.id.search_header) SearchTitleView titleView;

    public SearchActivity() {
        this.hintTips = new ArrayList<>();
        this.historyTips = new ArrayList<>();
        this.noAnimation = false;
        this.lastKeyWord = null;
        this.needReturn = false;
        this.showingHints = false;
        this.hintSameAsMain = true;
        this.hideAudioButton = false;
        this.globalFromChannel = false;
    }

    @Override
    protected BaseNavigator createNavigator() {
        // No navigator is used, and screens are opened with intents directly.
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Must run after readIntent, because the title parameters, channel name and type all come from
     * it.
     */
    private void initViews() {
        this.titleView.setSearchParams(this.hotword, this.hintWord, this.hideAudioButton);
        this.titleView.setListener(new TitleActionListener());
        // An empty channel name is used when there is no search info.
        this.hotwordView.initData(this.searchInfo == null ? "" : this.searchInfo.channelName);
        this.voiceDialogBuilder = new AlertDialog.Builder(this);
        // This adapter gets its own HotwordActionListener instance. The class holds no state, so
        // it behaves the same as the one given to hotwordView below.
        this.hintAdapter = new TipTagAdapter(this, this.hintTips, new HotwordActionListener());
        this.historyAdapter = new TipAdapter(this, this.historyTips);
        this.listView.setOnTouchListener(new ActivityTouchListener(this));
        if (!TextUtils.isEmpty(this.type)) {
            // Applied only when the intent carried a non-empty type. VoiceDialogRunnable runs 50 ms
            // later, after the window mode is set.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            post(new VoiceDialogRunnable(this), 50);
        }
        this.hotwordView.setListener(new HotwordActionListener());
        this.listView.setOnItemClickListener(new SearchTipClickListener(this));
    }

    // Opens the product list for the keyword (or hands it back to the caller) and records it in the search history.
    private void openSearch(String keyWord, String queryWord, String tagList, boolean fromHotword, boolean isShop, String promId, String promType, boolean isGlobal, String version) {
        boolean allWorldShopping;
        String promTypeValue;
        if (Log.D) {
            Log.d(TAG, "keyWord = " + keyWord);
            Log.d(TAG, "mHintKeyWord = " + this.hintWord);
            Log.d(TAG, "mRealWord = " + this.realWord);
        }
        // keyWord must not be null, because equals is called on it first. The call does nothing
        // and the screen stays open when the keyword is empty or blank, or when it equals the hint
        // word and there is no real word. For example, hint "tv" with real word "" skips "tv", but
        // real word "tv 4k" lets it through.
        if ((!keyWord.equals(this.hintWord) || !TextUtils.isEmpty(this.realWord)) && !TextUtils.isEmpty(keyWord)) {
            if (keyWord.trim().length() != 0) {
                String versionValue;
                // An empty version is sent as "NULL".
                if (TextUtils.isEmpty(version)) {
                    versionValue = "NULL";
                } else {
                    versionValue = version;
                }
                // Shop searches pass only the keyword and a shop source. The global, promotion and
                // version values are not sent.
                if (isShop) {
                    Intent shopIntent = new Intent(this, JshopSearchListActivity.class);
                    shopIntent.putExtra("keyword", keyWord);
                    shopIntent.putExtra("source", new SourceEntity("shop_from_search", keyWord));
                    startActivity(shopIntent);
                } else if (NetDiagnosisKeyword.isTriggerWord(keyWord)) {
                    startActivity(new Intent(this, NetDiagnosisActivity.class));
                    finish();
                    return;
                } else if (this.needReturn) {
                    this.lastKeyWord = keyWord;
                    // A non-empty queryWord would replace the keyword as the searched word. Every
                    // call in this class passes an empty one.
                    if (TextUtils.isEmpty(queryWord)) {
                        getIntent().putExtra("keyWord", keyWord);
                    } else {
                        getIntent().putExtra("keyWord", queryWord);
                    }
                    // The search counts as global when either the search itself or the launching
                    // channel is global.
                    if (isGlobal || this.globalFromChannel) {
                        allWorldShopping = true;
                    } else {
                        allWorldShopping = false;
                    }
                    getIntent().putExtra("is_allworld_shopping", allWorldShopping);
                    if (this.globalFromChannel) {
                        getIntent().putExtra("GLOBAL_FROM_CHANNEL", this.globalFromChannel);
                    }
                    if (!TextUtils.isEmpty(promId)) {
                        getIntent().putExtra("promId", promId);
                        if (TextUtils.isEmpty(promType)) {
                            promTypeValue = "";
                        } else {
                            promTypeValue = promType;
                        }
                        getIntent().putExtra("promType", promTypeValue);
                    }
                    getIntent().putExtra("firstToList", true);
                    getIntent().putExtra("sortKey", -2);
                    getIntent().putExtra("version", versionValue);
                    String extraKey = "source";
                    SourceEntity sourceEntity = new SourceEntity(fromHotword ? "hotKeyword" : "search", keyWord);
                    getIntent().putExtra(extraKey, sourceEntity);
                    // The caller receives the intent filled in above.
                    setResult(Activity.RESULT_OK, getIntent());
                } else {
                    Intent intent = new Intent(this, ProductListActivity.class);
                    // Only when the hint came from the intent are the hint, the real word and a
                    // false same-as-main flag passed on. Null values are sent as empty strings.
                    if (!this.hintSameAsMain) {
                        String extraKey = "hintword";
                        String extraValue = this.hintWord == null ? "" : this.hintWord;
                        intent.putExtra(extraKey, extraValue);
                        extraKey = "realword";
                        extraValue = this.realWord == null ? "" : this.realWord;
                        intent.putExtra(extraKey, extraValue);
                        intent.putExtra("hintword_samewith_main", this.hintSameAsMain);
                    }
                    if (this.searchInfo != null) {
                        intent.putExtra("searchinfo", this.searchInfo);
                    }
                    intent.putExtra("hiddenAudioButton", this.hideAudioButton);
                    intent.putExtra("version", versionValue);
                    if (TextUtils.isEmpty(queryWord)) {
                        intent.putExtra("keyWord", keyWord);
                    } else {
                        intent.putExtra("keyWord", queryWord);
                    }
                    if (isGlobal || this.globalFromChannel) {
                        allWorldShopping = true;
                    } else {
                        allWorldShopping = false;
                    }
                    intent.putExtra("is_allworld_shopping", allWorldShopping);
                    if (this.globalFromChannel) {
                        intent.putExtra("GLOBAL_FROM_CHANNEL", this.globalFromChannel);
                    }
                    if (!TextUtils.isEmpty(promId)) {
                        intent.putExtra("promId", promId);
                        if (TextUtils.isEmpty(promType)) {
                            promTypeValue = "";
                        } else {
                            promTypeValue = promType;
                        }
                        intent.putExtra("promType", promTypeValue);
                    }
                    intent.putExtra("sortKey", -2);
                    // Present only after a suggestion tap that supplied a category.
                    if (!TextUtils.isEmpty(this.tipCid)) {
                        intent.putExtra("cid", this.tipCid);
                    }
                    intent.putExtra("source", new SourceEntity(fromHotword ? "hotKeyword" : "search", keyWord));
                    startActivity(intent);
                }
                if (Log.I) {
                    Log.i("test", "saveDataBase keyWord replaced = " + keyWord);
                }
                // History is saved for every branch that reaches this point. It is skipped for the
                // bare hint word (for example, when a real word let it through) and for any
                // promotion search. The type is 1 for shop, then 2 for global, otherwise 0.
                if (!keyWord.equals(this.hintWord) && TextUtils.isEmpty(promId)) {
                    // History type: 1 = shop, 2 = global, 0 = normal.
                    int i;
                    if (isShop) {
                        i = 1;
                    } else if (isGlobal) {
                        i = 2;
                    } else {
                        i = 0;
                    }
                    SearchHistoryTable.saveSearchHistory(keyWord, queryWord, tagList, i, "");
                }
                // Finishing goes through the overridden finish, so the no-animation option applies
                // here too.
                finish();
            }
        }
    }

    /**
     * Every statistic from this screen goes through here, with ProductListActivity as the page
     * class and an empty final argument.
     */
    final void sendCommonData(String eventId, String eventParam, String eventFunc, String pageParam) {
        JDMtaUtils.sendCommonData(this, eventId, eventParam, eventFunc, this, pageParam, ProductListActivity.class, "");
    }

    /**
     * A plain search: no tags, not shop or global, and no promotion.
     */
    private void searchWord(String keyWord, boolean fromHotword, String version) {
        openSearch(keyWord, "", "", fromHotword, false, null, null, false, version);
    }

    final void searchKeyword(String keyWord, String version) {
        searchWord(keyWord, false, version);
    }

    /**
     * Keeps the tags, shop, global and promotion values, which openSearch uses for routing and for
     * the history type.
     */
    final void searchWithExtras(String keyWord, String tagList, boolean fromHotword, boolean isShop, String promId, String promType, boolean isGlobal, String version) {
        openSearch(keyWord, "", tagList, fromHotword, isShop, promId, promType, isGlobal, version);
    }

    // A tapped suggestion: searches its word (with its tags and category) like a typed one.
    final void tipjump(String word, String tagList, boolean isWordTip, boolean isShop, String cid, boolean isGlobal) {
        // Stored before openSearch, so the product list intent built there picks up the category.
        this.tipCid = cid;
        openSearch(word, "", tagList, false, isShop, null, null, isGlobal, "NULL");
    }

    final void onVoiceResult(String word) {
        searchWord(word, false, "NULL");
    }

    // input_default_requestId_deviceId_realWord, each empty part sent as "null".
    static String buildStatParams(String inputWord, String defaultWord, String requestId, String deviceId, String realWord) {
        StringBuilder builder = new StringBuilder();
        // Each empty part becomes "null". For example, ("", "tv", "r1", "", "x") gives
        // "null_tv_r1_null_x".
        String[] parts = {inputWord, defaultWord, requestId, deviceId, realWord};
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                builder.append("_");
            }
            builder.append(TextUtils.isEmpty(parts[i]) ? "null" : parts[i]);
        }
        return builder.toString();
    }

    protected SearchPresenter newPresenter() {
        return new SearchPresenter();
    }

    /**
     * Must run before initViews, which reads the values set here.
     */
    private void readIntent(Intent intent) {
        this.globalFromChannel = intent.getBooleanExtra("GLOBAL_FROM_CHANNEL", false);
        this.hotword = intent.getStringExtra("hotword");
        this.needReturn = intent.getBooleanExtra("IsNeedReturn", false);
        if (Log.D) {
            Log.i(TAG, "mIsNeedReturn = " + this.needReturn);
        }
        this.type = intent.getStringExtra("type");
        this.noAnimation = intent.getBooleanExtra("isNoAnimation", false);
        this.hintSameAsMain = intent.getBooleanExtra("hintword_samewith_main", true);
        // An empty stored hint falls back to the app's default hint text and also clears the real
        // word, so the two stay consistent.
        if (this.hintSameAsMain) {
            this.hintWord = CommonUtil.getJdSharedPreferences().getString("hintKeyWord", "");
            this.realWord = CommonUtil.getJdSharedPreferences().getString("realKeyWord",
                    "");
            if (TextUtils.isEmpty(this.hintWord)) {
                this.hintWord = getString(R.string.homeActivity_autoComplete);
                this.realWord = "";
            }
        } else {
            // A missing real word becomes empty, but a missing hint word stays null.
            this.hintWord = intent.getStringExtra("hintword");
            this.realWord = intent.getStringExtra("realword");
            if (this.realWord == null) {
                this.realWord = "";
            }
        }
        // An absent extra leaves searchInfo as it was.
        if (intent.getSerializableExtra("searchinfo") != null) {
            this.searchInfo = (SearchInfo) intent.getSerializableExtra("searchinfo");
        }
        this.hideAudioButton = intent.getBooleanExtra("hiddenAudioButton", false);
        // A UUID string has 36 characters. Removing its 4 dashes leaves a 32-character hex id.
        this.requestId = UUID.randomUUID().toString().trim().replaceAll("-", "");
        this.deviceId = CommonUtil.getStringFromPreference("searchDeviceId", "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The result for request 1234 must carry the speech results list, or reading its size
        // throws.
        if (requestCode == 1234 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> mprlist = intent.getStringArrayListExtra("android.speech.extra.RESULTS");
            // The list is copied into an array because setItems takes an array of items.
            String[] items = new String[mprlist.size()];
            for (int i = 0; i < mprlist.size(); i++) {
                items[i] = mprlist.get(i);
            }
            this.voiceDialogBuilder.setTitle(R.string.voice_search_please_choose);
            this.voiceDialogBuilder.setItems(items, new VoiceItemClickListener(this, items));
            // The dialog is shown from a posted runnable and not directly here.
            post(new ShowDialogRunnable(this));
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter requests and attaches before readIntent runs. The views are built after
        // it.
        super.onCreate(savedInstanceState);
        ((SearchPresenter) getPresenter()).requestSearch(this, SearchActivity.class.getSimpleName(), "", true);
        ((SearchPresenter) getPresenter()).attachUI(this);
        readIntent(getIntent());
        initViews();
        ((SearchPresenter) getPresenter()).stopHttpGroup();
        ((SearchPresenter) getPresenter()).startHttpGroup();
        // Empty values are reported as "NULL", and so is an empty stored source. For example, hint
        // "tv" with no real word and no source gives "tv_NULL_NULL".
        String realword = TextUtils.isEmpty(this.realWord) ? "NULL" : this.realWord;
        String hintword = TextUtils.isEmpty(this.hintWord) ? "NULL" : this.hintWord;
        String sourceValue = CommonUtil.getJdSharedPreferences().getString("sourceValue", "NULL");
        if (TextUtils.isEmpty(sourceValue)) {
            sourceValue = "NULL";
        }
        sendCommonData("Search_Ciphertext_Expo", hintword + "_" + realword + "_" + sourceValue, "", "");
    }

    @Override
    protected void onResume() {
        // Turns off the base page view, since this method sends its own page view with
        // hint_realword.
        setUseBasePV(false);
        String realword = TextUtils.isEmpty(this.realWord) ? "NULL" : this.realWord;
        String hintword = TextUtils.isEmpty(this.hintWord) ? "NULL" : this.hintWord;
        JDMtaUtils.sendPagePv(this, this, new StringBuilder(String.valueOf(hintword)).append(
                "_").append(realword).toString(), "Search_Activity", shop_id);
        // Asks again only when the presenter's UI is no longer this activity.
        if (((SearchPresenter) getPresenter()).getUI() != this) {
            ((SearchPresenter) getPresenter()).requestSearch(this, SearchActivity.class.getSimpleName(), "", true);
        }
        this.titleView.onResume();
        super.onResume();
    }

    @Override
    public void showKeyword(String suggestion) {
        this.titleView.appendSuggestion(suggestion);
    }

    @Override
    @SuppressLint("NewApi")
    public void finish() {
        super.finish();
        if (this.noAnimation) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public boolean isRetain() {
        return false;
    }

    @Override
    public void showSearchTips(List<Tip> list) {
        // Results are dropped while showingHints is false, for example when they arrive after the
        // box was cleared.
        if (this.showingHints) {
            // An empty result still shows the list but keeps its old adapter and items.
            if (list == null || list.isEmpty()) {
                this.hotwordView.setVisibility(View.INVISIBLE);
                this.listView.setVisibility(View.VISIBLE);
                return;
            }
            this.hotwordView.setVisibility(View.INVISIBLE);
            this.listView.setVisibility(View.VISIBLE);
            this.listView.setAdapter(this.hintAdapter);
            this.hintTips.clear();
            this.hintTips.addAll(list);
            this.hintAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the hot word panel over the list and reloads the history from the presenter.
     */
    public void showHistory() {
        this.hotwordView.setVisibility(View.VISIBLE);
        this.listView.setVisibility(View.INVISIBLE);
        this.hotwordView.freshHistory(((SearchPresenter) getPresenter()).getSearchHistory());
    }

    @Override
    public void showTips(List<Tip> list) {
        // A null or empty list changes nothing on screen.
        if (list != null && !list.isEmpty()) {
            this.hotwordView.setVisibility(View.INVISIBLE);
            this.listView.setVisibility(View.VISIBLE);
            this.listView.setAdapter(this.historyAdapter);
            this.historyTips.clear();
            this.historyTips.addAll(list);
            this.historyAdapter.notifyDataSetChanged();
        }
    }

    // The hot words: from "1" for the configured ones, "2" for those merged in from the hot word list.
    @Override
    public void showCmsWord(CmsWordEntity cmsWordEntity) {
        HotwordList hotwordList = SuggestState.getInstance().getHotwordList();
        List<WordEntity> list = new ArrayList<>();
        // cmsWordEntity.keywords must not be null, or this loop throws.
        for (String keyword : cmsWordEntity.keywords) {
            WordEntity wordEntity = new WordEntity();
            wordEntity.string = keyword;
            wordEntity.from = "1";
            if (hotwordList != null && hotwordList.wordList != null) {
                for (HotwordInfo info : hotwordList.wordList) {
                    // A keyword is marked "2" when any hot word entry with a position above 0 has
                    // the same value. Otherwise it stays "1".
                    if (info.position > 0 && TextUtils.equals(info.value, keyword)) {
                        wordEntity.from = "2";
                    }
                }
            }
            list.add(wordEntity);
        }
        showHotWords(list);
    }

    // Reports which sources the hot words came from: "1", "2", or "3" when mixed or unknown.
    public void showHotWords(List<WordEntity> list) {
        this.hotwordView.freshHotWord(list);
        String source = "";
        // For example, sources "1", "1", "2" give "1" and then stop at "3". A list of all "2"
        // gives "2".
        for (WordEntity wordEntity : list) {
            if (wordEntity.from.equals("1")) {
                if (TextUtils.isEmpty(source)) {
                    source = "1";
                } else if (source.equals("2")) {
                    source = "3";
                    break;
                }
            } else if (wordEntity.from.equals("2")) {
                if (TextUtils.isEmpty(source)) {
                    source = "2";
                } else if (source.equals("1")) {
                    source = "3";
                    break;
                }
            } else {
                source = "3";
                break;
            }
        }
        // An empty list sends an empty source, so the event param reads "0_NULL_".
        sendCommonData("Search_Hotword_Expo", list.size() + "_NULL_" + source, "", "");
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }
}
