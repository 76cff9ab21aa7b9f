/*
 * Base class for one horizontal home-page floor: it takes a floor model, shows elements parsed
 * from the model's embedded content or else fetches them through the helper, and hands the element
 * list to the subclass's refreshUI. init must run first because it stores the fragment, activity,
 * model and request group that every later method reads. It registers a scroll-stop observer with
 * the fragment, so scrolling drives exposure reporting through onFloorScrollStop, and it routes
 * image loading through displayImage, which skips reloading a URL an ImageView already shows.
 * Clicks on elements go through onElementClick, which opens a screen chosen by the element's type
 * and records click statistics.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import android.content.Context;
import com.weltetia.common.utils.JDImageUtils;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.cutevent.KanAKanActivity;
import com.weltetia.app.mall.home.FloorProductListActivity;
import com.weltetia.app.mall.home.FloorScrollObserver;
import com.weltetia.app.mall.home.JDHomeBJFragment;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.slide.LifeAssistantActivity;
import com.weltetia.app.mall.activities.ActivitiesDetail;
import com.weltetia.app.mall.pavilion.PavilionListActivity;
import com.weltetia.app.mall.plug.framework.PlugManager;
import com.weltetia.app.mall.plug.framework.download2.ServiceProtocol;
import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;
import com.weltetia.app.mall.select.GoodActivity;
import com.weltetia.app.mall.select.RecommendActivity;
import com.weltetia.app.mall.top.TopActivity;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ActivityFrameLauncher;
import com.weltetia.app.util.image.ImageDisplayOptions;
import com.weltetia.common.entity.HomeFloorElement;
import com.weltetia.common.entity.HomeFloorModel;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.common.sample.jshop.JshopBrandListActivity;
import com.weltetia.common.ui.LoadingDrawable;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.ExposureReporter;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.HomeFloorHelper;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.common.utils.JsonParamUtil;
import com.weltetia.common.utils.ClickStatistics;
import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.jdsdk.utils.URLParamMap;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Subclasses supply refreshUI to build or rebind child views; the helpers below create divider
 * lines, title/subtitle/image children, and set padding from the model's top and bottom line
 * flags.
 */
public abstract class HomeFloorModeBaseView extends LinearLayout {

    private final String TAG = "HomeFloorModeBaseView";
    protected JDHomeFragment fragment;
    protected MyActivity activity;
    protected HomeFloorModel model;
    protected boolean isInitVisible=false;
    protected boolean isLastVisible=false;
    protected HttpGroup group;
    HomeFloorHelper mUtil;
    /**
     * Holds one RelativeLayout per element, in the same order as elementList; displayFloorImage
     * pairs them by index and casts each entry to RelativeLayout.
     */
    protected ArrayList viewList=new ArrayList<>();
    protected int titleMaxLength=5;
    protected int dividerWh=1;//分割线的宽度
    /**
     * Sizes scale with screen width against a 720-pixel base, using integer division; at 1080
     * wide, padding is 1080*15/720 = 22 (22.5 truncated) and margin is 9.
     */
    protected int paddingHorizontal= DPIUtil.getWidth()*15/720;
    protected int margin=DPIUtil.getWidth()*6/720;
    protected int lineMarginHeight=DPIUtil.getWidth()*10/720; //竖线上下边距
    /**
     * Read by initData: the first network request keeps the helper's refresh flag as it is, and
     * each later request forces it to true.
     */
    private boolean isFirst=true;//true:第一次加载
    protected int titleBotMargin=DPIUtil.getHeight()*13/1280;
    /**
     * Small view ids, assigned to children of each element's RelativeLayout; addViews sets them
     * and reSetViews and displayFloorImage find children by them, so the three methods must agree.
     */
    protected final int TITLE_ID=1,SUBTITLE_ID=2,IMAGE_ID=3,SUBIMAGE_ID=4;
    
    protected ArrayList<HomeFloorElement> elementList;
    
    ExposureReporter mReporter;

	public HomeFloorModeBaseView(Context context) {
		super(context);
		
	}

