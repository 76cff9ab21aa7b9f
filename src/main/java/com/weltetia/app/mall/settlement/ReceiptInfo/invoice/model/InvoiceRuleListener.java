/*
 * Receives the invoice use-rule query result and passes the parsed rule list to the loader's
 * onUseRulesLoaded.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.invoice.model;

import com.weltetia.app.mall.settlement.address.SettlementUtils;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

final class InvoiceRuleListener implements HttpGroup.OnCommonListener {
	final InvoiceDataLoader owner;

	InvoiceRuleListener(InvoiceDataLoader loader) {
		owner = loader;
	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse response) {
		JSONObjectProxy responseJson = response.getJSONObject();
		// A null body produces no callback at all, unlike a parse failure, which sends an empty
		// list.
		if (responseJson != null) {
			try {
				// A missing "invoiceUseRule" key throws JSONException, so an empty list is delivered.
				// Since onError is empty, that empty list is the caller's only signal.
				List<ListDialogEntity> useRuleList = SettlementUtils
						.parseContentList(responseJson.getJSONObject("invoiceUseRule"));
				owner.callback.onUseRulesLoaded(useRuleList);
			} catch (JSONException e) {
				e.printStackTrace();
				owner.callback.onUseRulesLoaded(new ArrayList<ListDialogEntity>());
			}
		}
	}

	/**
	 * A failed rule request therefore leaves the caller with no callback of any kind.
	 */
	@Override
	public final void onError(HttpGroup.HttpError error) {
	}

	/**
	 * Nothing is changed on the request before it is sent.
	 */
	@Override
	public final void onReady(HttpGroup.HttpSettingParams params) {
	}

}
