/*
 * Puts plain text on the system clipboard, optionally followed by a short toast.
 */
package com.weltetia.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.widget.ToastUtils;

public class ClipboardUtil {
	
	public static void copyToClipboard(Context context, String label, String text) {
		ClipboardManager clipboard;
		// A null context falls back to the SDK's application context, so callers without an
		// activity can still copy.
		if (context != null) {
			clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		} else {
			clipboard = (ClipboardManager) JdSdk.getInstance().getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
		} 
		if (clipboard != null) {
			ClipData clip = ClipData.newPlainText(label, text);
			clipboard.setPrimaryClip(clip);
		}
	}
	
	public static void copyAndToast(final Context context, String label, String text, String toast) {
		copyToClipboard(context, label, text);
		// The toast shows even when no clipboard service was found and nothing was copied.
		ToastUtils.shortToast(toast);
	}

}
