/*
 * Posts a "channel_tab_click" event with an empty second field and the clicked view's id on every
 * click.
 */
package com.weltetia.common.channel.view.activity;

import android.view.View;

import com.weltetia.common.channel.common.event.FloorEvent;

import de.greenrobot.event.EventBus;

class TabClickListener implements View.OnClickListener {

    final TabFragment fragment;

    TabClickListener(TabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new FloorEvent("channel_tab_click", "", v.getId()));
    }
}
