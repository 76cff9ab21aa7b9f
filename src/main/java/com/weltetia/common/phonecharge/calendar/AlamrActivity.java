/*
 * Shows a dialog as soon as the activity is created, with one button that turns the charge
 * reminder off and one that only closes the dialog. Turning it off clears the "calendar" flag in a
 * named preference store and cancels the AlarmManager broadcast aimed at AlarmReceiver. The dialog
 * is kept in a field so both click listeners can dismiss it.
 */
package com.weltetia.common.phonecharge.calendar;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.phonecharge.data.PreferenceStore;
import com.weltetia.corelib.utils.Log;

public class AlamrActivity extends MyActivity {
	Dialog dialog;

	/**
	 * 关闭充值提醒：清除提醒标记并取消闹钟
	 */
	private void closeAlarm() {
		// The store name and the "calendar" key together form the reminder flag, so any code that
		// reads or sets it must use the same name and key.
		PreferenceStore.getInstanceWithName(getApplication(), "com.weltetia.common.phonecharge.PhoneChargeActivity").putBoolean("calendar", false);
		// AlarmManager.cancel only removes an alarm whose PendingIntent matches this one, meaning
		// the same request code 0 and an Intent for AlarmReceiver; extras do not count in that
		// match.
		PendingIntent broadcast = PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class), 0);
		((AlarmManager) getSystemService(Context.ALARM_SERVICE)).cancel(broadcast);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dialog = new Dialog(AlamrActivity.this, R.style.lib_phone_charge_custom_dialog);
		View exitView = RelativeLayout.inflate(AlamrActivity.this, R.layout.lib_phone_charge_dialog, null);
		Button cancel = (Button)exitView.findViewById(R.id.charge_cancel);
		Button confirm = (Button)exitView.findViewById(R.id.charge_confirm);
		TextView alart = (TextView)exitView.findViewById(R.id.charge_alart);
		cancel.setText(getResources().getString(
				R.string.lib_phone_charge_alarm_close));
		confirm.setText(getResources().getString(
				R.string.lib_phone_charge_prompt));
		alart.setText(getResources().getString(
				R.string.lib_phone_charge_prompt_message));
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The cancel button is relabelled as the close-reminder action, so it clears the
				// flag and the alarm before it dismisses the dialog.
				closeAlarm();
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});
		confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Confirm leaves the reminder flag and the alarm unchanged.
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});
		dialog.setContentView(exitView);
		// Touching outside the dialog does nothing, so only the two buttons can close it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	@Override
	protected void onStop() {
		super.onStop();
		
		if (Log.D){
			System.out.println("PanicBuyingActivity onStop()");
		}
	}
}
