/*
 * Builds a home-page shop-street floor: a header row with title and subtitle above a horizontally
 * paged list of shops. init first tries the floor model's inline content through handleData, and
 * only when that yields nothing does it send a network request whose callback receives the data.
 * handleData fills the shop list, subtitle, category string and jump target, then posts a refresh
 * task to the activity, or an empty task when parsing fails. A scroll listener registered once
 * with the fragment goes with sendDisplayLog for exposure reporting. gotoNextActivity opens the
 * brand list using the jump target that handleData set aside.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.FloorScrollObserver;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.GoodShopModel;
import com.weltetia.common.entity.HomeFloorModel;
import com.weltetia.common.sample.jshop.JshopBrandListActivity;
import com.weltetia.common.ui.JDGalleryLeft;
import com.weltetia.common.utils.ClickStatistics;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.ExposureReporter;
import com.weltetia.common.utils.HomeFloorHelper;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.common.utils.ViewInflater;

import java.util.ArrayList;

/**
 * 首页店铺街楼层
 */
public class HomeGoodShopView extends LinearLayout {

	private final String TAG = "HomeGoodShopView";

    JDHomeFragment fragment;

    ArrayList list;

    String subTitle;

    MyActivity activity;

    private HttpGroup group;

    View mClickView;

    JDGalleryLeft mGallery;

    HomeViewPager viewPager;

    int galleryFirstItemIndex = 1;

    private HomeFloorModel model;
    
    /**
     * Pixel sizes in this class scale a 720-pixel-wide design to the screen width with truncating
     * integer division; on a 1080-pixel screen this gives 1080 * 264 / 720 = 396.
     */
    private int height = DPIUtil.getWidth() * 264 / 720;;
    private HomeFloorHelper util = new HomeFloorHelper();

    private FloorScrollObserver scrollStopListener;
    //title
    View mHeader;
    
    String catigoriesStr;
    
    GoodShopModel modelToJump;

	//外部
    private ViewGroup parent;
	
    private int headerTopMargin = DPIUtil.getWidth() * 6 / 720;
    private int headerLeftRightMargin = DPIUtil.getWidth() * 15 / 720;
    protected int  paddingHorizontal=DPIUtil.getWidth() * 10 / 720;
    private float viewPagerItemMargin = DPIUtil.getWidth() * 9 / 720;
    int viewPagerImgMargin = DPIUtil.getWidth() * 6 / 720;
    int viewPagerLeftImgWidth = DPIUtil.getWidth() * 200 / 720;
    int viewPagerRightImgWidth = DPIUtil.getWidth() * 97 / 720;
    private int viewPagerCategoryMarginTop = DPIUtil.getWidth() * 18 / 720;
    private int viewPagerCategoryMarginBottom = DPIUtil.getWidth() * 20 / 720;
    private int viewPagerItemHeight = DPIUtil.getWidth() * 272 / 720;
	public HomeGoodShopView(Context context) {
		super(context);
	}

	public HomeGoodShopView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	Handler mHandler = new Handler();

    public void setParent(ViewGroup parent) {
		this.parent = parent;
	}
	
    /**
     * Must run before any other method here, since it sets fragment, activity, model and group,
     * which the data, UI and jump paths all dereference. The null check keeps repeated calls from
     * registering a second scroll listener with the fragment.
     */
    public synchronized void init(JDHomeFragment fragment, HomeFloorModel model, HttpGroup group ,boolean isrefresh ) {
        this.fragment=fragment;
        activity = this.fragment.activity;
        util.setRefresh(isrefresh);
        this.model = model;
        this.group = group;
        if(!handleData(model.getContent())){
        	initData();
        }
		if(scrollStopListener == null){
			scrollStopListener = new GoodShopScrollListener(HomeGoodShopView.this);
			this.fragment.addListener(scrollStopListener);
		}
    }

	protected boolean isLastVisible = false;
    final void sendDisplayLog() {
        isLastVisible = true;
        // Reports the shop on the current page and the one after it; the bound keeps index
        // current+1 inside the list, so with 5 shops, current item 3 reports items 3 and 4, while
        // current item 4 reports nothing.
        if(list !=null && !list.isEmpty() && viewPager!=null && viewPager.getCurrentItem()+1 < list.size()){
        	for(int i=0;i<2;i++){
        		fragment.reportExposure(((GoodShopModel)list.get(viewPager.getCurrentItem()+i)).getSourceValue(), JDHomeFragment.EXPOSURE_TYPE);
        	}
        }
    }

