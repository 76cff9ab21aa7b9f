/*
 * Lists products similar to one chosen elsewhere and opens a product's detail page when it is
 * tapped. onCreate binds the views and calls requestSimilarProducts, which builds a GET request
 * from the launching intent's extras and sends it with a SimilarListResponseListener. The static
 * helpers take the activity as an argument. setHotSalesList builds salesAdapter from a list, and
 * setHotSalesList, showError and afterLoad hand the view updates to task objects through post.
 * formatTitle shortens a title for display.
 */
package com.weltetia.app.mall.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.product.ProductDetailActivity;
import com.weltetia.app.mall.utils.ActivityJumper;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.utils.CartListAdapter;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HSimilarProductListActivity extends MyActivity implements AdapterView.OnItemClickListener{

	final static String TAG = HSimilarProductListActivity.class.getSimpleName();

	/**标题*/
	TextView titleView;

	/**相似商品列表*/
	ListView listView;

	/**底部布局*/
	View footerView;

	/**底部按钮*/
	Button footerButton;

	/**销售列表适配器*/
	CartListAdapter salesAdapter;
	
	/**
	 * expid and rid are read in onItemClick, where a null or empty value is sent as an empty
	 * string.
	 */
	String expid;
	String rid;
	private String sourceValue;
	
	ProgressBar loadingBar = null;

	/**
	 * 显示出错视图
	 */
	static void showError(HSimilarProductListActivity activity) {
		if (Log.D) {
			Log.d(TAG, "showError() -->> ?");
		}
		activity.post(new ShowErrorTask(activity));
	}

	/**
	 * 设置相似商品列表
	 */
	static void setHotSalesList(HSimilarProductListActivity activity, ArrayList list) {
		if (Log.D) {
			Log.d(TAG, " setHotSalesList -->> ");
			if (list != null) {
				Log.d(TAG, " setHotSalesList list-->> " + list.size());
			}
		}
		// The keys name and adWord are bound to the two view ids in the same order. The adapter is
		// built here, while showing it is left to the posted ShowListTask.
		activity.salesAdapter = new CartListAdapter(activity, activity, list, 2130903600, new String[]{"name", "adWord"},
				new int[]{2131165701, 2131166408});
		activity.post(new ShowListTask(activity));
	}

	/**
	 * 标题超过9个字符时截断，为空时使用默认标题
	 */
	static String formatTitle(HSimilarProductListActivity activity, String title) {
		// Example: a 12-character title becomes its first 9 characters plus "...", a title of
		// exactly 9 characters is kept, and a null or empty title gives the default.
		if (!TextUtils.isEmpty(title)) {
			if (title.length() > 9) {
				title = title.substring(0, 9) + "...";
			}
		} else {
			title = "更多相似";
		}
		return title;
	}

	static void afterLoad(HSimilarProductListActivity activity) {
		activity.post(new AfterLoadTask(activity));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acty_h_similar_product_list);

		titleView = (TextView)findViewById(R.id.tv_title);
		listView = (ListView)findViewById(R.id.listView);
		footerView = findViewById(R.id.commonbar_continue_shop);
		footerButton = (Button)footerView.findViewById(R.id.btn_unionkey);
		
		loadingBar = (ProgressBar) findViewById(R.id.loadingBar);

		listView.setOnItemClickListener(this);
		setTitleBack((ImageView) findViewById(R.id.img_titleleft));

		// The request is sent only after all views are bound.
		requestSimilarProducts();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// salesAdapter stays null until setHotSalesList runs, so a pause before any data arrives
		// skips this step.
		if (salesAdapter != null) {
			salesAdapter.onPause();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int positon, long id) {
		// The item is read from the parent's adapter at the same position. Only Product items open
		// a detail page; any other item is ignored.
		Object object = parent.getAdapter().getItem(positon);
		if (object instanceof Product){
			Product product = (Product) object;
			if (product != null) {
				SourceEntity source = new SourceEntity("lookSimilar", product.getSourceValue());
				// The detail page gets the product id both as a long and as the string csku, and
				// the tapped position as a string index. expid and rid become empty strings when
				// they are unset.
				Bundle bundle = new Bundle();
				bundle.putLong("id", product.getId());
				bundle.putString("expid",TextUtils.isEmpty(expid)?"":expid);
				bundle.putString("index",String.valueOf(positon));
				bundle.putString("rid",TextUtils.isEmpty(rid)?"":rid);
				bundle.putString("csku", product.getId().toString());
				bundle.putString("targetUrl", product.getTargetUrl());
				ActivityJumper.startProductDetail(this, bundle, source);
				// Tracking runs after navigation has started and its exceptions are swallowed, so
				// a failed report never stops the detail page from opening.
				try {
					JDMtaUtils.sendCommonData(this, "HomeList_Productid", product.getSourceValue(),"", this, TextUtils.isEmpty(sourceValue)?"":sourceValue, ProductDetailActivity.class, "");
				} catch (Exception e) {
					if (Log.D) {
						e.printStackTrace();
					}
				}
			}
		}
		
	}
	
    /**
     * 发起获取相似商品
     */
    final void requestSimilarProducts() {
    	
        //接收数据
        Bundle bundle = getIntent().getExtras();
        JSONObject json = new JSONObject();
        // The activity must be started with extras, because getExtras is used without a null
        // check.
        String paramsJsonString = bundle.getString("paramsJsonString");
        // json stays an empty object when paramsJsonString is absent or fails to parse. wid is
        // copied only into a successfully parsed object.
        if (!TextUtils.isEmpty(paramsJsonString)) {
            try {
                json = new JSONObject(paramsJsonString);
                json.put("wid",bundle.getString("wid"));
            } catch (JSONException e) {
                if (Log.E) {
                    e.printStackTrace();
                }
            }
        }
        // sourceValue keeps its earlier value when the extra is absent. It is later sent with the
        // item-click tracking.
        if (bundle.containsKey("sourceValue")) {
			sourceValue = bundle.getString("sourceValue");
		}
        String functionId = bundle.getString("functionId");
        if (Log.D) {
            Log.d(TAG, "-->> getSimilarProduct()方法");
        }
        HttpSetting getSimilarProductsSetting = new HttpSetting();
        // functionId comes straight from the extras. The request goes as a GET to the portal host,
        // without user notification, through the activity's asynchronous pool.
        getSimilarProductsSetting.setFunctionId(functionId);
        getSimilarProductsSetting.setJsonParams(json);
        getSimilarProductsSetting.setPost(false);
        getSimilarProductsSetting.setNotifyUser(false);
        getSimilarProductsSetting.setHost(Configuration.getPortalHost());
        getSimilarProductsSetting.setListener(new SimilarListResponseListener(this));
        getHttpGroupaAsynPool().add(getSimilarProductsSetting);
    }
	
}
