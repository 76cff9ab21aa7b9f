/*
 * Wraps an HttpGroup.OnAllListener so that end and error events are written to the debug log
 * before they are passed on. Start and progress events are passed on without logging.
 */
package com.weltetia.common.sample.jshopmember.callback;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

// Logs request events and forwards them to the wrapped listener, if any
final class ForwardingAllListener implements HttpGroup.OnAllListener {
    /**
     * May be null. Each callback checks it, so the wrapper then acts as a log-only listener.
     */
    final HttpGroup.OnAllListener listener;

    ForwardingAllListener(HttpGroup.OnAllListener onalllistener) {
        listener = onalllistener;
    }

    @Override
    public void onEnd(HttpResponse httpresponse) {
        // String.valueOf turns a null JSON object into "null", so concat does not fail on it.
        Log.d("JshopMemberUtils", " onEnd ".concat(String.valueOf(httpresponse.getJSONObject())));
        if(listener != null)
            listener.onEnd(httpresponse);
    }

    @Override
    public void onError(HttpError httperror) {
        Log.d("JshopMemberUtils", "onError");
        if(listener != null)
            listener.onError(httperror);
    }

    @Override
    public void onProgress(int max, int progress) {
        if(listener != null)
            listener.onProgress(max, progress);
    }

    @Override
    public void onStart() {
        if(listener != null)
            listener.onStart();
    }
}
