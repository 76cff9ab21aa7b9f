package com.weltetia.common.gamecharge;

import com.weltetia.common.phonecharge.game.ChargeUtils;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * What the confirm screen's order may be paid with (getQRecgPayInfo): result {balance (beans),
 * remainCount (bean uses left today), payMode [{mode 5 beans: rate, the share of the price they
 * pay at most in per cent, money, the least order in fen}]}. The beans the order allows (whole
 * hundreds, 100 a yuan) are offered beside the bean check, which is off without any; an error
 * reply or a failed request is toasted.
 */
final class QRecgPayInfoListener implements HttpGroup.CustomOnAllListener {
	final QBChargeConfirmActivity activity;

	QRecgPayInfoListener(QBChargeConfirmActivity activity) {
		this.activity = activity;
	}

	public void onStart() {
	}

	public void onProgress(int max, int progress) {
	}

	public void onEnd(HttpResponse httpResponse) {
		final JSONObjectProxy json = httpResponse.getJSONObject();
		final JSONObjectProxy result = json == null ? null : json.getJSONObjectOrNull("result");
		activity.post(new Runnable() {
			public void run() {
				if (result == null) {
					String message = json == null ? null : json.getStringOrNull("errorMessage");
					ToastUtils.shortToast(message == null ? "系统繁忙，请稍后再试" : message);
					return;
				}
				int balance = result.optInt("balance");
				int beans = 0;
				JSONArrayPoxy modes = result.getJSONArrayOrNull("payMode");
				for (int i = 0; modes != null && i < modes.length(); i++) {
					JSONObjectProxy mode = modes.getJSONObjectOrNull(i);
					if (mode != null && mode.optInt("mode") == 5 && activity.priceFen >= mode.optInt("money")) {
						beans = Math.min(balance, activity.priceFen * mode.optInt("rate") / 100);
					}
				}
				activity.useBean = result.optInt("remainCount") > 0 ? beans - beans % 100 : 0;
				activity.bean1View.setText("可用京豆" + balance + "个");
				activity.bean2View.setText("使用" + activity.useBean + "京豆，抵" + ChargeUtils.formatPrice(String.valueOf(activity.useBean)) + "元");
				activity.agreeCheckBox.setEnabled(activity.useBean > 0);
			}
		});
	}

	public void onError(HttpError httpError) {
		activity.post(new Runnable() {
			public void run() {
				ToastUtils.shortToast("网络在开小差，检查后再试吧");
			}
		});
	}
}
