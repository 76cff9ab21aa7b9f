/*
 * Runnable that invalidates the vertical scroll text view so it redraws when run.
 */
package com.weltetia.common.sample.jshop.ui;

class VerticalScrollInvalidateTask implements Runnable {
    final VerticalScrollTextView scrollView;
    VerticalScrollInvalidateTask(VerticalScrollTextView scrollView){this.scrollView = scrollView;}

    public void run() {
        scrollView.invalidate();
    }
}
