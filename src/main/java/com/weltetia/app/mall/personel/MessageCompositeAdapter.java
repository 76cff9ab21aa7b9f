/*
 * Binds composite second-level messages to a ListView, each row showing text and an icon. Rows are
 * inflated once and reused through a CompositeViewHolder kept in the view tag. The dimmed flag
 * greys the text and halves the icon's opacity on every row, and the separator line is hidden on
 * the last row.
 */
package com.weltetia.app.mall.personel;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.entity.MessageCenterSecondCompositeType;

import java.util.ArrayList;

/**
 * 复合型消息适配器
 */
public final class MessageCompositeAdapter extends BaseAdapter {
    /**
     * Backing list; it may be null, and then getCount reports 0 rows.
     */
    private ArrayList<MessageCenterSecondCompositeType> datas;
    private boolean dimmed;
    /**
     * The list this adapter serves, read in getView to find the last row.
     */
    private ListView listView;
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Holds the row's child views so a reused row skips the findViewById lookups.
     */
    static final class CompositeViewHolder {
        TextView contentText;
        SimpleDraweeView iconView;
        RelativeLayout rootLayout;
        View splitLine;
    }

    public MessageCompositeAdapter(ListView listView, ArrayList<MessageCenterSecondCompositeType> listData, Context activity, boolean isDimmed) {
        this.datas = listData;
        this.listView = listView;
        this.mInflater = LayoutInflater.from(activity);
        this.dimmed = isDimmed;
        this.mContext = activity;
    }

    public final int getCount() {
        if (this.datas == null) {
            return 0;
        }
        return this.datas.size();
    }

    public final Object getItem(int position) {
        if (this.datas == null) {
            return 0;
        }
        return this.datas.get(position);
    }

    public final long getItemId(int position) {
        if (this.datas == null) {
            return 0;
        }
        return (long) position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        CompositeViewHolder holder;
        if (convertView == null) {
            holder = new CompositeViewHolder();
            convertView = this.mInflater.inflate(R.layout.message_center_compoist_item, null);
            holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.rel_two);
            holder.contentText = (TextView) convertView.findViewById(R.id.txt_composite_msg_content);
            holder.iconView = (SimpleDraweeView) convertView.findViewById(R.id.img_composite_msg_icon);
            holder.splitLine = convertView.findViewById(R.id.view_template7_split_line);
            convertView.setTag(holder);
        } else {
            holder = (CompositeViewHolder) convertView.getTag();
        }
        MessageCenterSecondCompositeType source = this.datas.get(position);
        holder.contentText.setText(source.getContent());
        // A row without an image path falls back to a bundled drawable resource URI.
        if (!TextUtils.isEmpty(source.getsImgPath())) {
            holder.iconView.setImageURI(Uri.parse(source.getsImgPath()));
        } else {
            holder.iconView.setImageURI(Uri.parse("res://drawable-hdpi/2130840909"));
        }
        // Both branches set color and alpha, because a reused row may still carry the other state
        // from its previous bind.
        if (this.dimmed) {
            holder.contentText.setTextColor(this.mContext.getResources().getColor(R.color.c_BFBFBF));
            holder.iconView.setAlpha(0.5f);
        } else {
            holder.contentText.setTextColor(this.mContext.getResources().getColor(R.color.c_252525));
            holder.iconView.setAlpha(1.0f);
        }
        // The separator is hidden when position is the last index of the list's adapter: with 5
        // rows, position 4 hides it and positions 0 to 3 show it.
        ListAdapter adapter = this.listView.getAdapter();
        // With no adapter, or an empty one, the separator keeps whatever visibility the reused row
        // already had.
        if (!(adapter == null || adapter.isEmpty())) {
            if (adapter.getCount() - 1 == position) {
                holder.splitLine.setVisibility(8);
            } else {
                holder.splitLine.setVisibility(0);
            }
        }
        return convertView;
    }
}
