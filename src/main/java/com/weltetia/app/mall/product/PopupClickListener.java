/*
 * A copy puts the product's name on the clipboard as plain text and shows a toast. If any step
 * fails, a toast saying the clipboard is not supported shows instead, and the popup then closes
 * either way.
 */
package com.weltetia.app.mall.product;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * The name popup's "copy": puts the product's name on the clipboard and closes the popup,
 * whether or not the copy worked.
 */
final class PopupClickListener implements View.OnClickListener {
    final ProductDetailActivity$ProductInfoHolder holder;

    PopupClickListener(ProductDetailActivity$ProductInfoHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        Context context = holder.activity;
        // Any throwable from getting the clipboard service or setting the clip goes to the
        // fallback toast.
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip has no label and holds only the product's basic name.
            clipboard.setPrimaryClip(ClipData.newPlainText(null, holder.activity.basicInfo.name));
            Toast.makeText(context, "商品名称已经复制到剪切板", Toast.LENGTH_LONG).show();
        } catch (Throwable e) {
            Toast.makeText(context, "您的操作系统版本太低，暂时不支持剪切板", Toast.LENGTH_LONG).show();
        }
        // The popup may be null here, in which case there is nothing to close.
        if (holder.popup != null) {
            holder.popup.dismiss();
        }
    }
}
