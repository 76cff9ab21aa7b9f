/*
 * Rewrites the clipboard text through CommonUtil.getPhoneNumber just before a paste, so the
 * platform paste inserts the rewritten value; every other context-menu action goes straight to
 * EditText.
 */
package com.weltetia.app.mall.utils.ui;

import android.content.Context;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import com.weltetia.app.mall.utils.CommonUtil;

public class JDCustomEditText extends EditText {
    public JDCustomEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // mobile number process
        if (id == android.R.id.paste) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            CharSequence data = "";
            if (clipboard != null) {
                data = clipboard.getText();
            }
            // When the clipboard service is null, data stays the empty string, so this check also
            // skips setText; after the paste the clipboard keeps the rewritten text.
            if (!TextUtils.isEmpty(data)) {
                clipboard.setText(CommonUtil.getPhoneNumber(data.toString()));
            }
        }
        return super.onTextContextMenuItem(id);
    }
}
