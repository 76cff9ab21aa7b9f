/*
 * Relays selection changes from one selector panel to its fragment, passing that panel and the
 * count it reports.
 */
package com.jd.lottery.lib.ui.lotteryhall.xinshishi.selectpanel;

import com.jd.lottery.lib.ui.lotteryhall.shuzicai.selectpanel.BallSelectorPanel2.SelectorChangedListener;

import java.util.List;

class FiveSelectorListener implements SelectorChangedListener {

    private final int panelIndex;

    final FivePanelFragment fragment;

    FiveSelectorListener(FivePanelFragment fragment, int panelIndex) {
        this.fragment = fragment;
        this.panelIndex = panelIndex;
    }
    @Override
    public void onSelectedChanged(int num, List ballNumbers) {
        // selectorPanels is read at event time, not at construction, so an index outside the array
        // throws ArrayIndexOutOfBoundsException.
        fragment.procssBallClickedEvent(fragment.selectorPanels[panelIndex], num);
    }
}
