/*
 * Shows a refund rule dialog for the hybrid page's "showRefundRuleDialog" action, using the title
 * and content of the first JSON argument. Empty values fall back to default Chinese texts, and
 * other actions get an INVALID_ACTION callback. The nested TicketRegulations class turns a list of
 * entries, each holding a "ticketRegulation" array, into one flat list of TicketRegulation
 * objects.
 */
package com.weltetia.common.hybrid.plugin.jdtravel;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.hybrid.api.Plugin;
import com.weltetia.common.hybrid.api.PluginResult;
import com.weltetia.common.jdtravel.util.FlightJsonParser;
import com.weltetia.common.jdtravel.ui.FlightDialogs;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShowRefundRuleDialogPlugin extends Plugin{
	
	private static final String TAG = "ShowRefundRuleDialogPlugin";
	
	
	
	@Override
	public void invoke(String action, JSONArray data, final String callbackId, boolean pluginPage) {
		
		if ("showRefundRuleDialog".equals(action)) {
			JSONObject json = data.optJSONObject(0);
			// Logs the whole argument object before it is shown.
			Log.d(TAG, json.toString());
			showHelpInfo(json.optString("title"), json.optString("content"));
		} else {
			PluginResult result = new PluginResult(PluginResult.Status.INVALID_ACTION, data);
			this.getHybridWrapper().callbackFromNative(callbackId, result);
		}
	}

	private void showHelpInfo(String mTitle, String mContent) {
		// optString gives "" for a missing key, and TextUtils.isEmpty treats that like null, so
		// either case shows the default title.
		String dialogTitle = TextUtils.isEmpty(mTitle)? "退改签规定" : mTitle ;
		String dialogMessage = TextUtils.isEmpty(mContent)? "退改签规定以航空公司最新公布为准，详情请致电4000000000" : mContent;
		FlightDialogs.getInstance();
		final JDDialog dialog = FlightDialogs.createMessageDialog(getHybridWrapper().hybridContext, dialogTitle, dialogMessage, "我知道了");
		dialog.setOnLeftButtonClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
		dialog.setCancelable(true);
		// The back key closes the dialog, but a touch outside it does not.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * Flattens the regulations of all entries in order; for example, entries with 2 and 3
	 * regulations give a list of 5, with the first entry's items first.
	 */
	class TicketRegulations {
		List<TicketRegulation> ticketRegulationList = new ArrayList<TicketRegulation>();

		public TicketRegulations(JSONArray dateList) {
			for (int i = 0; i < dateList.length(); i++) {
				JSONObject json = dateList.optJSONObject(i);
				JSONArray ticketRegulationArr = FlightJsonParser.getJSONArray("ticketRegulation", json);
				for (int j = 0; j < ticketRegulationArr.length(); j++) {
					JSONObject ticketJson = ticketRegulationArr.optJSONObject(j);
					TicketRegulation bookingInfo = new TicketRegulation(ticketJson);
					ticketRegulationList.add(bookingInfo);
				}
			}
		}

		public List<TicketRegulation> getTicketRegulationList() {
			return ticketRegulationList;
		}

		/**
		 * Replaces the list reference outright; the list built by the constructor is no longer
		 * used.
		 */
		public void setTicketRegulationList(List<TicketRegulation> ticketRegulationList) {
			this.ticketRegulationList = ticketRegulationList;
		}

	}

	class TicketRegulation {
		/**
		 * The JSON argument is ignored, so each TicketRegulation holds no data from its entry.
		 */
		public TicketRegulation(JSONObject json) {
		}
	}
}
