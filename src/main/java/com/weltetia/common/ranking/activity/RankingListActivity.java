/*
 * Runs a ranking-list screen: it reads the ranking id, entry points, address and preselection
 * hints from the launching intent, resolves a region and a time range, and fills a ViewPager with
 * one RankListFragment page per category. When the intent carries no category list, rank3004 gets
 * a single untabbed page and other ranks request the list through RankApi with parameters from
 * buildRankParams, and the listener built on this activity receives the result. Fragments and
 * listeners share state through fields and getters such as rankId, rankTime, rankAddress and
 * cateList, so changing rankId (the book buttons do) changes what later requests and tracking
 * events carry. Views must be bound before reloadFragments runs, because it uses contentContainer,
 * cateColumns and the error layout. Page views and clicks are reported through JDMtaUtils with the
 * strings built by getPageParams and getRankPageId.
 */
package com.weltetia.common.ranking.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.lbs.LocManager;
import com.weltetia.common.login.LoginUserBase;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.weltetia.common.ranking.RankApi;
import com.weltetia.common.ranking.RankStorage;
import com.weltetia.common.ranking.adapter.CateTagAdapter;
import com.weltetia.common.ranking.bean.Areas;
import com.weltetia.common.ranking.bean.RankAddress;
import com.weltetia.common.ranking.bean.RankList;
import com.weltetia.common.ranking.fragment.RankListFragment;
import com.weltetia.common.ranking.util.RankAddressUtil;
import com.weltetia.common.ranking.view.AddressPopupWindow;
import com.weltetia.common.ranking.view.RankTimeButton;
import com.weltetia.common.tagcloud.CloudTagLayout;
import com.weltetia.common.utils.AddressUtil;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.corelib.utils.Log;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One click handler serves the title (double tap), the more-columns strip, the retry button, both
 * book buttons and the city label, switching on the view id.
 */
public class RankingListActivity extends MyActivity implements View.OnClickListener {
	private com.ogaclejapan.smarttablayout.SmartTabLayout tabLayout;
	private View cloudTagView = null;
	/**
	 * Null when no category popup exists; dismissPopup sets it back to null so the next
	 * more-columns click builds a new one.
	 */
	PopupWindow columnsPopup;
	private LinearLayout popupDimLayout; //弹窗中的暗色区域

	/**
	 * Double-tap state for the title: clickCount goes 1 then 2 and is reset to 0 with both
	 * timestamps after the second click.
	 */
	private int clickCount = 0;
	private long clickStartTime;
	private long secondClickTime;
	private AddressPopupWindow addressPopup;
	private static final String TAG = "RankingListActivity";
    /**
     * Most branches key on this id, and it can change at runtime when a book button is tapped, so
     * later requests and events use the new value.
     */
    String rankId;
    private String cateId;
    /**
     * Starts as an empty string but is overwritten by the intent extra, which may be null; every
     * use goes through TextUtils.isEmpty.
     */
    private String skuId = "";
    private String skuIds;
    private String cate2Id = "";
    String rankTime;
    RankAddress rankAddress;
    private RankAddress currentRankAddress;
    private String pendingText = "";


	/**
	 * Set to 1 by initFragments and to 5 by scrollToNextTab; 4 is the value before either runs.
	 */
	int fragmentMode = 4;

    private String keyWord;
    private String keyWords;

    private String rankBigEntry;
    String rankSmallEntry;
    String rankCateName;
    private String shopId;

    View rankBookBar; //书籍bar
    TextView rankBookBtn01;
    TextView rankBookBtn02;
    private RankTimeButton timeButton;
    /**
     * showErrorView enables imgSecond only while this text is non-empty.
     */
    String defaultText = "";
    /**
     * Written by resolveTitle each time it derives a title from rankId.
     */
    private String titleCache = "";
    String rankAbTest;
    private String floorNumber;
    String rankTitle;

    Areas areas;

    /**
     * 用户地址的城市id、省份id
     */
    String cityIdText ;
    String provinceIdText;

    /**
     * 地址abTest
     */
    String keyAreaAbTest;

    /** 标题栏 */
    private View titleBack, rankingTitle;
    TextView cityText;
    private RelativeLayout toastLayout;
    private TextView timeTipText;
    ImageView imgFirst, imgSecond;
    TextView titleText,titleNum;
    private String cityName = "";
    private Button retryButton;

    /** 排行榜列表 */
    private LinearLayout contentContainer;
    LinearLayout errorLayout;
    private LinearLayout moreColumnsLayout;
    private ImageView moreColumnsButton;
    private View cateColumns;

    FragmentPagerItemAdapter pagerAdapter;
    ViewPager viewPager;

    private FragmentPagerItems fragmentPages;

    RankList rankList;
    List<RankList.CateListEntity> cateList;

    /**
     * Starts at a random value below 100000 and is incremented on each reloadFragments, so every
     * new ViewPager gets a different id; fragment pager adapters tag their fragments with the
     * container id, and a fresh id keeps the new pager from picking up old fragments.
     */
    private int viewPagerId = (int) (Math.random() * 100000);

    /**
     * 首次进入时跳转到指定分类
     */
    private boolean firstLoad = true;

    /**
     * 默认跳转Fragment的数据加载
     */
    private boolean firstFragmentPending = true;

