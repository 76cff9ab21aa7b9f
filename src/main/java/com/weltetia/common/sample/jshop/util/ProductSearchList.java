/*
 * Drives a paged product search shown in one ListView that switches between a list adapter and a
 * grid adapter of paired products. requestProducts sends a request whose SearchHttpListener parses
 * the reply with toList and posts ProcessSearchResultTask, which fills both adapters. reset clears
 * paging state and both adapters before a new search. mState holds the current style, and UI
 * changes go through mActivity.post.
 */
package com.weltetia.common.sample.jshop.util;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.TwoProduct;
import com.weltetia.common.sample.jshop.adapter.JshopProductListAdapter;
import com.weltetia.common.sample.jshop.adapter.ProductListAdapter2;
import com.weltetia.common.sample.jshop.adapter.TwoProductListAdapter;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONObject;

public final class ProductSearchList {
	public int mState = 100111; // judge view is list or grid
	public MyActivity mActivity;
	/**
	 * Invisible spacer sized to a view above the list. initListTitle2 creates it and
	 * ProcessSearchResultTask re-adds it.
	 */
	TextView headerView;
	/**
	 * Footer shown while a page loads. ShowLoadingFooterTask adds it, and it is removed when the
	 * request ends or fails.
	 */
	LinearLayout loadingLayout;
	public ListView mListView;

	public int pageIndex = 1; // 默认从第一页取数据
	public boolean isLastPage = false; // 默认不是最后一页
	/**
	 * Set by ProcessSearchResultTask after the first reply picks the style.
	 */
	public boolean isLoaded = false; // 判断进来是列表还是网格的标识
	private int headerHeight; // 列表头高度

	/**
	 * Every product received since the last reset; toTwoProducts rebuilds the grid rows from it.
	 */
	private ArrayList<Product> allProducts = new ArrayList<Product>();

	public ProductListAdapter2 listAdapter = null;
	public TwoProductListAdapter gridAdapter = null;

	public ProductSearchList(MyActivity mActivity, ListView mListView) {
		this.mActivity = mActivity;
		this.mListView = mListView;
		this.mActivity.getHttpGroupaAsynPool();
		gridAdapter = new TwoProductListAdapter(this.mActivity,
				R.layout.jshop_product_two_product_item, new String[] {}, new int[] {});
		this.mActivity.getHttpGroupaAsynPool();
		listAdapter = new ProductListAdapter2(this.mActivity,
				R.layout.jshop_product_list_item, new String[] { "adWord" },
				new int[] { R.id.product_item_adword });
		loadingLayout = (LinearLayout) ImageUtil.inflate(R.layout.loading, null);
		loadingLayout.setGravity(Gravity.CENTER);

	}

	/**
	 * Clearing headerHeight makes the next initListTitle2 call rebuild the spacer even when the
	 * height is unchanged. The fields clear at once, while the adapters are cleared by a posted
	 * task. mState and isLoaded are left as they are.
	 */
	public final void reset() {
		pageIndex = 1;
		isLastPage = false;
		headerHeight = 0;
		if (allProducts != null) {
			allProducts.clear();
		}
		if (mActivity != null) {
			mActivity.post(new ResetAdaptersTask(this));
		}
	}

	/**
	 * Parses one page from wareInfo and sets isLastPage when the page holds fewer than 10 items;
	 * for example, 7 items marks the last page and 10 does not. On the first page (pageIndex 1 or
	 * less), the topWare items are put in front. They are added after the count, so they never
	 * affect isLastPage.
	 */
	public final ArrayList<Product> toList(HttpGroup.HttpResponse response) {

		if (Log.D) {
			Log.d("JshopSearchProductUtils", response.getString());
		}

		JSONObjectProxy json = response.getJSONObject();

		ArrayList<Product> _Products = Product.toList(
				json.getJSONArrayOrNull("wareInfo"), 1);

		int count = _Products != null ? _Products.size() : 0;
		Log.d("JshopSearchProductUtils", "size = " + count);
		if (count < 10) {
			isLastPage = true;
		} else {
			isLastPage = false;
		}
		if (pageIndex <= 1) {
			ArrayList<Product> topProducts = Product.toList(
					json.getJSONArrayOrNull("topWare"), 1);
			if (topProducts != null) {
				_Products.addAll(0, topProducts);
			}
		}

		return _Products;
	}

