/*
 * Runs the post-processor stored in the display options on each bitmap that Fresco post-processes,
 * modifying the bitmap in place.
 */
package com.weltetia.jdsdk.image;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.request.BasePostprocessor;
import com.weltetia.app.util.image.JDDisplayImageOptions;

final class OptionsPostprocessor extends BasePostprocessor{
    final JDDisplayImageOptions options;

    OptionsPostprocessor(JDDisplayImageOptions options) {
        this.options = options;
    }

    @Override
    public void process(Bitmap bitmap) {
        // The options must hold a post-processor, because nothing here checks for null.
        options.getPostProcessor().process(bitmap);
    }
}
