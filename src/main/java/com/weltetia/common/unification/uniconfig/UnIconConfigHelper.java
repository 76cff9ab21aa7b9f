/*
 * Static helpers that look up configured icons by id through the UnIconConfigController singleton.
 * They turn those icons into bitmaps, drawee paths, image-prefixed spannable text, or TextViews
 * with the icon as background.
 */
package com.weltetia.common.unification.uniconfig;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.widget.TextView;

import com.weltetia.jdsdk.JdSdk;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class UnIconConfigHelper {

	public static Bitmap getBitmap(String id) {
		return UnIconConfigController.getController().getBitmap(id, null);
	}
	
	public static Bitmap getBitmap(String id, BitmapFactory.Options opt) {
		return UnIconConfigController.getController().getBitmap(id, opt);
	}
	
	public static String getPath4DraweeView(String id) {
		return UnIconConfigController.getController().getIconPath4DraweeView(id);
	}

	public static InputStream getInputStream(String id) {
		return null;
	}
	
	public static SpannableString getSpanableString(List<String> imgs, String desc, TextView tv) {
		List<Bitmap> bps = new ArrayList<Bitmap>();
		// Ids without a bitmap are skipped; each bitmap that is found goes to bitmapOpt with the
		// text size in pixels, truncated to int, before the spans are built.
		for (String imgId : imgs) {
			Bitmap bp = getBitmap(imgId);
			if (bp != null) {
				bps.add(UnSpannaleUtils.bitmapOpt(bp, (int) tv.getTextSize()));
			}
		}
		return UnSpannaleUtils.getImageSpan(tv.getContext(), bps, desc);
	}

	/**
	 * 标签文字：文字为 text，配置中有 id 的图标时以其为背景。
	 */
	public static TextView getTextView(String id, String text) {
		// Uses the application context from JdSdk rather than an activity.
		TextView tv = new TextView(JdSdk.getInstance().getApplication());
		tv.setText(text);
		Bitmap bp = getBitmap(id);
		if (bp != null) {
			// Without a matching icon, the view keeps its default background.
			tv.setBackgroundDrawable(new BitmapDrawable(tv.getResources(), bp));
		}
		return tv;
	}
}
