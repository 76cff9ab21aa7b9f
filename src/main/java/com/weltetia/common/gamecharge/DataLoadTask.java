package com.weltetia.common.gamecharge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * Offers a list of choices (their texts) in a dialog titled with the given text, the current
 * selection checked, and hands the picked index to the callback under the list's kind.
 */
final class DataLoadTask implements DialogInterface.OnClickListener {
	private final String kind;
	private final ChargeCallback callback;

	DataLoadTask(Activity activity, ArrayList list, String title, int selection, String kind,
			ChargeCallback callback) {
		this.kind = kind;
		this.callback = callback;
		String[] labels = new String[list.size()];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = String.valueOf(list.get(i));
		}
		new AlertDialog.Builder(activity).setTitle(title).setSingleChoiceItems(labels, selection, this).show();
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		callback.onSelected(kind, which);
	}
}
