package com.jd.lottery.lib.tools.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.weltetia.app.util.image.JDDisplayImageOptions;

public class JDImageUtils {
	private static final String TAG = "JDImageUtils";

	/**
	 * 
	 * @Description: 图片加载设置
	 * @param @param url  图片地址
	 * @param @param imageView  ImageView
	 */
	public static void displayImage(String url , ImageView imageView){
		// A null view or empty url does nothing, so the view keeps whatever it already shows.
		if(imageView != null && !TextUtils.isEmpty(url)){
			JDDisplayImageOptions options = new JDDisplayImageOptions();
			options.cacheInMemory(false);
			options.cacheOnDisk(true);
			com.weltetia.common.utils.JDImageUtils.displayImage(url, imageView, options, false);
		}
	}


	/** 
	    * @Title: releaseImageViewResouce 
	    * @Description: imageView 的释放
	    * @param @param imageView
	    * @return void 返回类型 
	    */
	public static void releaseImageViewResouce(ImageView imageView) {  
		if(imageView!=null){
			Drawable d = imageView.getDrawable();
			// Read the drawable first, then detach it before recycling, so the view never draws a
			// recycled bitmap.
			imageView.setImageBitmap(null);
			releaseDrawable(d);
			d = imageView.getBackground();
			imageView.setBackgroundDrawable(null);
			releaseDrawable(d);
		}
	}

	/** 
	    * @Title: releaseDrawable 
	    * @Description: drawable 的释放
	    * @param @param drawable
	    * @return void 返回类型 
	    */
	private static void releaseDrawable(Drawable drawable){
		if(drawable != null){
			if(drawable instanceof BitmapDrawable){
				Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
				// The isRecycled check skips a bitmap already released, e.g. one shared by image
				// and background; other drawable types are left alone.
				if(bitmap!=null&&!bitmap.isRecycled())
					bitmap.recycle();
			}
		}	
	}
}
