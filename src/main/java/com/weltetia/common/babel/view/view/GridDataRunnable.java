/*
 * Posted by CategoryDataListener after a successful parse; it renders the right-hand grid from the
 * entity whose list was just filled.
 */
package com.weltetia.common.babel.view.view;

final class GridDataRunnable implements Runnable {
    final CategoryDataListener categoryDataListener;

    GridDataRunnable(CategoryDataListener categoryDataListener) {
        this.categoryDataListener = categoryDataListener;
    }

    @Override
    public void run() {
        categoryDataListener.right.loadRightGridData(categoryDataListener.entity);
    }
}
