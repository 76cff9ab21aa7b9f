/*
 * Shows one business entry. After inflation it looks up the logo, name and subtitle views, and
 * bindData2View fills them from a PDBusinessInfoEntity, choosing the image and subtitle field by
 * business type and logging an exposure event on each bind.
 */
package com.weltetia.app.mall.productdetail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.productdetail.ProductDetailActivity;
import com.weltetia.app.mall.product.detail.ProductDetailTracker;
import com.weltetia.app.mall.productdetail.entity.wareindex.PDBusinessInfoEntity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;

public class PDBusinessItemView extends LinearLayout {

	private ImageView mBusinessImg;
	private TextView mBusinessName;
	private TextView mBusinessSubName;
	
	public PDBusinessItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// For this cast to succeed, the layout must declare the logo view as a SimpleDraweeView.
		mBusinessImg=(SimpleDraweeView)findViewById(R.id.detail_business_img);
		mBusinessName=(TextView)findViewById(R.id.detail_business_name);
		mBusinessSubName=(TextView)findViewById(R.id.detail_business_subname);
	}
	
	public void bindData2View(PDBusinessInfoEntity data) {
		// businessType decides the fields: saveEnergy uses energyImage and energyText, mobile4G
		// uses imageUrl and ad, and any other type uses imageUrl and subName.
		boolean isSaveEnergy = TextUtils.equals("saveEnergy", data.businessType);
		boolean isMobile4G = TextUtils.equals("mobile4G", data.businessType);
		JDDisplayImageOptions options = JDDisplayImageOptions.createSimple();
		options.resetViewBeforeLoading(false);
		// The shop default logo shows while loading and on failure, and the previous image stays
		// until the new one arrives.
		options.showImageOnLoading(R.drawable.lib_pd_shop_default_logo);
        options.showImageOnFail(R.drawable.lib_pd_shop_default_logo);
        JDImageUtils.displayImage(isSaveEnergy ? data.energyImage :data.imageUrl, mBusinessImg, options,false);
        mBusinessName.setText(data.name);
        if (isSaveEnergy) {
        	mBusinessSubName.setText(data.energyText);
        }else if(isMobile4G){
            mBusinessSubName.setText(data.ad);
        }else{
        	mBusinessSubName.setText(data.subName);
        }
        // The exposure event is logged on every bind, so rebinding the same data logs it again.
        ProductDetailTracker.onClick("Productdetail_BusinessPlatform_Expo",data.businessType,ProductDetailActivity.class.getName(), null);
	}
}
