/*
 * Shows one recommended-product tile. bindData displays the image, name and price and stores the
 * Recommend as the view's tag. The tile is its own click listener and reads that tag back to open
 * the product detail screen for the recommended SKU. A click also sends a tracking event chosen by
 * the recommendation type and, when the current product has a show-click address, a promotionClick
 * request. Child views are looked up in onFinishInflate, so binding needs inflation to have
 * finished.
 */
package com.weltetia.app.mall.product.detail.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.product.ProductDetailActivity;
import com.weltetia.app.mall.product.detail.ProductDetailTracker;
import com.weltetia.app.mall.utils.ActivityJumper;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.common.entity.ProductDetailEntity;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;

public class PDRecommendItemView extends RelativeLayout implements View.OnClickListener {

    /**
     * Set only by the two-argument constructor, the one layout inflation uses; bindData and
     * onClick both need it.
     */
    private Context context;
    private ImageView imageView;
    private TextView nameView;
    private TextView priceView;
    private ImageView levelIcon;
    private JDDisplayImageOptions displayOptions;
    /**
     * The product whose detail page hosts this tile; its SKU, tag and shop go into the bundle and
     * the tracking events.
     */
    private ProductDetailEntity product;

    /**
     * TAG is the activity's simple name, used for debug logs; ACTIVITY_CLASS_NAME is its full
     * name, sent as the page name with tracking events.
     */
    static final String TAG = ProductDetailActivity.class.getSimpleName();
    private static final String ACTIVITY_CLASS_NAME = ProductDetailActivity.class.getName();

    public PDRecommendItemView(Context context) {
        super(context);
    }

    public PDRecommendItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        imageView = (ImageView) findViewById(R.id.pd_image);
        nameView = (TextView) findViewById(R.id.pd_name);
        priceView = (TextView) findViewById(R.id.pd_price);
        levelIcon = (ImageView) findViewById(R.id.img_icon_level);

        // The tile handles its own clicks, so the view passed to onClick is this tile and its tag
        // is the bound Recommend.
        this.setOnClickListener(this);
    }

    public final void bindData(ProductDetailEntity.Recommend recommend, JDDisplayImageOptions options, ProductDetailEntity product) {
        this.displayOptions = options;
        this.product = product;
        // The tag is how onClick finds the bound item; an unbound tile has a null tag, so its
        // clicks do nothing.
        this.setTag(recommend);
        // set image
        JDImageUtils.displayImage(recommend.getImage(), imageView, displayOptions, false);

        // set name
        nameView.setText(recommend.getName());

        // set price
        String priceStr = recommend.getJdPrice();
        // An empty price clears the text, so rebinding a tile never keeps the price of an earlier
        // item.
        if (!TextUtils.isEmpty(priceStr)) {
            String rmb = context.getString(R.string.product_rmb_symbol);
            priceView.setText(rmb + priceStr);
        } else {
            priceView.setText("");
        }
    }

    @Override
    public void onClick(View arg0) {
        ProductDetailEntity.Recommend recommend = (ProductDetailEntity.Recommend) arg0.getTag();

        if (recommend == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The SKU id string is parsed to a long for the "id" key; the other keys carry the
        // recommendation's tracking fields, with the current SKU as "csku".
        bundle.putLong("id", Long.parseLong(recommend.getSkuId()));
        bundle.putString("index", recommend.getIndex());
        bundle.putString("rid", recommend.getRid());
        bundle.putString("expid", recommend.getExpid());
        bundle.putString("csku", product.skuId);
        bundle.putString("targetUrl", recommend.clkUrl);
        bundle.putString("title", recommend.getName());
        bundle.putString("image", recommend.getImage());
        bundle.putString("price", recommend.getJdPrice());
        // Marks the opened page as reached from the product detail recommendations.
        SourceEntity source = new SourceEntity("recommend_productDetail", "");
        ActivityJumper.startProductDetail((MyActivity) context, bundle, source);
        int recommendType = recommend.recommendType;
        String sv = recommend.sv;

        if(Log.D)
        	Log.d(TAG, "STRMTA = " + sv);

        // Types 1, 2 and 3 send the like, rank and accessory events; any other type sends none,
        // though the page is still opened.
        switch(recommendType){
        case 1:
        	ProductDetailTracker.onClick("Productdetail_Like", sv, ACTIVITY_CLASS_NAME,
        			product.skuId, product.getSkuTag(), product.getShopId(), ProductDetailActivity.class.getName(),
        			recommend.getSkuId());
        	break;
        case 2:
        	ProductDetailTracker.onClick("Productdetail_Rank", sv, ACTIVITY_CLASS_NAME,
        			product.skuId, product.getSkuTag(), product.getShopId(), ProductDetailActivity.class.getName(),
        			recommend.getSkuId());
        	break;
        case 3:
        	ProductDetailTracker.onClick("Productdetail_Accessory", sv, ACTIVITY_CLASS_NAME,
        			product.skuId, product.getSkuTag(), product.getShopId(), ProductDetailActivity.class.getName(),
        			recommend.getSkuId());
        	break;
        }

        // click report
        String recommendSkuId = recommend.getSkuId();
        // The click report needs the product's show-click address; without one, the click ends
        // after navigation and tracking.
        String clickUrl = product.mBasicInfo.showClick;
        if (TextUtils.isEmpty(clickUrl)) {
            return ;
        }
        
        ExceptionReporter reporter = new ExceptionReporter();
        ClickReportListener listener = new ClickReportListener(this, reporter);

        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setListener(listener);
        httpSetting.setFunctionId("promotionClick");
        httpSetting.putJsonParam("wareId", "" + recommendSkuId);
        // The data parameter joins a fixed prefix and the address with "|||", so an address "u"
        // gives "recommend|||click|||u".
        String data = "recommend|||click|||" + clickUrl;
        httpSetting.putJsonParam("data", data);
        httpSetting.setHost(Configuration.getWareHost());
        httpSetting.setEffect(0);
        ((MyActivity)context).addHttpGroupWithNPSSetting(httpSetting);
        // The reporter is tied to the setting after the request is queued; it is the same object
        // the listener was given.
        reporter.attachHttpSetting(httpSetting);
    }

    public final void setIconLevel(int level) {
        if (levelIcon != null) {
            // Changes the drawable's level, so a level-list image can show a different icon per
            // level; the page view passes the tile index, 0 to 2.
            levelIcon.getDrawable().setLevel(level);
        }
    }
    public final void setIconVisibility(int visibility) {
        if (levelIcon != null) {
            levelIcon.setVisibility(visibility);
        }
    }
}
