/*
 * A flash-sale sold-out page. The sold-out product passed in the intent is shown at the top, and
 * below it a grid of products requested from the portal host with function id "seckillInnerPage"
 * and the intent's active_id. onCreate builds the views and starts the first load, and the
 * pull-to-refresh scroll view, grid taps and the jump button are handled by separate listener
 * classes that receive this activity. The request reply goes to ProductListCallback, and
 * SoldOutProductAdapter renders each product as an image, tag, title, price and sold-out mark.
 */
package com.weltetia.app.mall.miaosha;

import com.weltetia.app.mall.miaosha.model.entity.JDMiaoShaProduct;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.Product;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public class MiaoShaSoldOutActivity extends MyActivity {
	/**
	 * The activity itself, assigned in onCreate.
	 */
	MyActivity activity;
	/**
	 * Guards loadProductList2 against overlapping requests.
	 */
	boolean isLoading = false;

	private View bodyView;

	GridView gridView;
	PullToRefreshScrollView refreshView;

	private View itemView;
	private JDMiaoShaProduct productItemView;

	Product product;
	List<Product> productList;
	SoldOutProductAdapter adapter;

	LinearLayout jumpLayout;
	Button jumpButton;

	String activeTitle;
	String pageTitle;
	TextView shopTitle;

	int sortIndex;
	/** Set from the list reply: jumpType (1 shop, 0 venue URL), the venue URL and the shop id. */
	int gid;
	String unusedTitle;
	String mShopId;
	/**
	 * Empty when the intent has no active_id extra; it is sent as the activeId request parameter.
	 */
	private String activeId = "";

	/**
	 * The body is empty and does not call super, so nothing, not even view state, is written to
	 * the bundle.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.miaosha_soldout);

		activity = this;
		setPageId("MoreDiscount_Main");
		// The product must be read before initView, which binds it into the top item.
		product = (Product)getIntent().getSerializableExtra("product");
		if(getIntent().hasExtra("active_id")){
			activeId = getIntent().getStringExtra("active_id");
		}

		initView();

		loadProductList2();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends any refresh in progress so that the pull indicator is not left showing.
		if (refreshView != null) {
			refreshView.onRefreshComplete();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Initializes the title bar, the sold-out product item and the product grid.
	 */
	private void initView() {

		String title = getIntent().getStringExtra("title");
		View titleView = findViewById(R.id.miaosha_soldout_title);
		TextView titleText = (TextView) titleView.findViewById(R.id.titleText);
		// Falls back to the default flash-sale title when the extra is missing or empty.
		titleText.setText(TextUtils.isEmpty(title)?getString(R.string.miaosha_title):title);
		ImageView backImage = (ImageView) titleView.findViewById(R.id.title_back);
		backImage.setOnClickListener(new SoldOutTitleBackClickListener(this));
		backImage.setVisibility(View.VISIBLE);

		shopTitle = (TextView) findViewById(R.id.miaosha_soldout_shop_title);

		jumpLayout = (LinearLayout) findViewById(R.id.miaosha_soldout_jump);
		jumpButton = (Button) findViewById(R.id.miaosha_soldout_jump_btn);

		bodyView = ImageUtil.inflate(R.layout.miaosha_soldout_body, null);
		gridView = (GridView) bodyView.findViewById(R.id.miaosha_soldout_grid);

		itemView = bodyView.findViewById(R.id.miaosha_soldout_item);
		// INVISIBLE rather than GONE, so the separator keeps its space in the layout.
		itemView.findViewById(R.id.app_limit_buy_product_item_line).setVisibility(View.INVISIBLE);
		productItemView = new JDMiaoShaProduct(this, itemView, 0);
		// The gid comes from the intent and is 0 when absent. The item is bound at position -1 and
		// then switched to its sold-out look.
		productItemView.gid = getIntent().getIntExtra("gid", 0);
		productItemView.bindData(-1, product, new SoldOutHeaderClickListener(this));
		productItemView.setSoldOutView();

		refreshView = (PullToRefreshScrollView) findViewById(R.id.miaosha_soldout_refreshview);
		// The inflated body, holding the top item and the grid, becomes the content of the
		// pull-to-refresh scroll view.
		refreshView.getRefreshableView().addView(bodyView);

		refreshView.setOnRefreshListener(new SoldOutRefreshListener(this));

		gridView.setOnItemClickListener(new SoldOutItemClickListener(this));

		jumpButton.setOnClickListener(new ShopClickListener(this));

	}

	/**
	 * Loads the product list of the active area.
	 */
	final void loadProductList2() {

		// A call while isLoading is true is dropped; this method sets the flag but does not clear
		// it.
		if (isLoading) {
			return;
		}
		isLoading = true;

		if (Log.D) {
			Log.d("MiaoShaSoldOutActivity", " -->> loadProductList()");
		}

		HttpSetting httpSetting = new HttpSetting();
		ExceptionReporter reporter = new ExceptionReporter(httpSetting);
		httpSetting.setFunctionId("seckillInnerPage");
		httpSetting.setHost(Configuration.getPortalHost());
		// Each load goes to the network without the local file cache.
		httpSetting.setLocalFileCache(false);
		httpSetting.setOnTouchEvent(true);
		httpSetting.putJsonParam("activeId",activeId);
		// The reporter wraps the same HttpSetting and is handed to the callback together with the
		// activity.
		httpSetting.setListener(new ProductListCallback(this,reporter));
		getHttpGroupaAsynPool().add(httpSetting);

	}



	/** Adapter for the product grid. */
	public class SoldOutProductAdapter extends BaseAdapter {

		private List<Product> products;

		public SoldOutProductAdapter(List<Product> products) {
			this.products = products;
		}

		@Override
		public int getCount() {
			// A null list counts as empty.
			return products != null ? products.size() : 0;
		}

		@Override
		public Object getItem(int position) {

			// Returns null for a null list or for a position past the end.
			if (products != null && products.size() > position) {
				return products.get(position);
			}
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder viewHolder = null;
			// New rows are inflated once, with their child views cached in a ViewHolder kept as
			// the row's tag; recycled rows reuse that holder.
			if (convertView == null) {
				convertView = ImageUtil.inflate(R.layout.miaosha_soldout_grid_item, null);

				viewHolder = new ViewHolder();
				viewHolder.imageView = (ImageView) convertView.findViewById(R.id.miaosha_soldout_grid_item_image);

				// Image height: half of the screen width minus the margins
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, (int) ((DPIUtil.getWidth() - DPIUtil.dip2px(30)) * 0.5));
				// On a 1080 px wide screen where 30 dp is 90 px, the image is (1080 - 90) * 0.5 =
				// 495 px tall.
				viewHolder.imageView.setLayoutParams(lp);

				viewHolder.title = (TextView) convertView.findViewById(R.id.miaosha_soldout_grid_item_title);
				viewHolder.tagView = (TextView) convertView.findViewById(R.id.miaosha_soldout_grid_item_tag);
				viewHolder.price = (TextView) convertView.findViewById(R.id.miaosha_soldout_grid_item_price);
				viewHolder.soldOutView = (TextView) convertView.findViewById(R.id.miaosha_soldout_grid_item_soldout);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// A position past the list end leaves the recycled row's old content in place.
			if (position < products.size()) {

				Product p = products.get(position);

				bindTag(viewHolder.tagView, p.getTagType(), p.getTagText());

				JDImageUtils.displayImage(p.getImageUrl(), viewHolder.imageView);
				viewHolder.title.setText(p.getName());
				viewHolder.price.setText("¥" + p.getJdPrice());

				// The sold-out mark is hidden when getMiaoSha is true and shown otherwise; both
				// branches set it because rows are recycled.
				if(p.getMiaoSha()){
					viewHolder.soldOutView.setVisibility(View.GONE);
				}else{
					viewHolder.soldOutView.setVisibility(View.VISIBLE);
				}
			}

			return convertView;
		}

		class ViewHolder {
			ImageView imageView;
			TextView title;
			TextView tagView;
			TextView price;
			TextView soldOutView;
		}

		/**
		 * Only swaps the list reference; the grid redraws after the caller notifies the adapter.
		 */
		public void setData(List<Product> products) {
			this.products = products;
		}

		private void bindTag(TextView tagView, int tagType, String tagTitle) {

			// Hides the tag for an empty title or for a type below 1, such as type 0.
			if (TextUtils.isEmpty(tagTitle) || tagType < 1) {
				tagView.setVisibility(View.GONE);
				return;
			}
			tagView.setBackgroundResource(R.drawable.miaosha_tag_yellow);
			// The length is taken before the newline replacement: "AB" gets 12 sp, "ABC" gets 10
			// sp, and four or more characters get 12 sp plus the replacement below.
			if(tagTitle.length() <= 2) {
				tagView.setTextSize(12);
			}else if(tagTitle.length() == 3){
				tagView.setTextSize(10);
			}else{
				tagView.setTextSize(12);
				// Turn literal "\n" sequences into line breaks
				tagTitle = tagTitle.replaceAll("\\\\n","\\\n");
			}
			tagView.setText(tagTitle);
			tagView.setVisibility(View.VISIBLE);

		}
	}

}
