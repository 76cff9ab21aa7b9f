/*
 * Runs once, after the text view's first layout. It records the view's bottom on the adapter and
 * left-aligns multi-line text while centring single-line text. It cuts text longer than maxLines
 * down with a trailing ellipsis.
 */
package com.weltetia.app.mall.settlement.view.adapters;

import android.os.Build;
import android.text.Layout;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.weltetia.corelib.utils.Log;

class EllipsizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final SelfPickAdapter addressView;
	final TextView textView;
	final int maxLines;

	EllipsizeLayoutListener(SelfPickAdapter addressView, TextView textView,
			int maxLines) {
		this.addressView = addressView;
		this.textView = textView;
		this.maxLines = maxLines;
	}

	@Override
	public void onGlobalLayout() {

		// The listener removes itself before doing anything else. Otherwise the setText below
		// would cause another layout pass and run it again.
		ViewTreeObserver treeObserver = textView.getViewTreeObserver();

		// The removal method before API level 16 has a different name.
		if (Build.VERSION.SDK_INT >= 16) {
			treeObserver.removeOnGlobalLayoutListener(this);
		} else {
			treeObserver.removeGlobalOnLayoutListener(this);
		}

		addressView.cabinetMode = textView.getBottom();

		int lineCount = textView.getLineCount();
		if (lineCount > 1) {
			textView.setGravity(Gravity.LEFT);
		} else {
			textView.setGravity(Gravity.CENTER);
		}

		if (lineCount > maxLines) {
			Layout layout = textView.getLayout();
			if (null == layout) {
				return;
			}
			CharSequence text = textView.getText();
			if (null == text) {
				return;
			}

			try {
				// With maxLines 2 and line index 1 ending at offset 40, the text keeps characters
				// 0 to 37 and gets "..." appended, ending at the second line. A too-short line end
				// makes subSequence throw, and the catch leaves the text unchanged.
				text = text.subSequence(0, layout.getLineEnd(maxLines - 1) - 2)
						+ "...";
				textView.setText(text);
			} catch (Exception e) {
				if (Log.D) {
					e.printStackTrace();
				}
			}
		}
	}
}
