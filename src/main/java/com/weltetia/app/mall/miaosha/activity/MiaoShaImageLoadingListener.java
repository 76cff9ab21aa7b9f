/*
 * Controls the MiaoShaActivity title text while a title image loads. A loaded bitmap clears the
 * text, and a failed or cancelled load restores it. Starting a load changes nothing.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

class MiaoShaImageLoadingListener implements JDImageLoadingListener {

	final MiaoShaActivity activity;

	MiaoShaImageLoadingListener(MiaoShaActivity activity) {
		this.activity = activity;
	}

    @Override
	public void onLoadingStarted(String imageUri, View view) {
	}

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        // Restores the activity's title, or the miaosha_title string when title is null or empty.
        activity.titleText.setText(TextUtils.isEmpty(activity.title) ? activity.getString(R.string.miaosha_title) : activity.title);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A null bitmap leaves the current text in place.
        if (loadedImage != null && activity.titleText != null) {
            activity.titleText.setText("");
        }
    }

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
        activity.titleText.setText(TextUtils.isEmpty(activity.title) ? activity.getString(R.string.miaosha_title) : activity.title);
    }
}
