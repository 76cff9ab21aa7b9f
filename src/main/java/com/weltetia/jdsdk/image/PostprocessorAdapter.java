/*
 * Bridges Fresco's postprocessing step to the postprocessor held in the display options, which
 * changes the bitmap Fresco passes in place.
 */
package com.weltetia.jdsdk.image;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.request.BasePostprocessor;
import com.weltetia.app.util.image.JDDisplayImageOptions;

final class PostprocessorAdapter extends BasePostprocessor {


	final JDDisplayImageOptions displayOptions;

	PostprocessorAdapter(JDDisplayImageOptions displayOptions) {
		this.displayOptions = displayOptions;
	}

	@Override
	public void process(Bitmap bitmap) {
		// The options must hold a non-null postprocessor whenever this adapter is attached to a
		// request.
		displayOptions.getPostProcessor().process(bitmap);
	}
}
