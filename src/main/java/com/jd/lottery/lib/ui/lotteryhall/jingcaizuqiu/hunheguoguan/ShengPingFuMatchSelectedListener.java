/*
 * Forwards basket selection changes to the fragment's handler as an UPDATE_SELECT_COUNT message,
 * ignoring the count; setGameCountPrompt re-reads it from the basket.
 */
package com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan;

import com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.data.ShengPingFuBasket;

class ShengPingFuMatchSelectedListener implements ShengPingFuBasket.MatchChangeListener {
    final ShengPingFuFragment fragment;

    ShengPingFuMatchSelectedListener(ShengPingFuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectMatchChange(int count) {
        fragment.mHandler.sendEmptyMessage(ShengPingFuFragment.UPDATE_SELECT_COUNT);
    }
}
