/*
 * Shows the shield subscription list, each row holding a name, an icon and either an add or a
 * cancel button. The static isSelected map, keyed by row position, decides which button shows;
 * CancelShieldSuccessRunnable sets a row to true after a finished request. Each bind attaches a
 * new CancelShieldClickListener to the add button, whose tag carries the row position.
 */
package com.weltetia.app.mall.personel;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.MessageCenterShieldSubscriptionType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 屏蔽订阅列表的适配器
 */
public final class ShieldSubscriptionAdapter extends BaseAdapter {
    /**
     * CancelShieldListener and CancelShieldSuccessRunnable use it for toasts, analytics context
     * and posting work.
     */
    MyActivity activity;
    private LayoutInflater inflater;
    /**
     * Static, so all instances share it, and each new adapter replaces it; entries are keyed by
     * position, not by subscription.
     */
    public static Map<Integer, Boolean> isSelected;
    /**
     * CancelShieldClickListener also reads this list to look up the clicked row's subscription.
     */
    ArrayList<MessageCenterShieldSubscriptionType> subscriptions;

    static final class ShieldViewHolder {
        TextView addButton;
        TextView cancelButton;
        TextView nameText;
        SimpleDraweeView iconView;
        RelativeLayout rootLayout;
    }

    public ShieldSubscriptionAdapter(ArrayList<MessageCenterShieldSubscriptionType> list, MyActivity activity) {
        this.subscriptions = list;
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        init();
    }

    private void init() {
        isSelected = new HashMap<>();
        // Seeds one false entry per current row, so a list of 3 starts as {0:false, 1:false,
        // 2:false}.
        for (int i = 0; i < this.subscriptions.size(); i++) {
            isSelected.put(Integer.valueOf(i), Boolean.valueOf(false));
        }
    }

    public final int getCount() {
        if (this.subscriptions == null) {
            return 0;
        }
        return this.subscriptions.size();
    }

    public final Object getItem(int position) {
        if (this.subscriptions == null) {
            return 0;
        }
        return this.subscriptions.get(position);
    }

    public final long getItemId(int position) {
        if (this.subscriptions == null) {
            return 0;
        }
        return (long) position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ShieldViewHolder holder;
        if (convertView == null) {
            holder = new ShieldViewHolder();
            convertView = this.inflater.inflate(R.layout.message_center_shield_subscription_item, null);
            holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.rel_msg_item);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_msg_subscription);
            holder.iconView = (SimpleDraweeView) convertView.findViewById(R.id.img_msg_subscription);
            holder.addButton = (TextView) convertView.findViewById(R.id.tv_add_subscription);
            holder.cancelButton = (TextView) convertView.findViewById(R.id.tv_canle_subscription);
            convertView.setTag(holder);
        } else {
            holder = (ShieldViewHolder) convertView.getTag();
        }
        // Rows added after construction get their false entry here on first bind.
        if (!isSelected.containsKey(Integer.valueOf(position))) {
            isSelected.put(Integer.valueOf(position), Boolean.valueOf(false));
        }
        // true shows only the cancel button and false only the add button. Both visibilities are
        // set every time because the row view may be reused.
        if (isSelected.get(Integer.valueOf(position)).booleanValue()) {
            holder.addButton.setVisibility(8);
            holder.cancelButton.setVisibility(0);
        } else {
            holder.addButton.setVisibility(0);
            holder.cancelButton.setVisibility(8);
        }
        // The tag must be the position Integer, because CancelShieldClickListener unboxes it to
        // find the subscription.
        holder.addButton.setTag(Integer.valueOf(position));
        MessageCenterShieldSubscriptionType subscription = this.subscriptions.get(position);
        holder.nameText.setText(subscription.getSubName());
        if (!TextUtils.isEmpty(subscription.getSquareIconUrl())) {
            holder.iconView.setImageURI(Uri.parse(subscription.getSquareIconUrl()));
        } else {
            // An empty icon URL falls back to a bundled drawable resource URI.
            holder.iconView.setImageURI(Uri.parse("res://drawable-xhdpi/2130840901"));
        }
        // A listener is made on each bind so it holds this row view's holder, which
        // CancelShieldSuccessRunnable updates after a finished request.
        holder.addButton.setOnClickListener(new CancelShieldClickListener(this, holder));
        return convertView;
    }
}
