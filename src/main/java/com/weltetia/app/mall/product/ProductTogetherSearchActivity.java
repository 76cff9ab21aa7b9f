/*
 * Shows a search box prefilled from the launching intent's extras and hands the typed keyword back
 * to the caller as the activity result. onCreate reads the extras first and then builds the views,
 * giving each listener a reference to this activity. Submitting writes the keyword and whichever
 * coupon-batch, activity or sku ids were supplied into the same intent, sends tracking events, and
 * finishes with RESULT_OK. touchAsBack finishes with RESULT_CANCELED and no data instead.
 */
package com.weltetia.app.mall.product;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;
import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ui.JDResizeLayout;
import com.weltetia.jdsdk.mta.JDMtaUtils;

public class ProductTogetherSearchActivity extends MyActivity {

	String hintWord;
	private String activityId;
	private String couponBatch;
	private String skuId;
	private Button searchButton;
	AutoCompleteTextView searchInput;//记录用户输入的搜素key
	private String keyword;
	private String tip;
	private View emptyLayout;
	boolean softInputShown = false;
	/**
	 * Stays -1 when the launching intent has no "inlet" extra, and that -1 then ends up in the
	 * tracking labels.
	 */
	private int inlet = -1;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jshop_search_activity);
		// Must be created before initViews, which attaches it to the search button; the field
		// itself is declared further down.
		searchClickListener = new SearchClickListener();
		findViewById(R.id.jshop_cate_button).setVisibility(View.GONE);
		// Has to run before initViews, because initViews reads hintWord and keyword to fill the
		// input box.
		readIntentExtras(getIntent());
		initViews();
	}

	private void initViews() {
		searchButton = (Button) findViewById(R.id.jshop_search_btn);
		searchButton.setVisibility(View.VISIBLE);
		searchButton.setOnClickListener(searchClickListener);
		searchButton.setText(R.string.search_promotion_product_button);
		emptyLayout=findViewById(R.id.search_empty_layout);
		emptyLayout.setOnClickListener(new TogetherSearchClearListener(this));
		searchInput = (AutoCompleteTextView) findViewById(R.id.jshop_main_autoComplete);
		// A missing hint extra is shown as an empty hint.
		searchInput.setHint(TextUtils.isEmpty(hintWord) ? "" : hintWord);
		searchInput.setText(keyword);
		searchInput.setOnKeyListener(new TogetherSearchKeyListener(this));
		searchInput.setOnTouchListener(new TogetherSearchTouchListener(this));
		searchInput.setOnClickListener(new TogetherSearchNoopClickListener(this));
		searchInput.addTextChangedListener(new TogetherSearchTextWatcher(this));
		searchInput.setOnFocusChangeListener(new TogetherSearchFocusListener(this));
		setSoftInputListener();
		ImageView back_BTN=(ImageView)findViewById(R.id.title_back);
		back_BTN.setVisibility(View.VISIBLE);
		back_BTN.setOnClickListener(new TogetherSearchBackListener(this));
		Editable text = searchInput.getText();
		// Puts the cursor after any prefilled keyword, so a prefilled "shoes" leaves the cursor at
		// offset 5.
		Selection.setSelection(text, text.length());
		SearchViewHelper.showKeyboard(searchInput);
	}
	private void readIntentExtras(Intent intent) {
		if (intent != null) {
			// The null check is on the parameter, but values are read from getIntent(); the only
			// caller passes getIntent(), so they match. Missing string extras give null.
			hintWord = getIntent().getStringExtra("hintword");
			keyword = getIntent().getStringExtra("keyword");
			tip = getIntent().getStringExtra("tip");
			activityId = getIntent().getStringExtra("activityId");
			skuId = getIntent().getStringExtra("skuId");
			couponBatch = getIntent().getStringExtra("couponbatch");
			inlet = getIntent().getIntExtra("inlet", -1);
		}
	}
	private void setSoftInputListener() {
		JDResizeLayout resizeLayout = (JDResizeLayout) findViewById(R.id.jdresize_layout);
		resizeLayout.setInputSoftListener(new TogetherSearchSoftInputListener(this));
	}
	private class SearchClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.jshop_search_btn:
				submitSearch();
				break;
			default:
				break;
			}
		}
	}
	/**
	 * 提交查询
	 */
	final void submitSearch() {
		// An empty box yields "", which is still returned as the keyword.
		keyword = String.valueOf(searchInput.getText());
		if(!TextUtils.isEmpty(couponBatch)){
			getIntent().putExtra("couponbatch", couponBatch);
			// The tracking label joins the batch and inlet, so batch "7" with inlet 3 gives "7_3",
			// and with no inlet gives "7_-1".
			JDMtaUtils.sendCommonDataForPromotionListPage(getApplicationContext(),"ProductCoupon_Searchthi", keyword, "",
					"CouponBatchListPage", couponBatch+"_"+inlet, ProductListActivity.class, "", "ProductCoupon_MergeMain");
		}
		// This is independent of the coupon branch, so both events are sent when both ids are
		// present.
		if(!TextUtils.isEmpty(activityId)){
			getIntent().putExtra("activityId", activityId);
			JDMtaUtils.sendCommonDataForPromotionListPage(getApplicationContext(),"ProductSale_Searchthi", keyword, "",
					"PromotionListPage", activityId+"_"+inlet, ProductListActivity.class, "", "ProductSale_MergeMain");
		}
		if (!TextUtils.isEmpty(skuId)) {
			getIntent().putExtra("skuId", skuId);
		}
		// tip and hintWord are echoed back unchanged next to the new keyword.
		getIntent().putExtra("keyword", keyword);
		getIntent().putExtra("tip", tip);
		getIntent().putExtra("hintword", hintWord);
		// The result data is the launching intent itself, now carrying the updated extras.
		setResult(RESULT_OK, getIntent());
		finish();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	private SearchClickListener searchClickListener;
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	/**
	 * The caller gets RESULT_CANCELED with null data, so no keyword or ids are returned.
	 */
	public void touchAsBack() {
		setResult(RESULT_CANCELED, null);
		finish();
	}
}
