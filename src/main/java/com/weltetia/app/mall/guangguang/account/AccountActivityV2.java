/*
 * Shows one account's page: a header with name, icon, banner, description and focus text, above a
 * pager of per-category lists. onCreate reads the "anid" extra, wires the views and requests the
 * header; parseAccountHead fills an AccountHeadInfo, records headOffset and appends one
 * CategoryItem per "clas" entry to categories. showTab creates a tab's InnerListView on first use,
 * resets offset to headOffset and builds a new PageLoader over the shared params object.
 * parseFeedList writes each response's offset back into params, so the next page continues from
 * it. The static helpers give the callback classes in this package access to the activity's
 * private members.
 */
package com.weltetia.app.mall.guangguang.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.guangguang.model.AccountHeadInfo;
import com.weltetia.app.mall.guangguang.model.CategoryItem;
import com.weltetia.app.mall.guangguang.model.FeedItem;
import com.weltetia.app.mall.guangguang.adapter.TabListAdapter;
import com.weltetia.app.mall.guangguang.widget.ErrorLayout;
import com.weltetia.app.mall.guangguang.widget.InnerListView;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.common.utils.PageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountActivityV2 extends MyActivity implements
		View.OnClickListener
{
	
	/**
	 * Outer pull-to-refresh container; its refreshable view becomes the parent scroll view of
	 * every InnerListView built by createListView.
	 */
	PullToRefreshScrollView scrollView;
	ViewPager viewPager;
	/** 有多个tab,没切一个页面就会有一个当前的loader */
	private SparseArray<PageLoader> pageLoaders = new SparseArray<PageLoader>();
	SparseArray<Parcelable> savedStates = new SparseArray<Parcelable>();
	GridView gridView;
	
	/** header title */
	TextView titleText;
	/** header icon */
	ImageView iconView;
	/** header banner */
	ImageView bannerView;
	/** header name */
	TextView nameText;
	/** header desc */
	TextView descText;
	/** header focus */
	TextView focusText;
	ErrorLayout errorLayout;
	
	SparseArray<TabListAdapter> tabAdapters = new SparseArray<TabListAdapter>();
	/**
	 * Tab order follows the order of "clas" in the header response; parseAccountHead appends to
	 * this list without clearing it first.
	 */
	ArrayList<CategoryItem> categories = new ArrayList<CategoryItem>();

	/**
	 * Indexed by tab position; showTab reads and replaces the entry at an index with get/set, so a
	 * slot, possibly null, must already exist there, because set does not grow the list.
	 */
	List<InnerListView> listViews = new ArrayList<InnerListView>();
	/**
	 * showTab resets this to headOffset before each new loader, and parseFeedList advances it
	 * after every page.
	 */
	String offset;// 海报列表接口返回数据里有此参数，第二次以后的调用需加上此参数
	String headOffset;// the head's offset, where each tab's first request starts
	
	/**
	 * Starts at 1 and is changed only through updatePageIndex; the retry button reads it to choose
	 * between reloading the header and reloading the current tab.
	 */
	int pageIndex = 1;
	/** 当前选中tab*/
	int currentTab = 0;
	
	/**
	 * Replaced by every createPageLoader call, so it always refers to the newest loader's
	 * parameters; parseFeedList writes the returned offset into it.
	 */
	JSONObject params;
	
	private String accountId = "";
	
	/**
	 * 222dp converted to pixels once, then used as each list's scroll threshold.
	 */
	private int columnWidth = DPIUtil.dip2px(222.0f);
	
	int lastIndex = -1;


	@Override
	public void onClick(View v)
	{
		// Only the retry button of the error layout is handled; any other id falls through and
		// does nothing.
		switch (v.getId())
		{
			case R.id.ag_error_action:
				if(1 == pageIndex){
					loadAccountHead();
				}else{
					// Guards against a currentTab with no category behind it, for example when the
					// header returned an empty "clas" array.
					if(currentTab < categories.size()){
						showTab(currentTab);
					}
				}
				break;

		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		// getStringExtra returns null when the extra is absent, which replaces the "" default and
		// is then sent as the accountid parameter.
		accountId = intent.getStringExtra("anid");
		setContentView(R.layout.fragment_account);
		
		View content = findViewById(R.id.ag_account_content);
		scrollView = (PullToRefreshScrollView) findViewById(R.id.ag_account_scrollview);
		
		titleText = (TextView) findViewById(R.id.productTitle_text);
		ImageView headBack = (ImageView) findViewById(R.id.productTitle_left_img);
		headBack.setVisibility(View.VISIBLE);
		headBack.setOnClickListener(new EmojiTextWatcher(this));
		
		errorLayout = (ErrorLayout) findViewById(R.id.ag_error_layout);
		errorLayout.setOnRetryClickListener(this);
		
		View headLayout = findViewById(R.id.ag_account_header_layout);
		
		iconView = (ImageView) headLayout.findViewById(R.id.ag_account_icon);
		bannerView = (ImageView) headLayout.findViewById(R.id.ag_account_banner);
		nameText = (TextView) headLayout.findViewById(R.id.ag_account_name);
		descText = (TextView) headLayout.findViewById(R.id.ag_account_desc);
		focusText = (TextView) headLayout.findViewById(R.id.ag_account_focus);
		
		viewPager = (ViewPager) findViewById(R.id.ag_account_viewpager);
		viewPager.setAdapter(new LineTextWatcher(this));
		
		gridView = (GridView) findViewById(R.id.ag_account_gridview);
		// INVISIBLE rather than GONE, so the grid still takes part in layout while it is hidden.
		gridView.setVisibility(View.INVISIBLE);
		
		
		ViewTreeObserver vto = content.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ImIntentCallback(this));
	
		// Requested last, after every header view is found, because the callback writes straight
		// into those views.
		loadAccountHead();
	}

	/**
	 *  加载主播头部信息
	 */
	private void loadAccountHead()
	{
		String pin = "";
		// Stays empty for a guest, and the encoded pin parameter is added only when it is
		// non-empty.
		if (LoginUserBase.hasLogin())
			pin = LoginUserBase.getLoginUserName();

		String accountID = accountId;
		
		HttpGroup.HttpSetting httpSetting = PinHelper.createHttpSetting();
		httpSetting.putJsonParam("biz", "guang2.6");
		httpSetting.putJsonParam("mod", "recommend");
		httpSetting.putJsonParam("act", "getAccountHead");
		httpSetting.putJsonParam("accountid", accountID);
		if (!TextUtils.isEmpty(pin))
		{
			httpSetting.putJsonParam("pin", PinHelper.encodePin(pin));
		}

		// AccountHeadCallback receives the response; it can use parseHead and showAccountHead to
		// reach this activity.
		httpSetting.setListener(new AccountHeadCallback(this));
		addHttpGroupWithNPSSetting(httpSetting);
	}

	
	/**
	 * 主播头部信息
	 */
	private AccountHeadInfo parseAccountHead(JSONObject response)
	{

		// Any required key that is missing makes the whole result null, but categories already
		// appended stay: if the third "clas" entry lacks "t", the first two remain in categories
		// and null is returned.
		AccountHeadInfo headInfo = new AccountHeadInfo();

		try
		{
			// "data" holds the header fields, while "offset" is read from the top level of the
			// response.
			JSONObject dataObject = response.getJSONObject("data");
			JSONArray clas = dataObject.getJSONArray("clas");

			headInfo.setFocus(dataObject.getString("afocus"));
			headInfo.setIcon(dataObject.getString("aicon"));
			headInfo.setName(dataObject.getString("aname"));

			headInfo.setDesc(dataObject.getString("desc"));
			headInfo.setImage(dataObject.getString("img"));
			headInfo.setOffset(response.getString("offset"));
			// Stored before the category loop, so a failure while reading categories still leaves
			// headOffset set.
			headOffset = headInfo.getOffset();

			if (clas != null && clas.length() > 0)
			{
				for (int i = 0; i < clas.length(); i++)
				{
					CategoryItem item = new CategoryItem();
					JSONObject ob = clas.getJSONObject(i);
					// "id" is optional and defaults to 0, while a missing title "t" throws.
					item.setId(ob.optInt("id"));
					item.setTitle(ob.getString("t"));
					categories.add(item);
				}
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
			headInfo = null;

		}
		return headInfo;
	}
	
	/**
	 * 创建列表
	 */
	final InnerListView createListView()
	{
		InnerListView listView = new InnerListView(this);
		// The list is given the outer scroll view so the two can share vertical scrolling, with
		// columnWidth as its threshold.
		listView.setParentScrollView(scrollView.getRefreshableView());		
		listView.setScrollThreshold(columnWidth);
		listView.setDivider(getResources().getDrawable(R.color.guang_list_divider));
		listView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.pp_fp_4dp));
		listView.setFocusable(false);
		listView.setVerticalScrollBarEnabled(false);
		return listView;
	}
	
	 
	/**
	 * 创建页面加载器
	 * 
	 * @param listView
	 */
	private PageLoader createPageLoader(ListView listView)
	{

		// A fresh object on every call, so older loaders keep their own parameters while the field
		// moves on to the newest one.
		params = new JSONObject();
		try
		{

			params.put("biz", "guang2.6");
			params.put("mod", "recommend");
			params.put("act", "getList");
			params.put("accountid", accountId);
			// The category type comes from currentTab, not from the index showTab was called with;
			// an empty categories list throws IndexOutOfBoundsException here.
			params.put("type", categories.get(currentTab).getId());
			// org.json removes a key when put is given null, so a null offset sends no offset
			// parameter at all.
			params.put("offset", offset);
			
			String pin = ""; 
			if(LoginUserBase.hasLogin()){pin =  LoginUserBase.getLoginUserName(); }
			if (!TextUtils.isEmpty(pin))
			{
				params.put("pin", PinHelper.encodePin(pin));
			}
			

		} catch (JSONException e)
		{
			// A JSON error is only logged, and the loader is still built with whatever parameters
			// were already set.
			if (Log.V)
				Log.v("GuangguangItemFragment", "JSONException -->> ", e);
		}

		final LinearLayout progress = (LinearLayout) ImageUtil
				.inflate(R.layout.pp_layout_common_progress, null);
		progress.setGravity(Gravity.CENTER);
		final View empty = ImageUtil.inflate(R.layout.pp_layout_guang_empty,
				null);
		PageLoader loader = new AccountPageLoader(
				this,
				this, listView, progress,
				"appGuangguang/index.php", params, "暂无数据", 0L,
				"togoGuangguang", empty);
		// The page number goes out under "floor" and the page size under "pageSize".
		loader.setPageNumParamKey("floor");
		loader.setPageSizeParamKey("pageSize");
		loader.setHost(Configuration.getPortalHost());
		loader.showPageOne(true);
		loader.setScrollListenerCallback(new ScrollListener(this));

		// 为按钮设置监听器
		TextView btn = (TextView) empty.findViewById(R.id.empty_btn);
		btn.setOnClickListener(new ClickListener(this));

		return loader;
	}

	 
	/**
	 * Every call builds a new loader, even for a tab that was already loaded, and replaces the one
	 * stored under that index in pageLoaders.
	 */
	private void showTab(int index)
	{		
		//判断如果当前分类没加载数据，加载数据
		InnerListView listView  = listViews.get(index);
		// On first visit the list is created, stored in its slot, and the pager is told its data
		// changed so it can show the new page.
		if(listView == null){
			listView = createListView();					
			listViews.set(index, listView);
			viewPager.getAdapter().notifyDataSetChanged();
		}
		// Without this reset, a tab would start from the offset left behind by the last page of
		// the previously shown tab.
		offset = headOffset;
		PageLoader loader = createPageLoader(listView);
		pageLoaders.put(index, loader);
		// Jumps without animation, and only when the pager is not already on that page.
		if (viewPager.getCurrentItem() != index)
		{
			viewPager.setCurrentItem(index, false);
		}
		
		
	}
	
	static AccountHeadInfo parseHead(AccountActivityV2 activity, JSONObject response)
	{
		return activity.parseAccountHead(response);
	}

	/**
	 * 显示主播头部信息
	 */
	static void showAccountHead(AccountActivityV2 activity, AccountHeadInfo headInfo)
	{
		// A null headInfo, which is what a parse failure returns, leaves the header unchanged; the
		// name fills both the title bar and the name field.
		if (headInfo != null)
		{
			activity.titleText.setText(headInfo.getName());
			activity.nameText.setText(headInfo.getName());
			activity.focusText.setText(headInfo.getFocus());
			activity.descText.setText(headInfo.getDesc());
			JDImageUtils.displayImage(headInfo.getIcon(), activity.iconView, null, false);
			JDImageUtils.displayImage(headInfo.getImage(), activity.bannerView, null, false);
		}
	}

	/**
	 * Stores the page index on the activity, then posts PageStateRunnable with true.
	 */
	static void updatePageIndex(AccountActivityV2 activity, boolean flag, int pageIndex)
	{
		activity.pageIndex = pageIndex;
		activity.post(new PageStateRunnable(activity, true));
	}

	/**
	 * 解析海报列表,并记下返回的offset供下次请求使用
	 */
	static ArrayList<FeedItem> parseFeedList(AccountActivityV2 activity, JSONObject response) throws JSONException
	{
		ArrayList<FeedItem> list = new ArrayList<FeedItem>();
		// "data" and "offset" are both required; the offset is saved to the field and to params
		// before the items are read, so a failing item still advances the offset.
		JSONArray data = response.getJSONArray("data");
		activity.offset = response.getString("offset");
		activity.params.put("offset", activity.offset);
		if (data != null && data.length() > 0)
		{
			for (int i = 0; i < data.length(); i++)
			{
				FeedItem item = new FeedItem();
				JSONObject ob = data.getJSONObject(i);
				// Only "lx" and "fc" are optional, defaulting to "" and 0; every other key throws
				// JSONException when absent, and "ct"/"ut" are read as int, then widened to long.
				item.setLx(ob.optString("lx"));
				item.setId(ob.getInt("id"));
				item.setSku(ob.getString("sku"));
				item.setTitle(ob.getString("t"));
				item.setType(ob.getInt("type"));
				item.setImage(ob.getString("img"));
				item.setBn(ob.getString("bn"));
				item.setCt((long) ob.getInt("ct"));
				item.setUt((long) ob.getInt("ut"));
				item.setTime(ob.getString("time"));
				item.setHs(ob.getInt("hs"));
				item.setHf(ob.getInt("hf"));
				item.setFc(ob.optInt("fc"));
				item.setRid(ob.getInt("rid"));
				item.setMonitorParam(ob.getString("monitorParam"));
				list.add(item);
			}
		}
		return list;
	}

	static void selectTab(AccountActivityV2 activity, int index)
	{
		activity.showTab(index);
	}

	/**
	 * tab点击埋点
	 */
	static void sendTabClickData(AccountActivityV2 activity, int index)
	{
		String eventId = "";
		// Only tab indexes 0 to 3 have an event id; for index 4 the id stays empty and nothing is
		// sent.
		switch (index)
		{
			case 0:
				eventId = "StrollWellChosen_AllTab";
				break;
			case 1:
				eventId = "StrollWellChosen_NewTab";
				break;
			case 2:
				eventId = "StrollWellChosen_DiscountTab";
				break;
			case 3:
				eventId = "StrollWellChosen_OtherTab";
				break;
			default:
				break;
		}
		if (!TextUtils.isEmpty(eventId) && index < activity.categories.size())
		{
			// Joins id and title with an underscore, for example id 5 and title "New" give
			// "5_New".
			String param = activity.categories.get(index).getId() + "_" + activity.categories.get(index).getTitle();
			JDMtaUtils.sendCommonData(activity, eventId, param, "", activity, param,
					AccountActivityV2.class, "");
		}
	}

}
