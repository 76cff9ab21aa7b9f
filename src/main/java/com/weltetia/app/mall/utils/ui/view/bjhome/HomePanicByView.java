/*
 * Shows a timed-sale floor: a header with title, start text, a "more" link and a countdown, plus a
 * paging row of products. init binds the fragment and model. It then either parses the model's
 * embedded content with handleData or, on refresh or when that content is unusable, requests data
 * through getPanicBuyingList. handleData stores the parse time in timeMillis and the remaining
 * seconds in timeRemain, then posts a runnable to show or hide the floor. getHeaderView and
 * onPanicResume both measure elapsed time from timeMillis. The fragment-based constructor and init
 * register listeners on the fragment that are given this view.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.FloorScrollObserver;
import com.weltetia.app.mall.home.JDHomeBJFragment;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.miaosha.activity.MiaoShaActivity;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.productdetail.util.SeckillTimer;
import com.weltetia.app.mall.utils.ui.view.CountdownDrawable;
import com.weltetia.common.entity.HomeFloorModel;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.utils.ClickStatistics;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.ExposureReporter;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.common.utils.HttpGroup.HttpTaskListener;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.common.utils.JsonParamUtil;
import com.weltetia.common.utils.ViewInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * 限时抢购
 *
 */
public class HomePanicByView extends LinearLayout {

    private static final String TAG = "HomePanicByView";

    MyActivity context; // 界面上下文

    JDHomeFragment fragment;

    private HomeFloorModel model;

    private SeckillTimer miaoShaUtil;

    private FloorScrollObserver scrollStopListener;

    private HttpGroup group;

    /**
     * initData only starts a request while this is false and sets it to true, so no second request
     * starts until something resets it.
     */
    boolean requestLock;

    String sourceValue;

    Typeface mTypeFace; //字体

    /**
     * Set from the response's "scheme" field: true only when it equals "A"; a missing scheme keeps
     * the previous value.
     */
    boolean isTestA = true; // A段（true），B段（false）

    /** 倒计时 */
    private int timeWidth = DPIUtil.getWidth() * 48 / 720 ;//48

    private int timeHeight = DPIUtil.getWidth() * 30 / 720 ;//30

    private int textSize = DPIUtil.getWidth() * 24 / 720 ;//24

    /** 图片 */
    int contentWidth = (int) Math.floor(DPIUtil.getWidth() / 3.5);

    int contentHeight = DPIUtil.dip2px(134);

    private final int VIEW_CHANGE_INTERVAL = 4000;
    private ViewGroup parent;
    List productList = new ArrayList(); // 商品列表

    HomeViewPager viewPager;

    /**
     * Seconds from the response; the countdown code multiplies it by 1000 and subtracts the time
     * elapsed since timeMillis.
     */
    long timeRemain;

    /**
     * Wall-clock time of the last handleData call, used as the base for every elapsed-time
     * calculation in this class.
     */
    private long timeMillis;

    protected boolean isLastVisible = false;

    /**
     * Only this constructor registers the refresh and lifecycle listeners; the Context
     * constructors register none and leave fragment unset.
     */
    public HomePanicByView(JDHomeFragment fragment) {
        super(fragment.activity);
        fragment.addListener(new PanicRefreshListener(this));
        fragment.addListener(new PanicLifecycleListener(this));
    }

    public HomePanicByView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomePanicByView(Context context) {
        super(context);
    }

    public void setParent(ViewGroup parent) {
        this.parent = parent;
    }

    /**
     * 跳转到更多抢购
     */
    final void gotoPanicBuyList() {
        Intent intent = new Intent(context, MiaoShaActivity.class);
        // 设置返回头部的source
        SourceEntity source = new SourceEntity("indexMiaoShaArea","");
        intent.putExtra("source", source);
        intent.putExtra("com.360buy:navigationDisplayFlag", -1);
        intent.putExtra("com.360buy:clearHistoryFlag", true);
        context.startActivity(intent);
    }

