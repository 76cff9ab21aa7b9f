/*
 * Hosts one second-level filter page inside ProductListActivity. The caller must pass in the
 * filter with setFilter, and the subtitle and tab layouts through their setters, before the
 * fragment's activity is created; without a filter, onActivityCreated skips all setup. No page is
 * built when the fragment is created. Instead onApplyFilter picks a page class from branchFrom and
 * the "from" argument and keeps it as currentFilterPage, which then receives back presses. Pages
 * report results either through closeAndRefresh2 to the parent fragment or through
 * closeAndRefreshForBookCategory2 to the activity.
 */
package com.weltetia.app.mall.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.searchRefactor.presentation.presenter.filter.FilterPresenter;
import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.entity.SearchFilter;
import com.weltetia.corelib.utils.Log;

/**
 * 筛选二级页
 */
public class ProductFilterSecondPageFragment extends ProductBaseFragment {
	private RelativeLayout loadingLayout;
	private FilterPage currentFilterPage;
	private SearchFilter filter;
	private ImageView backButton;
	private TextView titleText;
	private TextView subtitleText;
	private RelativeLayout filterContainer;
	private LinearLayout rightTabLayout;
	private LinearLayout leftTabLayout;
	ProductListActivity productListActivity;
	private int branchFrom;
	private String from;
	private Button rightButton;
	private RelativeLayout titleLayout;
	private LayoutInflater inflater;
	private ProductBaseFragment parentFragment;
	/**
	 * Stays Integer.MIN_VALUE when there are no arguments; when arguments exist but lack a
	 * request_code key, Bundle.getInt yields 0.
	 */
	private int requestCode = Integer.MIN_VALUE;

	/**
	 * With this constructor parentFragment is null, so results passed to closeAndRefresh2 reach no
	 * parent.
	 */
	public ProductFilterSecondPageFragment(){}
	
	public ProductFilterSecondPageFragment(ProductBaseFragment baseFragment) {
		parentFragment = baseFragment;
	}

	@Nullable
	protected FilterPresenter newPresenter() {
		return null;
	}

	@Override
	@Nullable
	protected FilterPresenter createPresenter() {
		return newPresenter();
	}

