/*
 * Opens a link tapped in text, choosing the handler by the link's form. A link starting with
 * "tel:" in any letter case opens the phone copy dialog. A link containing "http" anywhere opens
 * the in-app web page, and anything else goes to an ACTION_VIEW intent. After any of the three,
 * the subclass's onLinkHandled runs; an empty or null URL does nothing and skips that hook.
 */
package com.weltetia.app.mall.personel.myOrderDetail.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.personel.logistics.LogisticsCopyPhoneDialog;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

/**
 * 可点击url
 */
public abstract class ClickableUrlSpan extends ClickableSpan {

    private String mUrl;

    public ClickableUrlSpan(String url) {
        this.mUrl = url;
    }

    @Override
    public void onClick(View widget) {
        if (!TextUtils.isEmpty(mUrl)) {
            if (Log.D) {
                Log.d("ClickableURLSpan", "mUrl: " + mUrl);
            }
            Context context = widget.getContext();
            if (mUrl.regionMatches(true, 0, "tel:", 0, 4)) {
                new LogisticsCopyPhoneDialog(context, mUrl, 1).show();
            } else if (mUrl.contains("http")) {
                URLParamMap paramMap = new URLParamMap();
                paramMap.put("to", mUrl);
                Intent intent = new Intent(context, WebActivity.class);
                SerializableContainer container = new SerializableContainer();
                container.setMap(paramMap);
                // The URL is stored in the map under "to", and urlAction names that same key.
                intent.putExtra("urlParamMap", container);
                intent.putExtra("urlAction", "to");
                intent.putExtra("isShowMoreBtn", false);
                context.startActivity(intent);
            } else {
                Uri uri = Uri.parse(mUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // EXTRA_APPLICATION_ID tags the intent with this app's package, so a browser can
                // reuse one window for links from this app.
                intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
                context.startActivity(intent);
            }
            onLinkHandled();
        }
    }

    /**
     * Runs only after a non-empty URL has been dispatched.
     */
    abstract void onLinkHandled();
}
