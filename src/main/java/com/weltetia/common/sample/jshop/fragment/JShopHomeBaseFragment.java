/*
 * Base class for shop-home sub-fragments, holding shopId, vendorId and shopName. The ids are read
 * from the arguments, and from the shared ShopHomeSession when the arguments give no shopId. Both
 * applyBundle and onActivityCreated settle the ids and then call refreshOnUiThread followed by
 * afterRefresh, and subclasses hook into these through updateView and afterRefresh.
 * generateMtaPageParam builds a "shopId_collapsed_source" page parameter for statistics from the
 * same state.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.sample.jshop.Entity.ShopHomeSession;
import com.weltetia.common.sample.jshop.JshopMainShopActivity;

/**
 *  店铺首页子模块Fragment基类
 */

public abstract class JShopHomeBaseFragment extends BaseFragment {
    protected Bundle savedBundle;
    public ShopHomeSession shopInfo; //店铺静态数据
    public String shopId;
    protected String shopName;
    protected String vendorId;
    /**
     * Set in onAttach, and stays false when the host is not a JshopMainShopActivity.
     */
    private boolean inMainShop=false;

    public JShopHomeBaseFragment() {
        // Every instance reads from the shared ShopHomeSession returned by getInstance, which is the
        // fallback source of ids.
        this.shopInfo = ShopHomeSession.getInstance();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(getActivity()!=null){
            inMainShop=(getActivity() instanceof JshopMainShopActivity);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ShopHomeSession fills in ids only when arguments gave no shopId.
        if (getActivity() != null && inMainShop && TextUtils.isEmpty(shopId)) {
            shopId = shopInfo.shopId;
            vendorId= shopInfo.vendorId;
            shopName = shopInfo.shopName;
        }
        refreshOnUiThread();
        afterRefresh();
    }

	 @Override
    public void setArguments(Bundle args) {
        // Once a Bundle exists, its contents are replaced in place instead of calling
        // super.setArguments again, so later calls reuse the same Bundle object.
        Bundle bundle = getArguments();
        if (bundle != args) {
            if (bundle != null) {
                //复制bundle中的内容到now bundle中
                bundle.clear();  //Clear bundle first.
                bundle.putAll(args);
            } else {
                super.setArguments(args);
            }
        }
        //apply variant
        applyBundle(args);
    }

    /**
     * Get bundle which used by fragment construction method.
     * @param arg
     */
    public void applyBundle(Bundle arg) {
        // A null Bundle is ignored, keeping the previous ids and skipping the refresh.
        if (arg != null) {
            savedBundle=arg;
            readShopInfo(savedBundle);
            refreshOnUiThread();
            afterRefresh();
        }
    }
    protected void afterRefresh(){

    }
    /**
     * 从arguments读取店铺基本信息。
     */
    protected void readShopInfo(Bundle savedInstanceState) {
        try {
            if (savedInstanceState != null) {
                shopId = savedInstanceState.getString("shopId");
                // The vendor id is stored under the key "venderId", so callers must use that
                // spelling.
                vendorId=savedInstanceState.getString("venderId");
                shopName=savedInstanceState.getString("shopName");
            }
            // With no shopId in the arguments, all three values come from ShopHomeSession, overwriting
            // the vendor id and shop name just read.
            if(TextUtils.isEmpty(shopId)){
                shopId = shopInfo.shopId;
                vendorId= shopInfo.vendorId;
                shopName = shopInfo.shopName;
            }
            setShopId(shopId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void refreshOnUiThread() {
        Activity activity = getActivity();
        if (activity != null) {
            // On the main thread, updateView runs only when the fragment already has a view, and
            // otherwise nothing happens here.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                if (getView() != null) {
                    updateView();
                }
            } else {   //在其他线程上执行。
                // Off the main thread, the work is posted to the activity's UI thread as a
                // HomeBaseInitialDataTask holding this fragment.
                activity.runOnUiThread(new HomeBaseInitialDataTask(this));
            }
        }
    }

    protected void updateView() {

    }

    protected void onEmptyState(){}


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }




    public boolean isInMainShop() {
        return inMainShop;
    }

    public String generateMtaPageParam() {
        String param=null;
        FragmentActivity activity=getActivity();
        if(activity!=null){
            // Outside JshopMainShopActivity the source stays the literal "null" and the collapse
            // state stays 0.
            String sourceExt="null";
            int pullCollState=0;
            if(isInMainShop()){
                String source=null;
                try {
                    if(shopInfo.sourceEntity!=null){
                        source = shopInfo.sourceEntity.getSourceType();
                        // Underscores become hyphens because "_" separates the fields of the final
                        // parameter.
                        source=source.replace('_','-');
                    }
                } catch (Exception e) {
                    // If getSourceType returns null, replace throws, source stays null, and the
                    // source falls back to "其他".
                    e.printStackTrace();
                }
                if(!TextUtils.isEmpty(source)){
                    sourceExt=source;
                }else{
                    sourceExt="其他";
                }
                // 1 when the main activity reports its header collapsed, 0 otherwise.
                pullCollState=((JshopMainShopActivity)activity).isHeaderCollapsed()?1:0;
            }
            // Example: shopId "88" with the header collapsed and source "push_msg" gives
            // "88_1_push-msg", and a null shopId prints as "null".
            param=String.format("%s_%d_%s",shopId,pullCollState,sourceExt);
        }
        else{
            // Used only when there is no activity.
            param="null_null_null";  //缺省的值
        }
        Log.d("JShopHomeBaseFragment","generateJDMtaPageParam "+param);
        return param;
    }
}
