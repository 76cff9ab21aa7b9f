/*
 * Relays each selection change from one selector panel to the owning fragment, along with that
 * panel and the new count.
 */
package com.jd.lottery.lib.ui.lotteryhall.xinshishi.selectpanel;

import com.jd.lottery.lib.ui.lotteryhall.shuzicai.selectpanel.BallSelectorPanel2.SelectorChangedListener;

import java.util.List;

class SiXingZhiXuanSelectorListener implements SelectorChangedListener {

    private final int panelIndex;

    final SiXingZhiXuanPanelFragment fragment;

    SiXingZhiXuanSelectorListener(SiXingZhiXuanPanelFragment fragment, int panelIndex) {
        this.fragment = fragment;
        this.panelIndex = panelIndex;
    }
    @Override
    public void onSelectedChanged(int num, List ballNumbers) {
        // The panel is looked up in selectorPanels when the event fires, so the array must already
        // hold an element at panelIndex.
        fragment.procssBallClickedEvent(fragment.selectorPanels[panelIndex], num);
    }
}
