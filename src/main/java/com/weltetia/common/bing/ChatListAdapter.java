package com.weltetia.common.bing;

import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltetia.common.bing.model.ChatMessage;

import java.util.List;

/**
 * The chat's rows: the assistant's messages on the left, the user's on the right (a photo as "[图片]", one
 * waiting for its answer with "…"), with the time above a message that shows it.
 */
final class ChatListAdapter extends BaseAdapter {

    private final JDXBChatActivity activity;
    private final List<ChatMessage> messages;

    ChatListAdapter(JDXBChatActivity activity, List<ChatMessage> messages) {
        this.activity = activity;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        ChatMessage message = messages.get(position);
        boolean mine = message.getType() == 4 || message.getType() == 5;
        String text = message.getType() == 5 ? "[图片]" : message.getContent();
        if (message.isWaiting()) {
            text += " …";
        }
        if (message.isShowTime()) {
            text = DateFormat.format("HH:mm", message.getTime()) + "\n" + text;
        }
        row.setText(text);
        row.setGravity(mine ? Gravity.RIGHT : Gravity.LEFT);
        return row;
    }
}
