/*
 * When run, shows the error tip on the category view of the CategoryPicsLoadListener it was built
 * with.
 */
package com.weltetia.common.babel.view.view;

class InitErrorTipRunnable implements Runnable {
    final CategoryPicsLoadListener outer;

    InitErrorTipRunnable(CategoryPicsLoadListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.categoryView.initErrortip();
    }
}