    final void gotoPanicBuyList(Long id) {
        Intent intent = new Intent(context, MiaoShaActivity.class);
        // 设置返回头部的source
        SourceEntity source = new SourceEntity("indexMiaoShaArea","");
        intent.putExtra("source", source);
        intent.putExtra("com.360buy:navigationDisplayFlag", -1);
        intent.putExtra("com.360buy:clearHistoryFlag", true);
        intent.putExtra("productId", id);
        context.startActivity(intent);
    }
    
    /**
     * A new header is inflated on every call. The timer is created inside the try block, so if
     * setting it up throws, the header is returned with the digits left at "00".
     */
    final View getHeaderView(long timeRemain, String beginTime, String moreText) {
    	View headerView = ViewInflater.inflate(R.layout.home_timedtemplate_header, null);
    	// 标题
    	TextView titleTxt = (TextView)headerView.findViewById(R.id.title_tt);
    	if (model != null && !TextUtils.isEmpty(model.getName()))
    		titleTxt.setText(model.getName());
    	titleTxt.getPaint().setFakeBoldText(true);
    	
    	// 开始时间
    	TextView beginTimeTxt = (TextView)headerView.findViewById(R.id.title_desc);
    	beginTimeTxt.setText(beginTime);

    	// 查看更多
    	TextView moreTxt = (TextView)headerView.findViewById(R.id.see_more);
    	if (TextUtils.isEmpty(moreText)) {
    		moreTxt.setVisibility(View.GONE);
    	} else {
    		moreTxt.setText(moreText);
        	moreTxt.setOnClickListener(new HeaderMoreClickListener(this));
    	}
    	
    	// 倒计时
    	RelativeLayout timeRl = (RelativeLayout)headerView.findViewById(R.id.count_down_rl);
        // 显示的限时抢购倒计时样式
        ImageView timeImageView = new ImageView(context);
        // 倒计时背景
        CountdownDrawable timeDrawble = new CountdownDrawable();
        timeDrawble.setTypeface(mTypeFace);
        timeDrawble.setBackgroundColor(Color.parseColor("#4e4e4e"));
        timeDrawble.setSeparatorColor(Color.parseColor("#bbbbbb"));
        timeDrawble.setDigitWidth(timeWidth);
        timeDrawble.setDigitHeight(timeHeight);
        timeDrawble.setTextColor(Color.parseColor("#4e4e4e"));
        timeDrawble.setTextSize((float) textSize);
        timeDrawble.setHourText("00");
        timeDrawble.setMinuteText("00");
        timeDrawble.setSecondText("00");
        timeImageView.setImageDrawable(timeDrawble);
        // Width is three digit cells plus 2dp * 5 * 2; with timeWidth 72 and 2dp = 4 px this is
        // 216 + 40 = 256 px, and the height is timeHeight plus 2dp above and below.
        RelativeLayout.LayoutParams timedParams = new RelativeLayout.LayoutParams(timeWidth * 3 + DPIUtil.dip2px(2) * 5 * 2, timeHeight
                + DPIUtil.dip2px(2) * 2);
        timedParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        timeRl.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        //添加布局
        
        timeRl.addView(timeImageView, timedParams);
        // 处理时间
        try{
            // Any running timer is stopped before it is replaced, so only one timer drives the
            // digits at a time.
            if(miaoShaUtil != null){
                miaoShaUtil.stop();
            }
            miaoShaUtil = new SeckillTimer();
            // A negative timeRemain counts as its absolute value. Example: timeRemain 3600 parsed
            // 2 s ago gives endTime = 3600000 - 2000 = 3598000 ms, and the timer starts; beginMiss
            // is zero or below once any time has passed.
            long millseconds = timeRemain < 0 ? Math.abs(timeRemain) : timeRemain;

            long currentTime = System.currentTimeMillis();
            long beginMiss = 0 - (currentTime - timeMillis);
            long endTime = millseconds * 1000 - (currentTime - timeMillis);
            if(beginMiss > 0 || endTime > 0){
                miaoShaUtil.start(beginMiss, endTime,
                        new SelectDialog(this, timeDrawble));
            }
            else{
                // Past the end, the digits are reset to "00" and redrawn without starting a timer.
                timeDrawble.setHourText("00");
                timeDrawble.setMinuteText("00");
                timeDrawble.setSecondText("00");
                timeDrawble.invalidateSelf();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        headerView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return headerView;
    }

    /**
     * Returns null when there are no products. The pager is created once and kept, so its layout
     * params and page listener are set only then, while each call installs a new adapter over the
     * current productList.
     */
    final synchronized View getContentView(){
        HomeViewPager viewGroup = null;
        if (productList == null || productList.size() == 0) {
            return viewGroup;
        }

        if(viewPager == null){
            viewPager = new HomeViewPager(this.getContext(), parent);
            LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    contentHeight);
            contentParams.topMargin = DPIUtil.dip2px(22);
            contentParams.bottomMargin = DPIUtil.dip2px(20);
            viewPager.setLayoutParams(contentParams);
            viewPager.setOnPageChangeListener(new ViewPagerChangeListener(this));
        }

        PanicProductAdapter productAdapter = new PanicProductAdapter(this, productList);
        viewPager.setAdapter(productAdapter);

        viewGroup = viewPager;

        return viewGroup;
    }

    /**
     * 再内容最后一项点击进入下一页
     */
    final void gotoNextActivity() {
        if(productList != null
                && productList.size() > 0){
            gotoPanicBuyList(((Product)productList.get(productList.size() - 1)).getId());
        }
        else{
            gotoPanicBuyList();
        }
        try{
            ClickStatistics.sendClickData(context.getBaseContext(), "Home_SeckillSlideIn", TextUtils.isEmpty(sourceValue) ? "" : sourceValue, "", fragment, "", MiaoShaActivity.class, "");
        }
        catch (Exception e){}
    }

    /**
     * 初始化
     *
     * @param fragment
     * @param model 楼层数据
     * @param group http 管理器
     */
    public void init(JDHomeFragment fragment, HomeFloorModel model, HttpGroup group, boolean isRefresh) {
        // context is still null on the first init, so the view starts hidden; it becomes visible
        // again only through code outside this method.
        if(context == null){
            setVisibility(View.GONE);
        }

        this.fragment = fragment;
        this.context = this.fragment.activity;
        this.model = model;
        this.group = group;

        setPadding(LayoutParams.FILL_PARENT, 0, LayoutParams.FILL_PARENT, 0);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT));
        // 字体
        mTypeFace = Typeface.createFromAsset(context.getAssets(),
                "font/number.ttf");

