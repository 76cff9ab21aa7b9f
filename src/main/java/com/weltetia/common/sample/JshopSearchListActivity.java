/*
 * Hosts a shop search result fragment under a search bar. The keyword comes from saved state or
 * the launching intent and is shown in the input. The search button, a new intent, or a result for
 * request code 22 leads to performSearch, which reads the input text and passes it to the
 * fragment. Resume and pause are forwarded to the fragment, and each resume reports a page view
 * that includes the keyword.
 */
package com.weltetia.common.sample;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.pay.R;
import com.weltetia.common.sample.jshop.fragment.JshopSearchListFragment;
import com.weltetia.common.sample.jshop.util.FragmentSwitcher;
import com.weltetia.common.sample.jshop.utils.SearchFragmentListener;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

public class JshopSearchListActivity extends MyActivity {

	private Fragment currentFragment;
	private FragmentManager mFragmentManager;

	AutoCompleteTextView searchInput;
	private ImageButton clearButton;
	private Button searchButton;
	private String keyword;


	/** 搜索结果的监听 **/
	private SearchFragmentListener fragmentListener = new SearchFragmentListenerImpl(
            this);
	
	/**
	 * This field is static, so every instance of this activity shares it through isFastClick.
	 */
	private static long lastClickTime;


    void initView() {
		setTitleBack((ImageView) findViewById(R.id.title_back));
		findViewById(com.weltetia.app.mall.R.id.jshop_cate_button).setVisibility(View.GONE);
		searchInput = (AutoCompleteTextView) findViewById(com.weltetia.app.mall.R.id.jshop_main_autoComplete);
		searchInput.setHint(com.weltetia.app.mall.R.string.jshop_autoComplete);
		searchInput.setText(keyword);
		// Moves the cursor to the end of the text. This needs a non-null keyword, which
		// initKeyword guarantees by running before initView in onCreate.
		searchInput.setSelection(keyword.length());
		// 这个属性禁止搜索框弹出输入法，用户点击才弹
		searchInput.setFocusable(false);
		searchInput.setOnClickListener(new SearchInputClickListener(
                JshopSearchListActivity.this));

		clearButton = (ImageButton) findViewById(com.weltetia.app.mall.R.id.search_clean);

		clearButton.setOnClickListener(new ClearSearchClickListener(this));

		// 初始化隐藏
		clearButton.setVisibility(View.GONE);

		searchButton = (Button) findViewById(com.weltetia.app.mall.R.id.jshop_search_btn);
		searchButton.setText(com.weltetia.app.mall.R.string.search);
		searchButton.setVisibility(View.VISIBLE);
		searchButton
				.setOnClickListener(new SearchClickListener(this));
	}