	@Override
	protected BaseNavigator createNavigator() {
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		return (RelativeLayout)inflater.inflate(R.layout.product_filter_second_page_layout, container,false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if(filter != null){
			// productListActivity is set only on this path, and post, initComponent and the page
			// classes all depend on it.
			productListActivity = (ProductListActivity) getActivity();

			parseArguments();
			initComponent();
		}
	}

	@Override public void showProgress() { }

	@Override public void hideProgress() { }

	@Override
	public boolean onBackPressed() {
		// Returns false while no page has been built, which leaves the key to the host.
		return (currentFilterPage != null) && currentFilterPage.handleBackPress();
	}

	@Override
	public void onApplyFilter() {
		applyFilter();
	}

	private void parseArguments(){
		Bundle extra = getArguments();
		if(extra != null){
			from = extra.getString("from");
			requestCode = extra.getInt("request_code");
			branchFrom = extra.getInt("branch_from");
		}
	}

	private void initComponent() {
		backButton = (ImageView) getView().findViewById(R.id.title_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new ProductFilterBackKeyListener(this));

		String title = filter.filterName;
		titleText = (TextView) getView().findViewById(R.id.titleText);
		titleText.setText(title);

		loadingLayout = (RelativeLayout) getView().findViewById(R.id.loading_layout);
		filterContainer = (RelativeLayout) getView().findViewById(R.id.filter_second_page_container);
		rightButton = (Button) getView().findViewById(R.id.titleRightButton);
		rightButton.setBackgroundColor(productListActivity.getResources().getColor(R.color.transparent));
		rightButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, productListActivity.getResources().getDimension(R.dimen.filter_key_text_size));

		rightButton.setTextColor(productListActivity.getResources().getColor(R.color.c_686868));
		titleLayout = (RelativeLayout) getView().findViewById(R.id.title_layout);
		// For "from_stock", the title bar and loading layout are hidden as soon as the views are
		// found.
		if (TextUtils.equals(from, "from_stock")) {
			titleLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Reuses the back button's click listener, and does nothing before initComponent has found the
	 * button.
	 */
	public void back(){
		if(backButton != null){
			backButton.performClick();
		}
	}

	private void applyFilter() {
		if (filter==null) {
			return;
		}
		// When branchFrom is 102, "from_brand" builds a BrandFilterLayout and "from_book_category"
		// builds a CategoryFilterPanel. For any other branchFrom, "from_category",
		// "from_expressionKey" and "from_stock" pick their pages. An unmatched pair builds nothing
		// and leaves currentFilterPage unchanged.
		if(branchFrom == 102){ //重新定向到品牌页
			dispatchBrandPage();
		} else {
			dispatchByFrom();
		}
		// The loading layout is hidden after dispatch even when no page was built.
		hideLoading();
	}

	private void dispatchByFrom() {
		if (TextUtils.equals(from, "from_category")) {
			createCategoryPage();
		} else if (TextUtils.equals(from, "from_expressionKey")) {
			createExpressionPage();
		} else if (TextUtils.equals(from, "from_stock")) {
			createStockPage();
		}
	}

	private void createStockPage() {
		AddressFilterLayout stockFilterPage = new AddressFilterLayout(filter,filterContainer,this);
		stockFilterPage.setActivity(productListActivity);
		stockFilterPage.initFromBundle(getArguments());
		currentFilterPage = stockFilterPage;

	}

	private void dispatchBrandPage() {
		if (TextUtils.equals("from_brand", from)) {
			createExpressionPage();
		} else if (TextUtils.equals("from_book_category", from)) {
			createBookCategoryPage();
		}
	}

	private void hideLoading() {
		if (loadingLayout!=null && loadingLayout.getVisibility()!=View.GONE) {
			loadingLayout.setVisibility(View.GONE);
		}
	}

	private void createCategoryPage() {
		CategoryFilterLayout categoryFilterPage = new CategoryFilterLayout(filter, filterContainer, this);
		categoryFilterPage.initFromBundle(getArguments());
		currentFilterPage = categoryFilterPage;
	}

	private void createBookCategoryPage() {
  		CategoryFilterPanel bookCategoryFilterPage = new CategoryFilterPanel(filter,filterContainer,this);
		// subtitleText holds only what setSubtitleText supplied, and it is null if that setter was
		// never called.
		bookCategoryFilterPage.setSelectedText(subtitleText);
		bookCategoryFilterPage.setActivity(productListActivity);
		bookCategoryFilterPage.init();
		currentFilterPage = bookCategoryFilterPage;
	}

	private void createExpressionPage() {
		// The brand and expression paths share BrandFilterLayout, which is wired to the right
		// button and both tab layouts before initView.
		BrandFilterLayout expressionPage = new BrandFilterLayout(filter,filterContainer,this);
		expressionPage.setActivity(productListActivity);
		expressionPage.setValueText(subtitleText);
		expressionPage.setOkButton(rightButton);
		expressionPage.setFirstLayout(leftTabLayout);
		expressionPage.setSecondLayout(rightTabLayout);
		expressionPage.initView();
		currentFilterPage=expressionPage;
	}

	protected void closeAndRefresh2(Bundle bundle){
		if(Log.D) Log.d("ProductFilterSecondPageFragment", "closeAndRefresh() -->> bundle = " + bundle);
		if(bundle == null){
			bundle = new Bundle();
		}
		//兼容数据result code
		bundle.putInt("request_code", requestCode);
		if (parentFragment != null) {
			parentFragment.onResultBundle(bundle);
		}
	}

	protected void closeAndRefreshForBookCategory2(Bundle bundle){
		if(Log.D) Log.d("ProductFilterSecondPageFragment", "closeAndRefreshForBookCategory() -->> bundle = " + bundle);
		// A null bundle is dropped here, unlike in closeAndRefresh2, which still forwards a bundle
		// carrying only request_code.
		if(bundle != null){
			Intent intent = new Intent();
			intent.putExtras(bundle);
			productListActivity.refreshByIntent(intent);
		}
	}

	public void setSubtitleText(TextView subtitleText){
		this.subtitleText = subtitleText;
	}

	public void setRightTabLayout(LinearLayout rightTabLayout){
		this.rightTabLayout = rightTabLayout;
	}

	public void setLeftTabLayout(LinearLayout leftTabLayout){
		this.leftTabLayout = leftTabLayout;
	}

	public void setFilter(SearchFilter filter){
		this.filter = filter;
	}

	@Override
	public void post(Runnable action) {
		productListActivity.post(action);
	}

	@Override
	public void post(Runnable action, int delayMills) {
		productListActivity.post(action, delayMills);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key events are never consumed here; back handling goes through onBackPressed instead.
		return false;
	}
}
