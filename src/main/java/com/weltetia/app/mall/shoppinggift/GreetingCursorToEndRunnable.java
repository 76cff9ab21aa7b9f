/*
 * Runnable posted by GreetingDelayedClickListener; it reaches the activity through that listener
 * and reads the length of contentEdit's text.
 */
package com.weltetia.app.mall.shoppinggift;

final class GreetingCursorToEndRunnable implements Runnable {
    final GreetingDelayedClickListener owner;

    GreetingCursorToEndRunnable(GreetingDelayedClickListener greetingDelayedClickListener) {
        owner = greetingDelayedClickListener;
    }

    @Override
    public final void run() {
        owner.activity.contentEdit.getText().length();
    }
}
