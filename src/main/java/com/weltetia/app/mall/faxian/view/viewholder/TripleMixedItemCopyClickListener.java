/*
 * Copies the holder's title to the system clipboard from a popup action, shows a toast for success
 * or failure, then closes the popup.
 */
package com.weltetia.app.mall.faxian.view.viewholder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.weltetia.corelib.utils.Log;

final class TripleMixedItemCopyClickListener implements View.OnClickListener {
    final TripleMixedItemHolder holder;
    final PopupWindow popupWindow;
    final Context context;

    TripleMixedItemCopyClickListener(TripleMixedItemHolder tripleMixedItemHolder, Context context, PopupWindow popupWindow) {
        this.holder = tripleMixedItemHolder;
        this.context = context;
        this.popupWindow = popupWindow;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any Throwable from the service lookup or the clip call leads to the fallback toast
        // instead of a crash. The stack trace prints only when Log.E is set.
        try {
            ((ClipboardManager) this.context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(null, this.holder.title));
            Toast.makeText(this.context, "文章标题已经复制到剪切板", Toast.LENGTH_LONG).show();
        } catch (Throwable th) {
            if (Log.E) {
                th.printStackTrace();
            }
            Toast.makeText(this.context, "您的操作系统版本太低，暂时不支持剪切板", Toast.LENGTH_LONG).show();
        }
        // This call is outside the try, so the popup closes on both the success and the failure
        // path.
        this.popupWindow.dismiss();
    }
}
