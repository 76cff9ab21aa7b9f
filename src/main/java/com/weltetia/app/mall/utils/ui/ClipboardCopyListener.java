/*
 * Copies a preset text to the system clipboard when its view is clicked, confirms with a short
 * toast, and closes the attached popup if there is one. If the copy fails, it shows a long toast
 * with a fixed message instead.
 */
package com.weltetia.app.mall.utils.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.weltetia.corelib.utils.Log;

public final class ClipboardCopyListener implements View.OnClickListener {

    private PopupWindow popup;
    private String successMessage;
    private String copyText;
    private Context context;

    public ClipboardCopyListener(Context context) {
        this.context = context;
    }

    public final boolean isShowing() {
        return popup != null ? popup.isShowing() : false;
    }

    public final void dismiss() {
        if (popup != null)
            popup.dismiss();
    }

    @Override
    public final void onClick(View v) {
        // Any Throwable from the clipboard service or the copy is caught, so the click never
        // crashes; the popup is still dismissed afterwards.
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(null, copyText);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(context, successMessage, Toast.LENGTH_SHORT).show();
        } catch (Throwable e) {
            if (Log.E)
                e.printStackTrace();
            Toast.makeText(context, "您的操作系统版本太低，暂时不支持剪切板", Toast.LENGTH_LONG).show();
        }
        if (popup != null)
            popup.dismiss();
    }
}
