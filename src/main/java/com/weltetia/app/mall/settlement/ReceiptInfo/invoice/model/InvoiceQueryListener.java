/*
 * Handles the invoiceGeneral response: debug-logs start and progress, reports network errors
 * through onQueryFailed, and on success wraps the invoiceInfo object in an InvoiceInfoNew tagged
 * with the function id and the server's NotifyMessage.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.invoice.model;

import com.weltetia.common.entity.InvoiceInfoNew;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class InvoiceQueryListener implements HttpGroup.OnAllListener {
	final InvoiceDataLoader owner;
	final ExceptionReporter reporter;

	InvoiceQueryListener(InvoiceDataLoader loader, ExceptionReporter exceptionReporter) {
		owner = loader;
		reporter = exceptionReporter;
	}

	@Override
	public final void onStart() {
		if (Log.D) {
			Log.d(InvoiceDataLoader.TAG, "setUpConnAndGetData()-start");
		}
	}

	@Override
	public final void onProgress(int max, int progress) {
		if (Log.D) {
			Log.d(InvoiceDataLoader.TAG, "max -->> " + max);
		}
		if (Log.D) {
			Log.d(InvoiceDataLoader.TAG, "progress -->> " + progress);
		}
	}

	@Override
	public final void onError(HttpGroup.HttpError error) {
		if (Log.D) {
			Log.d(InvoiceDataLoader.TAG, "error -->> " + error);
		}
		// Network errors are the only path to onQueryFailed.
		if (owner.callback != null) {
			owner.callback.onQueryFailed();
		}
	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse response) {
		JSONObjectProxy mainJson = response.getJSONObject();
		// An empty body is reported but no callback fires, so the caller is not told of this
		// failure.
		if (mainJson == null) {
			reporter.reportHttpBusinessException(response);
			return;
		}
		JSONObjectProxy invoiceJson = mainJson.getJSONObjectOrNull("invoiceInfo");
		final String notifyMessage = mainJson.optString("NotifyMessage");

		if (invoiceJson != null) {
			InvoiceInfoNew invoiceInfo = new InvoiceInfoNew(invoiceJson);
			invoiceInfo.setFunctionId("invoiceGeneral");
			invoiceInfo.setNotifyMessage(notifyMessage);
			owner.callback.onInvoiceInfoLoaded(invoiceInfo);
		}

		// A body without invoiceInfo is likewise only reported, with no callback.
		if (invoiceJson == null) {
			reporter.reportHttpBusinessException(response);
		}
	}

}
