/*
 * Caches the views of one chat background option. These are three left-margin spacer views for the
 * first, other and end items, a selection mark as both an image and a text, and the background
 * image. Which margin or mark is visible is left to the binding code, and this holder only finds
 * the views by id once.
 */
package com.weltetia.app.mall.intelligent.assistant.view.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;

public class ChatBackgroundListViewHolder extends RecyclerView.ViewHolder {

    public View firstItemLeftMargin;
    public View notFirstItemLeftMargin;
    public ImageView currentSelectImageMark;
    public TextView currentSelectTextMark;
    public View endItemLeftMargin;
    public SimpleDraweeView chatBackground;
    /**
     * Each cast expects the layout to declare that id with a matching widget type, and a mismatch
     * throws ClassCastException when the row is created.
     */
    public ChatBackgroundListViewHolder(View itemView) {
        super(itemView);
        firstItemLeftMargin = itemView.findViewById(R.id.firstItemLeftPageMargin);
        notFirstItemLeftMargin = itemView.findViewById(R.id.NotFirstItemLeftMargin);
        currentSelectImageMark = (ImageView)itemView.findViewById(R.id.currentSelectImageMark);
        currentSelectTextMark = (TextView)itemView.findViewById(R.id.currentSelectTextMark);
        endItemLeftMargin = itemView.findViewById(R.id.endItemLeftPageMargin);
        chatBackground = (SimpleDraweeView)itemView.findViewById(R.id.chatBackground);
    }
}
