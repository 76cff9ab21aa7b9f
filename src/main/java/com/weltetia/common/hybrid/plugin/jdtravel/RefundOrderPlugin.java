/*
 * Handles the hybrid page's "refundOrder" action by reading orderFlag from the first JSON
 * argument. "0" shows a dialog saying this refund or change is not supported on mobile, and "1"
 * shows a dialog with the service phone number. Any other flag value does nothing, and unknown
 * actions get an INVALID_ACTION callback.
 */
package com.weltetia.common.hybrid.plugin.jdtravel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.hybrid.api.Plugin;
import com.weltetia.common.hybrid.api.PluginResult;
import com.weltetia.common.jdtravel.ui.FlightDialogs;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.corelib.utils.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class RefundOrderPlugin extends Plugin{
	
	private static final String TAG = "RefundOrderPlugin";
	
	
	private MyActivity myActivity;
	
	/**
	 * Overwritten on every refundOrder call; optString yields "" when the key is missing, and that
	 * value matches neither branch.
	 */
	private String orderFlag = "0";
	
	@Override
	public void invoke(String action, JSONArray data, final String callbackId, boolean pluginPage) {
		Log.d(TAG, "action:" + action);
		if ("refundOrder".equals(action)) {
			JSONObject json = data.optJSONObject(0);
			orderFlag = json.optString("orderFlag");
			// Set only on the refundOrder path, before either dialog reads it.
			myActivity = (MyActivity) getHybridWrapper().hybridContext;
			if("0".equals(orderFlag)){	
				showCanNotMealDialog();
			}else if("1".equals(orderFlag)){
				showDialDialog();			
			}
			
		} else {
			PluginResult result = new PluginResult(PluginResult.Status.INVALID_ACTION, data);
			this.getHybridWrapper().callbackFromNative(callbackId, result);
		}
	}
	
	private void showCanNotMealDialog() {
		FlightDialogs.getInstance();
		final JDDialog dialog = FlightDialogs.createMessageDialog(myActivity, "抱歉，暂不支持", "移动端暂不支持此机票退改签, 请您到网站完成相关操作","我知道了");
		dialog.setOnLeftButtonClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
		});
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
	
	private void showDialDialog() {
		// The second message is the phone number text; tapping it dials, as set up in
		// createJDDialDialog.
		final JDDialog dialog = createJDDialDialog(myActivity,"请拨打客服电话","400-000-0000");
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * Requires a non-null context and two non-empty messages, otherwise it throws
	 * IllegalArgumentException before inflating anything. The message views are looked up with ids
	 * from com.weltetia.app.pay.R inside the flight layout.
	 */
	public JDDialog createJDDialDialog(final Context context, String message,
			String secondMessage) throws IllegalArgumentException {
		if (context == null) {
			throw new IllegalArgumentException(
					"the param context can not be null in this dialog style");
		}
		if (TextUtils.isEmpty(message) || TextUtils.isEmpty(secondMessage)) {
			throw new IllegalArgumentException(
					"the param message can not be empty in this dialog style");
		}
		final JDDialog dialog = new JDDialog(context);
		dialog.setContentView(R.layout.jd_flight_dialog_style_3);

		dialog.messageView = (TextView) dialog
				.findViewById(com.weltetia.app.pay.R.id.jd_dialog_message);
		dialog.messageView.setText(message);

		dialog.secondMessageView = (TextView) dialog
				.findViewById(com.weltetia.app.pay.R.id.jd_dialog_message2);
		dialog.secondMessageView.setText(secondMessage);
		// Dismisses first, then launches ACTION_DIAL, which opens the dialer with the number
		// filled in but does not place the call.
		dialog.secondMessageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent = new Intent();
				intent.setAction("android.intent.action.DIAL");
				// The dialed number is fixed here and is not taken from secondMessage, so changing
				// the shown text does not change the number called.
				intent.setData(Uri.parse("tel:400-000-0000"));
				context.startActivity(intent);
			}
		});
		return dialog;
	}
}
