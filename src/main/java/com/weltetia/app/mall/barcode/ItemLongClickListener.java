/*
 * Long-press handler on history rows. It asks the activity's barcodeManager to copy the record and
 * shows a toast saying whether that worked.
 */
package com.weltetia.app.mall.barcode;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.BarcodeRecord;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 长按一条记录：把条码内容复制到剪贴板。
 */
class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final BarcodeActivity activity;

	ItemLongClickListener(BarcodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		BarcodeRecord record = (BarcodeRecord) parent.getItemAtPosition(position);
		if (record == null) {
			// Returning false lets the list treat the press as unhandled.
			return false;
		}
		boolean copied = activity.barcodeManager.copy(record);
		ToastUtils.showToast(activity, activity.getString(copied ? R.string.alert_message_barcode_copyed
				: R.string.alert_message_barcode_cant_copy));
		// True marks the long press as handled, so no click follows it.
		return true;
	}
}