        setBackgroundColor(context.getResources().getColor(R.color.hot_image));
        setOrientation(LinearLayout.VERTICAL);
        // 请求服务器
        if (isRefresh) {
            initData();
        } else if(!handleData(model.getContent())) {
            initData();
        }

        // Registered once per view, even though init runs again each time the module reuses this
        // view.
        if (scrollStopListener == null) {
            scrollStopListener = new PanicScrollStopListener(this);
            this.fragment.addListener(scrollStopListener);
        }
    }

    /**
     * Reports three consecutive products from the current page, but only when all three exist:
     * with 10 products and item 7 current, 7 + 2 = 9 < 10, so items 7 to 9 are reported; at item 8
     * nothing is sent.
     */
    public void sendDisplayLog(){
        isLastVisible = true;
        if(productList == null || productList.isEmpty() || viewPager == null)
            return;
        if(viewPager.getCurrentItem() + 2 < productList.size()){
            for(int i=0; i<3; i++)
                fragment.reportExposure(((Product)productList.get(viewPager.getCurrentItem() + i)).getSourceValue(), JDHomeFragment.EXPOSURE_TYPE);
        }
    }

    // 网络请求限时抢购UI数据
    private void initData() {
        if(!requestLock){
            requestLock = true;
            ExposureReporter reporter = new ExposureReporter();
            // The request setting is created and added to the group inside getPanicBuyingList, and
            // the reporter is given the same setting.
            reporter.setHttpSetting(getPanicBuyingList(new PanicListTaskListener(this, reporter)));
        }
    }

    /**
     * 限时抢购数据构造
     *
     * @param tree
     * @return
     */
    final boolean handleData(JSONObjectProxy tree) {
        // Returns true only when at least four products are parsed and the show runnable is
        // posted. Fewer products post a hide if the view is visible, and an exception also returns
        // false; either way init falls back to a network request.
        boolean tag = false;
        // Reset before the null check, so even empty content moves the base of the countdown.
        timeMillis = System.currentTimeMillis();
        if (tree == null || tree.length() == 0) {
            return tag;
        }
        try {
            JSONArrayPoxy productArray = tree.getJSONArrayOrNull("indexMiaoSha");
            String scheme = tree.getStringOrNull("scheme");
            this.sourceValue = tree.getStringOrNull("sourceValue");
            try{
                // If reading the value fails, timeRemain keeps its earlier value.
                this.timeRemain = tree.getLongOrNull("timeRemain");
            }
            catch (Exception e){}
            String titleName = tree.optString("name", "");
            String begin = tree.optString("adwords", "");

            if (!TextUtils.isEmpty(scheme)) {
                isTestA = (scheme.equals("A"));
            }
            ArrayList products = Product.toList(productArray, 17);
            if (products == null || products.size() < 4) {
                if (getVisibility() == View.VISIBLE)
                    post(new HideViewRunnable(this));
            } else {
                // Showing is posted through the activity, while hiding is posted on this view.
                context.post(new ShowDataRunnable(this, products, titleName, begin));
                tag = true;
            }
        } catch (Exception localException) {
            tag = false;
        }
        return tag;
    }

    /**
     * Builds the request from the model's function id and params, with user notification off and
     * timeouts chosen by network type. It adds the request to group and returns the setting for
     * the caller's exposure reporter.
     */
    public HttpSetting getPanicBuyingList(HttpTaskListener httpTaskListener) {
        HttpSetting panicBuyingListSetting = new HttpSetting();
        panicBuyingListSetting.setFunctionId(model.getFunctionId());
        // 参数列表
        panicBuyingListSetting.setJsonParams(JsonParamUtil.toJson(model.getParams()));
        panicBuyingListSetting.setEffect(0);
        // 时间设置
        CommonUtil.handleHomeConnectReadTimeByNetType(panicBuyingListSetting);
        panicBuyingListSetting.setNotifyUser(false) ;
        // 监听器
        panicBuyingListSetting.setListener(httpTaskListener);
        group.add(panicBuyingListSetting);
        return panicBuyingListSetting;
    }


    /**
     * 设置图片
     *
     * @param image
     * @param picUrl
     */
    final void setDrawable(ImageView image, String picUrl) {
        JDHomeBJFragment.loadImageWithCache(image, picUrl, true);
    }

    public void onRefresh() {
        initData();
    }

    public void onPanicStop() {
        if(miaoShaUtil != null){
            miaoShaUtil.stop();
        }
    }

    /**
     * Only a paused timer is handled. Example: timeRemain 60 with 70 s elapsed since timeMillis
     * gives 60000 - 70000 = -10000, so data is requested again instead of resuming; unlike
     * getHeaderView, the signed timeRemain is used here.
     */
    public void onPanicResume() {
        if(miaoShaUtil != null){
            if(miaoShaUtil.isPaused()){
                long currentTime = System.currentTimeMillis();
                long endTime = timeRemain * 1000 - (currentTime - timeMillis);
                if(endTime <= 0){
                    onRefresh();
                }
                else{
                    miaoShaUtil.resume(endTime);
                }
            }
        }
    }

}
