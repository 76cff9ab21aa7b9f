/*
 * Turns a getTgqRule result into rule text and shows it in the popup titled 退改签规则. It runs through
 * the adapter's handler.
 */
package com.weltetia.common.jdtravel.adapter;

import android.text.TextUtils;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class RuleDisplayRunnable implements Runnable {
	final RuleResponseListener ruleListener;
	final JSONObjectProxy json;

	RuleDisplayRunnable(RuleResponseListener ruleListener, JSONObjectProxy json) {
		this.ruleListener = ruleListener;
		this.json = json;
	}

	@Override
	public void run() {
		try {
			// Each empty field falls back to the same fixed notice, so the body always lists all
			// three rules.
			String ticketTurn = json.getString("ticketTurn");
			if (TextUtils.isEmpty(ticketTurn)) {
				ticketTurn = "以航空公司最新公布为准。";
			}
			String ticketChange = json.getString("ticketChange");
			if (TextUtils.isEmpty(ticketChange)) {
				ticketChange = "以航空公司最新公布为准。";
			}
			String ticketBack = json.getString("ticketBack");
			if (TextUtils.isEmpty(ticketBack)) {
				ticketBack = "以航空公司最新公布为准。";
			}
			StringBuilder sb = new StringBuilder();
			sb.append("签转规定：").append(ticketTurn).append("\n改期规定：")
					.append(ticketChange).append("\n退票规定：")
					.append(ticketBack);
			// The trailing notice is added for every sourceId except 124207. selectedItem was set
			// by MealPolicyClickListener before the request went out.
			if (!"124207".equals(ruleListener.adapter.selectedItem.sourceId)) {
				sb.append("\n退改签规则以航空公司最新公布为准");
			}
			ruleListener.adapter.showPopup("退改签规则", sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