	/**
	 * Appends the page to allProducts and pairs the whole accumulated list again, so every call
	 * rebuilds the grid rows from all pages. Logs the error and returns an empty list if anything
	 * throws.
	 */
	public final ArrayList<TwoProduct> toTwoProducts(
			ArrayList<Product> _Products) {

		ArrayList<TwoProduct> products = new ArrayList<TwoProduct>();

		try {
			allProducts.addAll(_Products);
			products = TwoProduct.toList(allProducts);

		} catch (Exception e) {
			Log.d("JshopSearchProductUtils", "toTwoProducts failed: " + e);
		}

		return products;
	}

	/**
	 * Returns the data of whichever adapter matches mState, or a new empty list for any other
	 * value.
	 */
	public final ArrayList<?> getCurrentData() {
		if (mState == 100111) {
			return listAdapter.getData();
		} else if (mState == 100110) {
			return gridAdapter.getData();
		}
		return new ArrayList();
	}

	/**
	 * stringExtra becomes the function id and loadParam the JSON parameters. addFoot first posts
	 * the loading footer. Without mActivity, no footer is posted and nothing is sent.
	 */
	public final void requestProducts(boolean addFoot, String stringExtra,
			JSONObject loadParam, HttpGroup.OnAllListener onAllListener) {
		final String ShowRankFuName = stringExtra;
		final JSONObject myloadParam = loadParam;

		if (addFoot) {
			if (mActivity != null) {
				mActivity.post(new ShowLoadingFooterTask(this));
			}
		}

		HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
		httpSetting.setHost(Configuration.getJshopHost());
		httpSetting.setEffect(0);
		httpSetting.setFunctionId(ShowRankFuName);
		httpSetting.setJsonParams(myloadParam);
		httpSetting.setNotifyUser(false);
		httpSetting
				.setListener(new SearchHttpListener(this, onAllListener));

		if (mActivity != null) {
			mActivity.getHttpGroupaAsynPool().add(httpSetting);
		}
	}

	/**
	 * Swapping the ListView adapter switches the display, and refresh also notifies the chosen
	 * adapter. Any mState other than 100111 is treated as grid here.
	 */
	public final void setViewStyle(int style, boolean refresh) {
		mState = style;
		if (isListStyle()) {
			mListView.setAdapter(listAdapter);
			if (refresh) {
				listAdapter.notifyDataSetChanged();
			}
		} else {
			mListView.setAdapter(gridAdapter);
			if (refresh) {
				gridAdapter.notifyDataSetChanged();
			}
		}
	}

	public final boolean isGridStyle() {
		return this.mState == 100110;
	}

	private boolean isListStyle() {
		return this.mState == 100111;
	}

	/**
	 * The thresholds differ by style: the list adapter needs more than 6 rows and the grid adapter
	 * more than 3. Any other adapter type gives false.
	 */
	public final boolean hasScrollableItems() {

		JshopProductListAdapter adapter = null;
		if (isListStyle()) {
			adapter = listAdapter;
		} else {
			adapter = gridAdapter;
		}
		if (adapter != null) {
			if (adapter instanceof ProductListAdapter2) {
				return (adapter.getCount() > 6);
			} else if (adapter instanceof TwoProductListAdapter) {
				return (adapter.getCount() > 3);
			}
		}
		return false;
	}

	/**
	 * Measures the view with no constraints. When its height is non-zero and differs from the
	 * stored one, it replaces the header with a new invisible TextView of that height, which
	 * pushes the list content down by that amount. For example, heights 120 then 120 build the
	 * spacer once, and a later 150 rebuilds it.
	 */
	public final void initListTitle2(View view) {
		Log.d("JshopSearchProductUtils", "initListTitle() -->> ");

		int viewHeight = 0;
		if (view != null) {
			view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			viewHeight = view.getMeasuredHeight();
		}

		if (viewHeight != 0 && headerHeight != viewHeight) {
			headerHeight = viewHeight;
			if (mListView != null && mListView.getHeaderViewsCount() > 0) {
				mListView.removeHeaderView(headerView);
			}

			headerView = new TextView(mActivity);
			headerView.setHeight(headerHeight);
			headerView.setVisibility(View.INVISIBLE);
			if (mListView.getHeaderViewsCount() == 0) {
				mListView.addHeaderView(headerView);
				Log.d("JshopSearchProductUtils", "add view titleHeaderView");
			}
		}
	}
}
