/*
 * Tapping the full-size image in a fragment acts as the back key on its host PhotoDetailActivity.
 * The check skips fragments that are detached or hosted by another activity.
 */
package com.weltetia.common.widget.photo;

import android.view.View;

import com.weltetia.corelib.utils.Log;

class TouchImageClickListener implements View.OnClickListener{
	final PhotoDetailActivity.PhotoFragment fragment;
	TouchImageClickListener(PhotoDetailActivity.PhotoFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		Log.d("PhotoDetailActivity", "touchImageView onCLick");
		if (fragment.getActivity() != null && fragment.getActivity() instanceof PhotoDetailActivity) {
			((PhotoDetailActivity)fragment.getActivity()).onBackPressed();
		}
	}
}
