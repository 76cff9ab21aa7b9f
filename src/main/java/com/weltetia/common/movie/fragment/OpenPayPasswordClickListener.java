/*
 * Dialog button that closes the dialog and jumps to the payment-password page. It uses the
 * function id and URL stored by PayConfigHttpListener.
 */
package com.weltetia.common.movie.fragment;

import android.view.View;

import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.jdsdk.utils.URLParamMap;
import com.weltetia.jdsdk.widget.ToastUtils;

final class OpenPayPasswordClickListener implements View.OnClickListener {
	final OrderSubmitFragment fragment;
	
	OpenPayPasswordClickListener(OrderSubmitFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.dialog.dismiss();
		URLParamMap urlParamMap = new URLParamMap();
		// If the pay config response has not set both values, the click only shows a retry toast.
		if ((fragment.payFunctionId != null) && (fragment.payUrl != null)) {
			urlParamMap.put(fragment.payFunctionId, fragment.payUrl);
			CommercialJumper.jump(fragment.movieActivity, fragment.payFunctionId, urlParamMap);
		} else {
			ToastUtils.showToast("开启支付密码失败，请重试");
		}
	}
}
