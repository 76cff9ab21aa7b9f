/*
 * Retries a failed image load when the user long-presses the view. It rebuilds a full-fetch
 * request from the uri and options saved in the RetryLoadingListener, then installs a new
 * controller on the same view with the same controller listener.
 */
package com.weltetia.jdsdk.image;

import android.view.View;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequest;

final class RetryLongClickListener implements View.OnLongClickListener{
    final RetryLoadingListener wrapper;

    RetryLongClickListener(RetryLoadingListener wrapper)
    {
        this.wrapper = wrapper;
    }

    @Override
    public boolean onLongClick(View v) {
        ImageRequest request = JDFrescoUtils.createRequestByOption(
                wrapper.uri,
                wrapper.options,
                ImageRequest.RequestLevel.FULL_FETCH,
                wrapper.imageView);
        DraweeController controller = JDFrescoUtils.getDraweeController(request, wrapper.imageView, wrapper.controllerListener);
        wrapper.imageView.setController(controller);
        // Returning true consumes the long press, so no other long-click handling runs.
        return true;
    }
}
