/*
 * Shows the product detail page's top gallery: a square ViewPager of product images with a page
 * counter, an optional label and insured icon, and a placeholder image until data arrives.
 * showOneImage can fill the pager with one image before details load. buildData2View then rebuilds
 * the pager from mProduct.imageList and collects the big-image URLs that gotoBigPig passes to the
 * image activity. The pager adapter reuses the holder freed by its last destroyItem and records
 * each holder it creates in imageViewHolder, which showOrHideImage walks to load or release
 * bitmaps. Each image load reports CDN timing and the resolved host address, and a failed load
 * leaves a tap-to-retry placeholder.
 */
package com.weltetia.app.mall.productdetail.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.productdetail.event.ProductDetailEvent;
import com.weltetia.app.mall.product.detail.ProductDetailTracker;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageReportListener;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.entity.Image;
import com.weltetia.jdsdk.widget.ExceptionDrawable;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.corelib.utils.Log;

import de.greenrobot.event.EventBus;

import java.net.InetAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PDTopImageView extends PDBaseRelativeView implements ViewPager.OnPageChangeListener{
	/**
	 * 图片页码
	 */
	private TextView mPageNum;
	/**
	 * 图片标签
	 */
	private TextView mImageLabel;
	/**
	 * 默认图
	 */
	private ImageView mDefaultImage;
	/**
	 * 放置图片图片
	 */
	private ViewPager mViewPager;
	/**
	 * 图片集合的长度
	 */
	private int mTotalPage;
	/**
	 * 点击次数
	 */
	private int mClickTimes;
	/**
	 * 电子书下载控件
	 */
	private ProductDetailEbookInputView mReaderDownloadView;
	/**
	 * Last state applied by showOrHideImage; it starts false, so the first call with true loads
	 * every holder.
	 */
	private boolean isImageShow = false;
	/**
	 * Holders created by the current adapter; each new ProductDetailPagerAdapter replaces this
	 * list with an empty one.
	 */
	private List<ImageViewHolder> imageViewHolder;
	/**
	 * 保险图标
	 */
	private ImageView mInsuredIcon;
	/**
	 * 大图列表
	 */
	private ArrayList<String> mBigImageList;

	public PDTopImageView(Context context) {
		super(context);
	}
	public PDTopImageView(Context context, AttributeSet attrs) {
    	super(context, attrs);
    }
	/**
	 * 初始化view
	 */
	@Override
	protected void initView(){
		mDefaultImage = (ImageView) findViewById(R.id.detail_image_default);
		// Placeholder drawable stays visible until buildData2View hides it.
		mDefaultImage.setImageDrawable(new ExceptionDrawable(mContext, mContext.getString(R.string.app_name)));
		mPageNum = (TextView) findViewById(R.id.detail_image_number);
		mPageNum.setVisibility(View.GONE);
		mViewPager = (ViewPager) findViewById(R.id.detail_image_pager);
		mViewPager.setOnPageChangeListener(this);
		// Keeps one page on each side attached; pages further away go through destroyItem, which
		// frees their holder for reuse.
		mViewPager.setOffscreenPageLimit(1);
		mReaderDownloadView = (ProductDetailEbookInputView) findViewById(R.id.ebook_download_input_layout);
		// The pager is a square as wide as the screen, placed below the e-book download view.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DPIUtil.getWidth(), DPIUtil.getWidth());
		lp.addRule(RelativeLayout.BELOW,mReaderDownloadView.getId());
		mViewPager.setLayoutParams(lp);
		mImageLabel = (TextView) findViewById(R.id.detail_image_label);
		mInsuredIcon = (ImageView) findViewById(R.id.detail_image_insured);
	}

	@Override
	public void onDestoryView() {
		// Drops references to the counter, pager and download view; setImageIndex skips the
		// counter update once mPageNum is null.
		super.onDestoryView();
		mPageNum = null;
		mViewPager = null;
		mReaderDownloadView = null;
	}

	/**
	 * Receives ProductDetailEvent through EventBus on the main thread, ignores it after
	 * destruction, and opens the big-image viewer at the first image for the to-top-image action.
	 */
	public void onEventMainThread(ProductDetailEvent event) {
		if(event != null) {
			if(isDestory) {
				return;
			}
			String key = event.action;
			if (TextUtils.equals("pd_ProductDetailActivity_toTopImage", key)) {
				gotoBigPig(0);
			}
		}
	}
	/**
	 * 主动检测自己是否在屏幕内且需要显示
	 * @param top 当前屏幕顶部对应的滚动scroll
	 * @return 该View当前是否位于屏幕内
	 */
	public boolean isVisibility(int top) {
	    // True when the top edge lies strictly inside the screen-high window starting at top; for
	    // example, top 1000 on a 1920px screen accepts getTop from 1001 to 2919.
	    if(getTop() > top && getTop() < top + DPIUtil.getHeight()) {
            return true;
        } else {
            // Otherwise the bottom edge is tested the same way; a view that starts above the
            // window and ends below it matches neither test.
            if (getTop() + getHeight() > top  && getTop() + getHeight() < top + DPIUtil.getHeight()) {
                return true;
            }
        }
	    return false;
	}
	/**
	 * 显示或者隐藏控件
	 * @param isShow
	 */
	public void showOrHideImage(boolean isShow){
		// Repeated calls with the same state do nothing, so bitmaps are loaded or released only on
		// a change.
		if(isShow == isImageShow){
			if(Log.D){
				Log.d("PDTopImageView","showOrHideImage isShow == isImageShow"+isImageShow);
			}
			return;
		}else{
		    if (imageViewHolder == null || imageViewHolder.isEmpty()) {
		        //不执行任何操作
		    } else {
		        for (ImageViewHolder mTempView : imageViewHolder) {
		            if (isShow) {
	                    mTempView.loadProductPicture();
		            } else {
		                // When hiding, the page currently shown keeps its bitmap and every other
		                // holder drops its bitmap.
		                if (mTempView.position != mViewPager.getCurrentItem()) {
		                    mTempView.recyleBitmap();
		                }
		            }
		        }
            }
			// The state is recorded even when there are no holders yet.
			isImageShow = isShow;
		}
	}
	
	/**
	 * 详情到达之前先显示列表带来的图片
	 */
	public void showOneImage(String image) {
		List<Image> images = new ArrayList<Image>();
		// The one URL serves as both the small and the big image; mTotalPage and mBigImageList are
		// left unchanged here.
		images.add(new Image(image, image));
		mViewPager.setVisibility(View.VISIBLE);
		mViewPager.setAdapter(new ProductDetailPagerAdapter(images));
	}

	public void buildData2View() {
		// Relies on mProduct and its mBasicInfo being set before this is called.
		List<Image> mImageList = mProduct.imageList;
		//赋值
		mReaderDownloadView.setReaderData(mProduct.mBasicInfo.isOpen, mProduct.mBasicInfo.readerDownloadUrl, mProduct);
		showImageLabel();
		if (mImageList != null && !mImageList.isEmpty()) {
			// The adapter gets its own copy, so later changes to the product's list do not change
			// the page count under the pager.
			List<Image> mImages = new ArrayList<Image>(mImageList);
			mTotalPage = mImages.size();
			mViewPager.setVisibility(View.VISIBLE);
			mViewPager.setAdapter(new ProductDetailPagerAdapter(mImages));
			// Resets the counter to page one, for example "1/5" for five images.
			setImageIndex(0);
			mBigImageList = new ArrayList<String>();
			for(Image mImage : mImages){
				// Null entries are left out of the big-image list but still get a page.
				if(mImage != null){
					mBigImageList.add(mImage.getBig());
				}
			}
		} else {
			// INVISIBLE keeps the pager's square space in the layout.
			mViewPager.setVisibility(View.INVISIBLE);
		}
		mPageNum.setVisibility(View.VISIBLE);
		mDefaultImage.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(mProduct.mInsuredIconUrl)) {
			mInsuredIcon.setVisibility(View.VISIBLE);
			JDImageUtils.displayImage(mProduct.mInsuredIconUrl, mInsuredIcon, null, false);
		} else {
			mInsuredIcon.setVisibility(View.GONE);
		}
	}
	private void showImageLabel() {
		String imageLabeText = mProduct.mWareImageLabel;
		if (!TextUtils.isEmpty(imageLabeText)) {
			mImageLabel.setVisibility(View.VISIBLE);
			mImageLabel.setText(imageLabeText);
		} else {
			mImageLabel.setVisibility(View.GONE);
		}
	}
	
	/**
     * 设置图片显示下标
     * @param index
     */
    private void setImageIndex(int index){
    	// For index 4 of 12 the text is "5/12" and the enlarged span covers "5"; for index 11 it
    	// is "12/12" and the span covers "12".
    	String text = (index + 1) + "/" + mTotalPage;
        SpannableString spannableString = new SpannableString(text);
        // Number of leading characters to enlarge: one digit below page 10, otherwise two.
        int numSize = (index + 1) >= 10 ? 2:1;
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5f);
        spannableString.setSpan(sizeSpan, 0, numSize, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        if(mPageNum != null){
        	mPageNum.setText(spannableString);
        }
    }
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		//do noting
	}
	@Override
	public void onPageSelected(int position) {
		// The insured icon appears only on the first page, and only when the product has an icon
		// URL.
		setImageIndex(position);
		if(mInsuredIcon != null){
			mInsuredIcon.setVisibility( position == 0 && !TextUtils.isEmpty(mProduct.mInsuredIconUrl) ? View.VISIBLE : View.GONE);
		}
	}
	@Override
	public void onPageScrollStateChanged(int arg0) {
		//do nothing	
	}
	/**
	 * pagerAdater
	 */
	public class ProductDetailPagerAdapter extends PagerAdapter {
		/**
		 * Holder freed by the last destroyItem; the next instantiateItem reuses it and then clears
		 * it.
		 */
		private ImageViewHolder mTempView;
		private List<Image> imageList;
		
		public ProductDetailPagerAdapter(List<Image> mImages) {
			imageList = mImages;
			// Resets the outer holder list, so holders from an earlier adapter are no longer
			// reached by showOrHideImage.
			imageViewHolder = new ArrayList<PDTopImageView.ImageViewHolder>(4);
		}

		@Override
        public boolean isViewFromObject(View view, Object obj) {
	        // Pages are keyed by holder, and a view belongs to a holder when it is that holder's
	        // image view.
	        return (obj instanceof ImageViewHolder && view == ((ImageViewHolder)obj).imageView);
        }

		@Override
		public int getCount() {
			return imageList.size();
		}

		public void onDestroy() {
			// Clearing the list and notifying makes the pager drop every page, since
			// getItemPosition always reports POSITION_NONE.
			if (imageList != null) {
				imageList.clear();
				notifyDataSetChanged();
			}
			if (imageViewHolder != null && !imageViewHolder.isEmpty()) {
				for (ImageViewHolder mTempView : imageViewHolder) {
					mTempView.destroy();
				}
				imageViewHolder.clear();
			}
			mTempView = null;
		}

		@Override
		public synchronized Object instantiateItem(ViewGroup container, int position) {
			ImageViewHolder holder = mTempView;
			// A new view and holder are created only when there is no freed holder, so the list
			// grows once per holder and never by reuse.
			if(holder == null){
				ImageView imageView = new SimpleDraweeView(mContext);
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				holder = new ImageViewHolder();
				holder.imageView = imageView;
				imageViewHolder.add(holder);
			}
			// A reused holder is rebound to the new position and image before loading.
			holder.position = position;
			holder.image= imageList.get(position);
			((ViewPager) container).addView(holder.imageView);
			holder.loadProductPicture();
			//set it back
			mTempView = null;
			return holder;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// 保留被移除的holder以便下次instantiateItem复用
			mTempView = (ImageViewHolder)object;
			((ViewPager) container).removeView(mTempView.imageView);
			try{
				// Any exception from releasing the bitmap is swallowed, so page removal continues.
				mTempView.recyleBitmap();
			}catch(Exception e){
			}
		}
		@Override
		public int getItemPosition(Object object) {
			// Reports every page as gone, so notifyDataSetChanged rebuilds all pages instead of
			// keeping old ones.
			return PagerAdapter.POSITION_NONE;
		}
	}
	/**
	 * Binds one pager page's image view to the image and position it currently shows.
	 */
	class ImageViewHolder 
	{
		Image image;
		ImageView imageView;
		int position;
		/**
		 * recycle the bitmap
		 * 
		 */
		void setBitmapNull() {
			if (imageView != null) {
				imageView.setImageBitmap(null);
				// The click listener is removed too, so a blank page does not open the big-image
				// viewer.
				imageView.setOnClickListener(null);
			}
		}
		/**
		 * recycle the bitmap
		 * 
		 */
		void recyleBitmap() {
			if (Log.D) {
				Log.d("PDTopImageView", "recyleBitmap");
			}

            setBitmapNull();
		}

		/**
         * destory
         */
        void destroy() {
            recyleBitmap();
        }
		
		final String formatTime(long time) {
			// Zero means the current time; milliseconds become seconds with six decimals, for
			// example 1500 gives "1.500000".
			time=time==0?System.currentTimeMillis():time;
			double t=0+time;
			return String.format(Locale.US, "%.6f", t/1000);
		}
		/**
		 * 加载商品图片并记录cdn信息
		 */
		final void loadProductPicture(){

            if (Log.D) {
                Log.d("PDTopImageView", "loadProductPicture");
            }
            if (image != null) {
                // Placeholder shown while the small image downloads.
                imageView.setImageDrawable(new ExceptionDrawable(mContext, getResources().getString(R.string.app_name)));
                // Loads the small URL; the report listener sends the download start and finish
                // times in seconds, the response code and the host's resolved address.
                JDImageUtils.displayImage(image.getSmall(), imageView,
                		 new JDDisplayImageOptions().setReportListener(new JDImageReportListener() {
							@Override
							public void report(String imagUrl, int responseCode, int imgSize, int timecost, long startDownLoadTime, long finishDownLoadTime) {
								JDMtaUtils.sendCDNImageData(mContext,
        								CLASS_NAME,
        								mProduct.skuId,
        								formatTime(startDownLoadTime),
        								imagUrl,
        								formatTime(finishDownLoadTime),
        								String.valueOf(responseCode),
        								getInetAddress(imagUrl)
        								);
							}
						}), new JDSimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                        // The viewer opens on tap only after a successful load.
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ProductDetailTracker.onClick("Productdetail_Photo",
                                        null,
                                        CLASS_NAME,
                                        mProduct.getSearchParam(),
                                        mProduct.getSkuTag(),
                                        mProduct.getShopId());
                                // Uses the holder's position at click time, which changes when the
                                // holder is reused.
                                gotoBigPig(ImageViewHolder.this.position);
                            }
                        });
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
                        //上报商品详情图片加载失败日志
                        if(!mProduct.isReport){
                            mProduct.isReport=true;
                            EventBus.getDefault().post(new ProductDetailEvent("pd_PDTopImageView_report_cdn_data",imageUri));
                        }

                        // Posted to the view's message queue and skipped if the view was destroyed
                        // meanwhile.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if(isDestory) {
                                    return;
                                }
                                imageView.setImageDrawable(new ExceptionDrawable(mContext, getResources().getString(R.string.pd_image_failed_comment)));
                                // Tapping the failure placeholder starts the whole load again.
                                imageView.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadProductPicture();
                                    }
                                });

                            }
                        });
                        ProductDetailTracker.onClick("Productdetail_PhotobrowserFalse", imageUri, CLASS_NAME, mProduct.skuId, mProduct.getSkuTag(), mProduct.getShopId());
                    }

                }
                );
            }
		
		}
	}
	private String cdnHost;
    private String cdnIp;
    /**
     * Resolves the URL's host and caches the last host/address pair, so repeated images from one
     * host skip the lookup. Any exception, such as an unparsable URL, a missing host or a failed
     * lookup, is caught and the last cached address, possibly null, is returned.
     */
    public String getInetAddress(String imageurl) {
        try {
            String host = URI.create(imageurl).getHost();
            if(host.equals(cdnHost) && !TextUtils.isEmpty(cdnIp)){
                return cdnIp;
            }
            String ia = InetAddress.getByName(host).getHostAddress();
            if(!TextUtils.isEmpty(ia)){
                cdnIp = ia;
            	cdnHost=host;
            }
        } catch (Exception e) {
            if(Log.D){
                e.printStackTrace();
            }
        }
        return cdnIp;
    }

	/**
	 * 跳转到大图
	 */
	final void gotoBigPig(int position) {
		// The counter grows on every call and is passed to the viewer as clickTimes.
		mClickTimes++;
		Context context= this.mContext;
		int clickTimes = mClickTimes;
		// Null if buildData2View has not yet found any images.
		ArrayList<String> imgList = mBigImageList;
		Bundle mBundle = new Bundle();
		mBundle.putInt("position", position);
		mBundle.putInt("clickTimes", clickTimes);
		mBundle.putBoolean("isFromPD", true);
		mBundle.putStringArrayList("image_show_list_url", imgList);
		DeepLinkCommonHelper.startActivityDirect(context, "imageactivity", mBundle);
	}
}
