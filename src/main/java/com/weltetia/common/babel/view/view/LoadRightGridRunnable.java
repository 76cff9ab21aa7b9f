/*
 * When run, loads the right grid with the entity of the originating CategoryPicsLoadListener,
 * whose list that listener filled before posting this.
 */
package com.weltetia.common.babel.view.view;

class LoadRightGridRunnable implements Runnable {
    
    final CategoryPicsLoadListener outer;

    LoadRightGridRunnable(CategoryPicsLoadListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.categoryView.loadRightGridData(outer.entity);
    }
}
