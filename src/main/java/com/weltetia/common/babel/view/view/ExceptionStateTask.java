/*
 * Runnable that, when run, passes the state captured at construction to stateChange on the given
 * BabelExceptionView.
 */
package com.weltetia.common.babel.view.view;

final class ExceptionStateTask implements Runnable {
    final int val$state;

    @Override
    public void run() {
        exceptionView.stateChange(val$state);
    }

    BabelExceptionView exceptionView;


    ExceptionStateTask(BabelExceptionView exceptionView, int state) {
        this.exceptionView = exceptionView;
        val$state = state;
    }
}
