/*
 * Shows a shop topic's products in a grid, either from a single request or from a paging loader,
 * depending on the page type. readShopInfo copies the source entity, target id, type and name from
 * the shop bundle. onViewCreated then finds the grid and calls applyTopicType. That method sets
 * the tracking page id, keys and title, then calls requestWares for "more" and unrecognised types,
 * or loadFirstPage for "new", "promo" and "hot". Both paths reach the network through
 * hostActivity, which onAttach sets, so it must be attached before the view is created.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.sample.jshop.JshopTopicGridAdapter;
import com.weltetia.common.sample.jshop.JshopTopicWareActivity;
import com.weltetia.common.sample.jshop.ShopWareDelegate;
import com.weltetia.common.sample.jshop.home.JShopHomeEmbedFragment;
import com.weltetia.common.sample.jshop.home.JShopHomeNestedScrollView;
import com.weltetia.common.sample.jshop.ui.JshopSamsPriceView;
import com.weltetia.common.sample.jshop.utils.ErrorViewController;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.NextPageLoader4ProductList;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.image.JDFrescoUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 主题：商品列表
 */
public class JShopTopicWareFragment extends JShopHomeEmbedFragment {

    /**
     * Set in onAttach. It supplies the connectivity service, the HTTP pool and the title setter,
     * and stays null when the activity is not a MyActivity.
     */
    MyActivity hostActivity;

    /**
     * Replaced by readShopInfo only when the bundle's "source" entry is non-null, so an earlier
     * value survives a bundle without one.
     */
    public SourceEntity sourceEntity;
    /** 专题/活动 的 id */
    private String targetId;
    /** 页面类型：more、new、promo、hot，默认 promotion */
    String mType = "promotion";
    View mErrorView;
    //GridView
    GridView gridView;
    /** 页面标题 */
    String titleText;

    String extraTitle;

    ErrorViewController dataHelper = null;
    /**
     * Created at construction with a reference to this fragment, so the listener exists before any
     * view does.
     */
    View.OnClickListener errorClickListener = new TopicWareRetryClickListener(this);
    // function
    private String functionId;
    // productId Holder
    String productIdKey;
    /**
     * Assigned together with productIdKey; "hot" reuses the "promo" values for both.
     */
    String trackPageId;
    /** json array */
    JSONArray productArray;
    /** delegates */
    ShopWareDelegate wareDelegate;
    //next page loader
    private NextPageLoader4ProductList pageLoader;

    JShopHomeNestedScrollView loadingErrorTips;
    JshopTopicGridAdapter adapter;
    String ruleDetail;

