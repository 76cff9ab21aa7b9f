/*
 * Shows one business entry as an icon, a name and a subtitle, and sends an exposure event on every
 * bind. The child views are looked up in onFinishInflate, so the view must be inflated from a
 * layout before bindData2View is called.
 */
package com.weltetia.app.mall.product.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.product.ProductDetailActivity;
import com.weltetia.app.mall.product.detail.ProductDetailTracker;
import com.weltetia.app.mall.product.detail.entity.wareindex.PDBusinessInfoEntity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;

public class PDBusinessItemView extends LinearLayout {

	/** 商家图标 */
	private ImageView mBusinessImg;
	/** 商家名称 */
	private TextView mBusinessName;
	/** 商家描述 */
	private TextView mBusinessSubName;

	public PDBusinessItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The layout element must really be a SimpleDraweeView; any other type fails this cast.
		mBusinessImg = (SimpleDraweeView) findViewById(R.id.business_plat_img); //绑定商家图标
		mBusinessName = (TextView) findViewById(R.id.business_plat_name);
		mBusinessSubName = (TextView) findViewById(R.id.business_plat_sub_name);
	}

	public void bindData2View(PDBusinessInfoEntity businessInfo) {
		// The business type chooses the image and the subtitle. "saveEnergy" uses energyImage and
		// energyText. "mobile4G" keeps imageUrl but shows ad. Any other type shows imageUrl and
		// subName.
		boolean isEnergy = TextUtils.equals("saveEnergy", businessInfo.businessType);
		boolean isFourG = TextUtils.equals("mobile4G", businessInfo.businessType);

		JDDisplayImageOptions options = JDDisplayImageOptions.createSimple();
		// The same placeholder appears while loading and on failure, and the view is not cleared
		// before the new image arrives.
		options.resetViewBeforeLoading(false).showImageOnLoading(R.drawable.default_background_small)
				.showImageOnFail(R.drawable.default_background_small);
		/*
		节能商家使用节能图片，其他商家使用商家图标。
		 */
		JDImageUtils.displayImage(
                isEnergy ? businessInfo.energyImage : businessInfo.imageUrl,
                mBusinessImg, options, false);

		mBusinessName.setText(businessInfo.name);

		if (isEnergy) {
			mBusinessSubName.setText(businessInfo.energyText);
		} else if (isFourG) {
			mBusinessSubName.setText(businessInfo.ad);
		} else {
			mBusinessSubName.setText(businessInfo.subName);
		}

			// The exposure event fires on every bind, so binding the same entry twice counts it
			// twice.
			ProductDetailTracker.onClick("Productdetail_BusinessPlatform_Expo",
					businessInfo.businessType, ProductDetailActivity.class.getName(), null);
	}

}
