/*
 * Shows one article's detail page. onCreate reads the sku, lx and flag extras and builds a list
 * whose inflated header stays hidden until showArticleHeader fills it. It then calls loadArticle,
 * which sends the getArticle request to ArticleResponseListener. The static helpers take an
 * explicit activity so that listener and runnable classes can call back into it:
 * requestFollowStates sends batched follow-state queries, and postFollowStates and postRefresh
 * hand work back through post. Tapping the header's account text opens a channel or account page,
 * depending on the article type, and sends an analytics event.
 */
package com.weltetia.app.mall.guangguang;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.guangguang.account.AccountActivityV2;
import com.weltetia.app.mall.guangguang.account.PinHelper;
import com.weltetia.app.mall.guangguang.adapter.ArticleAdapter;
import com.weltetia.app.mall.guangguang.model.ArticleInfo;
import com.weltetia.app.mall.guangguang.model.FollowItem;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;

public class GuangguangItemDetailActivity extends MyActivity implements
		OnClickListener {

	private ImageView backButton;
	private ListView listView;
	ArticleAdapter adapter;
	LinearLayout headView;
	ImageView headImage;
	TextView headTitle;
	TextView headDesc;
	TextView actionText;
	RelativeLayout bottomLayout;
	TextView titleView;
	TextView subtitleView;
	Button followButton;

	ArticleInfo article;
	private String sku;
	private String lx;

	private String flag;

	private ArrayList<FollowItem> items = new ArrayList<FollowItem>();

	HashMap<String, Boolean> followStates = new HashMap<String, Boolean>();

	/**
	 * 分批查询关注状态，每次请求最多30个id
	 */
	static void requestFollowStates(GuangguangItemDetailActivity activity, String ids) {
		// Without an adapter there is nothing to refresh, so no request is sent.
		if (activity.adapter == null) {
			if (Log.E) {
				Log.e("GuangguangItemDetailActivity", "adapter 为NUll了,无法刷新");
			}
			return;
		}
		// Splits the comma-separated ids into pages of at most 30. For example, 65 ids give
		// fullPageCount 2 (ids 0 to 59), then rest 5, so pages hold 30, 30 and 5 ids.
		String[] idArray = ids.split(",");
		ArrayList<String[]> pages = new ArrayList<String[]>();
		int fullPageCount = idArray.length / 30;
		for (int page = 0; page < fullPageCount; page++) {
			String[] pageIds = new String[30];
			for (int index = 0; index < 30; index++) {
				pageIds[index] = idArray[page * 30 + index];
			}
			pages.add(pageIds);
		}
		// pages.size() here equals fullPageCount, so rest is the number of ids left after the full
		// pages.
		int rest = idArray.length - pages.size() * 30;
		if (rest > 0) {
			int start = pages.size() * 30;
			String[] pageIds = new String[rest];
			for (int index = 0; index < rest; index++) {
				pageIds[index] = idArray[start + index];
			}
			pages.add(pageIds);
		}
		// Sends one batchIsFollow POST per page. Each listener gets the full id string as well as
		// its own page.
		for (String[] pageIds : pages) {
			HttpSetting httpSetting = new HttpSetting();
			httpSetting.setFunctionId("batchIsFollow");
			httpSetting.setHost(Configuration.getPortalHost());
			httpSetting.setPost(true);
			httpSetting.setEffect(0);
			httpSetting.setListener(new FollowStateListener(activity, ids, pageIds));
			activity.getHttpGroupaAsynPool().add(httpSetting);
		}
	}

	static void postFollowStates(GuangguangItemDetailActivity activity, HashMap map) {
		activity.post(new FollowStateRunnable(activity, map));
	}

	static void postRefresh(GuangguangItemDetailActivity activity, boolean flag) {
		activity.post(new RefreshRunnable(activity, true));
	}

	/**
	 * The account name is read from activity.article, not from info, so article must already be
	 * set before this runs.
	 */
	static void showArticleHeader(GuangguangItemDetailActivity activity, ArticleInfo info) {
		activity.actionText.setText(activity.article.getAccountName());
		activity.headView.setVisibility(View.VISIBLE);
		JDImageUtils.displayImage(info.getImageUrl(), activity.headImage);
		activity.headTitle.setText(info.getTitle());
		activity.headDesc.setText(info.getDescription());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guangguang_zone_layout);
		backButton = (ImageView) findViewById(R.id.title_back);
		setTitleBack(backButton);
		TextView titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText(getResources().getString(R.string.guang_article));

		Intent intent = getIntent();
		sku = intent.getStringExtra("sku");
		lx = intent.getStringExtra("lx");
		flag = intent.getStringExtra("flag");

		adapter = new ArticleAdapter(this);
		listView = (ListView) findViewById(R.id.zone_list_view);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		headView = (LinearLayout) inflater.inflate(
				R.layout.guangguang_zone_header_layout, null);
		headView.setVisibility(View.GONE);

		headImage = (ImageView) headView.findViewById(R.id.article_image);
		headTitle = (TextView) headView.findViewById(R.id.article_title);
		headDesc = (TextView) headView.findViewById(R.id.article_desc);

		actionText = (TextView) headView.findViewById(R.id.article_att);
		// The intent must carry a flag extra, or equals throws. "1" makes the account text
		// clickable, "0" drops its background, and any other value does neither.
		if(flag.equals("1")){
			actionText.setOnClickListener(this);
		}
		if(flag.equals("0")){
			actionText.setBackgroundDrawable(null);
		}
		

		// The header is added before setAdapter, the order older ListView versions require.
		listView.addHeaderView(headView);
		listView.setAdapter(adapter);

		bottomLayout = (RelativeLayout) findViewById(R.id.bottom_rl);
		titleView = (TextView) findViewById(R.id.bottom_title);
		subtitleView = (TextView) findViewById(R.id.bottom_subtitle);
		followButton = (Button) findViewById(R.id.follow_article);

		loadArticle();
	}

	final void loadArticle() {

		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setPost(true);

		httpSetting.setFunctionId("appGuangguang/index.php");

		httpSetting.putJsonParam("biz", "guang2.6");
		httpSetting.putJsonParam("mod", "recommend");
		httpSetting.putJsonParam("act", "getArticle");
		httpSetting.putJsonParam("id", sku);
		httpSetting.putJsonParam("lx", lx);

		// The pin is sent only for a logged-in user, encoded through PinHelper.
		if (LoginUserBase.hasLogin()) {
			httpSetting.putJsonParam("pin",
					PinHelper.encodePin(LoginUserBase.getLoginUserName()));
		}

		httpSetting.setEffect(1);
		httpSetting.setHost(Configuration.getPortalHost());
		httpSetting.setListener(new ArticleResponseListener(this));

		addHttpGroupWithNPSSetting(httpSetting);
	}

	@Override
	public void onResume() {
		if (Log.D) {
			Log.d("GuangguangItemDetailActivity",
					"GuangguangItemDetailActivity onResume() -->> ");
		}
		super.onResume();
		// Re-runs the adapter refresh every time the page comes back to the front.
		if (adapter != null) {
			adapter.refresh();
		}
	}

	@Override
	public void onClick(View v) {
		String type;
		switch (v.getId()) {
		case R.id.article_att:
			// Taps are ignored until the article has loaded. Types "0" and "1" open the mobile
			// channel by class name with niceGoods. Type "2" opens AccountActivityV2 with the
			// account id. Any other type skips navigation but still logs. A label for account id
			// 12 named X reads "12_X".
			if (article != null) {
				type = article.getType();
				if ("0".equals(type) || "1".equals(type)) {
					Intent intent = new Intent().setClassName(this, "com.weltetia.app.mall.mobileChannel.JDMobileChannel");
					intent.putExtra("functionId", "niceGoods");
					intent.putExtra("bid", "niceGoods");
					startActivity(intent);

				} else if ("2".equals(type)) {
					Intent intent = new Intent(this,
							AccountActivityV2.class);
					intent.putExtra("anid", article.getAccountId());
					startActivity(intent);
				}
				String label = article.getAccountId() + "_" + article.getAccountName();
				JDMtaUtils.sendCommonData(this,
						"StrollRecommend_Account", label, "", this, label,
						GuangguangMainActivity.class, "");
			}
			
			break;
		}
	}

}
