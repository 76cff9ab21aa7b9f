/*
 * Loads home-page images into ImageViews and preloads URLs over the network. A reload is skipped
 * when the view already holds the same URL and its status tag is not 3. The displayImage variants
 * all lead into displayImageWithOptions, which picks placeholder handling from whether the view
 * has been used before. displayImageWithListener and displayImageWithProgress use plain options
 * with no placeholder. Every load that goes ahead records the requested URL on the view under the
 * image_last_url tag, which the skip check reads next time. The option objects are static and
 * shared by all calls.
 */
package com.weltetia.app.mall.home.floor.xview;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.app.util.image.listener.JDImageLoadingProgressListener;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

/**
 * 首页图片加载与预加载
 * 
 */
public class HomeImageLoader {

	/**
	 * Clears the view before loading and shows the default drawable while loading and on failure;
	 * getJDDisplayImageOptions returns this same object.
	 */
	private static JDDisplayImageOptions displayOptions = new JDDisplayImageOptions()
	.resetViewBeforeLoading(true)
	.showImageOnFail(R.drawable.mallhome_default)
	.showImageOnLoading(R.drawable.mallhome_default);
	// 清空控件，原图展示

	private static JDDisplayImageOptions plainOptions = new JDDisplayImageOptions()
	.resetViewBeforeLoading(false)
	.showImageOnFail(null);
	// 不清空控件，原图展示

	private static JDDisplayImageOptions emptyUriOptions = new JDDisplayImageOptions()
			.resetViewBeforeLoading(false)
			.showImageOnFail(R.drawable.mallhome_default)
            .showImageOnLoading(R.drawable.mallhome_default)
            .showImageForEmptyUri(R.drawable.mallhome_default);
	// 不清空控件，原图展示 空图片

	public static JDDisplayImageOptions getJDDisplayImageOptions(){
		return displayOptions;
	}

	/**
	 * Shows the default image on a view's first use and registers no listener.
	 */
	public static void displayImage(ImageView iv, String url) {
		displayImageWithOptions(iv, url, true,false, null);
	}

	/**
	 * dis decides whether a first-use view gets the default placeholder.
	 */
	public static void displayImageFlagged(ImageView iv, String url, boolean dis) {
		displayImageWithOptions(iv, url, dis,false, null);
	}

	/**
	 * The wrapper calls back only when SuccessImageListener judges the load successful.
	 */
	public static void displayImageWithCallback(final ImageView iv, final String url, final boolean dis,
			final ImageLoadSuccessListener callback) {
		displayImageWithOptions(iv, url, dis,false, new SuccessImageListener(callback));
	}

	public static void displayImageWithOptions(final ImageView iv,
			final String url, final boolean displayCommon, boolean roundImg, JDImageLoadingListener listener) {
		if (iv == null) {
			return;
		}

		// Sets RGB_565 on the shared static options object on every call, so every later user of
		// these options sees it.
		displayOptions.bitmapConfig(Bitmap.Config.RGB_565);

		//第一步检测是否相同url，有无load失败，若非相同url就算失败也重新获取。
		if (iv.getTag(R.id.image_last_url) != null && url != null && url.equals(iv.getTag(R.id.image_last_url))) {
			// The URL matches the last one. A null status tag, or any status other than 3, counts
			// as done: the listener gets completion with a null bitmap and nothing reloads. Status
			// 3 falls through to a reload. A different or null URL always reloads.
			if (iv.getTag(JDImageUtils.STATUS_TAG) == null) {
				if (listener != null) {
					listener.onLoadingComplete(url, iv, null);
				}
				return;
			} else if (!iv.getTag(JDImageUtils.STATUS_TAG).equals(3)) {
				if (listener != null) {
					listener.onLoadingComplete(url, iv, null);
				}
				return;
			}
		}

		//第二步首次加载处理默认图和逻辑
		if (iv.getTag(R.id.image_last_url) == null && displayCommon ) {
			//控件未被使用过，显示默认图
			if (iv instanceof SimpleDraweeView && iv.getScaleType() == ImageView.ScaleType.FIT_CENTER) {

				// Only a SimpleDraweeView in FIT_CENTER gets a new hierarchy with the default
				// drawable centred as placeholder and failure image. Other first-use views get
				// displayOptions instead.
				SimpleDraweeView img = (SimpleDraweeView)iv;
				GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(img.getResources());
				Drawable defaultDrawable = JdSdk.getInstance().getApplication().getApplicationContext().getResources().getDrawable(R.drawable.mallhome_default);
				builder.setPlaceholderImage(defaultDrawable,ScalingUtils.ScaleType.CENTER);
				builder.setFailureImage(defaultDrawable, ScalingUtils.ScaleType.CENTER);
				img.setHierarchy(builder.build());

				// roundImg changes only the background colour behind the image.
				if(roundImg){
					//控件背景透明，让图片的圆角露出
					iv.setBackgroundColor(Color.TRANSPARENT);
				}else {
					//loading时的背景色
					iv.setBackgroundColor(-131587);
				}

				// The hierarchy now supplies the placeholder and failure images, so no display
				// options are passed.
				JDImageUtils.displayImage(url, iv, null, false, listener,null);
			} else {
				JDImageUtils.displayImage(url, iv, displayOptions, false, listener,null);
			}

		} else {
			//控件已使用过，不显示默认图
			JDImageUtils.displayImage(url, iv, null, false, listener,null);
		}
		//第三步控件设置此次使用 url为 lastUrl
		iv.setTag(R.id.image_last_url, url);
	}

	/**
	 * Same as displayImageWithProgress with no progress listener.
	 */
	public static void displayImageWithListener(final ImageView iv, final String url, JDImageLoadingListener listener){
		displayImageWithProgress(iv, url, listener,null);
	}

	public static void displayImageWithProgress(final ImageView iv, final String url, JDImageLoadingListener listener,
			JDImageLoadingProgressListener progressListener) {
		if (iv == null) {
			return;
		}

		plainOptions.bitmapConfig(Bitmap.Config.RGB_565);

		//第一步检测是否相同url，有无load失败，若非相同url就算失败也重新获取。
		if (iv.getTag(R.id.image_last_url) != null && url != null && url.equals(iv.getTag(R.id.image_last_url))) {
			// Unlike displayImageWithOptions, a skipped load does not notify the listener.
			if (iv.getTag(JDImageUtils.STATUS_TAG) == null ||	!iv.getTag(JDImageUtils.STATUS_TAG).equals(3)) {
				return;
			}
		}

		// No default-image handling here: plainOptions keep the current picture and show nothing
		// on failure.
		JDImageUtils.displayImage(url, iv, plainOptions, false, listener, progressListener);

		//第三步控件设置此次使用 url为 lastUrl
		iv.setTag(R.id.image_last_url, url);

	}

	/**
	 * Queues one asynchronous request for url with a 5000 ms connect timeout and a single attempt.
	 * Results reach listener, and nothing is returned for tracking.
	 */
	public static void preloadUrl(String url, HttpGroup.HttpTaskListener listener) {
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setUrl(url);
		httpSetting.setConnectTimeout(5000);
		httpSetting.setAttempts(1);
		httpSetting.setCacheMode(0);
		httpSetting.setType(5000);
		httpSetting.setListener(listener);
		httpSetting.setNeedShareImage(false);
		HttpGroup httpGroup = HttpGroupUtils.getHttpGroupaAsynPool(5000);
		httpGroup.add(httpSetting);
	}

	/**
	 * Receives the view once a load counts as successful.
	 */
	public static interface ImageLoadSuccessListener {
		void onImageLoadSuccess(View v);
	}
}
