package com.weltetia.common.babel.view.view;

class InitErrorTipRunnable implements Runnable {
    final CategoryPicsLoadListener outer;

    InitErrorTipRunnable(CategoryPicsLoadListener categoryPicsLoadListener) {
        this.outer = categoryPicsLoadListener;
    }

    @Override
    public void run() {
        // Shows the error tip after the picture request fails.
        outer.categoryView.initErrortip();
    }
}
