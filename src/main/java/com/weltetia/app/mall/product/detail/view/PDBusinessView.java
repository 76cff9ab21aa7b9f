/*
 * Business section of the product detail page. Empty or null data hides the whole section. A
 * single entry fills a fixed layout, while several entries go into a ViewPager with a dot
 * indicator that appears only from four entries up. Both paths end in onClick, which takes the
 * PDBusinessInfoEntity from the clicked view's tag and records the click. For jumpToType 1 it then
 * opens the entry's H5 url, first going through login when isLogin is set. For jumpToType 2 with
 * type "giftShop" it runs the gift-shop step through login. Page changes keep the indicator dot in
 * step with the pager.
 */
package com.weltetia.app.mall.product.detail.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.product.ProductDetailActivity;
import com.weltetia.app.mall.product.detail.ProductDetailTracker;
import com.weltetia.app.mall.product.detail.adapter.BusinessPagerAdapter;
import com.weltetia.app.mall.product.detail.entity.wareindex.PDBusinessInfoEntity;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.BaseApplication;
import com.weltetia.common.entity.ProductDetailEntity;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PDBusinessView extends PDBaseLinearView implements ViewPager.OnPageChangeListener,View.OnClickListener{
	Context mContext;
	ProductDetailEntity mProduct;
	/** 只有一家商家时的布局 */
	private RelativeLayout mOneBusinessLayout;
	/** 多家商家时的布局 */
	private RelativeLayout mMultipleBusinessLayout;
	/** 多家商家时的滚动view */
	private ViewPager mBusinessViewPager;

	private ImageView mOneBusinessImg;
	/** 只有一家商家的名称 */
	private TextView mOneBusinessName;
	/** 只有一家商家的subName */
	private TextView mOneBusinessSubName;
	/** 多家商家圆点滚动 */
	private CircleIndicator mIndicator;
	/** 多家商家数据 */
	private Map<String,PDBusinessInfoEntity> mBusinessData;
	/** 控制items的个数 */
	int mCount;

	public PDBusinessView(Context context) {
		super(context);
	}

	public PDBusinessView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	@Override
	protected void initView() {
		mOneBusinessLayout = (RelativeLayout)findViewById(R.id.one_business);
		mMultipleBusinessLayout = (RelativeLayout)findViewById(R.id.multiple_business);
		mBusinessViewPager = (ViewPager)findViewById(R.id.business_plat_viewpager);
		// Keeps up to three pages on each side of the current one alive, so short swipes do not
		// rebuild pages.
		mBusinessViewPager.setOffscreenPageLimit(3);
		// Feeds onPageSelected, which moves the indicator dot.
		mBusinessViewPager.addOnPageChangeListener(this);
		mIndicator = (CircleIndicator)findViewById(R.id.circle_indicator);
		mOneBusinessImg = (SimpleDraweeView)findViewById(R.id.one_business_img);
		mOneBusinessName = (TextView)findViewById(R.id.one_business_name);
		mOneBusinessSubName = (TextView)findViewById(R.id.one_business_sub_name);
	}
	
	public void bindDataView(ProductDetailEntity entity,Map<String,PDBusinessInfoEntity> businessData, int total) {
		// Returning here leaves the earlier product, data and count untouched.
		if(businessData == null || businessData.isEmpty()){
			setVisibility(View.GONE);
			return;
		}
		mProduct = entity;
		setVisibility(View.VISIBLE);
		mBusinessData = businessData;
		mCount = total;
		int size = businessData.size();
		// For example, size 1 shows only the single layout. Size 3 shows the pager without dots.
		// Size 4 or more shows the pager with dots.
		mOneBusinessLayout.setVisibility(size == 1?View.VISIBLE:View.GONE);
		mMultipleBusinessLayout.setVisibility(size > 1? View.VISIBLE : View.GONE);
		mIndicator.setVisibility(size < 4 ? View.GONE:View.VISIBLE);
		if(size == 1){
			showOneBusiness();
			return;
		}
		showMultipleBusiness();
	}

	/** 商家只有一家时的显示 */
	private void showOneBusiness(){
		// Every non-null value is bound into the same views, so with one entry there is exactly
		// one pass.
		Iterator iter = mBusinessData.entrySet().iterator();
		while(iter.hasNext()){
			Map.Entry entry = (Map.Entry)iter.next();
			PDBusinessInfoEntity businessInfo = (PDBusinessInfoEntity)entry.getValue();  //每次取出一个商家数据
			if(businessInfo != null){
				//绑定商家数据并显示
				mOneBusinessLayout.setTag(businessInfo);
				// onClick reads the entity back from the tag set just above.
				mOneBusinessLayout.setOnClickListener(this);

				// Uses the same type rules as PDBusinessItemView: energy entries take energyImage
				// and energyText, "mobile4G" takes ad, and the rest take subName.
				boolean isEnergy = TextUtils.equals("saveEnergy", businessInfo.businessType);
				boolean isFourG = TextUtils.equals("mobile4G", businessInfo.businessType);

				JDDisplayImageOptions options = JDDisplayImageOptions.createSimple();
				options.resetViewBeforeLoading(false).showImageOnLoading(R.drawable.default_background_small)
						.showImageOnFail(R.drawable.default_background_small);
				//节能商家的图片和其他商家地址不同。
				JDImageUtils.displayImage(isEnergy ? businessInfo.energyImage : businessInfo.imageUrl,
						mOneBusinessImg, options, false);

				mOneBusinessName.setText(businessInfo.name);
				if(isEnergy){
					mOneBusinessSubName.setText(businessInfo.energyText);
				}else if(isFourG){
					mOneBusinessSubName.setText(businessInfo.ad);
				}else{
					mOneBusinessSubName.setText(businessInfo.subName);
				}
				// Exposure is recorded once per bind of the single entry.
				ProductDetailTracker.onClick("Productdetail_BusinessPlatform_Expo",
						businessInfo.businessType, ProductDetailActivity.class.getName(), null);

			}
		}
	}

	/** 当有多家商家时 */
	private void showMultipleBusiness(){
		Iterator iter = mBusinessData.entrySet().iterator();
		// Pages follow the map's iteration order, and null values are added as they are.
		List<PDBusinessInfoEntity> businessList = new ArrayList<PDBusinessInfoEntity>();
		while(iter.hasNext()){
			Map.Entry entry = (Map.Entry)iter.next();
			businessList.add((PDBusinessInfoEntity)entry.getValue());
		}
		// Each bind builds a new adapter, which replaces any earlier pages.
		BusinessPagerAdapter pagerAdapter = new BusinessPagerAdapter(mContext);
		pagerAdapter.setBusinessList(businessList);
		pagerAdapter.setOnItemClickListener(this);   //点击事件由本View处理
		mBusinessViewPager.setAdapter(pagerAdapter);
		// The number of dots comes from the adapter's count, not from the map size.
		mIndicator.setIndicatorCount(pagerAdapter.getCount());  //设置圆点总个数
		mIndicator.setCurrentPosition(0);   //设置圆点的当前焦点位置。
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int index) {
		// The index is the page position, so the dot and the page stay in step.
		mIndicator.setCurrentPosition(index);   //切换页面时同步切换圆点
	}

	@Override
	public void onClick(View v) {
		// The clicked view must carry a PDBusinessInfoEntity tag, as showOneBusiness sets; with no
		// tag nothing happens.
		final PDBusinessInfoEntity businessInfo = (PDBusinessInfoEntity)v.getTag();
		if(businessInfo != null){
            //商家上报 Productdetail_BusinessPlatform  商家类型 商品详情页类名
			final String businessType = businessInfo.businessType;
			ProductDetailTracker.onClick("Productdetail_BusinessPlatform", businessType, ProductDetailActivity.class.getName(), null);
			// jumpToType 1 opens a url, and 2 leads to the gift shop. Any other value is only
			// tracked.
			if(businessInfo.jumpToType == 1){//跳转到H5，传递url
				if(businessInfo.isLogin){//需要登录
					// The hosting context must be a MyActivity. The jump is handed over as a
					// runnable that carries this view and the entry.
					LoginUser.getInstance().executeLoginRunnable((MyActivity) mContext,
							new BusinessUrlLoginRunnable(this, businessInfo, businessType), "", false);
				} else {
					/*
					商家H5跳转。
					 */
					CommonUtil
							.goToMWithUrlNotInFrame(
									(BaseActivity) BaseApplication
											.getInstance()
											.getCurrentMyActivity(),
									businessInfo.url);
				}
			}else if(businessInfo.jumpToType == 2){
				// Under jumpToType 2, business types other than "giftShop" are tracked but open
				// nothing.
				if(TextUtils.equals("giftShop", businessType)){//跳转到礼品馆
					LoginUser.getInstance().executeLoginRunnable((MyActivity)mContext,
							new GiftShopLoginRunnable(this), "", false);
				}
			}
		}
	}
}
