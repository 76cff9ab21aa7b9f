/*
 * Shows one recommended product tile with an image, a name and an optional price, and opens that
 * product when tapped. bindData2View stores the Recommend as the view's tag, and onClick reads it
 * back to build the navigation extras. On a click it first navigates, then logs a tracker event
 * chosen by recommendType, and then, if the product's basic info has showClick text, sends a
 * "promotionClick" request through the hosting BaseActivity.
 */
package com.weltetia.app.mall.productdetail.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.productdetail.ProductDetailActivity;
import com.weltetia.app.mall.productdetail.utils.PDOrderNavigator;
import com.weltetia.app.mall.product.detail.ProductDetailTracker;
import com.weltetia.app.mall.productdetail.entity.ProductDetailEntity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;

public class PDRecommendItemView extends RelativeLayout implements View.OnClickListener{

	/**
	 * Both names come from ProductDetailActivity; CLASS_NAME is passed twice to each tracker call
	 * as the page identifier.
	 */
	static final String TAG = ProductDetailActivity.class.getSimpleName();
	private static final String CLASS_NAME = ProductDetailActivity.class.getName();
	
	private Context mContext;

	private JDDisplayImageOptions mDisplayImageOptions;
	
	private ImageView mRecommendImg;
	private TextView mRecommendTitle;
	private TextView mRecommendPrice;
	
	/**排行榜：标示等级的图片*/
	private ImageView mRankLevelView;
	
	private ProductDetailEntity mProduct;
	
	public PDRecommendItemView(Context context) {
		super(context);
	}
	
