/*
 * Fragment that lists the products of one activity, given by the "id" and "text" arguments.
 * onCreateViews inflates the layout, hides the error layout, wires the retry button and
 * pull-to-refresh, then builds a ProductLoader whose parameters carry the sp id and, for a
 * logged-in user, the encoded pin. The static helpers post runnables to the fragment, so callback
 * classes can update state and views. requestFollowStates sends a batchIsFollow request only while
 * an adapter exists, and onDestroy clears that adapter.
 */
package com.weltetia.app.mall.guangguang.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.guangguang.GuangguangMainActivity;
import com.weltetia.app.mall.guangguang.model.ProductFeed;
import com.weltetia.app.mall.guangguang.account.PinHelper;
import com.weltetia.app.mall.guangguang.adapter.FeedAdapter;
import com.weltetia.app.mall.guangguang.loader.ProductLoader;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.common.utils.PageLoader;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单品列表界面
 */
public final class GuangguangItemFragment extends BaseFragment
{
    /** 活动名称*/
    private String title;
    /** 活动id*/
    private int spId;
    /** 标题*/
    TextView titleText;
    /** 副标题*/
    TextView subtitleText;
    /**
     * onCreateViews assigns this field, then sets up the listener on a separate local of the same
     * name found by the same id.
     */
    Button actionButton;

    /**
     * Taken from the host's imageView, so the host must be a GuangguangMainActivity, or the cast
     * throws ClassCastException.
     */
    ImageView topImage;
    
    RelativeLayout emptyLayout;
    RelativeLayout contentLayout;
	FeedAdapter adapter;
	PageLoader pageLoader;
    ProductFeed pageData;
    protected PullToRefreshListView pullToRefreshList;
    private ListView listView;
    /**
     * Both page values start at 1.
     */
    protected Integer pageNum = Integer.valueOf(1);
    protected Integer pageSize = Integer.valueOf(1);
    /** 标记页面数据是否已加载*/
    boolean isLoaded;
    HashMap<String, Boolean> followStates = new HashMap<String, Boolean>();
    private View rootView;

    static void pullRefreshData(GuangguangItemFragment fragment)
    {
        if (Log.D)
        {
            Log.d("GuangguangItemFragment", "pullRefreshData");
        }
        // The refresh work runs in PullRefreshRunnable, posted to the fragment rather than run
        // inline.
        fragment.post(new PullRefreshRunnable(fragment));
    }

    /**
     * 批量查询关注状态
     */
    static void requestFollowStates(GuangguangItemFragment fragment, String followParam)
    {
        // Before the adapter exists, or after onDestroy has cleared it, only an error is logged
        // and no request is sent.
        if (fragment.adapter == null)
        {
            if (Log.E)
            {
                Log.e("GuangguangItemFragment", "adapter \u4e3aNUll\u4e86,\u65e0\u6cd5\u5237\u65b0");
            }
        }
        else
        {
            // A POST to "batchIsFollow" on the portal host; FollowStateListener receives
            // followParam, and getActivity must be a BaseActivity for the queueing cast.
            HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
            httpSetting.setFunctionId("batchIsFollow");
            httpSetting.setHost(Configuration.getPortalHost());
            httpSetting.setPost(true);
            httpSetting.setEffect(0);
            httpSetting.setListener(new FollowStateListener(fragment, followParam));
            ((BaseActivity) fragment.getActivity()).getHttpGroupaAsynPool().add(httpSetting);
        }
    }

    static void postFollowStates(GuangguangItemFragment fragment, HashMap map)
    {
        fragment.post(new FollowStateRunnable(fragment, map));
    }

    static void postLoadState(GuangguangItemFragment fragment, boolean flag)
    {
        fragment.post(new LoadStateRunnable(fragment, flag));
    }

    static void postIfLoaded(GuangguangItemFragment fragment)
    {
        // Nothing is posted until the page data is marked as loaded.
        if (fragment.isLoaded)
        {
            fragment.post(new LoadedStateRunnable(fragment));
        }
    }

    static void executeAfterLogin(GuangguangItemFragment fragment)
    {
        LoginRunnable loginRunnable = new LoginRunnable(fragment);
        // LoginUser runs the runnable for thisActivity, so onAttach must have set that field
        // first.
        LoginUser.getInstance().executeLoginRunnable(fragment.thisActivity, loginRunnable);
    }

