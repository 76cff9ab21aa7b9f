/*
 * Forwards a change in one PaiLieWu row to the owning fragment's procssBallClickedEvent. It passes
 * that row's panel, looked up by the stored index, along with the state; the reported list itself
 * is not used.
 */
package com.jd.lottery.lib.ui.lotteryhall.shuzicai.selectpanel;

import java.util.List;

class PaiLie5PanelSelectorListener implements BallSelectorPanel2.SelectorChangedListener {

	final PaiLie5PanelFragment owner;
	final int panelIndex;
	
	PaiLie5PanelSelectorListener(PaiLie5PanelFragment owner, int panelIndex) {
		this.owner = owner;
		this.panelIndex = panelIndex;
	}
	
	@Override
	public void onSelectedChanged(int selectState, List selectedBalls) {
		owner.procssBallClickedEvent(owner.selectorPanels[this.panelIndex], selectState);
	}

}
