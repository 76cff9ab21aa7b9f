/*
 * Shows a shop's promotion list in a ListView, paged through a BigProPageLoader, with an empty
 * tip, a network-error tip and a back-to-top button. Once the view exists, the list is loaded only
 * when shopId or vendorId is set, and the empty tip is shown otherwise. The empty tip and the
 * network-error tip share one ErrorViewController bound to the error scroll view, and only the
 * network-error tip gets retryListener as its click handler. The loader and the error tips use the
 * activity stored in onAttach, and that field stays null when the host is not a MyActivity.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.sample.jshop.JshopMainShopActivity;
import com.weltetia.common.sample.jshop.home.JShopHomeEmbedFragment;
import com.weltetia.common.sample.jshop.home.JShopHomeNestedScrollView;
import com.weltetia.common.sample.jshop.utils.ErrorViewController;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.utils.DPIUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class JShopBigProFragment extends JShopHomeEmbedFragment{
    ListView mListView;
    ImageView toTopView;
    MyActivity activity;
    NextPageLoader pageLoader;
    private View mErrorView;
    JShopHomeNestedScrollView errorScrollView;
    private LinearLayout loadingLayout;
    private ErrorViewController errorViewController = null;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A failed cast is caught and only logged, so later calls on activity run with a null
            // reference.
            this.activity= (MyActivity) activity;
        } catch (Exception e) {
            Log.e("JShopBigProFragment", "JShopMainShopActivity strong convert error !!!");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.jshop_big_promotion_layout,null);
    }

    @TargetApi(21)
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListView=(ListView)view.findViewById(R.id.jshop_big_pro_list);
        // Lets the list pass its scrolls to a nested-scrolling parent instead of keeping them to
        // itself.
        ViewCompat.setNestedScrollingEnabled(mListView, true);
        errorScrollView = (JShopHomeNestedScrollView) view.findViewById(R.id.jshop_error_view);
        toTopView=(ImageView) view.findViewById(R.id.home_to_top);
        toTopView.setOnClickListener(new ScrollTopClickListener(this));
        addAttachedView(toTopView);
        // The loading footer is built here and handed to the loader in requestActivityPage.
        loadingLayout = (LinearLayout) ImageUtil.inflate(R.layout.loading, null);
        loadingLayout.setGravity(Gravity.CENTER);
        // Both ids empty (for example "" and null) shows the empty tip and sends no request, and
        // either id alone is enough to load.
        if(TextUtils.isEmpty(shopId)&&TextUtils.isEmpty(vendorId)){
            showEmptyView();
        }else{
            requestActivityPage();
        }
    }

    @Override
    public void gotoTop() {
        super.gotoTop();
        if(mListView!=null){
            // setSelection jumps to the first row at once, without a smooth scroll.
            mListView.setSelection(0);
        }
    }
    private void requestActivityPage(){
        JSONObject jsonParam=new JSONObject();
        try {
            // The first request asks for page 1 with 10 items and includes only the ids that are
            // non-empty, so with only vendorId set the JSON holds pageSize, page and vendorId.
            jsonParam.put("pageSize",10);
            jsonParam.put("page",1);
            if(!TextUtils.isEmpty(shopId)){
                jsonParam.put("shopId", shopId);
            }
            if(!TextUtils.isEmpty(vendorId)){
                jsonParam.put("vendorId", vendorId);
            }
        } catch (JSONException e) {
            // The exception is only printed, and the loader still gets the keys that were put
            // before the failure.
            e.printStackTrace();
        }
        // The loader gets this fragment, the list, the footer, the function name and the
        // parameters, and is kept in pageLoader.
        pageLoader=new BigProPageLoader(this,activity,mListView,loadingLayout,"getJshopActivityPage",jsonParam);
        // The host and both flags are set before showPageOne requests the first page.
        pageLoader.setHost(Configuration.getJshopHost());
        pageLoader.setNeedNoDateView(false);
        pageLoader.setHttpNotifyUser(false);
        activity.setSubRootView(null);
        pageLoader.showPageOne(true);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves every key event unconsumed.
        return false;
    }

    static class PromoItemHolder {
        ImageView icon;
        TextView subtitle;
        TextView mTitle;
        View mFooter;
    }
    public void showEmptyView() {
        // The controller is created once and reused by both tips, so they draw into the same
        // errorScrollView.
        if(errorViewController==null){
            errorViewController = new ErrorViewController(activity,errorScrollView);
        }
        // A null listener gives the empty tip no retry action.
        mErrorView = errorViewController.createTipView(null);
        errorViewController.setTipText(getString(R.string.jshop_no_content), getString(R.string.jshop_go_other_page), "");
        mErrorView.setVisibility(View.VISIBLE);
        // The 20dp top offset is applied only inside JshopMainShopActivity, and other hosts keep
        // the scroll view's current offset.
        if (getActivity() != null && getActivity() instanceof JshopMainShopActivity) {
            errorScrollView.setTopOffset(DPIUtil.dip2px(20));
        }
    }
    public void showNetErrorView() {
        if(errorViewController==null){
            errorViewController = new ErrorViewController(activity,errorScrollView);
        }
        mErrorView = errorViewController.createTipView(retryListener);
        errorViewController.setTipText(getString(R.string.jshop_net_fail), getString(R.string.jshop_net_check), "");
        // Only the network tip sets an icon, which comes from the pay module's resources.
        errorViewController.setTipIcon(com.weltetia.app.pay.R.drawable.y_03);
        mErrorView.setVisibility(View.VISIBLE);
        if (getActivity() != null && getActivity() instanceof JshopMainShopActivity) {
            errorScrollView.setTopOffset(DPIUtil.dip2px(20));
        }
    }

    /**
     * Created when the fragment is constructed and passed to createTipView each time the network
     * tip is shown.
     */
    View.OnClickListener retryListener=new BigProRetryClickListener(this);
}
