/*
 * Builds the discovery page's banner carousel from JSON. parseBanners fills the shared banner list
 * and takes the picture height from the first banner's ratio. createCarousel then builds the
 * carousel view once, or refreshes it on later calls. parseBanners must run before createCarousel,
 * since an empty list creates nothing, and getView returns null until a carousel exists.
 */
package com.weltetia.app.mall.faxianV2;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.entity.BannerEntity;
import com.weltetia.app.mall.utils.ui.view.CarouselFigureView;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public class BannerConfig {

	/**
	 * The inner carousel's getBanners returns this same list object. Re-parsing refills it in
	 * place, and notifyDataSetChanged then makes the change visible.
	 */
	List<BannerEntity> list=new ArrayList<BannerEntity>();
	private Context mContext;
	private FxCarouselFigureView carouselView;

	/**
	 * The pixel height for the carousel, computed only from the first banner. It stays 0 until a
	 * banner is parsed, and in that case the carousel uses 153dp.
	 */
	private int picHeight;

	public BannerConfig(Context context) {
		mContext=context;
	}

	public View getView(){
		return carouselView;
	}
	
	/**
	 * 解析图片配置
	 */
	public BannerConfig parseBanners(JDJSONObject jsonObject)
	{
		if(jsonObject!=null) {

			// The list is cleared only for non-null JSON, so a null argument keeps the previous
			// banners.
			list.clear();
			JDJSONArray jsonArray = jsonObject.optJSONArray("bannerConfig");
			if(jsonArray!=null&&jsonArray.size()>0){
				// If an item fails to parse, the loop stops and keeps the banners parsed so far.
				// For example, if the second of three items fails, only the first is kept.
				try {
					for(int i=0;i<jsonArray.size();i++)
					{
						BannerEntity banner=JDJSON.parseObject(jsonArray.getJSONObject(i).toString(),BannerEntity.class);
						list.add(banner);

						if(i==0){
							// 30dp covers the 15dp side margins set in layoutCarousel. Example:
							// with a screen width of 1080 and dip2px(30) of 90, pic_w is 990, and
							// a ratio of 0.4 gives 396.
							float pic_w=DPIUtil.getWidth()-DPIUtil.dip2px(mContext,30);
							//高度按照屏幕宽度减去两侧边距后乘以图片比例计算
							picHeight=(int)(pic_w*banner.getPicRatio());
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		return this;
	}
	
	
	/**
	 * 创建轮播图
	 */
	public BannerConfig createCarousel(BaseActivity activity)
	{
		// With an empty list carouselView is left as it was, possibly still null.
		if(isEmpty()==false) {

			if (carouselView == null) {
				carouselView = new FxCarouselFigureView(activity);
			} else {
				// An existing view is reused and only its data and cursor dots are refreshed.
				// picHeight is read only in initCarousel, so a new first-banner ratio does not
				// resize an existing carousel.
				carouselView.notifyDataSetChanged();
			}
		}
		return this;
	}

	public boolean isEmpty(){
		return list.isEmpty();
	}
	

	
	/**
	 * 轮播图
	 */
	public class FxCarouselFigureView extends CarouselFigureView{

		private int mBannerNormalResource = R.drawable.icon_mall_bannerfloor_banner_unselect;
		private int mBannerLightResource = R.drawable.icon_mall_bannerfloor_banner_selected;
		public FxCarouselFigureView(BaseActivity activity) {
			super(activity);
			initCarousel(activity);
		}

		private void initCarousel(BaseActivity activity) {
			// The height falls back to 153dp when no ratio was computed. The last size value is 14
			// on a 750-wide design scale.
			init(activity,null,
					(picHeight== 0 ? DPIUtil.dip2px(mContext, 153) : picHeight)
					,true,true,getWidthByDesignValue750(14));
			layoutCarousel();
			setBannerCornerRadius(DPIUtil.dip2px(mContext, 4));
			setCursor(getWidthByDesignValue750(32), getWidthByDesignValue750(5), getWidthByDesignValue750(1), mBannerLightResource, mBannerNormalResource);
			pager.setOnTouchListener(new PagerTouchListener(this));
			setCarouseFigureImageAdapterListener(new CarouselAdapterListener(this,activity));
		}


		List<BannerEntity> getBanners() {
			return list;
		}

		/**
		 * 设置轮播图边距
		 */
		public void layoutCarousel()
		{
			FrameLayout.LayoutParams mLp=(FrameLayout.LayoutParams) pager.getLayoutParams();
			mLp.setMargins(DPIUtil.dip2px(mContext,15),DPIUtil.dip2px(mContext,5), DPIUtil.dip2px(mContext,15), 0);
			pager.setLayoutParams(mLp);

		}

		/**
		 * 刷新数据并更新指示点数量
		 */
		public void notifyDataSetChanged()
		{
			pager.getAdapter().notifyDataSetChanged();
			createCursor(list.size());
		}
		
		
		@Override
		protected void onAttachedToWindow() {
			super.onAttachedToWindow();
			// Paging follows attachment: onResume runs when the view is attached and onPause when
			// it is detached.
			onResume();
		}

		@Override
		protected void onDetachedFromWindow() {
			super.onDetachedFromWindow();
			onPause();
		}



		private int getWidthByDesignValue750(int designWidth) {
			// Scales a value from a 750-wide design to the screen, rounded to the nearest pixel.
			// With a width of 1080, 14 gives 20.16 + 0.5, which is 20, and 32 gives 46.08 + 0.5,
			// which is 46.
			return (int) (DPIUtil.getWidth() * designWidth / 750.0f + 0.5f);
		}

	}


}
