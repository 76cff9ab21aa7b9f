/*
 * Manages a dismissible notice bar over the settlement list and the list's scroll-to-top button.
 * onListShown must run first: it looks up the bar's views, and until then onAddressSelected and
 * dismiss leave the views alone. A shown message's key is kept in the content view's tag, and
 * dismiss adds it to the SettlementUtils cache so the same key is not shown again. The
 * SettlementActionListener gets onRefresh when a message appears and onReset on dismiss.
 */
package com.weltetia.app.mall.settlement.notify;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.address.SettlementUtils;
import com.weltetia.app.mall.settlement.callback.AddressListListener;
import com.weltetia.app.mall.settlement.callback.SettlementActionListener;

public final class NotifyMessageBar implements AddressListListener {
    protected TextView contentView;
    protected LinearLayout closeView;
    protected View messageLayout;
    protected View tempLayout;
    protected Activity mActivity;
    protected SettlementActionListener listener;

    public NotifyMessageBar(Activity activity, SettlementActionListener listener) {
        this.mActivity = activity;
        this.listener = listener;
    }

    private View findViewById(int id) {
        return this.mActivity.findViewById(id);
    }

    @Override
    public final void onListShown() {
        this.messageLayout = findViewById(R.id.notify_message_layout);
        this.tempLayout = findViewById(R.id.notify_message_temp_layout);
        this.contentView = (TextView) this.messageLayout.findViewById(R.id.notify_message_content);
        this.closeView = (LinearLayout) this.messageLayout.findViewById(R.id.notify_message_close);
        this.closeView.setOnClickListener(new NotifyCloseListener(this));
    }

    @Override
    public final void onAddressSelected(String message, String messageKey) {
        // A message appears only if it is non-empty, the views are bound, the bar is currently
        // hidden and its key has not been dismissed before; a second message while one is visible
        // is dropped.
        if (!TextUtils.isEmpty(message) && this.contentView != null && this.messageLayout != null && this.tempLayout != null && this.messageLayout.getVisibility() == View.GONE && !SettlementUtils.containsCachedItem(messageKey)) {
            if (this.listener != null) {
                this.listener.onRefresh();
            }
            this.contentView.setText(message);
            this.contentView.setTag(messageKey);
            this.tempLayout.setVisibility(View.VISIBLE);
            this.messageLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void bindListView(ListView listView) {
        if (listView != null) {
            ImageView imageView = (ImageView) findViewById(R.id.order_commodity_listview_to_top);
            imageView.setVisibility(View.GONE);
            // The display height is passed as the scroll listener's padding, so the button appears
            // after about two screens of scrolling.
            listView.setOnScrollListener(new ListScrollListener(this, this.mActivity.getWindowManager().getDefaultDisplay().getHeight(), imageView));
            imageView.setOnClickListener(new ScrollToTopClickListener(this, listView, imageView));
        }
    }

    public final void dismiss() {
        // onReset is sent even when the views were never bound and nothing is hidden.
        if (this.listener != null) {
            this.listener.onReset();
        }
        if (this.contentView != null && this.tempLayout != null && this.messageLayout != null) {
            SettlementUtils.addCachedItem((String) this.contentView.getTag());
            this.tempLayout.setVisibility(View.GONE);
            this.messageLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean isLoadingMore() {
        // True exactly while the message bar is visible.
        return this.messageLayout != null && this.messageLayout.getVisibility() == View.VISIBLE;
    }
}
