/*
 * Copies the holder's article title to the clipboard from a popup action, shows a toast confirming
 * the copy, and dismisses the popup whether or not the copy succeeded.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.weltetia.corelib.utils.Log;

class ArticleTitleCopyClickListener implements View.OnClickListener {

    final TripleMixedItemHolder holder;
    final Context context;
    final PopupWindow popup;

    ArticleTitleCopyClickListener(TripleMixedItemHolder holder, Context context,PopupWindow popup){
        this.holder = holder;
        this.context = context;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip;
            // The clip label is null, so only the title text goes onto the clipboard.
            clip = ClipData.newPlainText(null, holder.title);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(context, "文章标题已经复制到剪切板",Toast.LENGTH_LONG).show();
        } catch (Throwable throwable) {
            if(Log.E){
                throwable.printStackTrace();
            }
            Toast.makeText(context, "您的操作系统版本太低，暂时不支持剪切板",Toast.LENGTH_LONG).show();
        }
        // This runs after both the success and the failure path, so the popup closes either way.
        popup.dismiss();
    }
}
