/*
 * Runnable that sets its owner's stored number on the owner's badge when the handler runs it.
 */
package com.weltetia.app.mall;

class SetNumTask implements Runnable {
	final SetNumIdleHandler owner;
	SetNumTask(SetNumIdleHandler setNumIdleHandler) {
		this.owner = setNumIdleHandler;
	}

	@Override
	public void run() {
		owner.tabButton.setNum(owner.num);
	}
}