    @Override
    public void onAttach(Activity activity) {
        // The base class runs first, and the cast follows; a failed cast is only logged.
        super.onAttach(activity);
        try {
            hostActivity = (MyActivity) activity;
        } catch (Exception e) {
            Log.e("JShopTopicWareFragment", "JShopNewActivity convert error!!!");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A fresh array on every view creation, so products from an earlier view are dropped.
        productArray = new JSONArray();
        // Inflated with a null root, so the returned view is not attached here and the framework
        // adds it to the container.
        return inflater.inflate(R.layout.jshop_topicgrid_fragment, null);
    }

    @Override
    protected void readShopInfo(Bundle shopInfo) {
        super.readShopInfo(shopInfo);
        try {
            if (shopInfo != null) {
                SourceEntity source = (SourceEntity) shopInfo.getSerializable("source");
                if (source != null) {
                    sourceEntity = source;
                    if (Log.D) {
                        System.out.println(source);
                    }
                } else {
                    if (Log.D) {
                        System.err.println("JShopTopicWareFragment SourceEntity = null");
                    }
                }
                // These three keys are read whenever the bundle is non-null, so "type" always
                // overwrites the "promotion" default.
                targetId = shopInfo.getString("id");
                mType = shopInfo.getString("type");
                titleText = shopInfo.getString("name");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 主界面View
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gridView = (GridView) view.findViewById(R.id.jshop_topic_grid);
        // Nested scrolling lets the grid's scroll reach an enclosing coordinating parent.
        ViewCompat.setNestedScrollingEnabled(gridView,true);
        loadingErrorTips = (JShopHomeNestedScrollView) view.findViewById(R.id.jshop_loading_error_tips);
        // Must follow the grid lookup, because loadFirstPage hands gridView to the page loader.
        applyTopicType();
        TextView emptyView = (TextView) view.findViewById(R.id.empty);
        gridView.setEmptyView(emptyView);
        // "new" and "promo" get no scroll or item-click listener from this fragment, while "hot",
        // "more" and other types do.
        if (!mType.equals("new") && !mType.equals("promo")) {
            gridView.setOnScrollListener(new TopicWareScrollListener(this));
            gridView.setOnItemClickListener(new TopicWareItemClickListener(this));
        }
    }

    /**
     * 根据页面类型设置埋点、标题并加载数据
     */
    final void applyTopicType() {
        // Compared with equals on mType, so mType must be set before this runs. Example: type
        // "hot" uses function "getShopHotWares", the page id "Shop_ProductHot" and the title
        // "店铺热销", and goes through loadFirstPage.
        if (mType.equals("more")) {
            setShopId(shopId);
            setPageId("Shop_ProductMore");
            requestWares();
        } else if (mType.equals("new")) {// 上新
            setShopId(shopId);
            setPageId("Shop_ProductNew");
            functionId = "newWareList";
            productIdKey = "ShopProductNew_Productid";
            trackPageId = "Shop_ProductNew";
            titleText = "上新";
            loadFirstPage();
        } else if (mType.equals("promo")) {// 促销
            setShopId(shopId);
            setPageId("Shop_ProductSale");
            functionId = "getShopPromotionWares";
            productIdKey = "ShopProductSale_Productid";
            trackPageId = "Shop_ProductSale";
            titleText = "店铺促销";
            loadFirstPage();
        } else if (mType.equals("hot")) {// 热销
            setShopId(shopId);
            setPageId("Shop_ProductHot");
            functionId = "getShopHotWares";
            productIdKey = "ShopProductSale_Productid";
            trackPageId = "Shop_ProductSale";
            titleText = "店铺热销";
            loadFirstPage();
        } else {
            requestWares();
        }

        // Only the three paged types show a title; "more" and other types clear it, so the
        // bundle's "name" never reaches the bar for them.
        if (mType.equals("new") || mType.equals("promo") || mType.equals("hot")) {
            setActionBarTitle(titleText);
        } else {
            setActionBarTitle("");
        }
    }

    private void setActionBarTitle(String title) {
        // The instanceof test also passes over a null hostActivity, leaving the title untouched in
        // any other host.
        if (hostActivity instanceof JshopTopicWareActivity) {
            ((JshopTopicWareActivity) hostActivity).setTitle(title);
        }
    }

    protected void postLoading(boolean loading){
        // Posts the work rather than doing it here, so a call made from a network callback is
        // handed to the runnable with the flag it needs.
        post(new TopicWareNetFailRunnable(this, loading));
    }

    protected void showEmpty(boolean visible){
        post(new TopicWareEmptyRunnable(this,visible));
    }

    /**
     *  获取网络类型
     * @return -1：没有网络，否则为 ConnectivityManager 的网络类型（1：WIFI）
     */
    private int getNetworkType() {
        // Stays -1 when there is no active network.
        int netType = -1;
        ConnectivityManager connectivityManager = (ConnectivityManager) hostActivity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return netType;
        }
        // The raw ConnectivityManager type is returned, e.g. 1 for Wi-Fi or 0 for mobile.
        int nType = networkInfo.getType();
        netType = nType;
        return netType;
    }

    /**
     * 请求 商品
     */
    void requestWares() {
        // applyTopicType calls this only for "more" and unrecognised types; those two branches
        // also send targetId and clear productIdKey.
        HttpSetting setting = new HttpSetting();
        if (mType.equals("more")) {
            setting.setHost(Configuration.getJshopHost());
            setting.setFunctionId("getRecProduct");
            setting.putJsonParam("shopId", shopId);
            setting.putJsonParam("id", targetId);
            productIdKey = "";
        } else if (mType.equals("new")) {
            setting.setHost(Configuration.getJshopHost());
            setting.setFunctionId("newWareList");
            setting.putJsonParam("shopId", shopId);
            productIdKey = "ShopProductNew_Productid";
            trackPageId = "Shop_ProductNew";
        } else if (mType.equals("promo")) {
            setting.setHost(Configuration.getJshopHost());
            setting.setFunctionId("getShopPromotionWares");
            setting.putJsonParam("shopId", shopId);
            productIdKey = "ShopProductSale_Productid";
            trackPageId = "Shop_ProductSale";
        } else if (mType.equals("hot")) {
            setting.setHost(Configuration.getJshopHost());
            setting.setFunctionId("getShopHotWares");
            setting.putJsonParam("shopId", shopId);
            productIdKey = "ShopProductSale_Productid";
            trackPageId = "Shop_ProductSale";
        } else {
            setting.setHost(Configuration.getJshopHost());
            setting.setFunctionId("getPromotionDetail");
            setting.putJsonParam("shopId", shopId);
            setting.putJsonParam("id", targetId);
            productIdKey = "";
        }

        // Only type 1 (Wi-Fi) sends "wifi"; mobile (0) and no network (-1) both send "3g".
        if (getNetworkType() == 1) {
            setting.putJsonParam("network", "wifi");
        } else {
            setting.putJsonParam("network", "3g");
        }

        // The user is not notified by the request itself.
        setting.setNotifyUser(false);
        setting.setEffect(1);
        setting.setListener(new TopicWareRequestListener(this));
        // The response arrives through TopicWareRequestListener.
        hostActivity.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * 创建GridView Item ViewHolder
     */
    final ItemViewHolder createViewHolder(View itemView) {
        // Each field is filled by an id lookup in itemView, so an id the item layout lacks leaves
        // that field null.
        ItemViewHolder holder = new ItemViewHolder();
        holder.headerName = (TextView) itemView.findViewById(R.id.jshop_header_name);
        holder.itemLayoutWrapper = (LinearLayout) itemView.findViewById(R.id.jshop_item_grid_layout_wrapper);
        holder.productImage = (ImageView) itemView.findViewById(R.id.jshop_product_img);
        holder.wareName = (TextView) itemView.findViewById(R.id.jshop_wareName);
        holder.jdPrice = (TextView) itemView.findViewById(R.id.jshop_jdPrice);
        holder.marketPrice = (TextView) itemView.findViewById(R.id.jshop_mPrice);
        holder.samsPriceView = (JshopSamsPriceView) itemView.findViewById(R.id.jshop_sams_view_topicgrid);
        holder.itemGridLayout = (LinearLayout) itemView.findViewById(R.id.jshop_item_grid_layout);
        return holder;
    }

    /**
     * 请求新品/促销/热销 第一页
     */
    private void loadFirstPage() {
        // The loading view is built here and passed to the page loader, centred both ways.
        LinearLayout v = (LinearLayout) ImageUtil.inflate(R.layout.loading, null);
        v.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        JSONObject param = new JSONObject();
        // If the JSON put fails the error is printed, and the loader still starts with a param
        // that has no shopId.
        try {
            param.put("shopId", shopId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // functionId was set by applyTopicType just before, so this method must not run before
        // that assignment.
        pageLoader = new TopicWarePageLoader(this, hostActivity, hostActivity.getHttpGroupaAsynPool(), gridView, v, functionId, param);
        pageLoader.setHost(Configuration.getJshopHost());
        // "new" pages hold 20 items and "promo" pages hold 10; "hot" keeps the loader's own
        // default size.
        if (mType.equals("new")) {
            pageLoader.setPageSize(20);
        } else if (mType.equals("promo")) {
            pageLoader.setPageSize(10);
        }
        pageLoader.setHttpNotifyUser(false);
        // Pages are requested under the "pageIdx" parameter name, and showPageOne(true) starts
        // with the first page.
        pageLoader.setPageNumParamKey("pageIdx");
        pageLoader.showPageOne(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The image memory cache is cleared on resume as well as on pause, and the adapter refresh
        // is then posted to run later.
        JDFrescoUtils.clearMemoryCache();
        post(new NotifyAdapterRunnable(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves every key event unconsumed.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        JDFrescoUtils.clearMemoryCache();
    }

    /**
     * 缓存
     */
    static class ItemViewHolder {
        /**
         * Per-item view references produced by createViewHolder, so each lookup happens once per
         * item view.
         */
        TextView wareName;
        TextView jdPrice, marketPrice;
        TextView headerName;
        ImageView productImage;
        JshopSamsPriceView samsPriceView;
        LinearLayout itemLayoutWrapper;
        LinearLayout itemGridLayout;
    }

}
