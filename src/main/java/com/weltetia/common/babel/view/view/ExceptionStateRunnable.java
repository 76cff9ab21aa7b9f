/*
 * Holds a state value captured at construction and passes it to stateChange on the exception view
 * when run, so the change can be posted to run later.
 */
package com.weltetia.common.babel.view.view;

/**
 * 切换状态
 */
class ExceptionStateRunnable implements Runnable {
    final BabelExceptionView exceptionView;
    final int state;

    ExceptionStateRunnable(BabelExceptionView exceptionView,
            int state) {
        this.exceptionView = exceptionView;
        this.state = state;
    }

    @Override
    public void run() {
        exceptionView.stateChange(state);
    }
}
