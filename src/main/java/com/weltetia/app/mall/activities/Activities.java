/*
 * Shows discovery activities in two pull-to-refresh lists, one for the new tab and one for the hot
 * tab, with a catalog menu above them and a like action on items. onCreate calls initView, which
 * looks up the views, wires the listeners and requests the catalog in the background. It then
 * calls makeLoader for the new tab. makeLoader builds the JSON request parameters and an
 * ActivitiesPageLoader for the chosen list, and keeps that loader in a per-tab cache if it already
 * holds products. onResume puts a cached loader back when the current one is empty. Otherwise it
 * replays a like stored in pendingLikeId: it either sends it to the server or posts a message to
 * the handler when the user is not logged in. Listeners and handlers are built with this activity
 * and reach back into its package-private fields and methods.
 */
package com.weltetia.app.mall.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.login.LoginActivity;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动界面，发现活动子界面的主界面，显示活动列表
 */
public class Activities extends MyActivity implements View.OnClickListener{
	private static String COME_FROM = "Activities";
	/**
	 * These message fields are static, so every instance shares them; initView fills them from
	 * string resources each time it runs.
	 */
	static String likeRepeatMsg = "";
	static String likeFailMsg = "";
	static String menuFailMsg = "";
	static String listFailMsg = "";
	static String iconTopMsg = "";
	/**
	 * Tab indices; makeLoader, refreshTab and onResume branch on these values.
	 */
	static int TAB_NEW = 0; //最新活动
	static int TAB_HOT = 1; //热门活动
	/**
	 * makeLoader uses eventFunctionId for the new tab and swaps in hotFunctionId only when
	 * tabIndex is TAB_HOT.
	 */
	private static String eventFunctionId = "discoveryEvent";
	private static String hotFunctionId = "discoveryHotActivity";
	PullToRefreshListView	newList;
	PullToRefreshListView	hotList;
	View					footer;
	public NextPageLoader	currentNewLoader = null;
	public NextPageLoader	currentHotLoader = null;
	/**
	 * makeLoader resets this to 0 on every call and sends it as nextPageOffset, so each new loader
	 * starts at the first page.
	 */
	long					nextPageOffset = 0;		//分页偏移量
	TextView 			titleText;
	private ImageView 	menuButton;
	List<EventCatalog> 	menuItems;
	MenuAdapter				 	menuAdapter;
	GridView					menuGrid;
	RelativeLayout				menuLayout;
	private LinearLayout 		tabLayout;
	TextView					tabLeft;
	TextView					tabRight;
	View						tabLeftLine;
	View						tabRightLine;
	Drawable					likeIcon1;
	Drawable					likeIcon2;
	/**
	 * A nonzero value marks a like waiting for the next onResume; every branch of onResume sets it
	 * back to 0, whether or not the like is sent.
	 */
	int							pendingLikeId = 0; 			//活动 id
	int							width=DPIUtil.getWidth();	//屏幕宽度
	/**
	 * The header height is computed once, from the screen width with 20dp taken off, in integer
	 * arithmetic that multiplies before dividing. Example: width 1080 and dip2px(20)=60 give
	 * (1020*120)/320 = 382.
	 */
	int							height= (width-DPIUtil.dip2px(20))*120/320;//头部高
	int							unusedCounter = 0;
	/**
	 * makeLoader fills these caches and onResume reads them to restore a loader whose product list
	 * came back empty.
	 */
	public NextPageLoader newTabLoaderCache;	//新活动 NextPageLoader 缓存
	public NextPageLoader hotTabLoaderCache;	//热门优惠 NextPageLoader 缓存

