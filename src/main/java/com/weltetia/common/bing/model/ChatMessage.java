package com.weltetia.common.bing.model;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One message of the chat: typed text (type 4), a photo (type 5) or the assistant's answer (type 1). A sent
 * message waits for its answer from start() until finishSending(); then its callback runs and its row is redrawn.
 */
public class ChatMessage {

    /** The sent messages still waiting for the server's answer. */
    private static final List<ChatMessage> WAITING = new ArrayList<ChatMessage>();

    public String messageId;
    private String content;
    private String imagePath;
    private long time;
    private int type;
    private boolean local;
    private boolean showTime;
    private boolean waiting;
    private Runnable callback;
    private BaseAdapter adapter;

    public static void reset() {
        WAITING.clear();
    }

    /** The server answered: every waiting message is sent, its callback runs and its row is redrawn. */
    public static void finishSending() {
        List<ChatMessage> done = new ArrayList<ChatMessage>(WAITING);
        WAITING.clear();
        for (ChatMessage message : done) {
            message.waiting = false;
            if (message.callback != null) {
                message.callback.run();
            }
            if (message.adapter != null) {
                message.adapter.notifyDataSetChanged();
            }
        }
    }

    public final void start() {
        if (!waiting) {
            waiting = true;
            WAITING.add(this);
        }
    }

    public final boolean isWaiting() {
        return waiting;
    }

    public final String getContent() {
        return content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getImagePath() {
        return imagePath;
    }

    public final void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public final long getTime() {
        return time;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    /** Local: shown only on this device, never sent. */
    public final void setLocal(boolean local) {
        this.local = local;
    }

    public final boolean isShowTime() {
        return showTime;
    }

    public final void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public final void setCallback(Runnable callback) {
        this.callback = callback;
    }

    public final void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }
}
