/*
 * Runs the bargain-cut screen: a product list with a banner header, a feed of cut-success
 * messages, a rule panel and a share button. onCreate wires views and listeners and reads the
 * launching intent. onResume loads the list through KanAKanProductPageLoader whenever needsReload
 * is set. Requests hand this activity to listener classes. Methods such as handleCutSuccessList
 * and buildRuleText fill shared fields from a reply and post numbered messages to handler.
 */
package com.weltetia.app.mall.cutevent;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.login.LoginActivity;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONException;

public class KanAKanActivity extends MyActivity {

	private final String TAG;

	/* UI */
	TextView titleText; // 当前页标题文本
	private LinearLayout listHeader; // 列表视图Header
	ListView listView; // 商品列表
	TextView headerText; // 列表视图Header上的文本
	ImageView bannerView;
	private LinearLayout loadingLayout; // 显示加载中...的布局
	String jumpTo;
	ImageView shareButton; // 分享

	/* 控件 */
	TextView ruleText; // 规则
	RelativeLayout ruleLayout; // 规则布局
	ScrollView ruleScrollView;
	ImageView backToTopButton; // 返回顶部按钮
	ImageView rightButton; // 标题栏右侧按钮

	/* 数据 */
	private ArrayList<Drawable> icons;
	ArrayList<String> titles;
	String cutListText;
	String wnameLabel; // 商品名前的文字
	String pinSuffix; // pin后的文字
	String priceSuffix; // 砍价金额后的文字
	String cutPrefix; // pin前的文字
	private String title; // 标题
	String skuId;
	String bannerUrl;
	int cutIndex;
	boolean isEffect;
	private int[] iconResIds;
	private int[] titleResIds;
	ArrayList<SpannableStringBuilder> cutTexts;
	int pageNum;
	Boolean fromProductDetail; // 是否来自商品详情
	private NextPageLoader pageLoader; // 分页加载器
	SourceEntity sourceEntity;
	/**
	 * Category part of the product click reports (source_categoryId_position_productId); this
	 * list has no categories, so it stays empty.
	 */
	String categoryId = "";

	Handler handler;

	/**
	 * Holds the last two characters of the device ID, set in onCreate.
	 */
	String deviceIdSuffix;
	/**
	 * Starts true so the first resume loads the list; login() and a product-detail intent set it
	 * again.
	 */
	boolean needsReload;

	String shareUrl;
	String jumpUrl;
	int jumpType;

	ReportParamsBuilder cutState;

	public KanAKanActivity() {
		fromProductDetail = false;
		skuId = "";
		TAG = "KanAKanActivity";
		isEffect = false;
		cutTexts = new ArrayList<SpannableStringBuilder>();
		cutIndex = 0;
		// Parallel arrays: onCreate loads entry i of each into icons and titles at the same index,
		// so their orders must match.
		titleResIds = new int[] { R.string.kan_a_kan_btn_fail, R.string.kan_a_kan_btn_success, R.string.kan_a_kan_btn_wait };
		iconResIds = new int[] { R.drawable.kan_a_kan_fail_icon, R.drawable.kan_a_kan_success_icon, R.drawable.kan_a_kan_wait_icon };

		needsReload = true;

		pageNum = 0;
		deviceIdSuffix = "";
		shareUrl = "";
		jumpUrl = "";
		jumpTo = "";

		cutState = new ReportParamsBuilder();

		// Created in the constructor, so the handler exists before onCreate and can be cleared in
		// onResume and onDestroy.
		handler = new KanAKanMessageHandler(this);
	}

	/**
	 * 查找商品ID对应的位置，找不到返回-1
	 */
	int indexOfProduct(ArrayList list, String productId) {
		if (list != null && list.size() != 0) {
			for (int i = 0; i < list.size(); i++) {
				if (productId.equals(((CutProduct) list.get(i)).productId)) {
					return i;
				}
			}
			return -1;
		}
		return -1;
	}

