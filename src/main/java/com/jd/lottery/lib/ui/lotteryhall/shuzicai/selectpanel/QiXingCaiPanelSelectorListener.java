/*
 * Forwards a change in one QiXingCai row to the owning fragment's procssBallClickedEvent. It
 * passes the panel found at the stored index together with the state, and the reported list is not
 * used.
 */
package com.jd.lottery.lib.ui.lotteryhall.shuzicai.selectpanel;

import java.util.List;

class QiXingCaiPanelSelectorListener implements BallSelectorPanel2.SelectorChangedListener {
	final QiXingCaiPanelFragment owner;
	final int panelIndex;
	QiXingCaiPanelSelectorListener(QiXingCaiPanelFragment owner, int panelIndex) {
		this.owner = owner;
		this.panelIndex = panelIndex;
	}

	@Override
	public void onSelectedChanged(int selectState, List selectedBalls) {
		owner.procssBallClickedEvent(owner.selectorPanels[this.panelIndex], selectState);
	}

}
