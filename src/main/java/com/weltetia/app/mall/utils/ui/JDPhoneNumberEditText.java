/*
 * On a paste from the context menu, replaces the clipboard text with JdStringUtils.getPhoneNumber
 * of that text before the normal paste runs, so the field receives the converted text.
 */
package com.weltetia.app.mall.utils.ui;

import android.content.Context;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.weltetia.jdsdk.utils.JdStringUtils;

public class JDPhoneNumberEditText extends JDClearEditText {

	public JDPhoneNumberEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean onTextContextMenuItem(int id) {
		if (id == android.R.id.paste) {
			
			ClipboardManager cmb = (ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE);
			CharSequence cs = "";
			if (cmb != null) {
				cs = cmb.getText();
			}
			if (!TextUtils.isEmpty(cs)) {
				// The clipboard itself is overwritten, so the converted text stays there after the
				// paste.
				cmb.setText(JdStringUtils.getPhoneNumber(cs.toString()));
			}
		}
		return super.onTextContextMenuItem(id);
	}

}
