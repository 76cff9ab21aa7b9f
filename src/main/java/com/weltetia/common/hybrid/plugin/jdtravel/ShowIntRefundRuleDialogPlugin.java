/*
 * Shows the international refund and baggage rules for the hybrid page's "showIntRefundRuleDialog"
 * action. invoke takes the "AllContent" array from the first JSON argument. Element 0 supplies the
 * refund title and content, element 1 the baggage title and content, and a missing element becomes
 * empty strings. showHelpInfo replaces each empty part with a default text and shows both parts in
 * one message dialog. Other actions get an INVALID_ACTION callback.
 */
package com.weltetia.common.hybrid.plugin.jdtravel;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.hybrid.api.Plugin;
import com.weltetia.common.hybrid.api.PluginResult;
import com.weltetia.common.jdtravel.ui.FlightDialogs;
import com.weltetia.common.ui.JDDialog;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShowIntRefundRuleDialogPlugin extends Plugin {
	
	private static final String TAG = "ShowIntRefundRuleDialogPlugin";
	
	@Override
	public void invoke(String action, JSONArray data, final String callbackId, boolean pluginPage) {
		
		if ("showIntRefundRuleDialog".equals(action)) {
			JSONObject json = data.optJSONObject(0);
			JSONArray ticketRegulationJsonArray = json.optJSONArray("AllContent");
			
			JSONObject json1 = ticketRegulationJsonArray.optJSONObject(0);
			String rtitle = null;
			String rcontent = null;
			if(json1 == null){
				rtitle = rcontent = "";
			}else{
				rtitle = json1.optString("title");
				rcontent = json1.optString("content");				
			}
			// optJSONObject returns null past the end, so a one-element array leaves the baggage
			// part empty and the defaults are used.
			JSONObject json2=ticketRegulationJsonArray.optJSONObject(1);
			String btitle = null;
			String bcontent = null;
			if(json2 == null){
				btitle = bcontent = "";
			}else{
				btitle = json2.optString("title");
				bcontent = json2.optString("content");				
			}
			showHelpInfo(rtitle, rcontent, btitle, bcontent);
		} else {
			PluginResult result = new PluginResult(PluginResult.Status.INVALID_ACTION, data);
			this.getHybridWrapper().callbackFromNative(callbackId, result);
		}
	}

	private void showHelpInfo(String rtitle, String rcontent,String btitle,String bcontent ) {
		// Each of the four parts falls back on its own, so a refund title can be custom while the
		// baggage text stays default.
		String dialogTitle = TextUtils.isEmpty(rtitle)? "退改签规定" : rtitle ;
		String dialogMessage = TextUtils.isEmpty(rcontent)? "退改签规定以航空公司最新公布为准。" : rcontent;
		String dialogBaggageTitle = TextUtils.isEmpty(btitle)? "行李规定" : btitle;
		String dialogBaggageMessage = TextUtils.isEmpty(bcontent) ? "行李规定以航空公司最新公布为准。" : bcontent;

		FlightDialogs.getInstance();
		// The message joins the parts in this order: refund content, a blank line, the baggage
		// title with a full-width colon, a newline, then the baggage content. For example, content
		// "A", empty baggage title and baggage content "B" give "A\n\n行李规定：\nB".
		final JDDialog dialog = FlightDialogs.createMessageDialog(getHybridWrapper().hybridContext, dialogTitle, dialogMessage + "\n\n" + dialogBaggageTitle + "：\n" + dialogBaggageMessage, "我知道了");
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
}
