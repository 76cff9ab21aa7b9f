/*
 * Handles a pick from a contact-list dialog. The clicked index selects a name, and the name is
 * passed to the page in the WebView by loading a javascript: URL that calls contactsCallBack. The
 * dialog is then dismissed.
 */
package com.weltetia.common.utils;

import android.content.DialogInterface;

import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;

final class ContactSelectListener implements DialogInterface.OnClickListener {
    final ArrayList contactNames;
    final WebView webView;

    ContactSelectListener(ArrayList contactNames, WebView webView) {
        this.contactNames = contactNames;
        this.webView = webView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // which is used directly as a list index, so the list must be in the same order as the
        // dialog items.
        String name = (String) this.contactNames.get(which);
        // Escape the name so it stays a single JavaScript string literal
        if (name != null) {
            // For example, O'Neil becomes O\'Neil, so the quote cannot end the literal early.
            name = name.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
        }
        String url = "javascript:contactsCallBack('" + name + "')";
        this.webView.loadUrl(url);
        dialogInterface.dismiss();
    }
}
