/*
 * When run, finishes the web activity held by the given PayWebJavaScript, and does nothing if none
 * is set.
 */
package com.weltetia.app.mall.pay;

class PayWebFinishRunnable implements Runnable {
    final PayWebJavaScript webScript;

    PayWebFinishRunnable(PayWebJavaScript webScript) {
        this.webScript = webScript;
    }

    @Override
    public void run() {
        if (webScript.webActivity != null) {
            webScript.webActivity.finish();
        }
    }
}