	/**
	 * Set to true in loadRankList just before the list request is sent.
	 */
	private boolean loadingRank = false;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking_list2);

		// All entry data comes from extras; any missing string extra leaves its field null.
		if(getIntent() != null){
			skuId = getIntent().getStringExtra("skuId");
			cate2Id = getIntent().getStringExtra("cate2Id");
			rankId = getIntent().getStringExtra("rank_id");
			cateId = getIntent().getStringExtra("cateId");
			cateList = getIntent().getParcelableArrayListExtra("cate_list");
			rankAddress = getIntent().getParcelableExtra("rank_address");
			skuIds = getIntent().getStringExtra("skuIds");


            keyWord = getIntent().getStringExtra("key_word");
            keyWords = getIntent().getStringExtra("key_words");

            rankBigEntry = getIntent().getStringExtra("rank_big_entry");
            rankSmallEntry = getIntent().getStringExtra("rank_small_entry");
            // An empty small entry becomes the literal "null" so getPageParams always has a
            // non-empty segment at that position.
            if(TextUtils.isEmpty(rankSmallEntry)){
                rankSmallEntry = "null";
            }
            rankCateName = getIntent().getStringExtra("rank_cate_name");
            shopId = getIntent().getStringExtra("shop_id");
            rankAbTest = getIntent().getStringExtra("rank_ab_test");
            floorNumber = getIntent().getStringExtra("floor_number");
            rankTitle = getIntent().getStringExtra("rank_title");

            keyAreaAbTest = getIntent().getStringExtra("key_area_abtest");
		}
		// Without an A/B value from the intent one is requested with the rank id and time range;
		// resolveTimeRange also stores into rankTime here, before timeButton exists.
		if(TextUtils.isEmpty(rankAbTest)){
			JSONObject params = new JSONObject();
			try {
				params.put("rankId",rankId);
				params.put("time", resolveTimeRange());
			} catch (Exception e) {
				e.printStackTrace();
			}
			RankApi.requestAbTest(this, params, new AbTestListener(this), false);
		}

        if (Log.D) Log.d("Rank_MTA","bigEntry-> " + rankBigEntry + ", smallEntry-> " + rankSmallEntry);

        rankingTitle = findViewById(R.id.ranking_title);
        rankingTitle.setOnClickListener(this);
        // The title widgets use ids from the pay module's R class, not this module's.
        titleText = (TextView) rankingTitle.findViewById(com.weltetia.app.pay.R.id.titleText);
		titleBack = findViewById(com.weltetia.app.pay.R.id.title_back);
		titleBack.setVisibility(View.VISIBLE);
		titleBack.setOnClickListener(new BackClickListener(this));
        imgSecond = (ImageView)rankingTitle.findViewById(com.weltetia.app.pay.R.id.img_1);
        imgFirst = (ImageView)rankingTitle.findViewById(com.weltetia.app.pay.R.id.img_2);

        // Both title images start hidden; showErrorView only changes their enabled state.
        imgSecond.setVisibility(View.GONE);
        imgFirst.setVisibility(View.GONE);

        cityText = (TextView)findViewById(R.id.title_city);
        cityText.setOnClickListener(this);

        if (Log.D) Log.d(TAG, "initTitle, rankAddress: " + (rankAddress == null ? "null" : rankAddress.toString()));

        // An A/B value from the intent overrides the address's own; the city click later opens the
        // address popup only for values "2" (non-municipality) or "3".
        if(!TextUtils.isEmpty(keyAreaAbTest) && rankAddress != null){
            rankAddress.areaAbTest = keyAreaAbTest;
        }

        // These six ids are shown as nationwide and skip address lookup, so rankAddress can stay
        // null; buildRankParams and loadRankList also skip the address for them, which keeps that
        // null from being read.
        if ("rank3008".equals(rankId) || "rank3009".equals(rankId) || "rank3010".equals(rankId) || "rank3011".equals(rankId) || "rank3012".equals(rankId) || "rank3013".equals(rankId)){
            cityText.setText("全国");
            sendDefaultLocationPv("全国");
        } else {
            if(rankAddress != null && !TextUtils.isEmpty(rankAddress.proviceId)){
                RankAddressUtil.showAddress(cityText, rankAddress);

                // The location event names the province for municipalities or when province data
                // is used, otherwise the city.
                sendDefaultLocationPv("rank3008".equals(rankId) || "rank3009".equals(rankId) || "rank3010".equals(rankId) || "rank3011".equals(rankId) || "rank3012".equals(rankId) || "rank3013".equals(rankId) ? "全国" : (RankAddressUtil.isMunicipality(rankAddress.proviceId) || rankAddress.isUseProvinceData()) ? rankAddress.getProviceName() : rankAddress.getCityName());
            } else{
                // With no usable address from the intent, the global delivery address is used and
                // an area lookup is sent with its ids.
                AddressGlobal addressGlobal = AddressUtil.getAddressGlobal();
                if (addressGlobal != null && !TextUtils.isEmpty("" + addressGlobal.getIdProvince())) {
                    if (Log.D) Log.d(TAG, "addressGlobal--> " + addressGlobal.toString());
                    JSONObject params = new JSONObject();
                    cityIdText = ""+addressGlobal.getIdCity();
                    provinceIdText = ""+addressGlobal.getIdProvince();
                    try {
                        params.put("provinceId",provinceIdText);
                        // Municipalities are queried by province only; cityId is added just for
                        // other provinces.
                        if(!RankAddressUtil.isMunicipality(provinceIdText)){
                            params.put("cityId",cityIdText);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    RankApi.requestAreas(this, params, new AreaListener(this));

                    // The address built here carries ids only; both name fields are empty strings.
                    rankAddress = new RankAddress("" + addressGlobal.getIdProvince(), "", "" + addressGlobal.getIdCity(), "",false);
                }else{
                    if (Log.D) Log.d(TAG, "addressGlobal = null");
                    //没有地址时默认使用北京
                    rankAddress = new RankAddress("1", "北京", "0", "",false);

                    sendDefaultLocationPv("rank3008".equals(rankId) || "rank3009".equals(rankId) || "rank3010".equals(rankId) || "rank3011".equals(rankId) || "rank3012".equals(rankId) || "rank3013".equals(rankId) ? "全国" : "北京");
                }
                // The label is drawn only when a province id exists, which holds for both
                // addresses built above.
                if (!TextUtils.isEmpty(rankAddress.proviceId)){
                    RankAddressUtil.showAddress(cityText, rankAddress);
                }

            }
        }

        // An explicit title from the intent is set first, and updateTitle returns early once the
        // title text is non-empty, so this one wins.
        if(!TextUtils.isEmpty(rankTitle)){
            titleText.setText(rankTitle);
        }

		cateColumns = findViewById(R.id.cate_columns);
		moreColumnsLayout = (LinearLayout) findViewById(R.id.ll_more_columns);

        titleNum = (TextView)findViewById(R.id.title_num);
		moreColumnsButton = (ImageView) findViewById(R.id.button_more_columns);

        /** 排行榜列表 */
        contentContainer = (LinearLayout) findViewById(R.id.ll_content_container);
        errorLayout = (LinearLayout) findViewById(R.id.ll_ranking_error);
        retryButton = (Button) findViewById(R.id.btn_retry);
        retryButton.setOnClickListener(this);

        /** 书籍榜单 */
        toastLayout = (RelativeLayout)findViewById(R.id.ranking_toast_l);
        toastLayout.setVisibility(View.GONE);
        timeTipText = (TextView)findViewById(R.id.time_tip_tv);
        rankBookBar = findViewById(R.id.rank_book_bar);
        rankBookBtn01 = (TextView) findViewById(R.id.rank_book_btn01);
        rankBookBtn02 = (TextView) findViewById(R.id.rank_book_btn02);

        rankBookBtn02.setOnClickListener(this);
        rankBookBtn01.setOnClickListener(this);

        rankBookBar.setVisibility(View.GONE);

        /** 时间选择器 */
        timeButton = (RankTimeButton) findViewById(R.id.btn_rank_time);
        // Recomputed now that rankSmallEntry is known, giving rankTime its value for requests and
        // the time button.
        rankTime = resolveTimeRange();
        timeButton.setListener(new TimeChangeListener(this));
        tabLayout = (com.ogaclejapan.smarttablayout.SmartTabLayout) findViewById(R.id.smart_tab);

        tabLayout.setOnTabClickListener(new TabClickListener(this));

        tabLayout.setOnPageChangeListener(new TabPageChangeListener(this));

        // Runs last because it needs contentContainer, cateColumns, errorLayout and timeButton
        // already bound.
        reloadFragments();
        setPageId("ProcurementRanking_MainPage");

    }

    @Override
    protected void onResume() {
		// The base page view is switched off and a page view with rank-specific params and page id
		// is sent instead, before the base onResume runs.
		setUseBasePV(false);
        if (Log.D) Log.d("Rank_MTA", "rankListPv-->" + getPageParams() + ", pageId: " + getRankPageId());
    	JDMtaUtils.sendPagePv(this, this, getPageParams(), getRankPageId(), "");
        super.onResume();
    }

    /**
     * Sends the default-location event; the label is 全国, a province or a city name depending on
     * the caller.
     */
    void sendDefaultLocationPv(String location){
        if (Log.D) Log.d("Rank_MTA", "event_id: ProcurementRanking_DefaultLocation\nevent param: " + location + "\npage: " + RankingListActivity.class.getSimpleName() + "\npage params: " + getPageParams()  + "\npage_id: " + getRankPageId());
        JDMtaUtils.sendCommonData(this, "ProcurementRanking_DefaultLocation", location, "", RankingListActivity.class.getName(), this.getPageParams(), "", "", getRankPageId(), "");
    }

    /**
     * Swaps the error layout and the pager, so it must be called after reloadFragments has created
     * viewPager; imgFirst is disabled while the error shows.
     */
    final void showErrorView(boolean show) {
        Log.d(TAG, "showErrorView " + show);
        errorLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        viewPager.setVisibility(!show ? View.VISIBLE : View.GONE);
        if (defaultText != null && !TextUtils.isEmpty(defaultText)) {
            imgSecond.setEnabled(true);
        } else {
            imgSecond.setEnabled(false);
        }
        imgFirst.setEnabled(!show);
    }

    /**
     * Fills the title only while it is still empty. Example: rank3001 from the Classification
     * entry with rankCateName 手机 gives 热卖榜-手机; from any other entry it gives 热卖榜; unknown ids also
     * fall back to 热卖榜.
     */
    final void updateTitle(String title) {
        if (Log.D) Log.d(TAG, "setTitle: " + title + ", " + titleText.getText());
        if (!TextUtils.isEmpty(titleText.getText())) {
            return;
        }
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        } else if (TextUtils.isEmpty(rankId)) {
            titleText.setText("排行榜");
        } else if (rankId.equals("rank3001")) {
            if ("Classification".equals(rankSmallEntry) && !TextUtils.isEmpty(rankCateName)) {
                titleText.setText("热卖榜-" + rankCateName);
            } else {
                titleText.setText("热卖榜");
            }
        } else if (rankId.equals("rank3002")) {
            titleText.setText("折扣榜");
        } else if (rankId.equals("rank3003")) {
            titleText.setText("降价榜");
        } else if (rankId.equals("rank3004")) {
            titleText.setText("最后疯抢");
        } else if (rankId.equals("rank3006")) {
            titleText.setText("店铺榜");
        } else if (rankId.equals("rank3005")) {
            titleText.setText("热搜榜");
        } else if (rankId.equals("rank3008") || rankId.equals("rank3009")) {
            titleText.setText("图书榜");
        } else {
            titleText.setText("热卖榜");
        }
    }

    //两个图书榜单都存在时显示书籍bar
    final void updateBookBar(List<RankList.RankListEntity> list) {
        if (list == null) {
            rankBookBar.setVisibility(View.GONE);
            return;
        }
        switch (list.size()) {
            case 0:
            case 1:
                rankBookBar.setVisibility(View.GONE);
                break;
            default:
                RankList.RankListEntity first = list.get(0);
                RankList.RankListEntity second = list.get(1);
                if (first != null && second != null
                        && !TextUtils.isEmpty(first.rankId) && !TextUtils.isEmpty(second.rankId)
                        && ("rank3008".equals(first.rankId) || "rank3009".equals(first.rankId))
                        && ("rank3008".equals(second.rankId) || "rank3009".equals(second.rankId))) {
                    rankBookBar.setVisibility(View.VISIBLE);
                    bindBookButton(rankBookBtn01, first.rankId, first.rankName, rankId.equals(first.rankId));
                    bindBookButton(rankBookBtn02, second.rankId, second.rankName, rankId.equals(second.rankId));
                    break;
                }
                rankBookBar.setVisibility(View.GONE);
                break;
        }
    }

    final void reloadFragments() {

        //1.remove all fragments first
        if (pagerAdapter != null) {

            // The old pages are removed in one transaction; commitAllowingStateLoss lets this run
            // even after the activity state has been saved.
            FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                if (pagerAdapter.getPage(i) != null) {
                    tran.remove(pagerAdapter.getPage(i));
                }
                if (Log.D) Log.d("RankingListActivity", "remove fragment ");
            }
            tran.commitAllowingStateLoss();
        }
        //2.new ViewPager and add to contentContainer
        viewPager = new ViewPager(this);
        viewPager.setId(viewPagerId++);
        contentContainer.removeAllViews();

        contentContainer.addView(viewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //3.load content
        if (cateList == null || cateList.size() == 0) {
        	Log.d("RankingListActivity","rankId--->"+rankId);
        	if("rank3004".equals(rankId)){
        		cateColumns.setVisibility(View.GONE);
                fragmentPages = new FragmentPagerItems(RankingListActivity.this);
        		Bundle bundle = new Bundle();
        		bundle.putString("cateId", cateId);
        		bundle.putString("rankId",rankId);

                //传楼层号
                if(!TextUtils.isEmpty(floorNumber)){
                    bundle.putString("floor_number", floorNumber);
                }

        		// Only the first page built while the flag is set receives the sku extras.
        		if (firstFragmentPending){
                    if (Log.D) Log.d(TAG,"-------------");
            		firstFragmentPending = false;
            		if(!TextUtils.isEmpty(skuId)){
            			bundle.putString("skuId", skuId);
            		}
            		if(!TextUtils.isEmpty(skuIds)){
            			bundle.putString("skuIds", skuIds);
            		}
        		}
        		fragmentPages.add(FragmentPagerItem.of("", RankListFragment.class, bundle));
                pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), fragmentPages);
                viewPager.setAdapter(pagerAdapter);
                if (Log.D) Log.d("Rank_MTA", "event_id: ProcurementRanking_DefaultCategory" + "\nevent param: " + cateId + "\npage: " + RankingListActivity.class.getSimpleName() + "\npage params: " + getPageParams()  + "\npage_id: " + getRankPageId());
                // The default-category event here carries the single cateId.
                JDMtaUtils.sendCommonData(this, "ProcurementRanking_DefaultCategory", cateId, "", RankingListActivity.class.getName(), this.getPageParams(), "", "", getRankPageId(), "");
        	}else{
        		loadRankList();
        	}
        } else {
            initSmartTab(cateList);
        }
    }



    /**
     * Example: rankId rank3001, a non-municipality province with isUseProvinceData false gives
     * rankId, provinceId, cityId and time; the six nationwide ids send none of the address or
     * time. A skuId wins over cate2Id, and cate2Id goes out as "cateList" unless the small entry
     * is Productdetail, compared ignoring case.
     */
    private JSONObject buildRankParams() {
        JSONObject params = new JSONObject();
        try {
            // add params to JSONObject
            params.put("rankId", rankId);
            if (!"rank3008".equals(rankId) && !"rank3009".equals(rankId) && !"rank3010".equals(rankId) && !"rank3011".equals(rankId) && !"rank3012".equals(rankId) && !"rank3013".equals(rankId)){
            	params.put("provinceId", rankAddress.proviceId);
            	if(!(rankAddress.isUseProvinceData() || RankAddressUtil.isMunicipality(rankAddress.proviceId))){
            		params.put("cityId", rankAddress.cityId);
            	}
            	params.put("time", rankTime);
            }
            if (!TextUtils.isEmpty(skuId)) {
                params.put("skuId", skuId);
            } else if (!TextUtils.isEmpty(cate2Id) && !"Productdetail".equalsIgnoreCase(rankSmallEntry)) {
            	//从商详进入时不传cate2Id
            	params.put("cateList", cate2Id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Log.D) Log.d(TAG, "getRankListParams: " + params.toString());
        return params;
    }

    private void loadRankList() {
    	// The request is sent only with a province id or a nationwide rank; otherwise nothing
    	// happens and neither the pager nor the error view changes.
    	if ((rankAddress != null && !TextUtils.isEmpty(rankAddress.proviceId)) || "rank3008".equals(rankId) || "rank3009".equals(rankId) || "rank3010".equals(rankId) || "rank3011".equals(rankId) || "rank3012".equals(rankId) || "rank3013".equals(rankId)){
    		loadingRank = true;
    		// Pager and error layout are both hidden while the request is out.
    		viewPager.setVisibility(View.GONE);
    		errorLayout.setVisibility(View.GONE);
    		RankApi.requestRankList(this, buildRankParams(), new RankListListener(this));
    	}
    }

    /**
     * list must not be null, since its size is read before any check. Zero or one category hides
     * the tab row; the count label reads e.g. 全部6个标签.
     */
    void initSmartTab(List<RankList.CateListEntity> list) {
        if (Log.D)Log.d(TAG, "initSmartTab");

        int length = list.size();
        if (length == 1 || length == 0) {
            cateColumns.setVisibility(View.GONE);
        } else {
            cateColumns.setVisibility(View.VISIBLE);
        }
        String tipText = "全部"+length+"个标签";
        //1.add tab
        titleNum.setText(tipText);

        // More than four categories switch to non-distributed tabs with 40dp right padding and
        // show the more-columns layout; four or fewer spread evenly with no padding.
        boolean moreThan4InstalledColumns = (list != null && list.size() > 4);
        if (moreThan4InstalledColumns) {
            moreColumnsLayout.setVisibility(View.VISIBLE);
            tabLayout.setDistributeEvenly(false);
            tabLayout.setClipToPadding(false);
            tabLayout.setPadding(0, 0, DPIUtil.dip2px(40), 0);
            tabLayout.setCustomTabView(R.layout.rank_list_tab, R.id.tv_rank_list_tab);
        } else {
            moreColumnsLayout.setVisibility(View.GONE);
            tabLayout.setCustomTabView(R.layout.rank_list_tab_distribute, R.id.tv_rank_list_tab_distribute);
            tabLayout.setDistributeEvenly(true);
            tabLayout.setClipToPadding(true);
            tabLayout.setPadding(0, 0, 0, 0);
        }

        moreColumnsLayout.setOnClickListener(this);

        // New marks are worked out against the stored catalog before saveCatalog overwrites it;
        // swapping the two calls would compare the list with itself and mark nothing.
        if (!TextUtils.isEmpty(rankBigEntry)) {
            updateNewMarks();
            saveCatalog(list);
        }

        //2. init Fragment
        initFragments(list);

        //3.更新新分类的小红点
        updateTabDrawables(list);

        // Category ids are joined with "_" for the event, e.g. ids c1, c2, c3 give c1_c2_c3; a
        // null entry contributes "null".
        String params = "";
        for (int i = 0; i < list.size(); i++) {
            params += list.get(i) == null ? "null" : list.get(i).cateId;
            if (i != list.size() - 1) {
                params += "_";
            }
        }
        if (Log.D) Log.d("Rank_MTA", "event_id: ProcurementRanking_DefaultCategory" + "\nevent param: " + params + "\npage: " + RankingListActivity.class.getSimpleName() + "\npage params: " + getPageParams()  + "\npage_id: " + getRankPageId());
        JDMtaUtils.sendCommonData(this, "ProcurementRanking_DefaultCategory", params, "", RankingListActivity.class.getName(), this.getPageParams(), "", "", getRankPageId(), "");
    }

    /**
     * Each page bundle gets text, cateId, index, rankId and an optional floor number; the first
     * matching page also gets the entry extras that fit rankId.
     */
    private void initFragments(final List<RankList.CateListEntity> cateList) {
        fragmentMode = 1;
        int len = cateList.size();
        if (Log.D)Log.d(TAG, "initFragment" + len);
        fragmentPages = new FragmentPagerItems(RankingListActivity.this);
        for (int i=0;i<len;i++) {

            RankList.CateListEntity entity = cateList.get(i);

            Bundle bundle = new Bundle();
            bundle.putString("text",entity.cateName);
            bundle.putString("cateId",entity.cateId);

            //传楼层号
            if(!TextUtils.isEmpty(floorNumber)){
                bundle.putString("floor_number", floorNumber);
            }

            // rank3002, rank3003 and rank3004 pass sku ids, rank3005 passes keywords and rank3006
            // passes shopId, each only to the page whose cateId equals the intent's cateId.
            if (firstFragmentPending) {
                if (("rank3003".equals(rankId) || "rank3002".equals(rankId) || "rank3004".equals(rankId))
                        && cateId != null && cateId.equals(entity.cateId)) {
                    firstFragmentPending = false;
                    if (!TextUtils.isEmpty(skuId)) {
                        bundle.putString("skuId", skuId);
                    }
                    if (!TextUtils.isEmpty(skuIds)) {
                        bundle.putString("skuIds", skuIds);
                    }
                }

                if (Log.D) Log.d(TAG, "keywords-->" + keyWords + "++++++ keyword-->" + keyWord);
                if ("rank3005".equals(rankId) && cateId != null && cateId.equals(entity.cateId)) { //热搜榜default page
                    firstFragmentPending = false;
                    if (!TextUtils.isEmpty(keyWord)) {
                        bundle.putString("keyWord", keyWord);
                    }
                    if (!TextUtils.isEmpty(keyWords)) {
                        bundle.putString("keyWords", keyWords);
                    }
                }

                if (Log.D) Log.d(TAG, "shopId: " + shopId + ", cateId: " + cateId + ", ." + entity.cateId);
                if ("rank3006".equals(rankId)) { //店铺榜default page
                    if (!TextUtils.isEmpty(shopId) && cateId != null && cateId.equals(entity.cateId)) {
                        firstFragmentPending = false;
                        bundle.putString("shopId", shopId);
                    }

                }
            }

            bundle.putInt("index",i);
            bundle.putString("rankId",rankId);
            fragmentPages.add(FragmentPagerItem.of(entity.cateName, RankListFragment.class, bundle));

        }
        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), fragmentPages);
        viewPager.setAdapter(pagerAdapter);

        // Binding the tab layout to the new pager creates the tab views that updateTabDrawables
        // reads afterwards.
        tabLayout.setViewPager(viewPager);

        // The 24h/30-day switch is shown only for rank3001, rank3006 and rank3005.
        if ("rank3001".equals(rankId) || "rank3006".equals(rankId) || "rank3005".equals(rankId)) {
            timeButton.setLeftText("24时");
            timeButton.setRightText("30天");
            timeButton.setVisibility(View.VISIBLE);
        } else {
            timeButton.setVisibility(View.GONE);
        }

        // For rank3001 the initial choice matches resolveTimeRange: Home or Separatepage entries
        // start on 24时, Productdetail or Classification on 30天.
        if ("rank3001".equals(rankId) && ("Home".equalsIgnoreCase(rankBigEntry) || "Separatepage".equalsIgnoreCase(rankSmallEntry))) {
            timeButton.setCurrentText("24时");
        } else if ("rank3001".equals(rankId) && ("Productdetail".equalsIgnoreCase(rankSmallEntry) || "Classification".equalsIgnoreCase(rankSmallEntry))) {
            timeButton.setCurrentText("30天");
        }


        // The tab index is found with List.indexOf on a probe entity that carries only cateId, so
        // a match depends on how the entity defines equals; at -1 no tab is selected. Selection is
        // posted 500 ms later.
        if(!TextUtils.isEmpty(cateId) && firstLoad){
        	firstLoad = false;
            RankList.CateListEntity entity = new RankList.CateListEntity();
            entity.cateId = cateId;
    		int i = cateList.indexOf(entity);
    		if(Log.D)Log.d(TAG, "i-----------------> "+ i);
    		if(-1 != i){
    	        post(new SelectTabRunnable(this, i), 500);
    		}
        }else if (!TextUtils.isEmpty(rankSmallEntry) && firstLoad && "Productdetail".equals(rankSmallEntry)){
        	firstLoad = false;
        	if(cateList!= null && cateList.size() > 2){
        		post(new ProductDetailTabRunnable(this), 500);
        	}
        }
        // The category event uses the current item with source 1, e.g. 0_c1_not_1.
        if (Log.D)Log.d("Rank_MTA", "event_id: ProcurementRanking_Category" + "\nevent param: " + buildCategoryParam(viewPager.getCurrentItem(), 1) + "\npage: " + RankingListActivity.class.getSimpleName() + "\npage params: " + getPageParams()  + "\npage_id: " + getRankPageId());
        JDMtaUtils.sendCommonData(this, "ProcurementRanking_Category", buildCategoryParam(viewPager.getCurrentItem(), 1), "", RankingListActivity.class.getName(), this.getPageParams(), "", "", getRankPageId(), "");


    }


    /**
     * Only rank3008 and rank3009 are drawn; any other id leaves the button untouched. Selected
     * buttons use #f02b2b and others #252525, and an empty title falls back to a default name.
     */
    final void bindBookButton(TextView button, String id,String title, boolean selected) {
        if ("rank3008".equals(id)) {
            button.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(selected ? R.drawable.rank_book_sale_active : R.drawable.rank_book_sale_inactive), null, null);
            button.setTextColor(selected ? Color.parseColor("#f02b2b") : Color.parseColor("#252525"));
            button.setText( TextUtils.isEmpty(title) ? "畅销榜" : title);
        } else if ("rank3009".equals(id)) {
            button.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(selected ? R.drawable.rank_book_new_active : R.drawable.rank_book_new_inactive), null, null);
            button.setTextColor(selected ? Color.parseColor("#f02b2b") : Color.parseColor("#252525"));
            button.setText( TextUtils.isEmpty(title) ? "新书榜" : title);
        }

    }


	/**
	 * 新分类的标签显示小红点
	 */
	final void updateTabDrawables(List<RankList.CateListEntity> cateList) {

		if(cateList == null || cateList.size() == 0){
			return;
		}

		for(int i =0; i< cateList.size(); i++){
			TextView tv = (TextView) tabLayout.getTabAt(i);

			if(cateList.get(i).isNew){
				int drawablePadding = getResources().getDimensionPixelOffset(R.dimen.ranklist_red_point_offset);
		        Drawable drawable = getResources().getDrawable(R.drawable.reanking_shape_round);
				// The dot is shifted up by the offset: with offset 4 and height 10 the bounds
				// become top -4, bottom 6.
				drawable.setBounds(0, 0 - drawablePadding, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight() - drawablePadding);
				tv.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.ranklist_red_point_offset));
				tv.setCompoundDrawables(null, null, drawable, null);

			}else{

                tv.setCompoundDrawables(null, null, null, null);
			}
		}
	}

    /**
     * Hides the count label too, since onClick shows it when the popup opens.
     */
    final void dismissPopup() {
        if (columnsPopup != null) {
            columnsPopup.dismiss();
            columnsPopup = null;

        	titleNum.setVisibility(View.GONE);

        }

    }

    /**
     * A showing popup rotates the arrow 0 to 180 and sends event 1; a popup that exists but is
     * hidden rotates 180 to 360 and sends 0. When dismissPopup has just nulled the popup, the
     * default 0 to 180 runs with no event. setFillAfter keeps the final angle.
     */
    final void showArrowAnimation(){

        Log.d(TAG, "showAnimation");
        final float cx = moreColumnsButton.getWidth() / 2.0f;
        final float cy = moreColumnsButton.getHeight() / 2.0f;
        RotateAnimation animation = new RotateAnimation(0, 180, cx, cy);

        if (columnsPopup != null && columnsPopup.isShowing()) {
            Log.d(TAG, "showAnimation,下拉");
            animation = new RotateAnimation(0, 180, cx, cy);
        	if (Log.D)Log.d("Rank_MTA", "event_id: ProcurementRanking_Arrow" + "\nevent param: " + "1" + "\npage: " + RankingListActivity.class.getSimpleName() + "\npage params: " + getPageParams()  + "\npage_id: " + getRankPageId());
        	JDMtaUtils.sendCommonData(this, "ProcurementRanking_Arrow", "1", "", RankingListActivity.class.getName(), this.getPageParams(), "", "", getRankPageId(), "");
        } else if (columnsPopup != null && !columnsPopup.isShowing()) {
            Log.d(TAG, "showAnimation,收起");
            animation = new RotateAnimation(180, 360, cx, cy);
        	if (Log.D)Log.d("Rank_MTA", "event_id: ProcurementRanking_Arrow" + "\nevent param: " + "0" + "\npage: " + RankingListActivity.class.getSimpleName() + "\npage params: " + getPageParams()  + "\npage_id: " + getRankPageId());
        	JDMtaUtils.sendCommonData(this, "ProcurementRanking_Arrow", "0", "", RankingListActivity.class.getName(), this.getPageParams(), "", "", getRankPageId(), "");
        }
        animation.setDuration(500);//设置动画持续时间
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        animation.setInterpolator(new LinearInterpolator());//不停顿
        moreColumnsButton.startAnimation(animation);//开始动画

    }

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ranking_title:
			//双击标题
			clickCount++;
			if (clickCount == 1) {
				clickStartTime = System.currentTimeMillis();
			} else if (clickCount == 2) {
				secondClickTime = System.currentTimeMillis();
				if (secondClickTime - clickStartTime < 1000){
					post(new TitleDoubleTapRunnable(this), 100);
				}
				clickCount = 0;
				clickStartTime = 0;
				secondClickTime = 0;
			}
	        break;
		case R.id.ll_more_columns:
			// The tag cloud is inflated fresh on each click and its adapter gets the current page
			// index.
			cloudTagView = getLayoutInflater().inflate(R.layout.rank_cate_cloud_tag_layout, null);
			CloudTagLayout cloudTagLayout = (CloudTagLayout) cloudTagView.findViewById(R.id.rank_cloud_tag_layout);
			popupDimLayout = (LinearLayout)cloudTagView.findViewById(R.id.ll_rank_popup_dim);
			cloudTagLayout.setAdapter(new CateTagAdapter(getApplicationContext(), cateList, viewPager.getCurrentItem()));
			cloudTagLayout.setItemClickListener(new CloudTagClickListener(this));
			final View rootRlView = cloudTagView;
			final View pinnedView = cateColumns;
	        titleNum.setVisibility(View.VISIBLE);
	        // Three cases: no popup creates and shows one; a hidden one is replaced by a new
	        // popup; a showing one is dismissed and nulled. Only the first case sets outside touch
	        // to true.
	        if (columnsPopup == null) {
	            columnsPopup = new PopupWindow(rootRlView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
	            columnsPopup.setBackgroundDrawable(new ColorDrawable(0));
	            columnsPopup.setAnimationStyle(R.style.popup_anim_alpha_style);
	            columnsPopup.setOutsideTouchable(true);
	            columnsPopup.showAsDropDown(pinnedView, 1, 0);
	            columnsPopup.update();
	        } else if (!columnsPopup.isShowing()) {
	            columnsPopup = null;
	            columnsPopup = new PopupWindow(rootRlView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
	            columnsPopup.setBackgroundDrawable(new ColorDrawable(0));
	            columnsPopup.setAnimationStyle(R.style.popup_anim_alpha_style);
	            columnsPopup.setOutsideTouchable(false);
	            columnsPopup.showAsDropDown(pinnedView, 1, 0);
	            columnsPopup.update();
	        } else {
	        	dismissPopup();
	        }
			// Listeners are attached only when a popup still exists after the branch above.
			if(columnsPopup!=null){
				columnsPopup.setOnDismissListener(new PopupDismissListener(this));
				popupDimLayout.setOnClickListener(new DimClickListener(this));
			}

			showArrowAnimation();

			break;

		case R.id.btn_retry:
			// Retries with the current address and time; ranks that fail the province check in
			// loadRankList do nothing.
			loadRankList();

			break;
        /** 图书榜点击事件 */
        case R.id.rank_book_btn01:
            //避免重复加载
            if (rankId.equals(rankList.rankList.get(0).rankId)) {
                return;
            }
            bindBookButton(rankBookBtn01, rankList.rankList.get(0).rankId, rankList.rankList.get(0).rankName, true);
            bindBookButton(rankBookBtn02, rankList.rankList.get(1).rankId, rankList.rankList.get(1).rankName, false);
            // rankId changes before the current page reloads, so the reload and the event below
            // use the new list id.
            rankId = rankList.rankList.get(0).rankId;
            //刷新榜单
            ((RankListFragment) pagerAdapter.getPage(viewPager.getCurrentItem())).loadContentList();
            String type = "HotSaleBook_BestSellerList";
            if ("rank3008".equals(rankId)) {   //畅销榜
                type = "HotSaleBook_BestSellerList";
            } else if ("rank3009".equals(rankId)) { //新书榜
                type = "HotSaleBook_NewBookList";
            }
            if (Log.D)Log.d("Rank_MTA", "event_id: " + type + "\nevent param: " + "" + "\npage: " + RankingListActivity.class.getSimpleName() + "\npage params: " + getPageParams() + "\npage_id: " + getRankPageId());
            JDMtaUtils.sendCommonData(this, type, "", "", RankingListActivity.class.getName(), this.getPageParams(), "", "", getRankPageId(), "");
            break;
        case R.id.rank_book_btn02:
            //避免重复加载
            if (rankId.equals(rankList.rankList.get(1).rankId)) {
                return;
            }

            bindBookButton(rankBookBtn01, rankList.rankList.get(0).rankId, rankList.rankList.get(0).rankName, false);
            bindBookButton(rankBookBtn02, rankList.rankList.get(1).rankId, rankList.rankList.get(1).rankName, true);
            rankId = rankList.rankList.get(1).rankId;
            //刷新榜单
            ((RankListFragment) pagerAdapter.getPage(viewPager.getCurrentItem())).loadContentList();
            String type02 = "HotSaleBook_BestSellerList";
            if ("rank3008".equals(rankId)) {   //畅销榜
                type02 = "HotSaleBook_BestSellerList";
            } else if ("rank3009".equals(rankId)) { //新书榜
                type02 = "HotSaleBook_NewBookList";
            }

            if (Log.D)Log.d("Rank_MTA", "event_id: " + type02 + "\nevent param: " + "" + "\npage: " + RankingListActivity.class.getSimpleName() + "\npage params: " + getPageParams() + "\npage_id: " + getRankPageId());
            JDMtaUtils.sendCommonData(this, type02, "", "", RankingListActivity.class.getName(), this.getPageParams(), "", "", getRankPageId(), "");
            break;
        case R.id.title_city:
            if (Log.D) Log.d(TAG, "click..." + (rankAddress == null ? "address == null" : rankAddress.toString() + rankAddress.areaAbTest));
            // The address popup never opens for the six nationwide ranks.
            if (!"rank3008".equals(rankId) && !"rank3009".equals(rankId) && !"rank3010".equals(rankId) && !"rank3011".equals(rankId) && !"rank3012".equals(rankId) && !"rank3013".equals(rankId)){
            	// && binds tighter than ||: opens for A/B "2" outside municipalities, or for "3"
            	// anywhere.
            	if(rankAddress != null && ("2".equals(rankAddress.areaAbTest) && !RankAddressUtil.isMunicipality(rankAddress.proviceId) || "3".equals(rankAddress.areaAbTest))) {
                    if (Log.D) Log.d(TAG, "showAddressPopup\n" + rankAddress.toString());
                    // The located position is used when a province name is known; otherwise the 北京
                    // default with city id "0" is used.
                    boolean isApPro = !TextUtils.isEmpty(LocManager.provinceName);
                    currentRankAddress = new RankAddress(isApPro ? "" + LocManager.provinceId : "1",
                            isApPro ? LocManager.provinceName : "北京",
                            isApPro ? "" + LocManager.cityId : "0",
                            isApPro ? LocManager.cityName : "",false);
                    if (Log.D) Log.d(TAG,"currentRankAddress-->"+currentRankAddress.toString());
                    addressPopup = new AddressPopupWindow(this, rankAddress, rankAddress.areaAbTest, currentRankAddress);
                    if(addressPopup.isShowing()){
                        addressPopup.dismiss();
                        addressPopup = null;
                    }else{
                        addressPopup.showAsDropDown(view);
                        addressPopup.setOnAddressSelectListener(new AddressChangeListener(this));
                    }

                    // The event names the province for municipalities or province data, otherwise
                    // the city, as in onCreate.
                    String title = (RankAddressUtil.isMunicipality(rankAddress.proviceId) || rankAddress.isUseProvinceData()) ? rankAddress.getProviceName() : rankAddress.getCityName();
                    if (Log.D)Log.d("Rank_MTA", "event_id: ProcurementRanking_Location" + "\nevent param: " + title + "\npage: " + RankingListActivity.class.getSimpleName() + "\npage params: " + getPageParams()  + "\npage_id: " + getRankPageId());
                    JDMtaUtils.sendCommonData(this, "ProcurementRanking_Location", title, "", RankingListActivity.class.getName(), this.getPageParams(), "", "", getRankPageId(), "");
                }
            }
            break;
        default:
            break;
		}
	}

    //获取标题
    public final String resolveTitle() {
        String title = "";
        if(!TextUtils.isEmpty(rankTitle)){
            title = rankTitle;
        }else{
            if (TextUtils.isEmpty(rankId))
                title = (titleCache = "排行榜");
            else if ("rank3001".equals(rankId))
                title = (titleCache = "热卖榜");
            else if ("rank3002".equals(rankId))
                title = (titleCache = "折扣榜");
            else if ("rank3003".equals(rankId))
                title = (titleCache = "降价榜");
            else if ("rank3004".equals(rankId))
                title = (titleCache = "最后疯抢");
            else if ("rank3006".equals(rankId))
                title = (titleCache = "店铺榜");
            else if ("rank3005".equals(rankId))
                title = (titleCache = "热搜榜");
            else if ("rank3008".equals(rankId))
                title = (titleCache = "畅销榜");
            else if ("rank3009".equals(rankId))
                title = (titleCache = "新书榜");
            else
                title = (titleCache = "热卖榜");
        }
        return title;
    }

    /**
     * 用于设置左右提示文字
     * @param position  需要判断的位置
     * @return 下一个分类的名称，没有时为空串
     */
    public final String getNextCateName(int position) {
        Log.d(TAG, "getNextCateName--" + position);
        if (cateList != null && position < cateList.size() - 1) {
            return cateList.get(position + 1).cateName;
        }
        return "";
    }

    /**
     * The stored key is per rank, plus the user name when logged in. With nothing stored nothing
     * is marked; otherwise a category whose id is absent from the stored string is new, except
     * cate9999.
     */
    private void updateNewMarks() {
        String skuDatas = RankStorage.read(this, "ranking_catalog_" + rankId);
        if(LoginUserBase.hasLogin()){
            skuDatas = RankStorage.read(this, "ranking_catalog_" + rankId + "_"+ LoginUserBase.getLoginUserName() );
        }
        if (!TextUtils.isEmpty(skuDatas)) {
            for (int i = 0; i < cateList.size(); i++) {
                if(cateList.get(i) != null && !TextUtils.isEmpty(cateList.get(i).cateId)){
	                if (!skuDatas.contains(cateList.get(i).cateId) && !"cate9999".equals(cateList.get(i).cateId)){
	                	cateList.get(i).isNew = true;
	                }else{
	                	cateList.get(i).isNew = false;
	                }
                }
            }
        }
    }

    /**
     * Stores ids joined with a trailing comma, e.g. c1,c2, and skips null entries; an empty or
     * null list stores an empty string.
     */
    private void saveCatalog(List<RankList.CateListEntity> list) {

        String catalog = "";
        if(list != null){

	        for (int i = 0; i < list.size(); i++) {
	            if(list.get(i) != null){
	            	catalog += list.get(i).cateId + ",";
	            }
	        }
        }
            String key = "ranking_catalog_" + rankId;
            if(LoginUserBase.hasLogin()){
                key =  "ranking_catalog_" + rankId + "_"+ LoginUserBase.getLoginUserName() ;
            }
            RankStorage.save(this, key, catalog);
    }

    /**
     * Asks for the next page with smooth scrolling; ViewPager clamps the index, so on the last
     * page nothing moves.
     */
    public final void scrollToNextTab() {
        if (Log.D)Log.d(TAG, "currentItem>>>" + viewPager.getCurrentItem());
        fragmentMode = 5;
        int currentItem = viewPager.getCurrentItem() + 1;
        viewPager.setCurrentItem(currentItem, true);
    }

    /**
     * Resets the time picker only when it is visible and in state 1.
     */
    public final void dismissTimePicker() {
        if (timeButton.getVisibility() != View.GONE && timeButton.getState() == 1) {
            timeButton.reset();
        }
    }

    /**
     * Ids not listed here, such as the book ranks, leave rankTime unchanged. Example: rank3001
     * from Classification gives 30DAY, from Home 1DAY.
     */
    private String resolveTimeRange() {
        if (TextUtils.isEmpty(rankId)) {
            rankTime = "1DAY";
        } else if (rankId.equals("rank3001")) {  //热卖榜
            if ("Productdetail".equalsIgnoreCase(rankSmallEntry) || "Classification".equalsIgnoreCase(rankSmallEntry)) {
                rankTime =  "30DAY";
            } else {
                rankTime =  "1DAY";
            }
        } else if (rankId.equals("rank3002") || rankId.equals("rank3003")) {
            rankTime =  "30DAY";
        } else if (rankId.equals("rank3004")) { //最后疯抢
            rankTime =  "1DAY";
        } else if (rankId.equals("rank3006")) { //店铺榜
            rankTime =  "1DAY";
        } else if (rankId.equals("rank3005")) { //热搜榜
            rankTime =  "1DAY";
        }
        return rankTime;
    }
    public final String getRankTime() {
        return rankTime;
    }
    public final String getRankId() {
        return rankId;
    }

    public final RankAddress getRankAddress(){
        return rankAddress;
    }

    /**
     * Fragments can query whether the book bar is shown.
     */
    public final boolean isBookBarShown() {
        return rankBookBar.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onDestroy() {
        // Lists and references are cleared after the base teardown, and the container's views are
        // removed.
        super.onDestroy();
        if (fragmentPages != null) {
            fragmentPages.clear();
            fragmentPages = null;
        }
        if (pagerAdapter != null) {
            pagerAdapter = null;
        }
        if (rankList != null) {
            rankList = null;
        }
        if (cateList != null) {
            cateList.clear();
            cateList = null;
        }



        if (contentContainer != null) {
            contentContainer.removeAllViews();
        }
    }

    /**
     * Format is abtest_bigEntry_smallEntry_type; with no A/B value, big entry Home and no small
     * entry it gives null_Home_null_Hot. A null big entry prints as "null", and unlisted ids such
     * as rank3003 use Hot.
     */
    public final String getPageParams() {
        String abtest = TextUtils.isEmpty(rankAbTest) ? "null" : rankAbTest;
        String params = abtest + "_" + rankBigEntry + "_" + rankSmallEntry + "_";
        String rankTypeName = "Hot";

        if (TextUtils.isEmpty(rankId) || "rank3001".equals(rankId)) { //热卖榜
			rankTypeName = "Hot";
        } else if ("rank3002".equals(rankId)) { //折扣榜
			rankTypeName = "Sale";
        } else if ("rank3004".equals(rankId)) { //最后疯抢
			rankTypeName = "Last";
        } else if ("rank3006".equals(rankId)) { //店铺榜
			rankTypeName = "Shop";
        } else if ("rank3005".equals(rankId)) { //热搜榜
			rankTypeName = "Search";
        } else if ("rank3008".equals(rankId)) { //畅销榜
            rankTypeName = "Hot";
        } else if ("rank3009".equals(rankId)) { //新书榜
            rankTypeName = "Hot";
        }else{
            rankTypeName = "Hot";
		}
        params += rankTypeName;
		return params;
    }

	/**
	 * Unlisted ids and an empty id keep the HotSaleMain default; the two book ranks map to it as
	 * well.
	 */
	public final String getRankPageId() {
		String pageId = "ProcurementRanking_HotSaleMain";
        if (!TextUtils.isEmpty(rankId)) {
        	//热卖
        	if ("rank3001".equals(rankId)){
        		pageId = "ProcurementRanking_HotSaleMain";
        	//折扣
        	}else if ("rank3002".equals(rankId)){
        		pageId = "ProcurementRanking_DiscountMain";
        	//最后疯抢
        	}else if ("rank3004".equals(rankId)){
        		pageId = "ProcurementRanking_LastDayMain";
        	//热搜
        	}else if ("rank3005".equals(rankId)){
        		pageId = "ProcurementRanking_HotSearchMain";
        	//店铺榜
        	}else if ("rank3006".equals(rankId)){
        		pageId = "ProcurementRanking_ShopListMain";
        	//新书
        	}else if ("rank3009".equals(rankId)){
        		pageId = "ProcurementRanking_HotSaleMain";
        	//畅销
        	}else if ("rank3008".equals(rankId)){
        		pageId = "ProcurementRanking_HotSaleMain";
        	}else if ("rank3003".equals(rankId)){
        		pageId = "ProcurementRanking_DownListMain";
        	}

        }
        return pageId;
    }
	/** 生成分类点击事件的param
	 * 格式：index_cateId_mark_from，如 4_2_mark_2
	 * 
	 * @param currentItem 分类位置
	 * @param from 来源
	 * @return 事件param
	 */
	final String buildCategoryParam(int currentItem, int from){
		// An index outside cateList, or a null list, is caught and gives cateId "null" with mark
		// "not", e.g. 7_null_not_1.
		String cateId = "null";
		String mark = "";
		boolean hasNew = false;
		
		RankList.CateListEntity entity = null;
		try{
			entity = cateList.get(currentItem);
		}catch(Exception e){
			entity = null;
		}
		if(entity != null){
			cateId = entity.cateId;
			hasNew = entity.isNew;
		}
		mark = hasNew ? "mark" : "not";
		return currentItem + "_" + cateId + "_" + mark  + "_" + from;
	}
}
