/*
 * Shows a list of sellers or used-ware offers for one item, chosen by the intent's "from" extra.
 * The value "oldware" switches the request function to oldWares, keyed by spuId; anything else
 * uses multiSuppliers, keyed by wareId and a province code. onCreate runs parseIntent, findViews,
 * initComponent and loadFirstPage in that order: the views must exist before the title and
 * listeners are set, and FUNCTION_ID must be settled before the request parameters are built.
 * Paging and the error view are handed to a MultiSellerPageLoader, and taps open the product
 * detail page and are reported with their 1-based position.
 */
package com.weltetia.app.mall.product;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.OldWare;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.utils.AddressUtil;
import com.weltetia.common.utils.StringUtil;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 多商家（品牌直卖）列表页面
 */
public class MultiSellerActivity  extends MyActivity implements AdapterView.OnItemClickListener {
	private final String TAG="MultiSellerActivity";
	private String keyWord,cid3,provinceId;
	private String title;
	private String wareId;
	private JSONObject params;
	private TextView titleText;
	private ImageView backButton;
	private NextPageLoader pageLoader;
	ListView mListView;
	View errorView;
	private Button errorRetryButton;
	
	/**
	 * Request function name that parseIntent overwrites; loadFirstPage and onItemClick branch on
	 * whether it equals "oldWares".
	 */
	String FUNCTION_ID="multiSuppliers";
	private String spuId;//二手电脑比价入口
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.multi_seller_layout);
		parseIntent();
		findViews();
		initComponent();
		loadFirstPage();
	}
	
	@Override
	protected void onResume() {
		setUseBasePV(false);
		// The page name joins keyWord and cid3 with an underscore, so "phone" and "655" give
		// "phone_655"; a missing extra becomes the text "null" through Java string concatenation.
		JDMtaUtils.sendPagePv(this, this, keyWord+"_"+cid3, "SearchExtent_Product", "");
		super.onResume();
	}
	
	private void parseIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			keyWord = intent.getStringExtra("keyWord");
			cid3 = intent.getStringExtra("HcCid3");
			String from = intent.getStringExtra("from");
			// Only the exact value "oldware" selects the used-ware branch, and provinceId is left
			// unset there because the oldWares request does not send it.
			if (!TextUtils.isEmpty(from) && from.equals("oldware")) {
				spuId = intent.getStringExtra("spuId");
				title = intent.getStringExtra("pageTitle");
				FUNCTION_ID="oldWares";
			} else {
				FUNCTION_ID="multiSuppliers";
				//从三级品牌直卖过来的话，通过intent拿wareId
				title = getIntent().getStringExtra("title");
				wareId = getIntent().getStringExtra("wareId");
				AddressGlobal addressGlobal = AddressUtil.getAddressGlobal();
				//有缓存地址就取省份ID，否则传0
				provinceId = addressGlobal!=null?String.valueOf(addressGlobal.getIdProvince()):"0";
			}
		}
	}
	private void findViews() {
		mListView = (ListView) findViewById(R.id.multi_seller_listview);
		titleText = (TextView) findViewById(R.id.titleText);
		errorView = findViewById(R.id.loading_error_tips_layout);
		errorRetryButton = (Button) findViewById(R.id.loading_error_but);
		backButton = (ImageView) findViewById(R.id.title_back);
		backButton.setVisibility(View.VISIBLE);
	}
	private void initComponent() {
		titleText.setText(StringUtil.cutAppointedLengthText(6, title));
		mListView.setOnItemClickListener(this);
		errorRetryButton.setOnClickListener(new RetryClickListener(this));
		backButton.setOnClickListener(new MultiSellerTitleBackListener(this));
	}
	
	/**
	 * Each call makes the list visible, builds a new params object and a new page loader, and asks
	 * that loader for page one; the previous loader is dropped.
	 */
	final void loadFirstPage() {
		if (mListView.getVisibility() != View.VISIBLE) {
			mListView.setVisibility(View.VISIBLE);
		}
		params = new JSONObjectProxy();
		try {
			if(FUNCTION_ID.equals("oldWares")){
				//二手电脑比价
				params.put("spuId",spuId);
			}else{
				params.put("wareId", wareId);
				// provinceId is still null here when getIntent() returned null, since parseIntent
				// then sets nothing; the request then sends "0", the same as the no-cached-address
				// default.
				if(provinceId==null){
					provinceId="0";
				}
				params.put("provCode", provinceId);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The host is set after the loader is built and before showPageOne is called.
		pageLoader = new MultiSellerPageLoader(this, this, mListView,errorView, FUNCTION_ID, params);
		pageLoader.setHost(Configuration.getSearchHost());
		pageLoader.showPageOne();
	}

	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The instanceof check limits the OldWare cast to items that really are OldWare, and every
		// other case is read as a Product.
		if(FUNCTION_ID.equals("oldWares") && parent.getAdapter().getItem(position) instanceof OldWare){
			//二手电脑比价
			OldWare oldWare = (OldWare)(parent.getAdapter().getItem(position));
			
			// The event text is a branch flag, the ware id and the 1-based position: wareId 123
			// tapped at position 0 gives "1_123_1". The Product branch uses the prefix "0" and the
			// sku id.
			trackClickEvent("SearchExtent_Productid", "1_"+oldWare.wareId+"_" + (position+1),"搜索:"+keyWord+"_"+cid3, MultiSellerActivity.class);
			Bundle b = new Bundle();
			b.putLong("id",oldWare.wareId);
			ProductNavigator.startProductDetail(this, b, (SourceEntity) null);
		}else{
			//三级页面品牌直卖
			Product product = (Product) (parent.getAdapter().getItem(position));
			
			trackClickEvent("SearchExtent_Productid", "0_"+product.getSkuId()+"_" + (position+1),"搜索:"+keyWord+"_"+cid3, MultiSellerActivity.class);
			Bundle b = new Bundle();
			// The detail page is opened with the product's id, while the tracking event above uses
			// its sku id.
			b.putLong("id", product.getId());
			ProductNavigator.startProductDetail(this, b, (SourceEntity) null);
		}
	}
	
	private void trackClickEvent(String code, String event, String query, Class<?> clazzName) {
		JDMtaUtils.sendCommonData(this, code, event, "", this, query, clazzName, "");
	}
	
	/**
	 * Row adapter that lets MySimpleAdapter build each row and then overwrites the price and name
	 * fields according to functionId.
	 */
	class SellerAdapter extends MySimpleAdapter {
		String functionId;
		public SellerAdapter(MyActivity context, String functionId,List<?> data, int resource,
				String[] from, int[] to) {
			super(context, data, resource, from, to);
			this.functionId=functionId;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final View view = super.getView(position, convertView, parent);
			final ViewHolder holder;
			// The ViewHolder is stored in the row's tag, so recycled rows skip the findViewById
			// lookups.
			if (view.getTag() != null) {
				holder=(ViewHolder)view.getTag();
			}else{
				holder=new ViewHolder();
				holder.priceView = (TextView) view.findViewById(R.id.product_item_jdPrice);
				holder.nameView=(TextView)view.findViewById(R.id.product_item_name);
				view.setTag(holder);
			}
			String priceString;
			if(functionId.equals("oldWares")){
				//二手电脑比价
				OldWare oldWare =(OldWare) getItem(position);
				if(oldWare!=null){
					priceString = oldWare.jdPrice;
					// The two literal price texts are shown unchanged, and any other value goes
					// through SearchViewHelper.formatPrice.
					if("暂无报价".equals(priceString)||"免费".equals(priceString)){
						holder.priceView.setText(priceString);
					}else{
						holder.priceView.setText(SearchViewHelper.formatPrice(priceString, false));
					}
				}
				holder.nameView.setText(oldWare.wname);
			}else{
				//三级页面品牌直卖
				Product product = (Product) getItem(position);
				if(product!=null){
					priceString = product.getJdPrice();
					if("暂无报价".equals(priceString)||"免费".equals(priceString)){
						holder.priceView.setText(priceString);
					}else{
						holder.priceView.setText(SearchViewHelper.formatPrice(priceString, false));
					}
				}
				// In this branch every row shows the activity title as its name instead of a
				// per-item name.
				holder.nameView.setText(MultiSellerActivity.this.title);
			}
			return view;
		}
		class ViewHolder{
			TextView priceView;
			TextView nameView;
		}
	}

}
