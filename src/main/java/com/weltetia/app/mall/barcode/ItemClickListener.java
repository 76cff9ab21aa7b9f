/*
 * Tapping a history row queries its barcode again through the activity's callback, reusing the
 * stored code, type and source.
 */
package com.weltetia.app.mall.barcode;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.common.entity.BarcodeRecord;

/**
 * 点一条记录：按它的条码再查一次。
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
	final BarcodeActivity activity;

	ItemClickListener(BarcodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		BarcodeRecord record = (BarcodeRecord) parent.getItemAtPosition(position);
		// Positions that yield no record are ignored.
		if (record != null) {
			activity.callback.submit(record.getCode(), record.getType(), record.getSource());
		}
	}
}
