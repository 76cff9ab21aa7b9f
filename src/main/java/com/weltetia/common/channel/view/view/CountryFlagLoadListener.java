/*
 * Turns the result of a flag image request into the text of a CountryFlagTextView. On success the
 * response is decoded to a bitmap sized from the 720 design widths 34 by 19, wrapped in a FlagSpan
 * and stored in the view's spannable field; a task is then posted that sets that spannable and
 * appends flagText. On error, and only when flagText is non-null, a task is posted that sets
 * flagText alone. Each task goes through the activity's post when the view's context is a
 * BaseActivity, and otherwise through the view's own post.
 */
package com.weltetia.common.channel.view.view;

import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.DPIUtil;

class CountryFlagLoadListener implements HttpGroup.OnAllListener {

	final CountryFlagTextView flagView;
	final String flagText;

	CountryFlagLoadListener(CountryFlagTextView flagView, String text) {
		this.flagView = flagView;
		this.flagText = text;
	}

	@Override
	public void onStart() {
		Log.s("CountryFlagTextView-->onStart");
	}

	@Override
	public void onProgress(int progress, int max) {
		Log.s("CountryFlagTextView-->onProgress");
	}

	@Override
	public void onError(HttpError error) {
		Log.s("CountryFlagTextView-->onError");
		if (flagText != null) {
			if (flagView.mContext instanceof BaseActivity){
				((BaseActivity) flagView.mContext).post(new FlagTextActivityTask(CountryFlagLoadListener.this));
			} else {
				flagView.post(new FlagTextViewTask(CountryFlagLoadListener.this));
			}
		}
	}

	@Override
	public void onEnd(HttpResponse response) {
		Log.s("CountryFlagTextView-->END");
		if (response != null) {
			Bitmap bitmap = ImageUtil.createBitmap(ImageUtil.InputWay.createInputWay(response),
					DPIUtil.getWidthByDesignValue720(34), DPIUtil.getWidthByDesignValue720(19));
			if (bitmap != null) {
				CountryFlagTextView.FlagSpan span = new CountryFlagTextView.FlagSpan(flagView.mContext, bitmap);
				flagView.spannable = new SpannableString("   ");
				// The span runs from 0 to length minus 2, which is 3 minus 2, so 1; only the first
				// space shows the flag and the other two stay as a gap before the text.
				flagView.spannable.setSpan(span, 0, flagView.spannable.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		if (flagView.mContext instanceof BaseActivity){
			((BaseActivity) flagView.mContext).post(new FlagAppendTextTask(CountryFlagLoadListener.this));
		} else {
			flagView.post(new TextAppendTask(CountryFlagLoadListener.this));
		}
	}
}
