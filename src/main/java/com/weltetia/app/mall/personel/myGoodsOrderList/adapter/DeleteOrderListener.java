/*
 * Handles the HTTP response of an order delete request. Every path first clears the adapter's
 * deleting flag, then posts UI work to the activity. onError, and any exception while reading the
 * response, post DeleteFailedToast. A parsed response posts DeleteResultRunnable with the boolean
 * result field. The onSuccess runnable is kept here so DeleteResultRunnable can run it when the
 * result is true.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.adapter;

import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * On delete order completed.
 * 
 */
final class DeleteOrderListener implements HttpGroup.CustomOnAllListener {

    final OrderListAdapter2 adapter;
    final ExceptionReporter reporter;
    /**
     * May be null; DeleteResultRunnable checks for that before running it.
     */
    final Runnable onSuccess;

    DeleteOrderListener(OrderListAdapter2 orderListAdapter, ExceptionReporter exceptionReporter, Runnable afterDelete) {
        this.adapter = orderListAdapter;
        this.reporter = exceptionReporter;
        this.onSuccess = afterDelete;
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        // Deletion failed
        if (Log.I && httpError != null && httpError.getHttpResponse() != null) {
            Log.i("OrderListAdapter", "deleteOrder.arg0-->"
                    + httpError.getHttpResponse().getString());
        }

        // Cleared before the failure toast is posted, as on every other outcome of this listener.
        adapter.deleting = false;
        adapter.mActivity.post(new DeleteFailedToast(this));
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {

        // Stays false unless the response has a true result field; a missing field also gives
        // false.
        boolean isSuccess = false;
        try {
            JSONObjectProxy jsonObj = httpResponse.getJSONObject();
            // Business errors are reported here, but only the result field read below decides
            // success.
            reporter.reportHttpBusinessException(httpResponse);
            if (Log.I) {
                Log.i("OrderListAdapter", "deleteOrder.httpResponse-->"
                        + httpResponse.getString());
            }

            // If deletion succeeded.
            isSuccess = jsonObj.optBoolean("result", false);

            // An exception thrown before this point is handled in the catch block, which
            // resets deleting and posts the failure toast.
            adapter.deleting = false;

            // Posted even when isSuccess is false; in that case DeleteResultRunnable shows the
            // failure toast itself.
            adapter.mActivity
                    .post(new DeleteResultRunnable(this, isSuccess));

        } catch (Exception e) {
            if (Log.D)
                e.printStackTrace();
            // Reached if anything above throws, for example when getJSONObject returns null and
            // optBoolean is then called on it.
            adapter.deleting = false;
            adapter.mActivity.post(new DeleteFailedToast(this));
        }

    }

    @Override
    public final void onStart() {
        // no operation.
    }

    @Override
    public final void onProgress(int max, int progress) {
        // no operation.
    }

}
