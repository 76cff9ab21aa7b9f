/*
 * Shows a list of activity banners related to a search keyword. onCreate parses the intent's JSON
 * "params" and its "keyword", wires up the views, and sends one searchActivity request with those
 * params to the search host. RecommendHttpListener routes the reply to onRecommendResponse or
 * onLoadFailed, and each of those posts a runnable that fills the list or resets the screen.
 * Tapping a banner opens its action URL when it has one.
 */
package com.weltetia.app.mall.product;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.jump.MallPageJumper;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.RecommendSearchActivityInfo;
import com.weltetia.common.ui.JDListView;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductListRecommendActivity extends MyActivity implements AdapterView.OnItemClickListener{
	private JSONObject params;
	private String keyword;
	private RecommendAdapter adapter;
	private RelativeLayout loadingLayout;
	private JDListView recommendListView;
	private View errorView;
	private Button errorRetryButton;
	private ImageView backButton;
	private TextView titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.product_list_recommend_activity_layout);
		parseIntentParams();
		findViews();
		initComponent();
		loadRecommendations();
	}

	private void findViews() {
		loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
		errorView= findViewById(R.id.loading_error_tips_layout);
		titleText = (TextView) findViewById(R.id.titleText);
		errorRetryButton = (Button) findViewById(R.id.loading_error_but);
		recommendListView = (JDListView) findViewById(R.id.product_list_recommend_list);
		backButton = (ImageView) findViewById(R.id.title_back);
		backButton.setVisibility(View.VISIBLE);
	}

	private void initComponent() {
		// The keyword is wrapped in curly quotes before the fixed suffix, so "tea" gives
		// “tea”相关活动; a missing keyword shows as null.
		titleText.setText("“" + keyword + "”" + "相关活动");
		recommendListView.setOnItemClickListener(this);
		errorRetryButton.setOnClickListener(new RecommendRefreshListener(this));
		backButton.setOnClickListener(new RecommendTitleBackListener(this));
		
	}
	
	private void showLoadingLayout(){
		loadingLayout.setVisibility(View.VISIBLE);
	}
	
	final void hideLoadingLayout(){
		loadingLayout.setVisibility(View.GONE);
	}
	
	final void showErrorLayout(){
		errorView.setVisibility(View.VISIBLE);
	}
	
	final void hideErrorLayout(){
		errorView.setVisibility(View.GONE);
	}

	/**
	 * 解析参数
	 */
	private void parseIntentParams() {
		String text = getIntent().getStringExtra("params");
		keyword = getIntent().getStringExtra("keyword");
		try {
			// If the text is not valid JSON, the exception is swallowed, printed only when Log.D
			// is set, and params is not assigned before the request is built.
			params = new JSONObject(text);
		} catch (JSONException e) {
			if (Log.D) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 拉取更多活动信息
	 */
	final void loadRecommendations() {
		// Each call shows the loading layout and queues a fresh request built from the same params
		// object.
		showLoading();
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setFunctionId("searchActivity");
		httpSetting.setEffect(0);
		httpSetting.setHost(Configuration.getSearchHost());
		httpSetting.setJsonParams(params);
		httpSetting.setListener(new RecommendHttpListener(this));
		// Results and failures return through RecommendHttpListener. Both go through post
		// before the list or layouts are touched.
		getHttpGroupaAsynPool().add(httpSetting);
	}

	final void onRecommendResponse(HttpResponse respone) {
		// The "activityList" array is read with getJSONArrayOrNull and converted before posting,
		// so the posted runnable receives a ready list.
		final ArrayList<RecommendSearchActivityInfo> results = RecommendSearchActivityInfo.toList(respone.getJSONObject()
				.getJSONArrayOrNull("activityList"));
		post(new RecommendLoadRunnable(this, results));
	}

	final void showRecommendList(final ArrayList<RecommendSearchActivityInfo> results) {
		// Each result set replaces the adapter instead of updating the old one.
		adapter = new RecommendAdapter(results);
		recommendListView.setAdapter(adapter);
	}

	final void onLoadFailed() {
		post(new RecommendResetRunnable(this));
	}
	
	private void showLoading() {
		showLoadingLayout();
	}
	
	class RecommendAdapter extends BaseAdapter {
		/**
		 * Holds the caller's list reference directly; count and items are read from it.
		 */
		private ArrayList<RecommendSearchActivityInfo> pagingDatas;

		public RecommendAdapter(final ArrayList<RecommendSearchActivityInfo> infos) {
			pagingDatas = infos;
		}

		@Override
		public int getCount() {
			return pagingDatas.size();
		}

		@Override
		public Object getItem(int position) {
			return pagingDatas.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Item ids are simply the row positions.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder ;
			// A recycled view without a ViewHolder tag is not reused, and a fresh row is inflated
			// instead.
			if(convertView == null || convertView.getTag() == null){
				convertView = ImageUtil.inflate(R.layout.product_list_recommend_item, null);
				holder = new ViewHolder();
				holder.imageView = (ImageView) convertView.findViewById(R.id.product_list_recommend_item_img);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			RecommendSearchActivityInfo item = (RecommendSearchActivityInfo) getItem(position);
			// Only the image is bound, since the row holds no text.
			JDImageUtils.displayImage(item.imgUrl, holder.imageView);
			return convertView;
		}

		class ViewHolder {
			ImageView imageView;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		RecommendSearchActivityInfo info = (RecommendSearchActivityInfo) parent.getAdapter().getItem(position);

		// Items whose actionUrl is null or empty ignore the tap.
		if(!TextUtils.isEmpty(info.actionUrl)){
			MallPageJumper.openUrl(this, info.actionUrl);
		}
	}
}