    @Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key events are never consumed here.
		return false;

	}
    
    @Override
    public final View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState)
    {
    	thisActivity.getSupportFragmentManager().beginTransaction()
    			.setCustomAnimations(R.anim.farea_left_in, R.anim.farea_right_out);
    	     
    	 Bundle bundle = getArguments();
         // Without arguments, the title is "" and the activity id is 0.
         title = (bundle != null) ? bundle.getString("text") : "";
         spId = (bundle != null) ? bundle.getInt("id", 0) : 0;    
        
         rootView = ImageUtil.inflate(R.layout.pp_fragment_guangg_product_index, null);
         
         contentLayout = (RelativeLayout) rootView.findViewById(R.id.pp_product_show);
         
         topImage = ((GuangguangMainActivity)getActivity()).imageView;
         emptyLayout = (RelativeLayout) rootView.findViewById(R.id.ag_error_layout);
         
         titleText = (TextView) rootView.findViewById(R.id.ar_write_comment_title);
         subtitleText = (TextView) rootView.findViewById(R.id.ar_write_comment_subtitle);
         actionButton = (Button) rootView.findViewById(R.id.ag_error_action);
         
        pullToRefreshList = (PullToRefreshListView) rootView.findViewById(R.id.pp_pull_refresh_list); 
        listView = pullToRefreshList.getRefreshableView();
        Button actionButton = (Button) rootView.findViewById(R.id.ag_error_action);
        // The error layout starts hidden, whatever the inflated layout declares.
        if (emptyLayout.getVisibility() == View.VISIBLE)
        {
        	emptyLayout.setVisibility(View.GONE);
        }
        actionButton.setOnClickListener(new EmojiTextWatcher(this));                     
        pullToRefreshList.setOnRefreshListener(new RefreshListener(this));           
        // Runs last, because the loader needs the listView assigned just above.
        initLoader();    
 
        return rootView;

    }

    
    @Override
    public final void onAttach(Activity activity)
    {
        super.onAttach(activity);
        try
        {
            // If the cast fails, the error is printed only in debug builds and thisActivity keeps
            // its earlier value.
            thisActivity = (BaseActivity)activity;
        }
        catch(Exception e)
        {
            if(Log.D)
                e.printStackTrace();
        }
    }
 
    @Override
    public final void onPause()
    {
        super.onPause();
    }
    @Override
    public final void onResume()
    {
        if(Log.D)
            Log.d("GuangguangItemFragment", "HomeActivity onResume() -->> ");
        super.onResume();
        // The adapter exists only after data has arrived, so resume is skipped until then.
        if (adapter != null) {
            adapter.resume();
        }
    }   
   @Override
    public final void onStop()
    {
        super.onStop();
    }
  
    
    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
    	super.onSaveInstanceState(outState);
    }
 
    public final ListView getListView() {
    	return listView;
    }
    
    /**
     * 创建列表页面加载器
     *
     * @param absListView 列表视图
     */
	private ProductLoader createProductLoader(AbsListView absListView) {
        
        LinearLayout linearLayout = (LinearLayout) ImageUtil.inflate(R.layout.pp_layout_common_progress, null);
        linearLayout.setGravity(Gravity.CENTER);
        // Unlike the account lists, these parameters carry no offset; paging relies on the
        // loader's "floor" and "pageSize" keys.
        JSONObject jSONObject = new JSONObject();
        try {
        	jSONObject.put("biz", "guang2.6");
    		jSONObject.put("mod", "product");
    		jSONObject.put("act","getList");
    		jSONObject.put("sp", spId) ;		         
            if(LoginUserBase.hasLogin()){
            	jSONObject.put("pin", PinHelper.encodePin(LoginUserBase.getLoginUserName()));
            }	       
        } catch (JSONException jSONException) {
            if (Log.V)
                Log.v("GuangguangItemFragment", "JSONException -->> ", jSONException);
        }
        final View emptyProgress = ImageUtil.inflate(R.layout.pp_layout_guang_empty, null);
        
        ProductLoader pageLoader = new ProductPageLoader(
                this, this.thisActivity, absListView, linearLayout, "appGuangguang/index.php", jSONObject, "暂无数据", 0L, "togoGuangguang", emptyProgress);
        pageLoader.setPageNumParamKey("floor");
        pageLoader.setPageSizeParamKey("pageSize");
        // setEffect(false) is applied to this product loader only; the other loader settings match
        // the account page loader.
        pageLoader.setEffect(false);    
        pageLoader.setHost(Configuration.getPortalHost());
        pageLoader.showPageOne(true);
        TextView btn = (TextView)emptyProgress.findViewById(R.id.empty_btn);
       // The retry button inside the empty view gets its own ClickListener.
       btn.setOnClickListener(new ClickListener(this));    
        return pageLoader;
    }
    
    final void initLoader() {
        pageLoader = createProductLoader(listView);
    }

    @Override
    public final void onDestroy() {
        // The adapter is destroyed and cleared before super.onDestroy, so a later
        // requestFollowStates finds null and sends no request.
        if (adapter != null) {
            adapter.destroy();
            adapter = null;
        }
        super.onDestroy();
    }
    
}
