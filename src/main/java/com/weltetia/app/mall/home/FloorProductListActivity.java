/*
 * Activity that reads its extras, builds the title bar, a banner header and the list views, then
 * hands functionId and paramsJsonString to a FloorProductListController, which requests the
 * products and fills the list. The activity keeps the views and values that the controller and its
 * tasks read; setProductClickListener gives each product view a click listener for its product.
 */
package com.weltetia.app.mall.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 楼层商品列表：按楼层给的 functionId 与参数（paramsJsonString）取商品，两列显示；
 * 标题取 title，头图取 bannerUrl，点商品进商品详情，来源按 comeFrom（楼层为 floor）统计。
 */
public class FloorProductListActivity extends MyActivity {
    /** 列表的来源：楼层或促销（首页轮播图按商品展示方式打开） */
    public static final String EXTRA_LIST_TYPE = "listType";
    /**
     * Values of the listType extra.
     */
    public static final int LIST_TYPE_FLOOR = 1;
    public static final int LIST_TYPE_PROMOTION = 2;


    String fromPage = "";
    String sourceValue;
    String activityId;
    String destinationValue;
    int sourceType;
    SourceEntity mSourceEntity;

    String title;
    String shareText;
    String mShare;
    String shareTitle;
    String mShareTitle;
    String bannerUrl;

    TextView titleView;
    View mTitleBack;
    ListView mListView;
    View emptyView;
    View loadingView;
    View headerView;
    ImageView bannerImageView;
    int itemWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.floor_product_list_activity);
        // Missing extras become an empty bundle, so the reads below return their defaults or null
        // instead of failing.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        fromPage = extras.getString("comeFrom", "");
        sourceValue = extras.getString("sourceValue");
        activityId = extras.getString("activityId");
        title = extras.getString("title", "");
        // Both share titles start as the page title.
        shareTitle = mShareTitle = title;
        bannerUrl = extras.getString("bannerUrl");

        titleView = (TextView) findViewById(R.id.titleText);
        mTitleBack = findViewById(R.id.title_back);
        mTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right title button is the share button.
        findViewById(R.id.titleRightButton).setOnClickListener(new FloorProductShareListener(this));
        mListView = (ListView) findViewById(R.id.listView);
        emptyView = findViewById(R.id.empty_view);
        loadingView = findViewById(R.id.progressBar);

        // 头部：楼层头图
        bannerImageView = new ImageView(this);
        bannerImageView.setAdjustViewBounds(true);
        // The header is the banner image itself, so hiding one hides the other.
        headerView = bannerImageView;
        // 两列，各占屏宽的一半减去边距
        itemWidth = (DPIUtil.getWidth() - DPIUtil.dip2px(30)) / 2;

        titleView.setText(title);
        // Example: a null or empty bannerUrl hides the header and loads no image.
        showHeader(!TextUtils.isEmpty(bannerUrl));
        // Loading starts last, after every view the controller touches has been found.
        new FloorProductListController(this).load(extras.getString("functionId"), extras.getString("paramsJsonString"));
    }

    /** 有头图时才显示头部，图片载入前显示占位 */
    void showHeader(boolean show) {
        headerView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            JDImageUtils.displayImage(bannerUrl, bannerImageView);
        }
    }

    void setProductClickListener(View view, Product product) {
        // Each view gets its own listener holding its product.
        view.setOnClickListener(new ProductClickListener(this, product));
    }
}
