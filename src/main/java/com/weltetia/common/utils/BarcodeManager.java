/*
 * Stores barcode records through BarcodeTable and copies a record's code to the system clipboard;
 * only copy needs the context given to the constructor.
 */
package com.weltetia.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.weltetia.common.db.table.BarcodeTable;
import com.weltetia.common.entity.BarcodeRecord;

import java.util.ArrayList;

/**
 * 条码记录的保存、读取和复制。
 */
public class BarcodeManager {
	private final Context context;

	public BarcodeManager(Context context) {
		this.context = context;
	}

	/** 已保存的记录，最近的在前 */
	public static ArrayList loadRecords() {
		return BarcodeTable.getList();
	}

	public static void saveRecord(BarcodeRecord record) {
		BarcodeTable.insertOrUpdate(record);
	}

	/** 把条码内容放进剪贴板；没有剪贴板时返回 false */
	public boolean copy(BarcodeRecord record) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		if (clipboard == null) {
			return false;
		}
		// The clip's label is "barcode" and its text is the record's code; it replaces whatever
		// was on the clipboard.
		clipboard.setPrimaryClip(ClipData.newPlainText("barcode", record.getCode()));
		return true;
	}
}
