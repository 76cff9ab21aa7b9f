/*
 * Binds CommentItem rows with the view-holder pattern. The base adapter inflates a row once, its
 * child views are looked up and cached in a CommentViewHolder set as the row's tag, and recycled
 * rows reuse those lookups. The avatar is reloaded only when the row has no drawable or shows a
 * different avatar value.
 */
package com.weltetia.app.mall.mobileChannel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.comment.CommentAvatarLoader;
import com.weltetia.app.mall.comment.CommentItem;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.MySimpleAdapter;

import java.util.List;

class CommentListAdapter extends MySimpleAdapter {
    final CommentActivity commentActivity;

    CommentListAdapter(CommentActivity commentActivity, IMyActivity context, List list, int resource, String[] from, int[] to) {
        super(context, list, resource, from, to);
        this.commentActivity = commentActivity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentActivity.CommentViewHolder holder;
        if (convertView == null) {
            // Only new rows go through the base getView. Recycled rows skip it and are filled only
            // by the code below.
            convertView = super.getView(position, convertView, parent);
            holder = new CommentActivity.CommentViewHolder();
            holder.avatarView = (ImageView) convertView.findViewById(R.id.comment_popup_list_item_user_avatar);
            holder.timeView = (TextView) convertView.findViewById(R.id.comment_popup_list_item_user_nickname);
            holder.nameView = (TextView) convertView.findViewById(R.id.comment_popup_list_item_time);
            holder.contentView = (TextView) convertView.findViewById(R.id.comment_popup_list_item_content);
            convertView.setTag(holder);
        } else {
            holder = (CommentActivity.CommentViewHolder) convertView.getTag();
        }
        CommentItem item = (CommentItem) getItem(position);
        // A null item leaves the row's previous content in place.
        if (item != null) {
            // holder.publishTime keeps the avatar value last loaded into this row, so a recycled
            // row with the same avatar skips the reload. A different value, or an empty image
            // view, calls displayAvatar with the default header drawable.
            if (!(holder.avatarView.getDrawable() != null && holder.publishTime != null && holder.publishTime.equals(item.avatar))) {
                holder.publishTime = item.avatar;
                CommentAvatarLoader.displayAvatar(holder.publishTime, holder.avatarView, R.drawable.orderlist_staff_header);
            }
            holder.timeView.setText(item.author);
            holder.nameView.setText(item.publishTime);
            holder.contentView.setText(item.content);
        }
        return convertView;
    }
}
