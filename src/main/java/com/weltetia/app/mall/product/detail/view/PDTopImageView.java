/*
 * Shows a product's image gallery as a square-height pager with a "current/total" indicator, a
 * cover placeholder, an image label and an embedded ebook-reader prompt. bindData fills these from
 * the shared productEntity and installs a new pager adapter. The adapter builds pages and records
 * them in pageItems, which showOrHideImage then walks to show or recycle their images. Page
 * changes update the indicator text. A DetailEvent with the matching key opens ImageActivity with
 * the big-image URLs gathered by bindData.
 */
package com.weltetia.app.mall.product.detail.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.product.detail.event.DetailEvent;
import com.weltetia.app.mall.utils.ui.ImageActivity;
import com.weltetia.common.entity.Image;
import com.weltetia.common.ui.LabelDrawable;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;

import java.net.InetAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class PDTopImageView extends PDBaseRelativeView implements ViewPager.OnPageChangeListener {
	
	private ViewPager imagePager;
	private ProductDetailEbookInputView ebookInputView;
	private TextView pageIndicator;
	private TextView imageLabel;
	private ImageView coverImage;
	/**
	 * Holds the last value passed to showOrHideImage, so that repeated calls with the same value
	 * do nothing.
	 */
	private boolean imageShown = false;
	
	/**
	 * Size of the image list given to the adapter, null entries included; used as the total in the
	 * indicator text.
	 */
	private int imageCount;	
	/**
	 * Big-image URLs of the non-null images, in list order; stays null until bindData sees a
	 * non-empty list.
	 */
	private ArrayList<String> imageUrls;
	/**
	 * Counts how many times the image activity was opened from this view; sent along as
	 * "clickTimes".
	 */
	private int clickCount;
	/**
	 * Every page created by the current adapter; a new empty list is made whenever an adapter is
	 * constructed.
	 */
	List<ProductImagePage> pageItems;
	
	//图片主机名及其IP地址的缓存
	private static String cachedHost;
	/**
	 * Written only together with cachedHost, and only after a lookup returns a non-empty address,
	 * so the cache holds a single host at a time for all instances.
	 */
	private static String cachedHostAddress;
	
	public PDTopImageView(Context context) {
		super(context);
	}

	public PDTopImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected final void initView() {
		// getLayoutParams() must be non-null here, so the view must already carry layout params
		// when initView runs; the height becomes DPIUtil.getWidth().
		ViewGroup.LayoutParams lp = getLayoutParams();
		lp.height = DPIUtil.getWidth();
		setLayoutParams(lp);
		
		coverImage = (ImageView) findViewById(R.id.product_detail_gallery_image);
		// Placeholder drawable that stays in place until bindData hides the cover image.
		coverImage.setImageDrawable(new LabelDrawable(context.getString(R.string.jd_product_main_pic), (byte) 0));
		
		pageIndicator = (TextView) findViewById(R.id.product_detail_gallery_indicator);
		pageIndicator.setVisibility(View.GONE);
		
		imagePager = (ViewPager) findViewById(R.id.draw_gallery);
		imagePager.setOnPageChangeListener(this);
		// Keeps one page on each side of the current page instantiated.
		imagePager.setOffscreenPageLimit(1);
		
		ebookInputView = (ProductDetailEbookInputView) findViewById(R.id.layout_ebookInput);
		imageLabel = (TextView) findViewById(R.id.imagelabel);
	}
	
	@Override
	public final void release() {
		super.release();
		
		// updatePageIndicator checks pageIndicator for null because it can still run after this
		// release.
		pageIndicator = null;
		imagePager = null;
		ebookInputView = null;
	}
	
	public void onEventMainThread(DetailEvent event) {
		// Events that arrive after the view is detached are ignored.
		if (event != null && !detached) {
			if (TextUtils.equals("pd_ProductDetailActivity_toTopImage", event.key)) {
				openImageActivity(0);
			}
		}
	}
	
	public final void showOrHideImage (boolean show)
	{
		if (show == imageShown)
		{	
			if (Log.D)
			{
				Log.d("PDTopImageView", "showOrHideImage isShow == isImageShow" + imageShown);
			}

			return;
		}
	
		// When hiding, the page at the pager's current position is not recycled, so the visible
		// image stays.
		if (pageItems!=null && !pageItems.isEmpty()) {
			for (ProductImagePage item : pageItems) {
				if (show) {
					item.displayImage();
				} else if (item.position!= imagePager.getCurrentItem()){
					item.recycle();
				}
			}
		}
		
		imageShown = show;

	}
	
	public final void bindData() {
		List<Image> images = productEntity.imageList;
		String readerDownloadUrl = productEntity.mBasicInfo.readerDownloadUrl;
		
		// The ebook prompt is bound before the image check, so it updates even when there are no
		// images.
		ebookInputView.bindReaderInfo(productEntity.mBasicInfo.isOpen, readerDownloadUrl, productEntity);
		
		String label = productEntity.mWareImageLabel;
		
		if (!TextUtils.isEmpty(label)) {
			imageLabel.setVisibility(View.VISIBLE);
			imageLabel.setText(label);
		} else {
			imageLabel.setVisibility(View.GONE);
		}
		
		if (images != null && (!images.isEmpty())) {
			// The copy keeps the adapter's list apart from later changes to
			// productEntity.imageList.
			List<Image> jdImages = new ArrayList<Image>(images);
			imageCount = jdImages.size();	
			
			imagePager.setVisibility(View.VISIBLE);
			// Constructing the adapter replaces pageItems, so pages from an earlier binding are no
			// longer tracked.
			imagePager.setAdapter(new ProductDetailPagerAdapter(jdImages));
			
			// Shows "1/N" at once, because onPageSelected does not fire for the initial page.
			updatePageIndicator(0);
			
			imageUrls = new ArrayList<String>();
			
			for (Image image : jdImages) {
				if (image != null) {
					imageUrls.add(image.getBig());
				}
			}
		} else {
			imagePager.setVisibility(View.INVISIBLE);
		}
		
		// The indicator is shown and the cover hidden even when the list is empty and the pager is
		// invisible.
		pageIndicator.setVisibility(View.VISIBLE);
		coverImage.setVisibility(View.GONE);
	}
	
	private void updatePageIndicator (int position) {
		String text = position + 1 + "/" + imageCount;
		
		Spannable span = new SpannableString(text);
		// Only the current page number is enlarged: position 0 with 12 images gives "1/12", and
		// the first character is scaled by 1.5; position 9 gives "10/12", and the first two
		// characters are scaled.
		int indicatorCharCount = (position + 1) >= 10 ? 2 : 1;
		
		span.setSpan(new RelativeSizeSpan(1.5f), 0, indicatorCharCount, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		
		if (pageIndicator != null) {
			pageIndicator.setText(span);
		}
	}
	
	/**
	 * Reuses a single page: the last destroyed page is handed back by the next instantiateItem,
	 * and new pages are inflated only when none is waiting.
	 */
	public class ProductDetailPagerAdapter extends PagerAdapter {
		private List<Image> images;
		private ProductImagePage cachedItem;

		public ProductDetailPagerAdapter(List<Image> images) {
			this.images = images;
			pageItems = new ArrayList<ProductImagePage> (4);
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return object instanceof ProductImagePage && view == (((ProductImagePage)object).rootView);
		}

		@Override
		public int getCount() {
			return images.size();
		}
		
		@Override
		public synchronized Object instantiateItem(ViewGroup container, int position) {
			ProductImagePage pageItem = cachedItem;
			
			if (pageItem == null) {
				View convertView = ImageUtil.inflate(R.layout.product_detail_gallery_item, null);
				
				pageItem = new ProductImagePage(PDTopImageView.this);
				pageItem.rootView = convertView;
				pageItem.imageView = (ImageView) convertView.findViewById(R.id.product_detail_image);
				// Only freshly inflated pages are added to pageItems, so a reused page is not
				// recorded twice.
				pageItems.add(pageItem);
			}
			
			pageItem.position = position;
			pageItem.image = images.get(position);
			
			ViewPager viewPager = (ViewPager) container;
			viewPager.addView(pageItem.rootView);
			pageItem.displayImage();
			
			// Clears the spare page so that the same object is not given out for two positions.
			cachedItem = null;

			return pageItem;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			ProductImagePage pageItem = (ProductImagePage)object;
			
			// Only one spare is kept; a second destroy before an instantiate overwrites the first.
			cachedItem = pageItem;
			
			ViewPager viewPager = (ViewPager) container;
			viewPager.removeView(pageItem.rootView);
			// Any exception from recycle is swallowed; the view has already been removed from the
			// pager by then.
			try {
				pageItem.recycle();
			} catch (Exception e) {}
				
		}
		
		@Override
		public int getItemPosition(Object object) {
			// Tells the pager that every page is stale, so all pages are rebuilt whenever the
			// adapter reports a data change.
			return POSITION_NONE;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the "position/total" text in step with swipes.
		updatePageIndicator(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
	
	/**
	 * 加载封面图片
	 * @param url
	 */
	public final void loadCoverImage(String url) {
	    // Loads the image from the URL into the cover ImageView.
	    JDImageUtils.displayImage(url,coverImage);
	}
	
	/**
	 * 通过URL获取ip地址
	 * @param url
	 * @return url对应地址
	 */
	public static String resolveHostIp(String url) {
		try {
			// A malformed URL makes URI.create throw, and a URL with no host makes host.equals
			// throw; both are caught below and the method returns null.
			URI uri = URI.create(url);
			String host = uri.getHost();
			// A hit needs the same host and a non-empty cached address; then no lookup is made.
			if (host.equals(cachedHost) && (!TextUtils.isEmpty(cachedHostAddress))) {
				return cachedHostAddress;
			}
			// InetAddress.getByName may do a blocking network lookup when the address is not
			// cached.
			InetAddress inetHost = InetAddress.getByName(host);
			String hostAddress = inetHost.getHostAddress();
			if (!TextUtils.isEmpty(hostAddress)) {
				//只要获取到ip，就记录住
				cachedHostAddress = hostAddress;
				cachedHost = host;
			}
			return hostAddress;
		} catch (Exception e) {
			if (Log.D)
				e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 打开图片Activity
	 * @param index 默认打开位置
	 */
	private void openImageActivity(int index) {
		// Incremented before the bundle is built, so the first open sends 1.
		clickCount++;
		
		Bundle mBundle = new Bundle();
		mBundle.putInt("position", index);
		mBundle.putInt("clickTimes", clickCount);
		mBundle.putBoolean("isFromPD", true);
        // Still null when bindData found no images.
        mBundle.putStringArrayList("image_show_list_url", imageUrls);
        
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putExtras(mBundle);
        context.startActivity(intent);
	}
	
}