	/**
	 * 处理砍价成功列表
	 */
	void handleCutSuccessList(HttpGroup.HttpResponse response) {
		// Drops any pending message 2 first, so only one is queued for this reply.
		handler.removeMessages(2);
		JSONObjectProxy jsonObject = response.getJSONObject();
		JSONArrayPoxy cutList = jsonObject.getJSONArrayOrNull("cutList");
		int cutListLength = cutList == null ? 0 : cutList.length();
		String cutWord = jsonObject.optString("cutWord");
		String newBannerUrl = jsonObject.optString("bannerUrl");
		shareUrl = jsonObject.optString("shareUrl");
		jumpUrl = jsonObject.optString("jumpUrl");
		jumpType = jsonObject.optInt("jumpType");
		jumpTo = jsonObject.optString("jumpTo");
		// Message 5 is sent only when the banner URL is non-empty and differs from the current
		// one, so repeated replies with the same URL do not resend it.
		if (!TextUtils.isEmpty(newBannerUrl) && !newBannerUrl.equals(bannerUrl)) {
			bannerUrl = newBannerUrl;
			handler.sendEmptyMessage(5);
		}
		CutMessageParts parts = new CutMessageParts();
		// A reply with both entries and a cutWord replaces the feed. Otherwise an existing feed is
		// kept and message 2 is re-sent. If the feed is empty, even a reply without entries still
		// builds one.
		if (cutListLength > 0 && !TextUtils.isEmpty(cutWord)) {
			cutTexts.clear();
		} else if (cutTexts.size() > 0) {
			handler.sendEmptyMessage(2);
			return;
		}
		// The feed alternates cutWord with one message per entry. For example, two entries give
		// word, message, word, message, word.
		SpannableStringBuilder wordBuilder = new SpannableStringBuilder(cutWord);
		cutTexts.add(wordBuilder);
		try {
			for (int i = 0; i < cutListLength; i++) {
				JSONObjectProxy item = cutList.getJSONObject(i);
				// Each message reads cutPrefix + pin + pinSuffix + cutPrice + priceSuffix + "," +
				// wnameLabel + ":" + wname. The prefix, suffix and label strings are loaded from
				// resources in onCreate.
				parts.begin = cutPrefix + item.optString("pin") + pinSuffix;
				parts.body = item.optString("cutPrice") + priceSuffix;
				parts.end = "," + wnameLabel + ":" + item.optString("wname");
				SpannableStringBuilder messageBuilder = new SpannableStringBuilder(parts.begin + parts.body + parts.end);
				cutTexts.add(messageBuilder);
				SpannableStringBuilder separatorBuilder = new SpannableStringBuilder(cutWord);
				cutTexts.add(separatorBuilder);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		handler.sendEmptyMessage(2);
	}

	/**
	 * 把每一行拼接成规则文本
	 */
	void buildRuleText(JSONArrayPoxy lines) {
		// Each line becomes its text followed by CRLF. Message 0 is sent only after every line is
		// read; a JSONException leaves cutListText holding the lines read so far.
		cutListText = "";
		try {
			for (int i = 0; i < lines.length(); i++) {
				Object line = lines.get(i);
				cutListText = cutListText + line.toString() + "\r\n";
			}
			handler.sendEmptyMessage(0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 请求砍价成功列表
	 */
	void requestCutSuccessList() {
		HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
		setting.setFunctionId("cutSuccessList");
		setting.setHost(Configuration.getPortalHost());
		// Effect 0 is set here only when isEffect is false; the other two requests always set it.
		if (!isEffect) {
			setting.setEffect(0);
		}
		setting.setListener(new KanAKanResponseListener(this));
		this.getHttpGroupaAsynPool().add(setting);
	}

	/**
	 * 请求分享信息
	 */
	void requestCutShare() {
		HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
		setting.setFunctionId("cutShare");
		setting.setHost(Configuration.getPortalHost());
		setting.putJsonParam("type", "0");
		setting.setEffect(0);
		setting.setListener(new KanAKanShareHttpListener(this));
		this.getHttpGroupaAsynPool().add(setting);
	}

	/**
	 * 请求活动规则
	 */
	void requestIssueRule() {
		HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
		setting.setFunctionId("issueRule");
		setting.setHost(Configuration.getPortalHost());
		setting.putJsonParam("type", "1");
		setting.setEffect(0);
		setting.setListener(new KanAKanMessageListListener(this));
		this.getHttpGroupaAsynPool().add(setting);
	}

	/**
	 * 跳转到登录
	 */
	void login() {
		// Set before leaving so that returning from login triggers a fresh load in onResume.
		needsReload = true;
		Intent intent = new Intent(this, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("com.360buy:navigationDisplayFlag", -1);
		this.startActivityInFrame(intent);
		Toast.makeText(this, R.string.login_first, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_kan_a_kan_list);

		String deviceId = CommonUtil.getDeviceId(this);
		if (deviceId == null) {
			deviceId = "";
		}
		// Keeps the last two characters, so "12345" gives "45". IDs of two characters or fewer are
		// kept whole, and a null ID becomes empty.
		deviceIdSuffix = deviceId.length() > 2 ? deviceId.substring(deviceId.length() - 2) : deviceId;

		ImageView backBtn = (ImageView) findViewById(R.id.title_back);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(new KanAKanTitleBackListener(this));

		titleText = (TextView) findViewById(R.id.app_kan_a_kan_titleText);
		rightButton = (ImageView) findViewById(R.id.app_kan_a_kan_title_rightBtn);
		sourceEntity = new SourceEntity("cutOff", null);

		// The header is inflated on its own and added to listView further down, after readIntent.
		listHeader = (LinearLayout) ImageUtil.inflate(R.layout.app_kan_a_kan_listheader, null);
		bannerView = (ImageView) listHeader.findViewById(R.id.app_kan_a_kan_banner);
		headerText = (TextView) listHeader.findViewById(R.id.app_kan_a_kan_text);
		ruleText = (TextView) findViewById(R.id.app_kan_a_kan_rule_text);
		ruleLayout = (RelativeLayout) findViewById(R.id.app_kan_a_kan_rule_layout);
		ruleScrollView = (ScrollView) findViewById(R.id.app_kan_a_kan_rule_scrollview);
		// The rule panel starts hidden; onKeyDown checks its visibility to decide what back does.
		ruleScrollView.setVisibility(View.GONE);

		// 资源初始化
		icons = new ArrayList<Drawable>();
		titles = new ArrayList<String>();
		for (int i = 0; i < iconResIds.length; i++) {
			icons.add(getResources().getDrawable(iconResIds[i]));
			titles.add(getResources().getString(titleResIds[i]));
		}

		title = getResources().getString(R.string.kan_a_kan_title);
		cutPrefix = getResources().getString(R.string.kan_a_kan_cutSuccessList_1);
		pinSuffix = getResources().getString(R.string.kan_a_kan_cutSuccessList_2);
		priceSuffix = getResources().getString(R.string.kan_a_kan_cutSuccessList_3);
		wnameLabel = getResources().getString(R.string.kan_a_kan_cutSuccessList_4);
		titleText.setText(title);

		backToTopButton = (ImageView) findViewById(R.id.app_kan_a_kan_backtop);
		backToTopButton.setOnClickListener(new KanAKanListTopListener(this));

		rightButton.setOnClickListener(new KanAKanRuleClickListener(this));

		shareButton = (ImageView) findViewById(R.id.app_kan_a_kan_share_btn);
		shareButton.setOnClickListener(new KanAKanShareClickListener(this));

		// 读取Intent
		if (getIntent() != null) {
			// readIntent only sets fields, so it can run before listView and loadingLayout are
			// assigned.
			readIntent(getIntent());
		}
		listView = (ListView) findViewById(R.id.app_kan_a_kan_list_content);
		listView.addHeaderView(listHeader);

		// loadCutList hands loadingLayout to the page loader, and onResume calls loadCutList after
		// onCreate has finished.
		loadingLayout = (LinearLayout) ImageUtil.inflate(R.layout.loading, null);
		loadingLayout.setGravity(Gravity.CENTER);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			readIntent(intent);
		}
	}

	/**
	 * 读取intent
	 * 
	 * @param intent
	 */
	private void readIntent(Intent intent) {
		// A source extra overrides any sourceType extra, because it is read last.
		String sourceType = "";
		if (intent.getExtras() != null) {
			Bundle bundle = intent.getExtras();
			try {
				if (bundle.containsKey("sku_id")) {
					skuId = bundle.getString("sku_id");
				}
				if (bundle.containsKey("sourceType")) {
					sourceType = bundle.getString("sourceType");
				}
				if (bundle.containsKey("source")) {
					sourceEntity = (SourceEntity) bundle.getSerializable("source");
					if (null != sourceEntity) {
						sourceType = sourceEntity.getSourceType();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Only this source value marks the screen as opened from product detail and forces a
			// reload.
			if ("shop_from_product_detail".equals(sourceType)) {
				fromProductDetail = true;
				needsReload = true;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 设置焦点
		headerText.requestFocus();
		// 判断是否需要加载当前页面数据(Relogin后自动加载)
		if (needsReload) {
			// All pending handler work is dropped before reloading; after that, message 3 is
			// queued once.
			handler.removeCallbacksAndMessages(null);
			loadCutList();
			handler.removeMessages(3);
			handler.sendEmptyMessage(3);
			needsReload = false;
		}
	}

	/**
	 * 获取砍价列表
	 */
	final void loadCutList() {
		// Builds a new loader on every load, turns paging off and then shows the first page.
		pageLoader = new KanAKanProductPageLoader(this, this, listView, loadingLayout, "cutList");
		pageLoader.setHost(Configuration.getPortalHost());
		pageLoader.setPaging(false);
		pageLoader.showPageOne(true);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed. It closes the rule panel through message 1 when that panel is
		// showing; otherwise it calls onTitleBack.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (ruleScrollView.getVisibility() == View.VISIBLE) {
				handler.sendEmptyMessage(1);
			} else {
				onTitleBack();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onDestroy() {
		if (listHeader != null) {
			listHeader.setBackgroundDrawable(null);
		}
		// Clears queued messages so none are handled after the activity is destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * 
	 * @ClassName: CutMessageParts
	 * @Description: 砍价消息Item
	 */
	public final static class CutMessageParts {
		/**
		 * handleCutSuccessList reuses one instance for every entry and joins begin, body and end
		 * into one message string.
		 */
		public String begin;
		public String body;
		public String end;
	}

	/**
	 * 
	 * @ClassName: ItemViewHolder
	 * @Description: 砍价商品列表Item
	 */
	public final static class ItemViewHolder {
		public TextView titleView;
		public ImageView thumbView;
		public TextView priceView;
		public TextView cutPriceView;
		public TextView nameView;
		public ImageView iconView;
		public TextView jdPriceView;
		public RelativeLayout layout;
		public int heightPx;
		public int widthPx;
		public String imageUrl;
		public String seckillId;
	}

}
