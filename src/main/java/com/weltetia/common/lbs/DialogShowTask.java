/*
 * Wraps a DialogController in a Runnable so that showing the dialog can be deferred; run only
 * calls show on the held controller.
 */
package com.weltetia.common.lbs;

import com.weltetia.common.ui.DialogController;

class DialogShowTask implements Runnable {

		final LocManager locManager;
		final DialogController dialogController;

		DialogShowTask(LocManager locManager, DialogController dialogController){
			this.locManager = locManager;
			this.dialogController = dialogController;
		}

		@Override
		public void run() {
			dialogController.show();
		}

	}