	/**
	 * makeLoader uses this to choose which cache slot to fill, and onResume uses it to choose
	 * which tab's loader to restore.
	 */
	int 				currentTab = TAB_NEW;		//当前Tab,默认为新活动
	private LinearLayout loadingLayout;				//底部loading
	private JSONObject params;
	/**
	 * setLoading(true) sets this flag, and refreshTab clears it after posting one
	 * refresh-completion task.
	 */
	boolean				isRefresh = false;	
	/**
	 * onClick sets this to 1 before it calls loadCatalog(1), so a menu tap triggers the type 1
	 * catalog request at most once.
	 */
	int 				catalogRequested = 0; 			//非0值表示已请求目录
	int				    loadCount = 0;
	/**
	 * Sent as likeCnt, and only in the hot-tab request parameters.
	 */
	public int		    likeCount = 0;		//当前点赞数量
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_activities_list);
		// initView must run first, because makeLoader uses newList, hotList, footer and
		// loadingLayout, and all of them are assigned there.
		initView();
		currentNewLoader = makeLoader(new JSONArray(), TAB_NEW, currentNewLoader);//创建加载数据
	}
	
	private void initView() {
		// The static messages are loaded before any request starts, so listeners that read them do
		// not get empty strings.
		likeRepeatMsg = getString(R.string.activities_like_repeat);
		likeFailMsg = getString(R.string.activities_like_fail);
		menuFailMsg = getString(R.string.activities_menu_fail);
		listFailMsg = getString(R.string.activities_list_fail);
		iconTopMsg = getString(R.string.activities_icon_top);
		RelativeLayout titleLayout = (RelativeLayout)findViewById(R.id.activities_title);
		// The title bar and the list footer share this same RefreshClickListener.
		final View.OnClickListener clickListener = new RefreshClickListener(this);	
		titleLayout.setOnClickListener(clickListener);
		ImageView	backButton = (ImageView)findViewById(R.id.title_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new BackClickListener(this));
		tabLayout = (LinearLayout)findViewById(R.id.activities_tabs);
		tabLeft = (TextView)tabLayout.findViewById(R.id.activities_tab_left);
		tabRight = (TextView)tabLayout.findViewById(R.id.activities_tab_right);
		tabLeftLine = (View)tabLayout.findViewById(R.id.activities_tab_left_line);
		tabRightLine = (View)tabLayout.findViewById(R.id.activities_tab_right_line);
		tabLeft.setSelected(true);//新活动 ,默认选中
		tabRight.setSelected(false);
		tabLeftLine.setVisibility(View.VISIBLE); //新活动 横线,显示
		tabRightLine.setVisibility(View.INVISIBLE);//热门优惠 横线,不显示
		
		View.OnClickListener tabClickListener = new TabClickListener(this); //新活动和热门优惠 的 TAB 点击监听事件
		tabLeft.setOnClickListener(tabClickListener);
		tabRight.setOnClickListener(tabClickListener);
		titleText = (TextView)findViewById(R.id.activities_titleText);
		titleText.setText(getString(R.string.activities_all_event)); //顶部中间文字
		menuButton = (ImageView)findViewById(R.id.activities_title_menu_btn);//顶部菜单按钮
		menuButton.setOnClickListener(this);
		
		likeIcon1 = getResources().getDrawable(R.drawable.activities_like_icon1);//点赞图标
		likeIcon2 = getResources().getDrawable(R.drawable.activities_like_icon2);//点赞图标
		likeIcon1.setBounds(0, 0, likeIcon1.getMinimumWidth(), likeIcon1.getMinimumHeight());//限制图标大小
		likeIcon2.setBounds(0, 0, likeIcon2.getMinimumWidth(), likeIcon2.getMinimumHeight());//限制图标大小
		// This one loading view is handed to every ActivitiesPageLoader that makeLoader creates.
		loadingLayout = (LinearLayout)ImageUtil.inflate(R.layout.loading, null);
		loadingLayout.setGravity(Gravity.CENTER);//loading图标居中	
		
		menuItems = new ArrayList<EventCatalog>(); //菜单列表项,请求服务器数据
		// Prefetches the catalog with type 0; a menu tap that finds no items requests it again
		// with type 1. CatalogLoadListener receives the type.
		loadCatalog(0);
		
		// makeLoader removes this footer from whichever list it rebuilds.
		footer = ImageUtil.inflate(R.layout.app_activities_list_footer, null); //新活动和热门优惠 列表的底部view
		footer.setOnClickListener(clickListener);
		
		menuLayout = (RelativeLayout)findViewById(R.id.app_activities_menu_layout);
		// Touches on the menu overlay go to HideOnTouchListener; the inner upper layout gets its
		// own ConsumeTouchListener.
		menuLayout.setOnTouchListener(new HideOnTouchListener(this));
		findViewById(R.id.app_activities_menu_uplayout).setOnTouchListener(new ConsumeTouchListener(this));
		
		newList = (PullToRefreshListView) findViewById(R.id.app_activities_list_new);
		newList.setOnRefreshListener(new NewTabRefreshListener(this));
		newList.setShowIndicator(false);
		hotList = (PullToRefreshListView) findViewById(R.id.app_activities_list_hot);
		hotList.setOnRefreshListener(new HotTabRefreshListener(this));
		hotList.setShowIndicator(false);
	}
	
	/**
	 * Returns a fresh loader on every call and does not reuse the loader argument. Example:
	 * tabIndex TAB_HOT with likeCount 3 sends discoveryHotActivity with {catalogIds,
	 * nextPageOffset:0, likeCnt:3}. If put throws JSONException, the trace is printed and the
	 * loader is still built with whatever params already holds.
	 */
	final NextPageLoader makeLoader(JSONArray catalogs, int tabIndex, NextPageLoader loader) {
		nextPageOffset = 0;
		String funtionId = eventFunctionId; //发现首页 下的 活动列表
		params = new JSONObject();
		try {
			params.put("catalogIds", catalogs);
			params.put("nextPageOffset", nextPageOffset);  //分页,偏移量 ,默认为 0 
			if(tabIndex == TAB_HOT){
				funtionId = hotFunctionId;
				params.put("likeCnt", likeCount);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ListView tabView = null;
		if(tabIndex == TAB_NEW)
			tabView = newList.getRefreshableView();
		else
			tabView= hotList.getRefreshableView();
		// removeFooterView just returns false when the footer is not attached, so calling it on
		// the first load is harmless.
		tabView.removeFooterView(footer);//每次都移除底部 view
		NextPageLoader tempLoader = new ActivitiesPageLoader(this, this,tabView, loadingLayout,funtionId,params,tabIndex);
		tempLoader.setHost(Configuration.getPortalHost());//域名
		tempLoader.setPaging(true);//是否分页
		tempLoader.showPageOne(true);//是否显示第一页
		// The loader is cached only if it holds products right after setup. The cache slot follows
		// currentTab, not the tabIndex argument.
		if (tempLoader != null && tempLoader.getAllProductList() != null && tempLoader.getAllProductList().size() > 0) {//缓存数据
			if(currentTab == TAB_NEW){
				newTabLoaderCache = tempLoader;
			}else if(currentTab == TAB_HOT){
				hotTabLoaderCache = tempLoader;
			}
		}
		return tempLoader;
	}
	
	/**
	 * A static entry point for helper classes that hold an Activities reference; it forwards to
	 * makeLoader unchanged.
	 */
	static NextPageLoader loadPage(Activities activities, JSONArray catalogs, int tabIndex, NextPageLoader loader) {
		return activities.makeLoader(catalogs, tabIndex, loader);
	}

	/** 下拉刷新开始时置为 true，refreshTab 据此结束刷新 */
	final void setLoading(boolean refreshing) {
		isRefresh = refreshing;
	}

	/** 选中第 index 个栏目：两个 Tab 的刷新都加载它的活动 */
	final void selectCatalog(int index) {
		unusedCounter = index;
	}

	/** 
	* 结束对应 Tab 列表的下拉刷新
	*/
	public void refreshTab(int requestTabIndex) {
		// Both checks require isRefresh, and each branch clears it, so at most one completion task
		// is posted per setLoading(true). Example: TAB_HOT with isRefresh true posts
		// SecondaryRefreshTask and leaves isRefresh false.
		if (requestTabIndex == TAB_NEW && newList != null && isRefresh) {
			post(new PrimaryRefreshTask(this));
			isRefresh = false;
		}
		
		if (requestTabIndex == TAB_HOT && hotList != null && isRefresh) {
			post(new SecondaryRefreshTask(this));
			isRefresh = false;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the catalog menu is visible, Back only hides the menu and consumes the key, so the
		// activity is not closed.
		if(keyCode == KeyEvent.KEYCODE_BACK && menuLayout.getVisibility() == View.VISIBLE){
			menuLayout.setVisibility(View.GONE);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Restores the new-tab cache only if the current loader is missing or empty and the cache
		// has products; a pending like is dropped in this case.
		if(currentTab == TAB_NEW && 
				(currentNewLoader == null || currentNewLoader.getAllProductList() == null || currentNewLoader.getAllProductList().size() == 0)//加载的数据为空 
				&& newTabLoaderCache != null && newTabLoaderCache.getAllProductList().size()>0){//有缓存数据
			currentNewLoader = newTabLoaderCache;//新活动数据缓存
			pendingLikeId = 0;
		}else if(currentTab == TAB_HOT && 
				(currentHotLoader == null || currentHotLoader.getAllProductList() == null || currentHotLoader.getAllProductList().size() == 0) 
				&& hotTabLoaderCache != null && hotTabLoaderCache.getAllProductList().size()>0){
			currentHotLoader = hotTabLoaderCache;//热门活动数据缓存
			pendingLikeId = 0;
		}else{
			// When the user is not logged in, a pending like becomes handler message what=1,
			// arg1=id, arg2=0. Clearing pendingLikeId right after keeps the check below from also
			// calling likeItem.
			if (LoginUserBase.hasLogin() == false && pendingLikeId != 0) {
				Message msg = Message.obtain();
				msg.arg2 = 0;
				msg.arg1 = pendingLikeId;
				msg.what = 1;
				handler.sendMessage(msg);
				pendingLikeId = 0;
			}
			
			// Example: logged in with pendingLikeId 42 sends iLikeIt for 42, and pendingLikeId
			// then goes back to 0.
			if(pendingLikeId != 0)
				likeItem(1, pendingLikeId);
			pendingLikeId = 0;
		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/** @Fields handler : 点赞消息处理 */ 
	Handler handler = new ActivitiesHandler(this);
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.activities_title_menu_btn:
					//请求目录, 仅一次
					if(menuItems.size() == 0 && catalogRequested == 0){
						catalogRequested = 1;
						loadCatalog(1);
						JDMtaUtils.onClick(getBaseContext(), "Activities_Filter",getClass().getName());
					}else if(menuLayout.getVisibility() != View.VISIBLE && menuItems.size()>0){
						menuLayout.setVisibility(View.VISIBLE);
					}else{
						menuLayout.setVisibility(View.GONE);
					}
				break;
		}
	}
	/*
	 * 活动列表项的 View 缓存
	 */
	public static class ListItemViews{
		ImageView 	image;//活动图标
		ImageView	icon;//最新图标
		TextView	name;//活动名称
		TextView	date;//时间
		TextView 	price;
		TextView	description;
		TextView	count;
	}
	/**
	 * 加载活动目录
	 * @param type 请求类型
	 */
	public void loadCatalog(final int type){
		HttpSetting catalogSetting = new HttpSetting();
		catalogSetting.setFunctionId("dEventCatalog");
		catalogSetting.setHost(Configuration.getPortalHost());
		catalogSetting.setEffect(0);
		catalogSetting.setListener(new CatalogLoadListener(this,type));
		getHttpGroupaAsynPool().add(catalogSetting);
	}
	
	/**
	 * 点赞功能
	 * @param operation
	 * @param id 活动 id
	 */
	public void likeItem(final int operation, final int id) {
		JDMtaUtils.sendCommonData(this, "Activities_Like", ""+id,"", this,"", Activities.class, "");
		HttpSetting publicSetting = new HttpSetting();
		publicSetting.setFunctionId("iLikeIt");
		publicSetting.setHost(Configuration.getPortalHost());
		publicSetting.putJsonParam("type", 1);
		publicSetting.putJsonParam("id", id);
		publicSetting.setEffect(0);
		publicSetting.setListener(new LikeResponseListener(this,id));
		getHttpGroupaAsynPool().add(publicSetting);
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
	
	/** 
	* @param newtime 
	* @Description: 保存更新时间
	*/
	static void setServerTime(Activities activities, Long newtime){
		SharedPreferences settings = CommonUtil.getJdSharedPreferences();
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("FAXIAN_ACTIVITIES_UPDATETIME", newtime+"");
		editor.commit();
	}
	
	static class MenuItemHolder{
		public ImageView image;
		public TextView name;
	}
	
	//菜单适配器
	class MenuAdapter extends BaseAdapter{
		private LayoutInflater inflater;
		public MenuAdapter(){
			inflater = LayoutInflater.from(Activities.this);
		}
		@Override
		public int getCount() {
			return menuItems!=null?menuItems.size():0;
		}
		@Override
		public Object getItem(int position) {
			return menuItems.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MenuItemHolder item = null;
			if(convertView == null){
				convertView = inflater.inflate(R.layout.app_activities_menu, null);
				item = new MenuItemHolder();
				item.name = (TextView)convertView.findViewById(R.id.title);
				item.image = (ImageView)convertView.findViewById(R.id.image);
				convertView.setTag(item);
			}else{
				item = (MenuItemHolder)convertView.getTag();
			}
			item.name.setText(menuItems.get(position).name);
			JDImageUtils.displayImage(menuItems.get(position).imgUrl, item.image);
			
			return convertView;
		}
	}
	
}
