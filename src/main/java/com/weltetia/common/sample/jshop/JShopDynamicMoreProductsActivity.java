/*
 * Lists more products of one shop activity. onCreate reads shop and activity details from the
 * intent, initView fills the title bar, the activity summary and the grid controls, and
 * loadProducts starts paged loading of getActivityWarePage into the grid through
 * MoreProductsHolder. initView and loadProducts read the fields set in onCreate, so that order
 * must hold. openFavoriteWare opens a product's detail page, and showNetworkError and
 * showEmptyView display a tip view, the network one with a retry listener.
 */
package com.weltetia.common.sample.jshop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.sample.jshop.utils.ErrorViewController;
import com.weltetia.common.sample.jshop.util.ShopUtils;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.utils.DPIUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class JShopDynamicMoreProductsActivity extends MyActivity {


    /**
     * Created anew by each loadProducts call, using the grid and loading view found in initView.
     */
    private NextPageLoader pageLoader;

    String shopId; //店铺id

    String shopName;  //店铺名字  页面标题使用
    String venderId;  //跳到店铺首页需要的参数

    String activityType;
    private String activityId;

    RelativeLayout titleLayout;
    private LinearLayout loadingLayout;

    GridView productGrid; //商品list
    private TextView activityTypeView;  // 更多商品的动态相关参数
    private TextView timeView;
    private TextView contentView;

    private String activityTypeDesc;
    private String modifiedTime;
    private String activityDesc;

    ImageView backToTopButton;

    View errorView;
    private ErrorViewController errorHelper = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jshop_dynamic_more_products_activity);
        Intent intent = getIntent();
        if (intent != null) {
            shopName = intent.getStringExtra("shopName");
            shopId = intent.getStringExtra("shopId");
            venderId = intent.getStringExtra("venderId");
            activityType = intent.getStringExtra("activityType");
            activityId = intent.getStringExtra("activityId");
            activityDesc = intent.getStringExtra("activityDesc");
            modifiedTime = intent.getStringExtra("modified");
            activityTypeDesc = intent.getStringExtra("activityTypeDes");
        }
        // setShopId runs even when the intent had no shopId, in which case it passes null.
        setShopId(shopId);
        setPageId("MyFollow_MoreProduct");

        // Parsed here only so that a bad activityType gets logged; the result is dropped. A null
        // activityType also ends up in the catch, because parseInt throws NumberFormatException
        // for null.
        try {
            Integer.parseInt(activityType);
        } catch (NumberFormatException e) {
            Log.e("JShopDynamicMoreProductsActivity", "activityType convert error !");
        }

        initView();

        // loadProducts needs productGrid and loadingLayout, so it must follow initView.
        loadProducts();


    }

    private void initView() {
        ImageView back = (ImageView) findViewById(com.weltetia.app.pay.R.id.title_back);
        setTitleBack(back);

        errorView = findViewById(R.id.jshop_error_view);

        TextView titleTextView = (TextView) findViewById(com.weltetia.app.pay.R.id.titleText);
        if (TextUtils.isEmpty(shopName)) {
            titleTextView.setText(R.string.jshop_more_product_title);
        } else {
            titleTextView.setText(shopName);
        }

        ImageView shopIconView = (ImageView) findViewById(com.weltetia.common.R.id.title_new_tip);
        // The shop icon is pinned to the right edge and centred vertically, with 13 dp side
        // padding and 5 dp top and bottom padding converted to pixels.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        shopIconView.setPadding(DPIUtil.dip2px(13), DPIUtil.dip2px(5), DPIUtil.dip2px(13), DPIUtil.dip2px(5));
        shopIconView.setLayoutParams(params);
        shopIconView.setImageResource(R.drawable.jshop_shop_icon);
        shopIconView.setVisibility(View.VISIBLE);
        shopIconView.setOnClickListener(new ShopIconClickListener(this));


        activityTypeView = (TextView) findViewById(R.id.jshop_more_product_type_icon);
        try {
            // The tag style comes from the numeric type, but its text is overwritten just below by
            // activityTypeDesc or "促销". A non-numeric type keeps the default style and still gets
            // that text.
            int activityTypeInt = Integer.parseInt(activityType);
            ShopUtils.setActivityTag(this, activityTypeView, activityTypeInt);
        } catch (NumberFormatException e) {
            Log.e("JShopDynamicMoreProductsActivity", "activityType convert error !");
        }
        if (!TextUtils.isEmpty(activityTypeDesc)) {
            activityTypeView.setText(activityTypeDesc);
        } else {
            activityTypeView.setText("促销");
        }


        timeView = (TextView) findViewById(R.id.jshop_more_product_time);
        // A missing time or description shows as empty text rather than null.
        timeView.setText(TextUtils.isEmpty(modifiedTime) ? "" : modifiedTime);

        contentView = (TextView) findViewById(R.id.jshop_more_product_content);
        contentView.setText(TextUtils.isEmpty(activityDesc) ? "" : activityDesc);


        productGrid = (GridView) findViewById(R.id.jshop_more_product_list);

        titleLayout = (RelativeLayout) findViewById(R.id.jshop_more_product_title_layout);
        // The title row inside the content starts hidden.
        titleLayout.setVisibility(View.GONE);


        //产品列表加载视图
        loadingLayout = (LinearLayout) ImageUtil.inflate(R.layout.loading, null);
        loadingLayout.setGravity(Gravity.CENTER);


        backToTopButton = (ImageView) findViewById(R.id.home_to_top);
        backToTopButton.setOnClickListener(new MoreProductsScrollToTopListener(this));


        productGrid.setOnScrollListener(new MoreProductsScrollListener(this));

    }

    /**
     * more products
     */
    final void loadProducts() {
        JSONObject params = new JSONObject();
        try {
            // Requests page 1 with 10 items per page; venderId, activityType and activityId are
            // added only when non-empty.
            params.put("pagesize", 10);
            params.put("page", 1);
            if (!TextUtils.isEmpty(venderId)) {
                params.put("venderId", venderId);
            }
            if (!TextUtils.isEmpty(activityType)) {
                params.put("activityType", activityType);
            }
            if (!TextUtils.isEmpty(activityId)) {
                params.put("activityId", activityId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The loader receives this activity twice, the grid, the loading view, the function id,
        // the request body and an empty string. It is then pointed at the jshop host, told not to
        // use its no-data view, and asked to show page one.
        pageLoader = new MoreProductsHolder(this, this, productGrid, loadingLayout, "getActivityWarePage", params, "");
        pageLoader.setHost(Configuration.getJshopHost());
        pageLoader.setNeedNoDateView(false);
        pageLoader.showPageOne(true);
    }


    final void openFavoriteWare(JShopActivityInfo.ProductItem product) {
        if (product != null) {
            Intent intent = getIntent();
            // The source sent with the product depends on the "isFromHome" extra: true gives
            // "homeFavoriteList", and false or missing gives "favoriteList". A null product is
            // ignored.
            String source = intent.getBooleanExtra("isFromHome", false) ? "homeFavoriteList" : "favoriteList";
            ProductNavigator.startProductDetail(this, Long.valueOf(product.wareId), product.wareName
                    , new SourceEntity(source, null));
        }
    }


    /**
     * 显示网络异常界面
     */
    public void showNetworkError() {
        // The controller is created once from the layout's error view; after that, errorView
        // points at the view createTipView returns.
        if(errorHelper==null){
            errorHelper=new ErrorViewController(this,(LinearLayout) errorView);
        }
        // Tapping the network tip calls retryListener, a RetryClickListener.
        errorView= errorHelper.createTipView(retryListener);
        errorHelper.setTipText(getString(R.string.jshop_net_fail), getString(R.string.jshop_net_check), "");
        errorHelper.setTipIcon(com.weltetia.app.pay.R.drawable.y_03);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示无数据界面
     */
    public void showEmptyView() {
        if(errorHelper ==null){
            errorHelper =new ErrorViewController(this,(LinearLayout) errorView);
        }
        // Unlike the network error tip, the empty tip has no click listener.
        errorView= errorHelper.createTipView(null);
        errorHelper.setTipText(getString(R.string.jshop_no_content),getString(R.string.jshop_go_other_page),"");
        errorHelper.setTipIcon(com.weltetia.common.R.drawable.y_04);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Built during construction and holds this activity.
     */
    View.OnClickListener retryListener = new RetryClickListener(this);


    /**
     * Groups the image, price, original price, name and sales views of one product item.
     */
    static class ProductViewHolder {
        RelativeLayout itemRoot;
        ImageView productImage;
        TextView priceText, originalPriceText;

        TextView nameText;
        TextView salesText;
    }


}
