/*
 * Rebuilds the figure view's cursor indicators for the pager's current size, then refreshes them
 * to match.
 */
package com.weltetia.common.sample.jshop.ui;

class DynamicFigureCursorTask implements Runnable {
    final JShopDynamicFigureView figureView;
    DynamicFigureCursorTask(JShopDynamicFigureView figureView){this.figureView = figureView;}

    public void run() {
        figureView.createCursor(figureView.figurePager.size);
        figureView.refreshCursor();
    }
}
