/*
 * Click handler that closes the dialog and jumps to the pay-password page, using the key and URL
 * stored by OrderInfoHttpListener.
 */
package com.weltetia.common.movie.fragment;

import android.view.View;

import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.jdsdk.utils.URLParamMap;
import com.weltetia.jdsdk.widget.ToastUtils;

final class OpenPayPasswordClickListener2 implements View.OnClickListener {

	final PerformanceOrderConfirmFragment fragment;

	OpenPayPasswordClickListener2(
			PerformanceOrderConfirmFragment confirmFragment) {
		fragment = confirmFragment;
	}

	public final void onClick(View v) {
		fragment.dialog.dismiss();
		URLParamMap paramMap = new URLParamMap();
		// Both values come from a successful order-info response; if either is missing, the dialog
		// is already closed when the toast asks the user to retry.
		if ((fragment.payCodeUrlKey == null) || (fragment.payCodeUrlValue == null)) {
			ToastUtils.showToast("开启支付密码失败，请重试");
			return;
		}
		paramMap.put(fragment.payCodeUrlKey, fragment.payCodeUrlValue);
		CommercialJumper.jump(fragment.activity, fragment.payCodeUrlKey, paramMap);
	}
}