	public PDRecommendItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// mContext is set only here, yet bindData2View, onClick and promotionClick all read it, so
		// the tile is meant to be created by XML inflation.
		mContext = context;
	}

	@Override
	protected void onFinishInflate(){
		super.onFinishInflate();
		
		mRecommendImg = (ImageView)findViewById(R.id.detail_recommend_img);
		mRecommendTitle = (TextView)findViewById(R.id.detail_recommend_name);
		mRecommendPrice = (TextView)findViewById(R.id.detail_recommend_price);
		mRankLevelView = (ImageView) findViewById(R.id.pd_recommend_rank);
		// The tile listens for its own clicks, so in onClick the view v is this tile and its tag
		// is the bound Recommend.
		this.setOnClickListener(this);
	}
	
	/**绑定数据到View上显示*/
	public void bindData2View(ProductDetailEntity.Recommend recommend,JDDisplayImageOptions displayImageOptions,ProductDetailEntity product){
		mDisplayImageOptions = displayImageOptions;
		mProduct = product;

		// The tag is what onClick reads, so a tile that has never been bound does nothing when
		// tapped.
		setTag(recommend);
		//加载并且显示图片
		JDImageUtils.displayImage(recommend.getImage(), mRecommendImg, mDisplayImageOptions, false);
		mRecommendTitle.setText(recommend.getName());
    	String jdPriceStr = recommend.getJdPrice();
    	// The price gets the price-label string as a prefix; an empty price clears the text so a
    	// reused tile does not keep an old price.
    	if(!TextUtils.isEmpty(jdPriceStr)){
    		String recommendPriceText = mContext.getString(R.string.product_jd_price_label);
    		mRecommendPrice.setText(recommendPriceText+jdPriceStr);
    	}else{
    		mRecommendPrice.setText("");
    	}
	}
	
	/**释放推荐位图片*/
	public void recycleBitmap() {
		if(mRecommendImg != null) {
			mRecommendImg.setImageBitmap(null);
		}
	}
	/**
	 * Reuses the display options from the last bind; an empty URL is ignored.
	 */
	public void setBitmap(String url){
		if(!TextUtils.isEmpty(url)){
			JDImageUtils.displayImage(url, mRecommendImg, mDisplayImageOptions,false);
		}
	}

	@Override
	public void onClick(View v) {
		ProductDetailEntity.Recommend recommend = (ProductDetailEntity.Recommend)v.getTag();
		if(recommend != null ){
			Bundle extras = new Bundle();
			// The sku id must be numeric: Long.parseLong throws on anything else, before
			// navigation or tracking happens.
			extras.putLong("id", Long.parseLong(recommend.getSkuId()));
			extras.putString("index", recommend.getIndex());
			extras.putString("rid", recommend.getRid());
			extras.putString("expid", recommend.getExpid());
			extras.putString("csku", mProduct.skuId);
			extras.putString("targetUrl", recommend.clkUrl);
			extras.putString("title",recommend.getName());
			extras.putString("image",recommend.getImage());
			extras.putString("price",recommend.getJdPrice());
			SourceEntity source = new SourceEntity("recommend_productDetail", "");
			PDOrderNavigator.toProductDetail(mContext, extras,source);
			
			getRecommendPoint(recommend);
            promotionClick(recommend.getSkuId());
		}
	}
	
	/**
	 * 推荐位埋点
	 * @param recommend
	 */
	private void getRecommendPoint(ProductDetailEntity.Recommend recommend) {
		final int mRecommendType = recommend.recommendType;
		final String sv = recommend.sv;
		if(Log.D){
			Log.d(TAG,"STRMTA = " + sv );
		}
		// Types 1, 2 and 3 map to the like, rank and accessory events; any other type records
		// nothing.
		switch(mRecommendType){
		case 1:
			ProductDetailTracker.onClick("Productdetail_Like", sv, CLASS_NAME, mProduct.skuId,mProduct.getSkuTag(),
					mProduct.getShopId(), CLASS_NAME, recommend.getSkuId());
			break;
		case 2:
			ProductDetailTracker.onClick("Productdetail_Rank", sv, CLASS_NAME, mProduct.skuId,mProduct.getSkuTag(),
					mProduct.getShopId(), CLASS_NAME, recommend.getSkuId());
			break;
		case 3:
			ProductDetailTracker.onClick("Productdetail_Accessory", sv, CLASS_NAME,
					mProduct.skuId,mProduct.getSkuTag(), mProduct.getShopId(), CLASS_NAME,
					recommend.getSkuId());
			break;
		}
	}

	/**
	 * 设置等级图片
	 * @param type
	 */
	public void setRankLevelImage(int type) {
		if (mRankLevelView != null) {
			// The rank badge is chosen by drawable level; the page view passes tile positions 0 to
			// 2.
			mRankLevelView.getDrawable().setLevel(type);
		}
	}
	/**
	 * @param visibility 等级视图显示控制
	 */
	public void setRankLevelViewVisible(int visibility) {
		if (mRankLevelView != null) {
			mRankLevelView.setVisibility(visibility);
		}
	}
	/**
     * 点击上报
     */
    private void promotionClick(final String skuId){
        // Nothing is sent when showClick is empty.
        String showClick = mProduct.mBasicInfo.showClick;
        if (!TextUtils.isEmpty(showClick)){
            final ExceptionReporter reporter = new ExceptionReporter();
            
            HttpGroup.OnAllListener listener = new HttpGroup.OnAllListener() {

                public void onStart() {

                }

                public void onProgress(int max, int progress) {

                }

                public void onError(HttpGroup.HttpError error) {

                }

                // The response body is only logged; if reading it throws, the reporter reports the
                // response as a business error.
                public void onEnd(HttpGroup.HttpResponse httpResponse) {
                    try {
                        if (Log.D) {
                            Log.d(TAG, "promotionClick -->> onEnd");
                            Log.d(TAG, "promotionClick -->> " + httpResponse.getJSONObject().toString());
                        }

                    } catch (Exception e) {
                        reporter.reportHttpBusinessException(httpResponse);
                    }

                }
            };
            HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
            setting.setListener(listener);
            setting.setFunctionId("promotionClick");
            setting.putJsonParam("wareId", skuId+"");
            StringBuilder b = new StringBuilder();
            // For a showClick value of "abc", the data parameter becomes
            // "recommend|||click|||abc".
            b.append("recommend").append("|||").append("click").append("|||")
                    .append(showClick);
            setting.putJsonParam("data", b.toString());

            setting.setHost(Configuration.getWareHost());
            setting.setEffect(0);
            ((BaseActivity) mContext).addHttpGroupWithNPSSetting(setting);
            
            reporter.attachHttpSetting(setting);
        }

    }
}
