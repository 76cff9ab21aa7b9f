/*
 * On a long press, rebuilds the image request from the holder's uri, options and view at
 * FULL_FETCH level. It then installs a fresh controller that uses the holder's Fresco listener, so
 * the image loads again. Returning true consumes the long press.
 */
package com.weltetia.jdsdk.image;

import android.view.View;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequest;

class LongClickReloadListener implements View.OnLongClickListener {

	final ForwardingImageLoadingListener holder;

	LongClickReloadListener(ForwardingImageLoadingListener holder) {
		this.holder = holder;
	}

	@Override
	public boolean onLongClick(View view) {
		// FULL_FETCH lets this retry go past the caches down to the network.
		ImageRequest imageRequest = JDFrescoUtils.createRequestByOption(holder.uri, holder.options, ImageRequest.RequestLevel.FULL_FETCH, holder.draweeView);
		DraweeController controller = JDFrescoUtils.getDraweeController(imageRequest, holder.draweeView, holder.frescoListener);
		holder.draweeView.setController(controller);
		return true;
	}
}
