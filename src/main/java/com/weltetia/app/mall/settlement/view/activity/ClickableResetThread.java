/*
 * Background thread that waits 3000 ms and then makes the submit button clickable again; an
 * interrupt during the wait leaves the button disabled.
 */
package com.weltetia.app.mall.settlement.view.activity;

final class ClickableResetThread extends Thread {
        final SubmitOrderClickListener listener;

        ClickableResetThread(SubmitOrderClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
			try {
				Thread.sleep(3000);
				listener.activity.submitButton.setClickable(true);
			} catch (InterruptedException e) {

			}
		}
    }
