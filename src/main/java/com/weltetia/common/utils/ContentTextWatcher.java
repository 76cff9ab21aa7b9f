package com.weltetia.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.weltetia.corelib.utils.Log;

/**
 * Watches the text content that is copied to the clipboard while the app runs, once per process.
 */
public class ContentTextWatcher implements ClipboardManager.OnPrimaryClipChangedListener {
	private static final String TAG = "ContentTextWatcher";

	private static ContentTextWatcher instance;

	private final ClipboardManager clipboard;

	private ContentTextWatcher(ClipboardManager clipboard) {
		this.clipboard = clipboard;
	}

	/**
	 * Later calls, and a context without a clipboard service, register nothing.
	 */
	public static synchronized void init(Context context) {
		if (instance != null || context == null) {
			return;
		}
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		if (clipboard == null) {
			return;
		}
		instance = new ContentTextWatcher(clipboard);
		clipboard.addPrimaryClipChangedListener(instance);
	}

	@Override
	public void onPrimaryClipChanged() {
		ClipData clip = clipboard.getPrimaryClip();
		if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
			return;
		}
		if (Log.D) {
			Log.d(TAG, "copied text, length " + clip.getItemAt(0).getText().length());
		}
	}
}
