/*
 * Shows the detail of one shop activity. onCreate gathers request parameters from the intent
 * extras, which may be unpacked from a JSON string under "params_key". It sends the
 * getActivityDetail request with DynamicDetailListener as the callback, then builds the title bar,
 * comment list and error views. showDetailFragment puts either a web fragment or the normal detail
 * fragment into the detail container through FragmentSwitcher, with mBundle as arguments. mBundle
 * is shared state: the request, the comment view and the fragments all read it, and
 * showDetailFragment writes web parameters into it.
 */
package com.weltetia.common.sample.jshop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.sample.jshop.Entity.ActivityInfo2;
import com.weltetia.common.sample.jshop.fragment.JShopDynaWebFragment;
import com.weltetia.common.sample.jshop.fragment.JShopDynamicNormalDetailFragment;
import com.weltetia.common.sample.jshop.ui.JshopCommentInputView;
import com.weltetia.common.sample.jshop.ui.JshopDyCommentView;
import com.weltetia.common.sample.jshop.utils.ErrorViewController;
import com.weltetia.common.sample.jshop.util.FragmentSwitcher;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动态详情页面
 */
public class JShopDynamicDetailActivity extends MyActivity{
    /**
     * Replaced as a whole in onCreate when a "params_key" JSON string is present.
     * showDetailFragment later adds web page arguments to it before passing it to a fragment.
     */
    public Bundle mBundle;//从上个页面传入的数据用于接口请求
    //以下用于显示不同的数据
    public String shopName;
    public TextView mTitle;
    public ImageView shopHomeIcon;//点击跳转到店铺首页
    //动态详情的接口数据
    public ActivityInfo2 detailEntity=null;
    public JshopDyCommentView commentView;//打开的评论列表界面
    public FragmentManager mFragmentManager;//用于fragment管理
    public JshopCommentInputView commentInputView;//评论输入框
    public View normalView;//普通显示页（包括评论列表和评论输入框）
    public View errorView;
    private ErrorViewController errorHelper = null;
    public View detailContainer;
    boolean showComment=false;
    String venderId="";
    int commentCount = 0;//评论的条数
    /**
     * resetCommentIndex and resetCommentAndText set this to -1, and every change posts a state
     * refresh.
     */
    int commentIndex = 0;//查看评论或者点赞时的次序
    String commentText="";//评论文字
    /**
     * Holds the fragment last returned by FragmentSwitcher; it is passed back on the next switch
     * and checked by onKeyDown.
     */
    Fragment currentFragment;
    private boolean hasLoaded = false;
    private boolean hasRequested = false;
    private boolean wasPaused = false;
    /**
     * Read from the extras with false as the default. It is lost when the extras are rebuilt from
     * "params_key", because that rebuild copies only six keys.
     */
    public boolean showKeyboard = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jshop_dynamic_detail_activity);
        setPageId("ShopDynamicStateDetail_Main");
        if(getIntent()!=null){
            mBundle = getIntent().getExtras();
            if(mBundle!=null){
                // When present, the JSON under "params_key" replaces the whole extras bundle with
                // one holding just shopName, shopId, venderId, activityType, activityId and
                // showComment; optString gives "" and optBoolean gives false for missing entries.
                // If parsing fails, the original extras are kept.
                if(mBundle.containsKey("params_key")){
                    String tempParam=mBundle.getString("params_key");
                    try {
                        JSONObject jsonParams = new JSONObject(tempParam);
                        Intent intent = new Intent();
                        intent.putExtra("shopName", jsonParams.optString("shopName"));
                        intent.putExtra("shopId", jsonParams.optString("shopId"));
                        intent.putExtra("venderId", jsonParams.optString("venderId"));
                        intent.putExtra("activityType", jsonParams.optString("activityType"));
                        intent.putExtra("activityId", jsonParams.optString("activityId"));
                        intent.putExtra("showComment", jsonParams.optBoolean("showComment"));
                        mBundle=intent.getExtras();
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                }
                showComment=mBundle.getBoolean("showComment");
                shopName = mBundle.getString("shopName");
                venderId=mBundle.getString("venderId");
                showKeyboard = mBundle.getBoolean("showKeyboard",false);
                // The request is sent only when extras exist. With no extras, initView still runs,
                // but nothing is requested and the comment view receives a null bundle.
                requestActivityDetail();
            }
        }
        initView();
    }

    /**
     * Created along with the activity. Message 1001 is queued on it 200 ms after each resume that
     * follows a pause, and removed in onDestroy.
     */
    private Handler mHandler=new DetailHandler(this);
    /**
     * 请求动态详情接口
     */
    private void requestActivityDetail() {
        //网络访问
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getJshopHost());
        httpSetting.setEffect(1);
        httpSetting.setFunctionId("getActivityDetail");
        // Paging values are sent as strings: page "1" and pageSize "2".
        httpSetting.putJsonParam("page", "1");// 请求数据分页，从1开始
        httpSetting.putJsonParam("pageSize", "2");// 每页数据条数
        // Each optional id is added only when non-empty, so missing or "" extras are left out of
        // the request rather than sent blank.
        if (!TextUtils.isEmpty(mBundle.getString("shopId"))) {
            httpSetting.putJsonParam("shopId", mBundle.getString("shopId"));// 店铺id
        }
        if (!TextUtils.isEmpty(mBundle.getString("venderId"))) {
            httpSetting.putJsonParam("venderId", mBundle.getString("venderId"));// 商家号
        }
        if (!TextUtils.isEmpty(mBundle.getString("activityType"))) {
            httpSetting.putJsonParam("activityType", mBundle.getString("activityType"));// 动态类型
        }
        if (!TextUtils.isEmpty(mBundle.getString("activityId"))) {
            httpSetting.putJsonParam("activityId", mBundle.getString("activityId"));// 动态id
        }
        if (!TextUtils.isEmpty(mBundle.getString("params"))) {
            httpSetting.putJsonParam("params", mBundle.getString("params"));
        }
        //不提示通知用户
        httpSetting.setNotifyUser(false);
        httpSetting.setListener(new DynamicDetailListener(this));
        //添加到请求池
        getHttpGroupaAsynPool().add(httpSetting);
    }
    /**
     * 根据data里面的数据来判断是显示详情页面还是直接H5
     * @param data
     */
    public void showDetailFragment(ActivityInfo2 data){
        if(data!=null){
            // isH5 is true for any showType other than 1, including 0.
            boolean isH5= !(data.showType==1);
            // Because && binds tighter than ||, this reads (isH5 && type 12) || type 3 || type 7
            // || type 15. Types 3, 7 and 15 always open the web fragment, and type 12 only when
            // showType is not 1. Example: showType 1 with activityType 12 gives the normal
            // fragment, while showType 1 with activityType 7 gives the web fragment.
            if(isH5&&data.activityType==12||data.activityType==3||data.activityType==7||data.activityType==15){
                // The web fragment gets the page address as the "to" entry of a URLParamMap inside
                // a SerializableContainer, with "urlAction" naming that key and the right button
                // and sharing turned off. These keys are written into mBundle itself, so they stay
                // there afterwards.
                URLParamMap map = new URLParamMap();
                map.put("to", data.mUrl);
                SerializableContainer sc = new SerializableContainer();
                sc.setMap(map);
                mBundle.putSerializable("urlParamMap", sc);
                mBundle.putString("urlAction", "to");
                mBundle.putBoolean("isUseRightButton", false);
                mBundle.putBoolean("isNeedShare", false);
                showFragment(JShopDynaWebFragment.class,mBundle);
            }else {
                showFragment(JShopDynamicNormalDetailFragment.class,mBundle);
            }
        }
    }
    /**
     * 动态详情页面初始化
     */
    public void initView() {
        //titile栏的标题
        mTitle = (TextView) findViewById(com.weltetia.app.pay.R.id.titleText);
        // The title falls back to a fixed text when no shop name was passed.
        if(!TextUtils.isEmpty(shopName)){
            mTitle.setText(shopName);
        }else {
            mTitle.setText("动态详情");
        }
        ImageView back = (ImageView) findViewById(com.weltetia.app.pay.R.id.title_back);
        setTitleBack(back);
        shopHomeIcon = (ImageView) findViewById(com.weltetia.common.R.id.title_shop_home);
        shopHomeIcon.setImageResource(R.drawable.jshop_dynamic_detail_shop);
        shopHomeIcon.setVisibility(View.VISIBLE);
        shopHomeIcon.setOnClickListener(new ShopHomeClickListener(this));
        mFragmentManager= getSupportFragmentManager();
        commentView = (JshopDyCommentView) findViewById(R.id.jshop_comment_view);
        commentInputView= (JshopCommentInputView) findViewById(R.id.jshop_input_view);
        // The comment list is wired to the input box and to the same mBundle, so it relies on
        // onCreate having settled mBundle before initView runs.
        commentView.setInputView(commentInputView);
        commentView.setBundle(mBundle);
        normalView=findViewById(R.id.jshop_dynamic_normal_view);
        // Both the normal view and the error view start hidden; showNetworkError and showEmptyView
        // reveal the error view.
        normalView.setVisibility(View.GONE);
        errorView=findViewById(R.id.jshop_error_view);
        errorView.setVisibility(View.GONE);
        detailContainer=findViewById(R.id.jshop_dynamic_detail_container);
    }

    /**
     * 设置title
     */
    public void setTitleText(final String text) {
        // The title is not set here; a DynamicDetailTitleUpdater carrying the text is posted
        // instead.
        post(new DynamicDetailTitleUpdater(this,text));
    }
    /**
     * 显示店铺首页icon
     * @param visibility
     */
    public void setShopHomeVisibility(int visibility){
        // The null check covers calls made before initView has found the icon.
        if(shopHomeIcon!=null){
            shopHomeIcon.setVisibility(visibility);
        }
    }

    /**
     * 设置动态详情的实体对象
     * @param detailEntity
     */
    public void setDetailEntity(ActivityInfo2 detailEntity) {
        this.detailEntity = detailEntity;
    }

    /**
     * 添加fragment
     * @param fragmentClass
     */
    public void showFragment(Class<? extends Fragment> fragmentClass,Bundle args) {
        // FragmentSwitcher receives the current fragment and returns the one now shown, which
        // becomes currentFragment.
        currentFragment= FragmentSwitcher.switchFragment(mFragmentManager, R.id.jshop_dynamic_detail_container, currentFragment, fragmentClass, args);
    }
    /**
     * 显示评论列表（从点赞或评论、查看评论跳转过来的）
     */
    public void showCommentView(){
        Log.d("JShopDynamicDetailActivity", "  +++  pullCommentView  +++   ");
        // The toggle task is posted with 400 on every call, whether or not the list slides in
        // below.
        post(new DynamicDetailToggleTask(this),400);
        // The list slides in only when it reports that it can show and is currently GONE; a
        // visible list is left alone.
        if(commentView!=null&&commentView.canShow() && commentView.getVisibility() ==View.GONE){
            commentView.setVisibility(View.VISIBLE);
            //从底部向上滑入
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.jshop_dynamic_in);
            commentView.startAnimation(anim);
        }
    }
    /**
     * 隐藏列表
     */
    public void hideCommentView(){
            Log.d("JShopDynamicDetailActivity", "  +++  pushCommentView  +++   ");
            // The detail container is made visible on every call, even when the list is already
            // hidden.
            detailContainer.setVisibility(View.VISIBLE);
            if(commentView!=null&&commentView.getVisibility() ==View.VISIBLE){
                commentView.setVisibility(View.GONE);
                //向下滑出
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.jshop_dynamic_out);
                commentView.startAnimation(anim);
            }
    }
    /**
     * 显示和隐藏列表
     */
    public void toggleCommentView(){
        if(commentView!=null){
            if(commentView.getVisibility() ==View.VISIBLE){
                // The current visibility decides the direction: a VISIBLE list is hidden, and a
                // GONE or INVISIBLE one is shown.
                hideCommentView();
            }else {
                showCommentView();
            }
        }
    }
    /**
     * 设置评论的总条数
     * @param commentCount
     */
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
        // Each setter posts one refresh; setCommentIndexAndText changes both values before its
        // single refresh post.
        refreshView();
    }

    /**
     * 设置评论的位置信息
     * @param commentIndex
     */
    public void setCommentIndex(int commentIndex) {
        this.commentIndex = commentIndex;
        refreshView();
    }

    /**
     * 设置评论的位置信息及输入框的内容
     * @param commentIndex
     * @param commentText
     */
    public void setCommentIndexAndText(int commentIndex, String commentText) {
        this.commentIndex = commentIndex;
        this.commentText = commentText;
        refreshView();
    }
    /**
     * 重置显示位置及标题栏
     */
    final void resetCommentAndText(final String action){
        // Clears the title and sets the index to -1, like resetCommentIndex, but also stores
        // action as the comment text in the same refresh.
        setTitleText("");
        setCommentIndexAndText(-1, action);
    }
    /**
     * 重置显示位置
     */
    final void resetCommentIndex() {
        setTitleText("");
        setCommentIndex(-1);
    }

    /**
     * 刷新fragment界面
     */
    private void refreshView() {
        post(new DetailStateUpdater(this));
    }

    /**
     * 对返回键的处理
     */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back presses go first to the normal detail fragment, and the default handling runs
            // only if it returns false. Other fragment types never see the key here.
            if(currentFragment instanceof JShopDynamicNormalDetailFragment){
                boolean handled = false;
                handled = ((JShopDynamicNormalDetailFragment)currentFragment).onKeyDown(keyCode, event);
                if (handled) return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Message 1001 is scheduled only after the activity has been paused at least once, so the
        // first resume after onCreate sends nothing. wasPaused is never reset, so every later
        // resume schedules it.
        if (mHandler != null && wasPaused) {
            mHandler.sendEmptyMessageDelayed(1001, 200);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        wasPaused = true;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending 1001 keeps it from being delivered after the activity is destroyed.
        if (mHandler != null && mHandler.hasMessages(1001)) {
            mHandler.removeMessages(1001);
        }
    }
    final void showNetworkError() {
        // The controller is created once, from the layout's error view cast to LinearLayout.
        // errorView is then reassigned to whatever createTipView returns, so later calls reuse the
        // controller and not the original view.
        if(errorHelper==null){
            errorHelper=new ErrorViewController(this,(LinearLayout) errorView);
        }
        // Tapping the network error tip calls backClickListener, a DetailRefreshClickListener.
        errorView= errorHelper.createTipView(backClickListener);
        errorHelper.setTipText(getString(R.string.jshop_net_fail), getString(R.string.jshop_net_check), "");
        errorHelper.setTipIcon(com.weltetia.app.pay.R.drawable.y_03);
        errorView.setVisibility(View.VISIBLE);
    }
    final void showEmptyView() {
        if(errorHelper ==null){
            errorHelper =new ErrorViewController(this,(LinearLayout) errorView);
        }
        // The empty-content tip gets no click listener.
        errorView= errorHelper.createTipView(null);
        errorHelper.setTipText(getResources().getString(R.string.jshop_dynamic_detail_error_msg),"","");
        errorHelper.setTipIcon(com.weltetia.common.R.drawable.y_04);
        errorView.setVisibility(View.VISIBLE);
    }
    /**
     * 评论返回data以后更新列表和详情
     * @param data
     */
    public void updateComment(ActivityInfo2 data){
        if (commentView != null) {
            // Only the comment list receives the new data here; the detail fragment is not
            // touched.
            commentView.setComment(data);
        }
    }
    /**
     * Both listeners are built during construction and hold this activity.
     */
    View.OnClickListener backClickListener = new DetailRefreshClickListener(this);
    View.OnClickListener retryClickListener = new DetailNoopClickListener(this);
};
