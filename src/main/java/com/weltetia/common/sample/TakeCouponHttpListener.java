/*
 * Receives the outcome of the take-coupon request and moves it to the UI by posting to the
 * activity's handler. Errors go to VerifyErrorRunnable, and responses go to VerifyResultRunnable
 * with the parsed JSON. Start and progress events are ignored.
 */
package com.weltetia.common.sample;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

class TakeCouponHttpListener implements HttpGroup.OnAllListener
{
    final JshopTakeCouponActivity activity;
    
    TakeCouponHttpListener(final JshopTakeCouponActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onProgress(final int progress, final int max) {
    }
    
    @Override
    public void onError(final HttpError error) {
        this.activity.handler.post(new VerifyErrorRunnable(this, error));
    }
    
    @Override
    public void onEnd(final HttpResponse response) {
        // The JSON is pulled out before posting, so the runnable gets the parsed object rather
        // than the response; debug builds log it first.
        final JSONObjectProxy feJson = response.getJSONObject();
        if (Log.D) {
            Log.d("TAG", " -->> json:" + feJson);
        }
        this.activity.handler.post(new VerifyResultRunnable(this, feJson));
    }
    
    @Override
    public void onStart() {
    }
}
