package com.weltetia.app.mall.settlement.view.activity;

class MessageToastTask implements Runnable {
	final NewFillOrderActivity activity;
	final String val$message;

	MessageToastTask(NewFillOrderActivity activity, String message) {
		this.activity = activity;
		val$message = message;
	}

	@Override
	public void run() {
		activity.getMessageHelper().showMessage(val$message);
	}
}
