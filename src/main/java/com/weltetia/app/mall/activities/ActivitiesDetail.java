/*
 * Shows one discovery activity: a header with its image, name, time and description above a paged,
 * two-column product list. init reads activityId from the intent extras through initData, loads
 * resources and views, then sends two independent background requests: dActivityDetail for the
 * header and getCmsActivityWareList for the products. Likes go out as iLikeIt requests with
 * DetailHttpListener. When loginPending is 1 and the user has logged in, onResume sends the like
 * again with isLikeRefresh set to 1.
 */
package com.weltetia.app.mall.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.login.LoginActivity;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发现的活动详情页面
 */
public class ActivitiesDetail extends MyActivity{
	/**
	 * These messages are static and shared by every instance; init reloads them from resources on
	 * each creation.
	 */
	static String likeRepeatMsg = "";
	static String likeFailMsg = "";
	static String detailFailMsg = "";
	static String listFailMsg = "";
	public static String dataTypeKey = "DATA_TYPE_NAME";
	TextView					likeBtn;	
	private String 				functionId;
	ListView					listView;
	MySimpleAdapter 			adapter;
	RelativeLayout			    headerView;
	ImageView				    detailImage;
	ImageView				    newIcon;
	TextView				    nameText;
	TextView 					timeText;
	TextView 					descriptionText;
	String 						activityId;
	String 						priceIcon;
	String 						mUrl = "https://h5.mall.example/active/download/download.html";
	/**
	 * onResume acts only when this equals 1, then resets it to 0 before sending the like.
	 */
	int							loginPending = 0;
	int 						isLikeRefresh = 0;
	/**
	 * Allocated up front, so code that reads detailInfo never sees null before the detail reply
	 * arrives.
	 */
	ActivityInfo				detailInfo = new ActivityInfo();
	int							width=DPIUtil.getWidth();
	/**
	 * Example: width 1080 gives 1080*120/320 = 405 pixels; the multiplication comes first so
	 * integer division does not truncate the ratio to 0.
	 */
	int							height=width*120/320;//头部图高
	TextView 					titleTextView;
	Drawable 					likeIconNormal;//点赞背景图
	Drawable 					likeIconPressed;//点赞背景图
	SourceEntity				sourceEntity=null;
	private LinearLayout 		loadingLayout;//底部loading
	Handler 					handler = new DetailHandler(this);//活动详情界面点赞消息处理
    private JSONObject params;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_product_list);
		init();
	}
	
	private void init() {
		// Must come first: it sets activityId, functionId and params, which loadDetail and
		// loadProductList use below. The intent must carry extras with a numeric activityId, or
		// parseInt and getString fail.
		initData();//传参
		likeRepeatMsg = getResources().getString(R.string.activities_like_repeat);
		likeFailMsg = getResources().getString(R.string.activities_like_fail);
		detailFailMsg = getResources().getString(R.string.activities_get_detail_fail);
		listFailMsg = getResources().getString(R.string.activities_get_list_fail);
		likeIconNormal = getResources().getDrawable(
				R.drawable.activities_like_icon_normal);
		likeIconPressed = getResources().getDrawable(
				R.drawable.activities_like_icon_press);
		// 设置属性
		likeIconNormal.setBounds(0, 0,
				likeIconNormal.getMinimumWidth(),
				likeIconNormal.getMinimumHeight());
		likeIconPressed.setBounds(0, 0,
				likeIconPressed.getMinimumWidth(),
				likeIconPressed.getMinimumHeight());
		priceIcon=getResources().getString(R.string.my_coupon_money);
		
		titleTextView=(TextView) findViewById(R.id.activities_detail_titleText);
		
		RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.activity_detail_title);
		titleLayout.setOnClickListener(new ScrollToTopListener(this));
		
		ImageView shareBtn = (ImageView) findViewById(R.id.activities_share_btn); //分享
		shareBtn.setOnClickListener(new ShareClickListener(this));

		likeBtn = (TextView) findViewById(R.id.activities_like_btn);//点赞
		likeBtn.setOnClickListener(new DetailLikeClickListener(this));
		ImageView backBtn = (ImageView) findViewById(R.id.title_back);
		setTitleBack(backBtn);
		listView = (ListView) findViewById(R.id.activity_product_list_view);
		// The header is inflated without a parent and added before loadProductList runs; on
		// Android releases before API 19, ListView accepts headers only before setAdapter.
		headerView=(RelativeLayout) LayoutInflater.from(this).inflate(R.layout.activity_detail_info, null);
		detailImage=(ImageView) headerView.findViewById(R.id.activity_detail_img);
		newIcon=(ImageView) headerView.findViewById(R.id.activity_detail_newicon);
		nameText=(TextView)headerView.findViewById(R.id.activity_detail_name);
		timeText=(TextView)headerView.findViewById(R.id.activity_detail_time);
		descriptionText=(TextView)headerView.findViewById(R.id.activity_detail_description);
		listView.addHeaderView(headerView);
		loadingLayout = (LinearLayout) ImageUtil.inflate(R.layout.loading,null);
		loadingLayout.setGravity(Gravity.CENTER);
		// The detail and product requests run in parallel, and their replies may arrive in either
		// order.
		loadDetail(Integer.parseInt(activityId));
		loadProductList(functionId, params);
		
	}
	
	/**
	* 分页加载商品列表
	*/
	private void loadProductList(String url, JSONObject params) {
		if(Log.D) 
			Log.d("ActivitiesDetail", "handleGridView()方法");
		
		NextPageLoader loader = new ProductPageLoader(this, this, listView,loadingLayout,url,params);
		loader.setHost(Configuration.getPortalHost());
		loader.setPageSize(10);
		loader.setEffect(true);
		loader.setHttpNotifyUser(true);
		loader.showPageOne(true);
		loader.setColSize(2);
	}
	
	/** 
	* 跳转到登录界面
	*/
	final void navigateToLogin() {
		Intent it = new Intent(this, LoginActivity.class);
		it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		it.putExtra("com.360buy:navigationDisplayFlag", -1);
		this.startActivityInFrame(it);
		Toast.makeText(this, R.string.login_first, Toast.LENGTH_SHORT)
				.show();

	}
	
	@Override
	protected void onResume() {
		super.onResume();		
		// A like deferred for login is sent again once the user is logged in. isLikeRefresh is set
		// only on this path and reset to 0 on every other resume.
		if (LoginUserBase.hasLogin() && loginPending == 1) {
			loginPending = 0;
			isLikeRefresh = 1;
			// Parses activityId again, so it must still hold a valid integer string here.
			likeItem(1, Integer.parseInt(activityId));
		}else{
			isLikeRefresh = 0;
		}
	}

	
	
	/**
	 * A plain holder. The int fields default to 0, and title, recommend, img and endTime stay null
	 * until assigned.
	 */
	public static class ActivityInfo{
		int		hasLiked;
		int     likeCount;
		String 	title;
		String 	recommend;
		String  img;
		int 	newTag;
		int		likeEnabled;
		Long 	endTime;
	}
	
	public static class ActivityDetailViews{
		LinearLayout headerLayout;
		TextView titleText;
		TextView countText;
		ImageView headerIcon;
		LinearLayout footerLayout;
		ImageView	footerIcon;
		TextView 	footerTitle;
		TextView 	footerSubtitle;
	}
	
	/**
	 * The constructor sets every String to empty and both times to 0, so none of these fields is
	 * null after construction.
	 */
	public static class ActivityDetailDefaults{
		String title;
		String imageUrl;
		String shareUrl;
		Long beginTime;
		String content;
		String tag;
		String buttonText;
		Long endTime;
		public ActivityDetailDefaults(){
			title = "";
			imageUrl = "";
			shareUrl = "";
			beginTime = (long)0;
			content = "";
			tag = "";	
			buttonText = "";
			endTime=(long)0;
		}
	}
	
	/**
	 * Mirrors Activities.likeItem, but uses the ActivityDetail_Slike analytics event and
	 * DetailHttpListener; operation is not placed in the request.
	 */
	public void likeItem(final int operation, final int id) {
		JDMtaUtils.sendCommonData(this, "ActivityDetail_Slike",""+id ,"", this,"", ActivitiesDetail.class, "");
		HttpSetting publicSetting = new HttpSetting();
		publicSetting.setFunctionId("iLikeIt");
		publicSetting.setHost(Configuration.getPortalHost());
		publicSetting.putJsonParam("type", 1);
		publicSetting.putJsonParam("id", id);
		publicSetting.setEffect(0);
		publicSetting.setListener(new DetailHttpListener(this));
		getHttpGroupaAsynPool().add(publicSetting);
	}
	
	/**
	 * 获取活动详情数据
	 * @param id
	 */
	public void loadDetail(int id) {
		HttpSetting detailSetting = new HttpSetting();
		detailSetting.setFunctionId("dActivityDetail");
		detailSetting.setHost(Configuration.getPortalHost());
		detailSetting.setEffect(1);
		detailSetting.putJsonParam("activityId", id);
		detailSetting.setListener(new ActivitiesDetailListener(this));
		getHttpGroupaAsynPool().add(detailSetting);
	}
	
	/**
	 * The product-list params use the key activityID with a capital ID, unlike the activityId key
	 * that loadDetail sends. On JSONException the trace is printed and params stays empty.
	 */
	private void initData() {
		Bundle bundle = this.getIntent().getExtras();
		functionId = "getCmsActivityWareList";
		activityId = bundle.getString("activityId");//活动 id
        params = new JSONObject();
	    try {
			params.put("activityID", activityId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