	public HomeFloorModeBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}	
	
	/**
	 * Static, so one loading drawable and one option set serve every floor instance; the options
	 * disable caching and show that drawable while an image loads.
	 */
	private static Drawable drawableLoad=new LoadingDrawable(JdSdk.getInstance().getApplication());
    private static ImageDisplayOptions displayOptions=new ImageDisplayOptions().setCacheable(false).showImageOnLoading(drawableLoad);

	/**
	 * Synchronized on the view, and the four-argument init enters it again while holding the same
	 * lock. A null fragment only hides the floor, leaving earlier state as it was.
	 */
	public synchronized void init(JDHomeFragment fragment,HomeFloorModel model,HttpGroup group){
	    if(fragment==null){
	        setVisibility(View.GONE);
	        return;
	    }
	    this.fragment=fragment;
	    this.activity=fragment.activity;
		this.model=model;
		this.group=group;
		isInitVisible=false;
        // When the model already carries usable content the floor is shown at once; otherwise it
        // stays hidden until the network request started by initData returns.
        if (!handleData(model.getContent())) {
            setVisibility(View.GONE);
            initData();
        }else{
        	setVisibility(View.VISIBLE);
        }
        // The null check keeps the floor registered with the fragment only once, however many
        // times init runs.
        if(scrollStopListener==null){
            scrollStopListener = new FloorScrollStopHandler(this);
            this.fragment.addListener(scrollStopListener);
        }
	}
	
	/**
	 * As init; after a pull-down refresh (isRefresh) the floor's own data comes from the network.
	 */
	public synchronized void init(JDHomeFragment fragment, HomeFloorModel model, HttpGroup group, boolean isRefresh) {
		// The helper is created here, before delegating, so the refresh flag set on it is the one
		// initData then uses for its request.
		if (mUtil == null) {
			mUtil = new HomeFloorHelper();
		}
		mUtil.setRefresh(isRefresh);
		init(fragment, model, group);
	}

    public static final int LAST_URL=2131427353;
    /** 一楼功能Id */
    public static final String KEY_FUNCTION_ID = "functionId";
    /** 一楼参数 */
    public static final String KEY_PARAMS = "params";
    /** 二级页面来自于标识 */
    public static final String COME_FROM = "floor";
    /**
     * Converts the model's params string to JSON, passes it through ServiceProtocol to add plug
     * information for home floors, and returns it as text; if that text is empty the model's
     * unchanged params are sent instead.
     */
    public static String buildHttpBodyParameters(HomeFloorModel model) {
        JSONObject params=ServiceProtocol.getPlugInfoForHomeFloor(JsonParamUtil.toJsonParams(model.getParams()));
        String thesys=params.toString();
		// 插件信息为空时使用原始参数
		if(TextUtils.isEmpty(thesys)){
			return model.getParams();
		}
		return thesys;
    }
    
	/**
	 * Variant of initLayoutParams that ignores the top and bottom line flags: fixed height, top
	 * margin and horizontal padding only.
	 */
	protected void initLayoutParamsWithOutLine(int height){
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, height);
        lp.topMargin = margin;
		this.setLayoutParams(lp);
		setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
	}

	/**
	 * Each requested line adds dividerWh to the height so the content area keeps its size; with
	 * height 200 and both lines on, the floor is 202 tall.
	 */
	protected void initLayoutParams(int height) {
		if(model.isBottomLine()){
			height+=dividerWh;
		}
		if (model.isTopLine()) {
			height += dividerWh;
		}
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, height);
        lp.topMargin = margin;
		this.setLayoutParams(lp);

		// Each combination of lines picks its own background resource and pads the matching edge
		// by dividerWh, so children do not cover the line drawn by the background; with no lines
		// the background is left unchanged.
		if (model.isBottomLine() && model.isTopLine()) {
			this.setBackgroundResource(2130838387);
			setPadding(paddingHorizontal, dividerWh, paddingHorizontal, dividerWh);
		}else if(model.isBottomLine()){
			this.setBackgroundResource(2130838386);
			setPadding(paddingHorizontal, 0, paddingHorizontal, dividerWh);
		}else if(model.isTopLine()){
			setBackgroundResource(2130838388);
			setPadding(paddingHorizontal, dividerWh, paddingHorizontal, 0);
		}else{
			setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
		}
	}
	
	/**
	 * Starts the asynchronous floor request; FloorDataCallback receives the result for this view.
	 */
	protected void initData(){
		if(mUtil==null){
			mUtil=new HomeFloorHelper();
		}
		if(!isFirst){
			mUtil.setRefresh(true);
		}
		isFirst=false;
		if(mReporter==null){
			mReporter=new ExposureReporter();
		}
        FloorDataCallback floorDataCallback=new FloorDataCallback(this);
		String params =buildHttpBodyParameters(model);
        // The request's settings go to the exposure reporter, which links this request to later
        // exposure reports.
        mReporter.setHttpSetting(mUtil.request(group, model.getFunctionId(), params ,floorDataCallback));
	}
	
	/**
	 * Returns true only when content holds a non-empty childModelList that converts to at least
	 * one element; null, empty content, a missing array or any exception during parsing gives
	 * false and the caller falls back to a request.
	 */
	protected boolean handleData(JSONObjectProxy data) {
		if(data==null||data.length()==0){
			return false;
		}
		boolean  isSuccess=false;
		try {
			JSONArrayPoxy array=data.getJSONArrayOrNull("childModelList");
			if(array!=null&&array.length()>0){
				final ArrayList<HomeFloorElement> elementList=HomeFloorElement.toList(array);
				if(elementList!=null&&elementList.size()>0){
					isSuccess=true;
					this.elementList=elementList;
					// Building views is posted through the activity rather than done inline;
					// elementList is assigned first so display and exposure code can read it.
					activity.post(new FloorElementsPoster(this, elementList));
				}
			}
		} catch (Exception e) {
		}
		return isSuccess;
	}
	
	/**
	 * Forces horizontal orientation and visibility before the subclass lays out its children,
	 * since init may have hidden the floor.
	 */
	protected synchronized void initUI(final ArrayList<HomeFloorElement> elementList) {
		this.setOrientation(LinearLayout.HORIZONTAL);
		if (View.VISIBLE != getVisibility()) {
			this.setVisibility(View.VISIBLE);
		}
		refreshUI(elementList);
	}
	
    protected abstract void refreshUI(final ArrayList<HomeFloorElement> elementList);
	
    /**
     * 显示imageView List图
     */
    public void displayFloorImage(){
        // Nothing happens until both the views and the data exist, so isInitVisible stays false
        // until a call finds both.
        if(viewList==null||viewList.isEmpty()||elementList==null||elementList.isEmpty()){
            return;
        }
        // Pairs views and elements by index and stops at the shorter list; 4 views and 3 elements
        // load 3 images.
        int size= Math.min(viewList.size(), elementList.size());
        for(int i=0;i < size;i++){
            RelativeLayout v=(RelativeLayout) viewList.get(i);
            if(v==null||v.getChildCount()<=0){
                continue;
            }
            int count = v.getChildCount();
            for (int j = 0; j < count; j++) {
                // Only children with IMAGE_ID load the element image; other ImageViews, such as
                // sub-images, are left alone.
                if(v.getChildAt(j) instanceof ImageView&&((ImageView)v.getChildAt(j)).getId()==IMAGE_ID){
                    displayImage((ImageView) v.getChildAt(j), ((HomeFloorElement) elementList.get(i)).getImageUrl());
                }
            }
        }
        isInitVisible=true;
        
    }
    
    /**
     * top and bottom are the visible range given by the fragment; the floor's position is its
     * parent's top plus its own top, then checked with its height.
     */
    public void onFloorScrollStop(int top, int bottom) {
        if (JDHomeBJFragment.isViewVisible(top, bottom,((View)this.getParent()).getTop()+this.getTop(),getHeight())) {
            // Exposure is sent only when the floor moves from not visible to visible; staying
            // visible across several scroll stops reports once, and leaving view resets the flag
            // so a later return reports again.
            if(!isLastVisible){
                //展现埋点曝光
                sendDisplayLog();
            }
        } else {
            isLastVisible=false;
        }
    }
    
    public void sendDisplayLog(){
        // The flag is set before the empty check, so a floor with no elements still counts as
        // visible and image loading by initImageView and initRelativeLayout is still allowed.
        isLastVisible=true;
        
        if(elementList==null||elementList.isEmpty()){
            return;
        }
        int length=elementList.size();
        for(int i=0;i < length;i++){
            // One exposure report per element, using that element's source value.
            fragment.reportExposure(((HomeFloorElement)elementList.get(i)).getSourceValue(), JDHomeFragment.EXPOSURE_TYPE);
        }
    }
    
    private FloorScrollObserver scrollStopListener;

	/**
	 * isInit is not read. An ImageView with no LAST_URL tag has never loaded an image through
	 * displayImage, so it gets the placeholder resource; one that has loaded before reloads only
	 * while the floor is marked visible.
	 */
	protected void initImageView(ImageView imageView,HomeFloorElement currentData,boolean isInit){
		if(imageView!=null&&currentData!=null){
			setOnClickListener(imageView, currentData);
			if(imageView.getTag(LAST_URL)==null){
				imageView.setImageResource(2131296962);
			}else if(isLastVisible){
				displayImage(imageView, currentData.getImageUrl());
			}
		}
	}
    
    /**
     * The main image waits for the floor to be visible, but the sub-image loads each time
     * regardless of visibility; isInit is not read.
     */
    protected void initRelativeLayout(RelativeLayout relativeLayout,ImageView imageView,ImageView imageSubView,String subImage,HomeFloorElement currentData,boolean isInit){
		if(relativeLayout!=null&&imageView!=null&&imageSubView!=null&&currentData!=null){
			setOnClickListener(relativeLayout,currentData);
			if(isLastVisible){
				displayImage(imageView, currentData.getImageUrl());
			}
			JDImageUtils.displayImage(subImage, imageSubView, null, false);
		}
	}
    
    /**
     * 一楼内不同模块的点击监听
     * @param currentData
     */
    protected void setOnClickListener(View view, final HomeFloorElement currentData) {
        FloorClickListener floorClickListener = new FloorClickListener(this, currentData);
        view.setOnClickListener(floorClickListener);
    }
    
    /**
     * 对点击事件的处理
     * @param currentData
     */
    protected void onElementClick(final HomeFloorElement currentData) {
        if (currentData == null) {
            return;
        }
        if(currentData.isGOTOTopWares()){
            goToTopWares(currentData);
        }else if(currentData.isGoTOList()){
            Intent toWaresListIntent = new Intent(activity, FloorProductListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(KEY_FUNCTION_ID, currentData.getFunctionId());
            bundle.putString("paramsJsonString", currentData.getParamsJson().toString());
            bundle.putString("title", currentData.getTitle());
            bundle.putString("logId", currentData.getLogId());//需要唯一编码来唯一标识
            bundle.putString("comeFrom", COME_FROM);//需要唯一编码来唯一标识其来源页面
            toWaresListIntent.putExtras(bundle);
            // Most branches attach a jdmJson extra holding type, viewType and unionUrl and send
            // click statistics inside try/catch, so a failure there is only printed and the screen
            // still opens.
            toWaresListIntent.putExtra("com.360buy:navigationDisplayFlag", -1);
            try {
            	JSONObject extension = new JSONObject();
            	extension.put("type", currentData.getType());
            	extension.put("viewType", currentData.getViewType());
            	extension.put("unionUrl", currentData.getUnionUrl());
            	toWaresListIntent.putExtra("jdmJson", extension.toString());
            	ClickStatistics.sendClickData(activity, "Home_Floor", currentData.getSourceValue(), "", fragment, "", FloorProductListActivity.class, "");
			} catch (Exception e) {
				e.printStackTrace();
			}
            
            activity.startActivityInFrame(toWaresListIntent);
        }else if(currentData.isGoTOM()){
            if (!TextUtils.isEmpty(currentData.getUnionUrl())) {
                URLParamMap maps = new URLParamMap();
                // Device information is appended only to URLs that already contain mobiletype=1;
                // an empty unionUrl opens nothing, but the click is still recorded.
                if (currentData.getUnionUrl().contains("mobiletype=1")) {
                    maps.put("to", currentData.getUnionUrl() + getParamStrWithDeviceInfo());
                } else {
                    maps.put("to", currentData.getUnionUrl());
                }
                CommonUtil.toBrowserInFrame(activity, "to", maps, currentData);
            }
			try {
				ClickStatistics.sendClickData(activity, "Home_Floor", currentData.getSourceValue(), "", fragment, "", WebActivity.class, "");
            	} catch (Exception e) {
            		e.printStackTrace();
            	}
        }else if(currentData.isGoTOActvity()||currentData.isGoTOActvityNoHot()){
            Intent intent = new Intent(activity, ActivitiesDetail.class);
            intent.putExtra("activityId", currentData.getParamsJson().optString("activityId"));
            intent.putExtra("com.360buy:navigationDisplayFlag", -1);
            intent.putExtra("data", currentData);
        	try {
            	JSONObject extension = new JSONObject();
            	extension.put("type", currentData.getType());
            	extension.put("viewType", currentData.getViewType());
            	extension.put("unionUrl", currentData.getUnionUrl());
            	intent.putExtra("jdmJson", extension.toString());
            	ClickStatistics.sendClickData(activity, "Home_Floor", currentData.getSourceValue(), "", fragment, "", ActivitiesDetail.class, "");
			} catch (Exception e) {
				e.printStackTrace();
			}
            activity.startActivityInFrame(intent);
    	}else if(currentData.isGoTOLifeAssistant()){
    		Intent intent = new Intent(activity, LifeAssistantActivity.class);
    		intent.putExtra("title", activity.getString(2131559085));
    		intent.putExtra("com.360buy:navigationDisplayFlag", -1);
        	try {
            	JSONObject extension = new JSONObject();
            	extension.put("type", currentData.getType());
            	extension.put("viewType", currentData.getViewType());
            	extension.put("unionUrl", currentData.getUnionUrl());
            	intent.putExtra("jdmJson", extension.toString());
            	ClickStatistics.sendClickData(activity, "Home_Floor", currentData.getSourceValue(), "", fragment, "", LifeAssistantActivity.class, "");
			} catch (Exception e) {
				e.printStackTrace();
			}
    		activity.startActivityInFrame(intent);
    	} else if(currentData.isGoTOSign()){//签到
    		
    	} else if(currentData.isGoTOSearch()){
    		Intent toWaresListIntent = new Intent(activity, ProductListActivity.class);
    		Bundle bundle = new Bundle();
    		bundle.putBoolean("shortcuts", true);//快捷筛选功能
    		bundle.putString(KEY_FUNCTION_ID, currentData.getFunctionId());
    		bundle.putString("paramsJsonString", currentData.getParamsJson().toString());
    		bundle.putString("name", currentData.getTitle());
    		toWaresListIntent.putExtra("sortKey", 1);
    		toWaresListIntent.putExtras(bundle);
    		// Recommended floors report their personal floor source value as the search source;
    		// other floors report the element's log id.
    		if(currentData.isRecommendFloor()){
    			toWaresListIntent.putExtra("source",new SourceEntity("home_floor",currentData.getPersonalFloorSourceValue()));
    		}else{
    			toWaresListIntent.putExtra("source",new SourceEntity("home_floor",currentData.getLogId()));
    		}
    		try {
            	JSONObject extension = new JSONObject();
            	extension.put("type", currentData.getType());
            	extension.put("viewType", currentData.getViewType());
            	extension.put("unionUrl", currentData.getUnionUrl());
            	toWaresListIntent.putExtra("jdmJson", extension.toString());
            	ClickStatistics.sendClickData(activity, "Home_Floor", currentData.getSourceValue(), "", fragment, "", ProductListActivity.class, "");
			} catch (Exception e) {
				e.printStackTrace();
			}
    		ActivityFrameLauncher.launch(activity, toWaresListIntent, false);
    	}else if(currentData.isGoTOBrandStreet()){
    		Intent intent=new Intent(activity, JshopBrandListActivity.class);
    		intent.putExtra("source",new SourceEntity("home_floor",currentData.getViewType()));
    		try {
            	JSONObject extension = new JSONObject();
            	extension.put("type", currentData.getType());
            	extension.put("viewType", currentData.getViewType());
            	extension.put("unionUrl", currentData.getUnionUrl());
            	intent.putExtra("jdmJson", extension.toString());
            	ClickStatistics.sendClickData(activity, "Home_Floor", currentData.getSourceValue(), "", fragment, "", JshopBrandListActivity.class, "");
			} catch (Exception e) {
				e.printStackTrace();
			}
    		activity.startActivityInFrame(intent);
    	} else if (currentData.isGoToPlugCenter() && CommonUtil.getPlugOn()) {
			PlugManager.getInstance().startPlugActivty(activity, "com.jd.plug.center", null);
			try {
	            	JSONObject extension = new JSONObject();
	            	extension.put("type", currentData.getType());
	            	extension.put("viewType", currentData.getViewType());
	            	extension.put("unionUrl", currentData.getUnionUrl());
	            	ClickStatistics.sendClickData(activity, "Home_Floor", currentData.getSourceValue(), "", fragment, "", null, "com.jd.plug.center");
			} catch (Exception e) {
				e.printStackTrace();
			}
    	} else if (currentData.isGoToCut()) {
			Intent intent = new Intent(activity, KanAKanActivity.class);
			try {
	            	JSONObject extension = new JSONObject();
	            	extension.put("type", currentData.getType());
	            	extension.put("viewType", currentData.getViewType());
	            	extension.put("unionUrl", currentData.getUnionUrl());
	            	intent.putExtra("jdmJson", extension.toString());
	            	ClickStatistics.sendClickData(activity, "Home_Floor", currentData.getSourceValue(), "", fragment, "", KanAKanActivity.class, "");
			} catch (Exception e) {
				e.printStackTrace();
			}
			activity.startActivity(intent);
		}else if(currentData.isGoToChoice()){
			// The tag read from the element's params picks the screen: 1 opens one activity, 2
			// another, and 0 (also used when params are null) or any other value opens nothing.
			int whichName = 0;
			if(currentData.getParamsJson() != null){
				whichName = currentData.getParamsJson().optInt("tag");
			}
			if(whichName==1){
				activity.startActivity(new Intent(activity,RecommendActivity.class));
				try {
					ClickStatistics.sendClickData(activity, "Home_Floor", currentData.getSourceValue(), "", fragment, "", RecommendActivity.class, "");
				} catch (Exception e) {
				}
			}else if(whichName ==2){
				activity.startActivity(new Intent(activity,GoodActivity.class));
				try {
					ClickStatistics.sendClickData(activity, "Home_Floor", currentData.getSourceValue(), "", fragment, "", GoodActivity.class, "");
				} catch (Exception e) {
				}
			}
		}else if(currentData.isGoToTopic()){
			// Opens through the fragment's activity with an isBJHome extra set to 1.
			Intent intent = new Intent(fragment.activity, PavilionListActivity.class);
			intent.putExtra("isBJHome", 1);
			fragment.activity.startActivity(intent);
			try {
				ClickStatistics.sendClickData(activity, "Home_Floor", currentData.getSourceValue(), "", fragment, "", PavilionListActivity.class, "");
			} catch (Exception e) {
			}
		}
    }
    
    /**
     * 卖场
     * @param currentData
     */
    private void goToTopWares(HomeFloorElement currentData) {
    	Intent toWaresListIntent = new Intent(activity, TopActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString(KEY_FUNCTION_ID, currentData.getFunctionId());
		bundle.putString("title", currentData.getTitle());
		bundle.putString("logId", currentData.getLogId());//需要唯一编码来唯一标识
		bundle.putString("comeFrom", COME_FROM);//需要唯一编码来唯一标识其来源页面
		toWaresListIntent.putExtras(bundle);
		toWaresListIntent.putExtra("com.360buy:navigationDisplayFlag", -1);
		activity.startActivityInFrame(toWaresListIntent);
		try {
			ClickStatistics.sendClickData(activity, "Home_Floor", currentData.getSourceValue(), "", fragment, "", TopActivity.class, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
    /**
     * Returns "&client=android&d_brand=<brand>&d_model=<model>"; the leading '&' assumes the
     * target URL already has a query string, as one containing mobiletype=1 does.
     */
    private String getParamStrWithDeviceInfo() {
        StringBuffer urlStrBuffer = new StringBuffer();
        urlStrBuffer.append("&client=android");
        urlStrBuffer.append("&d_brand=").append(StatisticsReportUtil.getBrand());
        urlStrBuffer.append("&d_model=").append(StatisticsReportUtil.getModel());
        return urlStrBuffer.toString();
    }

    /**
     * Default priority of 0; subclasses may override it.
     */
    protected int getPriority() {
        return 0;
    }

    
    /**
     * Centers a horizontal line of height dividerWh in the gap of size margin; with margin 6 and
     * dividerWh 1, each side gets (6-1)/2 = 2, so integer division drops one pixel.
     */
    protected View getHorizontalDivider(int color){
		View lineView = new View(activity);
		LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, dividerWh);
		lineParams.topMargin=(margin-dividerWh)/2;
		lineParams.bottomMargin=(margin-dividerWh)/2;
		lineView.setLayoutParams(lineParams);
		lineView.setBackgroundColor(color);
		return lineView;
	}

	protected View getHorizontalLine(int color) {
		View lineView = new View(activity);
		LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, dividerWh);
		lineView.setLayoutParams(lineParams);
		lineView.setBackgroundColor(color);
		return lineView;
	}
	
	/**
	 * Vertical counterpart of getHorizontalDivider: the side margins center it in the margin gap
	 * and lineMarginHeight shortens it at top and bottom.
	 */
	protected View getVerticalDivider(int color){
		View lineView = new View(activity);
		LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(dividerWh, LinearLayout.LayoutParams.FILL_PARENT);
		lineParams.setMargins((margin-dividerWh)/2, lineMarginHeight,  (margin-dividerWh)/2, lineMarginHeight);
		lineView.setLayoutParams(lineParams);
		lineView.setBackgroundColor(color);
		return lineView;
	}

	/**
	 * Plain full-height vertical line with no margins, unlike getVerticalDivider.
	 */
	protected View getVerticalLine(int color) {
		View lineView = new View(activity);
		LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(dividerWh, LinearLayout.LayoutParams.FILL_PARENT);
		lineView.setLayoutParams(lineParams);
		lineView.setBackgroundColor(color);
		return lineView;
	}
	

	
	/**
	 * Builds one element's children in z-order: the full-size image first, then title and subtitle
	 * drawn over it. The subtitle is placed below the title and left-aligned to it through
	 * TITLE_ID, so these ids must stay unique within parent.
	 */
	protected void addViews(RelativeLayout parent, HomeFloorElement currentData) {
		ImageView imageView=addFillImageView(parent);
		initImageView(imageView,currentData, true);
		
		TextView title=new TextView(getContext());
		title.setId(TITLE_ID);
		title.setText(getTitleText(currentData.getTitle()));
		title.setIncludeFontPadding(false);
		title.setTextColor(getResources().getColor(2131296497));
		title.setTextSize(17);
		title.setSingleLine(true);
		RelativeLayout.LayoutParams titlePrams=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titlePrams.leftMargin=DPIUtil.dip2px(10);
		titlePrams.topMargin=DPIUtil.dip2px(10);
		parent.addView(title, titlePrams);
        
        TextView subtitle=new TextView(getContext());
        subtitle.setId(SUBTITLE_ID);
        if(!TextUtils.isEmpty(currentData.getSubTitle())){
            subtitle.setText(currentData.getSubTitle());
        }
        subtitle.setIncludeFontPadding(false);
        subtitle.setTextColor(getResources().getColor(2131296496));
        subtitle.setTextSize(14);
        subtitle.setSingleLine(true);
        RelativeLayout.LayoutParams subtitlePrams=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        subtitlePrams.topMargin=DPIUtil.dip2px(2);
        subtitlePrams.addRule(RelativeLayout.BELOW,TITLE_ID);
        subtitlePrams.addRule(RelativeLayout.ALIGN_LEFT,TITLE_ID);
        parent.addView(subtitle, subtitlePrams);
	}
	
	/**
	 * Rebinds an element's existing children by their ids instead of rebuilding them; returns
	 * false for a null or empty group, telling the caller to build with addViews instead.
	 */
	protected boolean reSetViews(RelativeLayout viewGroup,HomeFloorElement currentData) {
		boolean isState=false;
		if(viewGroup!=null&&viewGroup.getChildCount()>0){
			int count = viewGroup.getChildCount();
			for (int i = 0; i < count; i++) {
				if(viewGroup.getChildAt(i) instanceof ImageView&&((ImageView)viewGroup.getChildAt(i)).getId()==IMAGE_ID){
					initImageView((ImageView) viewGroup.getChildAt(i),currentData,false);
				}else if(viewGroup.getChildAt(i) instanceof TextView){
				    if(viewGroup.getChildAt(i).getId()==TITLE_ID){
				    	((TextView)viewGroup.getChildAt(i)).setText(getTitleText(currentData.getTitle()));;
				    }else if(viewGroup.getChildAt(i).getId()==SUBTITLE_ID){
				    	((TextView)viewGroup.getChildAt(i)).setText(currentData.getSubTitle());
				    }
				}
			}
			isState=true;
		}
		return isState;
	}
	
	/**
	 * FIT_XY stretches the image to fill the parent without keeping its aspect ratio.
	 */
	protected ImageView addFillImageView(RelativeLayout parent) {
		ImageView imageView=new ImageView(getContext());
		imageView.setId(IMAGE_ID);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		RelativeLayout.LayoutParams imageSubPrams=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		parent.addView(imageView, imageSubPrams);
		
		return imageView;
	}
	
	/**
	 * Same style as the subtitle in addViews, but with no id and no layout params; the caller must
	 * place it.
	 */
	protected TextView getSubTitle(){
	    TextView subtitle=new TextView(getContext());
	    subtitle.setIncludeFontPadding(false);
	    subtitle.setTextColor(getResources().getColor(2131296496));
	    subtitle.setTextSize(14);
	    subtitle.setSingleLine(true);
        return subtitle;
	}
	/**
	 * Cuts titles to titleMaxLength characters; with the default 5, "ABCDEFG" becomes "ABCDE", and
	 * null or empty gives "".
	 */
	protected String getTitleText(String title){
        if (TextUtils.isEmpty(title)) {
            return "";
        } else if (title.length () > titleMaxLength) {
            return title.substring(0, titleMaxLength);
        } else {
            return title;
        }
		
	}
	
	
	/**
	 * Removes all children, resets size, margin and padding, and empties viewList; elementList,
	 * the model and the background are not cleared.
	 */
	public void clean() {
		removeAllViews();
		LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		lp.topMargin=0;
		this.setLayoutParams(lp);
		setPadding(0, 0, 0, 0);
		viewList.clear();
	}
	
    /**
     * 设置图片
     * 
     * @param imageView
     * @param iamgeUrl
     */
    public void displayImage(ImageView imageView, String iamgeUrl) {
        displayImage(imageView, iamgeUrl, true);
    }
    
    /**
     * 设置图片
     * 
     * @param imageView
     * @param iamgeUrl
     */
    public void displayImage(ImageView imageView, String iamgeUrl, boolean isDefaultImageSet) {
        // Reloads when no URL was recorded, the new URL is null or differs from the recorded one,
        // or the status tag equals 3; the same URL with any other status does nothing, which
        // avoids repeated loads during scrolling.
        if (imageView.getTag(LAST_URL) == null||iamgeUrl==null||!iamgeUrl.equals(imageView.getTag(LAST_URL))||imageView.getTag(JDImageUtils.STATUS_TAG).equals(3)) {
        	// A first load with the flag set uses no option set; every other load uses the shared
        	// non-cacheable options that show the loading drawable.
        	if(imageView.getTag(LAST_URL) == null&&isDefaultImageSet){
        		JDImageUtils.displayImage(iamgeUrl, imageView,null, true);
        	}else{
        		JDImageUtils.displayImage(iamgeUrl, imageView,displayOptions, false);
        	}
        	// Recording the URL under LAST_URL lets later calls skip it and lets initImageView
        	// tell whether this view has loaded before.
        	imageView.setTag(LAST_URL, iamgeUrl);
        }
        
    }
}
