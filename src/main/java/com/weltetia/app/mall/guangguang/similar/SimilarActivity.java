/*
 * Shows a list of products similar to one passed in through the sku and c3 intent extras. onCreate
 * binds the views, sets the title and back button, then calls loadSimilarProducts, which sends one
 * request built by PinHelper with a SimilarResponseListener attached. The static helpers take the
 * activity as an argument and fill its package-visible fields. parseSimilarList turns the response
 * JSON into similarList, showSimilarList puts a list into a new adapter on listView, and showError
 * hands the error display to a ShowErrorRunnable through post.
 */
package com.weltetia.app.mall.guangguang.similar;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.guangguang.account.PinHelper;
import com.weltetia.app.mall.guangguang.adapter.SimilarProductAdapter;
import com.weltetia.app.mall.guangguang.entity.SimilarProduct;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.HttpGroup.HttpSetting;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 相似商品
 *
 */
public class SimilarActivity extends MyActivity {
	
	/** 相似商品列表 */
	ArrayList<SimilarProduct> similarList;	
	
	/** host */
	private MyActivity host;
	
	/**商品全局编号*/
	private String sku;
	/**商品三级分类Id*/
	private int c3;
	/**适配器*/
	SimilarProductAdapter adapter;
	SimilarProduct emptyItem = new SimilarProduct();
	/**标题*/
	private TextView titleView;
	/**返回按钮*/
	private ImageView backButton;
	/**列表视图*/
	ListView listView;
	/**加载空白视图*/
	RelativeLayout emptyLayout;
	/**加载出错标题*/
	TextView errorTitle;
	/**加载出错内容*/
	TextView errorMessage;
	/**重新加载按钮*/
	Button retryButton;
	
	SourceEntity sourceEntity = null;

	/**
	 * 显示相似商品列表
	 */
	static void showSimilarList(SimilarActivity activity, ArrayList list) {
		// Each call puts a fresh adapter on the list in place of any earlier one, so the list
		// shown is the one passed in.
		activity.adapter = new SimilarProductAdapter(activity, list);
		activity.listView.setAdapter(activity.adapter);
	}

	/**
	 * 解析相似商品数据
	 */
	static void parseSimilarList(SimilarActivity activity, JSONObject json) {
		try {
			// If "data" is missing, this throws before similarList is replaced, so the field keeps
			// its earlier value. If only "monitorHead" is missing, similarList ends up as a new
			// empty list.
			JSONArray data = json.getJSONArray("data");
			int length = data.length();
			activity.similarList = new ArrayList<>();
			String monitorHead = json.getString("monitorHead");
			for (int index = 0; index < length; index++) {
				SimilarProduct product = new SimilarProduct();
				JSONObject item = data.getJSONObject(index);
				// Item fields use opt lookups, so a missing key gives an empty string or 0 instead
				// of an exception. The single top-level monitorHead is copied into every item.
				product.setTitle(item.optString("t"));
				product.setType(item.optInt("type"));
				product.setId(item.optString("id"));
				product.setSku(item.optString("sku"));
				product.setC3(item.optInt("c3"));
				product.setImg(item.optString("img"));
				product.setScjp(item.optString("scjp"));
				product.setJdjp(item.optString("jdjp"));
				product.setGt(item.optString("gt"));
				product.setExpid(item.optInt("expid"));
				product.setIndex(item.optInt("index"));
				product.setRid(item.optString("rid"));
				product.setMonitorParam(item.optString("monitorParam"));
				product.setMonitorHead(monitorHead);
				activity.similarList.add(product);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示出错视图
	 */
	static void showError(SimilarActivity activity, boolean flag) {
		activity.post(new ShowErrorRunnable(activity, flag));
	}

	/**
	 * 创建Activity
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acty_similar);
		
		listView=(ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(new SimilarItemClickListener(this));
		titleView=(TextView) findViewById(R.id.tv_title);
		titleView.setText("相似商品");
		backButton=(ImageView) findViewById(R.id.img_titleleft);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new BackClickListener(this));
		emptyLayout=(RelativeLayout) findViewById(R.id.ll_hidden);
		errorTitle=(TextView)findViewById(R.id.load_fail_tips);
		errorMessage=(TextView)findViewById(R.id.load_fail_tips_des);
		retryButton=(Button)findViewById(R.id.btn_reload);
		
		// host must be set before loadSimilarProducts runs, because that method sends the request
		// through host.
		host = this;
		loadSimilarProducts();
	}
	
	/**
	 * 加载相似商品
	 */
	final void loadSimilarProducts() {
		//登录帐号
		String loginAccount = LoginUserBase.hasLogin()?LoginUserBase.getLoginUserName():"";
		//商品全局编号
		sku = getIntent().getStringExtra("sku");
		//商品三级分类Id
		c3 = getIntent().getIntExtra("c3",0);
		// A missing c3 extra gives 0, a missing sku gives null, and a logged-out user gives an
		// empty account name. All three go into the setting that PinHelper builds.
		HttpSetting getSimilarProductsSetting=PinHelper.createSimilarSetting(sku,c3,loginAccount);
		getSimilarProductsSetting.setListener(new SimilarResponseListener(this));
		host.addHttpGroupWithNPSSetting(getSimilarProductsSetting);
	}
}
