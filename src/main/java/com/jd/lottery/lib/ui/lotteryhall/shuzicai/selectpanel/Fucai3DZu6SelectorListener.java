/*
 * Forwards each selection change from one ball selector panel to its fragment, passing that panel
 * and the changed index, and ignores the selected-ball list.
 */
package com.jd.lottery.lib.ui.lotteryhall.shuzicai.selectpanel;

import com.jd.lottery.lib.ui.lotteryhall.shuzicai.selectpanel.BallSelectorPanel2.SelectorChangedListener;

import java.util.List;

class Fucai3DZu6SelectorListener implements SelectorChangedListener {
    private final int iPanel;
    final Fucai3DZu6Fragment fragment;

    Fucai3DZu6SelectorListener(Fucai3DZu6Fragment fragment, int iPanel) {
        this.fragment = fragment;
        this.iPanel = iPanel;
    }

    @Override
    public void onSelectedChanged(int index, List selBalls) {
        // The panel is looked up at event time, so iPanel must index a valid entry in
        // fragment.selectorPanels.
        fragment.procssBallClickedEvent(fragment.selectorPanels[iPanel], index);
    }
}
