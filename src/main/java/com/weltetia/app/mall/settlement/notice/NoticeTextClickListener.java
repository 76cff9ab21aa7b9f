/*
 * Handles taps on the notice text by reading the click type, message and URL that showNoticeView
 * stored on the owning view, then acting and logging the tap.
 */
package com.weltetia.app.mall.settlement.notice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.deeplinkhelper.DeepLinkMHelper;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

final class NoticeTextClickListener implements View.OnClickListener {
	final OrderNoticeView that;

	NoticeTextClickListener(OrderNoticeView that) {
		this.that = that;
	}

	@Override
	public void onClick(View v) {
		// Type 1 shows the stored message in a dialog and type 2 opens the stored URL in a web
		// page; 3 and any other value do nothing.
		switch (that.mType) {
			case 1:// 弹窗
				if (!TextUtils.isEmpty(that.clickNotifyMsg)) {
					that.showDialog(that.clickNotifyMsg);
				}
				break;
			case 2:// H5
				if (!TextUtils.isEmpty(that.clickNotifyUrl)) {
					Bundle b = new Bundle();
					SerializableContainer container = new SerializableContainer();
					URLParamMap urlParamMap = new URLParamMap();
					// The URL travels in a serializable map under the "to" key, and urlAction
					// names that key.
					urlParamMap.put("to", that.clickNotifyUrl);
					container.setMap(urlParamMap);
					b.putSerializable("urlParamMap", container);
					b.putString("urlAction", "to");

					DeepLinkMHelper.startWebActivityForResult(that.mActivity, b, 0x2017);
				}
				break;
			case 3:// 不可点
				break;
		}
		// The tap is logged for every type, including when nothing was shown because the message
		// or URL was empty.
		JDMtaUtils.onClickWithPageId(JdSdk.getInstance().getApplicationContext(), "Neworder_NoticeBar", that.mActivity.getClass().getSimpleName(), that.getClickTypeName(that.mType), that.getPageName(that.mActivity), "");
	}
}
