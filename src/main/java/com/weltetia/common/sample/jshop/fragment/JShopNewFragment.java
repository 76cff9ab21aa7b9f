/*
 * A fragment embedded in the shop home screen that lists a shop's products in a ListView, fetched
 * page by page from the shop host with function id "newWareList". onAttach keeps the host as
 * MyActivity and readShopInfo takes the source entity and list type from the arguments.
 * onViewCreated then finds the views and calls initParams, which sets the page ids and calls
 * loadProducts to build a fresh loader and request page one. showNetError and showEmptyView place
 * a tip view inside the scroll view; only the network-error tip gets the retry listener.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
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
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.sample.jshop.Entity.ShopWareItem;
import com.weltetia.common.sample.jshop.Entity.WarePairItem;
import com.weltetia.common.sample.jshop.JshopMainShopActivity;
import com.weltetia.common.sample.jshop.NextPageLoader2;
import com.weltetia.common.sample.jshop.home.JShopHomeEmbedFragment;
import com.weltetia.common.sample.jshop.home.JShopHomeNestedScrollView;
import com.weltetia.common.sample.jshop.ui.JshopSamsPriceView;
import com.weltetia.common.sample.jshop.utils.ErrorViewController;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class JShopNewFragment extends JShopHomeEmbedFragment {

    /**
     * Holds the tip view most recently created by showNetError or showEmptyView.
     */
    private View mErrorView;
    private String mType = "new";

    MyActivity myActivity;
    public SourceEntity source;
    /**
     * Both lists are cleared at the start of every load and set to null in onDestroy.
     */
    ArrayList<ShopWareItem> productList = new ArrayList<ShopWareItem>();
    ArrayList<WarePairItem> mList = new ArrayList<WarePairItem>();
    private String functionId;
    String productIdKey;
    String pageId;
    ListView mListView;
    /**
     * Created on the first error or empty call and reused after that, so both tip kinds share one
     * controller bound to scrollView.
     */
    private ErrorViewController errorHelper = null;
    NextPageLoader2 loader;
    int itemOffset = 0;
    int itemCount = 0;
    JShopHomeNestedScrollView scrollView;
    View homeToTopView;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host must be a MyActivity; if the cast fails, myActivity stays null, and
            // loadProducts and the tip views use it without a check.
            myActivity = (MyActivity) activity;
        } catch (Exception e) {
            Log.e("JShopNewFragment", "JShopNewActivity convert error!!!");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout_ attributes on the layout's root view are not
        // applied against the container.
        return inflater.inflate(R.layout.jshop_new_fragment_layout, null);
    }

    /**
     * 从bundle读取数据
     */
    @Override
    protected void readShopInfo(Bundle bundle) {
        super.readShopInfo(bundle);
        try {
            if (bundle != null) {
                // A stored value of another type throws ClassCastException here, which the outer
                // catch swallows; source then keeps its previous value.
                SourceEntity tag = (SourceEntity) bundle.getSerializable("source");
                if (null != tag) {
                    source = tag;
                    if (Log.D) {
                        System.out.println(tag);

                    }
                } else {
                    if (Log.D) {
                        Log.e("JShopNewFragment", " SourceEntity = null");
                    }
                }
                // A given type overwrites the default "new". loadProducts sets a page size of 20
                // only when this equals "new".
                mType = bundle.getString("type", mType);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @TargetApi(21)
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mListView = (ListView) view.findViewById(R.id.new_list);

        // Lets the list take part in nested scrolling with an enclosing nested-scrolling parent.
        ViewCompat.setNestedScrollingEnabled(mListView, true);

        // This scroll view is the container that ErrorViewController fills with tip views.
        scrollView = (JShopHomeNestedScrollView) view.findViewById(R.id.jshop_error_view);
        homeToTopView = view.findViewById(R.id.home_to_top);
        homeToTopView.setOnClickListener(new GotoTopClickListener2(this));

        addAttachedView(homeToTopView);
        initParams();
    }

    @Override
    public void gotoTop() {
        super.gotoTop();
        // After the base class handles its part, this jumps the list back to its first row.
        mListView.setSelection(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false so no key event is consumed here.
        return false;
    }

    private void initParams() {

        setShopId(shopId);
        setPageId("Shop_ProductNew");
        functionId = "newWareList";
        productIdKey = "ShopProductNew_Productid";
        pageId = "Shop_ProductNew";

        loadProducts();

    }

    private void loadProducts() {

        // Clearing both lists and the old loader's data (which resets its page) makes every call start again from
        // page one with no stale rows.
        mList.clear();
        productList.clear();
        if (loader != null) {
            loader.clearData();
        }

        // A centred loading row is handed to the loader along with the list.
        LinearLayout mLoadingView = (LinearLayout) ImageUtil.inflate(R.layout.loading, null);
        mLoadingView.setGravity(Gravity.CENTER);
        // 请求参数
        JSONObject json = new JSONObject();

        try {
            // The request body carries only shopId; if put fails, the request goes out with an
            // empty body.
            json.put("shopId", shopId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new loader is built on every call, replacing the one cleared above.
        loader = new NewFragmentListLoader(this, myActivity, myActivity.getHttpGroupWithNPSGroup(), mListView, mLoadingView, functionId, json);
        loader.setUseSecondDataStrucFlag(true);
        loader.setSencondDataStrucUsed(true);
        loader.setHost(Configuration.getJshopHost());
        // Other type values keep the loader's own default page size.
        if (mType.equals("new")) {
            loader.setPageSize(20);
        }
        loader.setPageNumParamKey("pageIdx");
        loader.showPageOne2();

    }

    public void showNetError() {

        if (null == errorHelper) {
            errorHelper = new ErrorViewController(myActivity, scrollView);
        }

        // A new tip view is created on each call, with the retry listener attached.
        mErrorView = errorHelper.createTipView(errorRetryListener);
        // 第一个参数 文字1
        // 第二个参数 文字2
        errorHelper.setTipText(getString(R.string.jshop_net_fail),
                getString(R.string.jshop_net_check), "");
        errorHelper.setTipIcon(com.weltetia.app.pay.R.drawable.y_03);
        mErrorView.setVisibility(View.VISIBLE);

        // When hosted by the main shop activity, the tip is pushed down by 20dp.
        if (getActivity() != null && getActivity() instanceof JshopMainShopActivity) {
            scrollView.setTopOffset(DPIUtil.dip2px(20));
        }

    }

    public void showEmptyView() {
        if (null == errorHelper) {
            errorHelper = new ErrorViewController(myActivity, scrollView);
        }

        // A null listener leaves the empty tip without a retry action.
        mErrorView = errorHelper.createTipView(null);
        errorHelper.setTipText(getString(R.string.jshop_no_content),
                getString(R.string.jshop_go_other_page), "");
        mErrorView.setVisibility(View.VISIBLE);

        if (getActivity() != null && getActivity() instanceof JshopMainShopActivity) {
            scrollView.setTopOffset(DPIUtil.dip2px(20));
        }
    }

    /**
     * Initialised at construction, before onAttach, so it exists before any error view is built.
     */
    View.OnClickListener errorRetryListener = new RefreshClickListener2(this);

    /**
     * Caches the views of one list row, which has a left and a right product slot. Because the
     * class is static, it holds no reference to the fragment.
     */
    static class ProductHolder {

        TextView titleView;
        View titleContainer;
        View itemContainer;
        View leftItemView;
        View leftInfoView;
        ImageView leftProductImage;
        TextView leftProductName;
        TextView leftPriceText;
        JshopSamsPriceView leftSamsPriceView;
        View rightItemView;
        ImageView rightProductImage;
        TextView rightProductName;
        TextView rightPriceText;
        JshopSamsPriceView rightSamsPriceView;
        View mEmptyView;
        View bottomDivider;
        View leftDivider;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, loadProducts must not run, because mList.clear() would dereference null.
        productList = null;
        mList = null;
    }

}