    final boolean handleData(final JSONObjectProxy data) {
        // Empty input returns false without posting the empty task, leaving init to fall back to a
        // network request.
        if (data == null || data.length()==0) {
            return false;
        }
        // The finally block posts the empty task whenever the array is missing or empty or parsing
        // throws; the outer catch then swallows the exception so the method still returns false.
        boolean sussess = false;
        try {
            try {
                subTitle = data.optString("word");
                JSONArrayPoxy jsonArray = data.getJSONArrayOrNull("result");
                if(jsonArray!=null && jsonArray.length()>0){
                	list = GoodShopModel.toList(jsonArray);
                	//要跳转的model
                	modelToJump = (GoodShopModel) list.get(list.size()-1);
                	list.remove(list.size()-1);
                	//获取分类
                	catigoriesStr = GoodShopModel.getCategories(jsonArray);
                	sussess = true;
                	activity.post(new GoodShopRefreshTask(this));
                }
            } finally {
                // no data or parsing failed
                if (!sussess) {
                    activity.post(new GoodShopEmptyTask(this));
                }
            }
        } catch (Exception e) {
        }
        return sussess;
    }

    private void initData() {
        ExposureReporter treaty = new ExposureReporter();
        GoodShopDataCallback callback = new GoodShopDataCallback(HomeGoodShopView.this,treaty);
        // The callback is given the reporter before the request's HTTP setting is attached to it,
        // so both refer to one reporter for this request.
        treaty.setHttpSetting(util.request(group, model.getFunctionId(), model.getParams(), callback));
    }

    protected void refreshGoodShopUI() {
    	LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		setLayoutParams(layoutParams);
    	setOrientation(VERTICAL);
    	// setMargins mutates the same params object already passed to setLayoutParams, so the
    	// margins still reach this view's layout.
    	layoutParams.setMargins(headerLeftRightMargin, headerTopMargin, headerLeftRightMargin, 0);
    	if (getVisibility() != View.VISIBLE) {
			setVisibility(View.VISIBLE);
		}
    	setBackgroundResource(R.color.bg_home_floor_default);
    	
		if (getVisibility() != View.VISIBLE) {
			setVisibility(View.VISIBLE);
		}
		// Header and pager are built only when there is at least one shop; otherwise the view is
		// only shown with its background.
		if (list != null && list.size() > 0) {
			initHeaderView();
			initContentView();
		}
	}

	private void initHeaderView() {
		// The header is inflated once and reused; later calls only rebind the title, falling back
		// to the default street string when the floor has no name, and the subtitle.
		if (mHeader == null) {
			mHeader = ViewInflater.inflate(R.layout.bj_home_floor_goodshop, null);
		}
		TextView textTitle = (TextView) mHeader
				.findViewById(R.id.text_home_good_shop_title);
		textTitle
				.setText(TextUtils.isEmpty(model.getName()) ? activity.getString(R.string.mobile_goods_street) : model.getName());
		TextView stext = (TextView) mHeader.findViewById(R.id.text_home_good_shop_title_right);
        stext.setText(subTitle);
		if (mHeader.getParent() == null) {
			addView(mHeader);
		}
	}
	
    /**
     * 初始化底部滚动图
     */
    private void initContentView() {
        // The pager is created once, sized to the left image width plus 36 dp; a new adapter is
        // set on every refresh so new data replaces the old pages.
        if (viewPager == null) {
        	viewPager = new HomeViewPager(getContext(),parent);
        	LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,viewPagerLeftImgWidth+DPIUtil.dip2px(36));
        	viewPager.setLayoutParams(params);
        	viewPager.setOnPageChangeListener(new GoodShopPageChangeListener(HomeGoodShopView.this));
        }
        GoodShopPagerAdapter adapter = new GoodShopPagerAdapter(HomeGoodShopView.this,list);
        viewPager.setAdapter(adapter);
        viewPager.setPageMargin((int) viewPagerItemMargin);
        if (viewPager.getParent() == null) {
            addView(viewPager);
        }
    }
	
	final void gotoNextActivity(){
        // Jumping requires more than 4 shops left after the jump entry was removed; a cid of 0 is
        // sent as an empty string, otherwise as its decimal text, e.g. 42 becomes "42".
        if(list==null || list.size()<=4){
        	return;
        }
        String jumpString = modelToJump.getSourceValue();
        int cid = modelToJump.getShopCategoriesId();
		Intent intent = new Intent(activity, JshopBrandListActivity.class);
		intent.putExtra("cid", cid==0?"":""+cid);
		intent.putExtra("categories", catigoriesStr);
		activity.startActivityInFrame(intent);
        ClickStatistics.onClick(activity, "Home_StreetSlideIn",HomeGoodShopView.class.getName(), jumpString);
    }
	
}