	/**
	 * The keyword field changes here only when the input is non-null, and the fragment searches
	 * only for non-empty text. The tracking event is sent either way, with whatever keyword holds.
	 */
	final void performSearch() {
		Editable editable = searchInput.getText();
		if (editable != null) {
			keyword = editable.toString();
			if (!TextUtils.isEmpty(keyword)) {
				if (currentFragment != null
						&& currentFragment instanceof JshopSearchListFragment) {
					((JshopSearchListFragment) currentFragment).doSearch(keyword);
				}
			}
		}
		JDMtaUtils.sendCommonData(this,
				"ShopSearch_Searchthi",
					keyword, "",  this,
					"", JshopSearchListActivity.class.getName(), "", "SearchShop_ResultMain", "");
    }

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
    	if (Log.E) Log.e("JshopSearchListActivity", "onSaveInstanceState keyword is " + keyword);
		// Saves the last searched keyword rather than the current input text, since keyword is
		// updated only by initKeyword and performSearch.
		outState.putString("keyword", keyword);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(com.weltetia.app.mall.R.layout.jshop_search_list_activity);
		setUseBasePV(false);
		initKeyword(savedInstanceState);
		initView();
		// Must be set before initListFragment, which passes it to FragmentSwitcher.
		mFragmentManager = this.getSupportFragmentManager();
		initListFragment(getIntent().getExtras());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null
				&& !TextUtils.isEmpty(intent.getStringExtra("keyword"))) {
			// 把关键字放入输入框后执行搜索，搜索时读取输入框内容
			searchInput.setText(intent.getStringExtra("keyword"));
			performSearch();
		}

	}

	/**
	 * Saved state takes precedence over the intent, so a recreated activity keeps its keyword. A
	 * null or empty result becomes "" so that later calls never see null.
	 */
	private void initKeyword(Bundle savedInstanceState) {
		if (savedInstanceState != null
				&& savedInstanceState.containsKey("keyword")) {
			keyword = savedInstanceState.getString("keyword");
			if (Log.E) Log.e("JshopSearchListActivity","onSaveInstanceState is "+savedInstanceState.toString());
		} else {
			keyword = getIntent().getStringExtra("keyword");
			if (Log.E) Log.e("JshopSearchListActivity","onSaveInstanceState is NULL");
		}
		if (Log.E) Log.e("JshopSearchListActivity","keyword is "+keyword);
		if (TextUtils.isEmpty(keyword)) {
			keyword = "";
		}
	}

	/**
	 * 初始化搜索结果的fragment
	 */
	public void initListFragment(Bundle args) {
		// currentFragment is null on the first call and is replaced by the fragment
		// FragmentSwitcher returns. The search listener is attached only when that fragment is a
		// JshopSearchListFragment.
		currentFragment = FragmentSwitcher.switchFragment(mFragmentManager,
						com.weltetia.app.mall.R.id.jshop_list_container, currentFragment,
						JshopSearchListFragment.class, args);
		// 设置回调
		if (currentFragment instanceof JshopSearchListFragment) {
            JshopSearchListFragment mFragment=(JshopSearchListFragment)currentFragment;
			mFragment.setSearchListener(fragmentListener);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (currentFragment != null
				&& currentFragment instanceof JshopSearchListFragment) {
			((JshopSearchListFragment) currentFragment).onParentResume();
		}
		sendSearchPageView();

	}

	@Override
	protected void onPause() {
		super.onPause();
		if (currentFragment != null
				&& currentFragment instanceof JshopSearchListFragment) {
			((JshopSearchListFragment) currentFragment).onParentPause();
		}

	}

	private void sendSearchPageView() {
		String deviceId = CommonUtil.getStringFromPreference("searchDeviceId", "");
		// Joins four parts with underscores; with no stored device id and keyword "shoes" the
		// result is "null_0_null_shoes".
		StringBuilder param = new StringBuilder("null")
				.append("_")
				.append("0")
				.append("_")
				.append(TextUtils.isEmpty(deviceId) ? "null" : deviceId)
				.append("_")
				.append(keyword);
		JDMtaUtils.sendPagePv(this, JshopSearchListFragment.class.getSimpleName(), param.toString(), "SearchShop_ResultMain", "");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK) {
			// Only an OK result for request code 22 with a non-empty keyword triggers a search.
			if (requestCode == 22) {
				if (data != null
						&& !TextUtils.isEmpty(data.getStringExtra("keyword"))) {
					// 把关键字放入输入框后执行搜索，搜索时读取输入框内容
					searchInput.setText(data.getStringExtra("keyword"));
					performSearch();
				}
			}

		}
	}

	/**
	 * 判断是否快速点击
	 */
	public static synchronized boolean isFastClick() {
		// Returns true when less than 500 ms has passed since the previous call. lastClickTime is
		// updated on both paths, so the gap is measured from the last call. For example, calls at
		// 0, 300 and 700 ms return false, true, true, and a call at 1300 returns false. The method
		// is synchronized because the timestamp is shared.
		long time = System.currentTimeMillis();
		if ( time - lastClickTime < 500) {
			lastClickTime = time;
			return true;
		}
		lastClickTime = time;
		return false;
	}

}
