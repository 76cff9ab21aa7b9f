/*
 * Text button that flips a per-channel followed flag kept in the "channel_follow"
 * SharedPreferences file, keyed by the channel id. The constructor, setChannelId, changeIcon and
 * onClick all finish with updateText, which reads the flag back and sets the label and the text
 * colour.
 */
package com.weltetia.common.widget.custom;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * 频道的关注/取关按钮：点击切换关注状态（按频道id存在本地），dark为true时用深色字
 */
public class CustomChannelFollowView extends TextView implements View.OnClickListener {

    private static final String PREFS_NAME = "channel_follow";

    private String channelId;
    private boolean dark;

    public CustomChannelFollowView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(12);
        setOnClickListener(this);
        updateText();
    }

    public void setChannelId(String channelId, boolean dark) {
        this.channelId = channelId;
        this.dark = dark;
        updateText();
    }

    public void changeIcon(boolean dark) {
        this.dark = dark;
        updateText();
    }

    public boolean isFollowed() {
        // With no channel id this reports not followed and does not touch the preferences.
        return !TextUtils.isEmpty(channelId) && getPreferences().getBoolean(channelId, false);
    }

    @Override
    public void onClick(View v) {
        // Clicks before a channel id is set are ignored.
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        // apply writes to disk in the background but updates the in-memory value at once, so the
        // updateText call that follows already sees the new state.
        getPreferences().edit().putBoolean(channelId, !isFollowed()).apply();
        updateText();
    }

    private SharedPreferences getPreferences() {
        return getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private void updateText() {
        setText(isFollowed() ? "已关注" : "+关注");
        setTextColor(dark ? Color.BLACK : Color.WHITE);
    }
}
