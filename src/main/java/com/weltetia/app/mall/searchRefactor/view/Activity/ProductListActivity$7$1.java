/*
 * Runnable that makes the activity's wareInfoList lay out again and then redraw.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

class ProductListActivity$7$1 implements Runnable {
    final ProductListActivity$7 this$1;

    ProductListActivity$7$1(ProductListActivity$7 productListActivity$7) {
        this.this$1 = productListActivity$7;
    }

    public void run() {
        // Both calls only schedule work, so measuring, layout and drawing happen on a later UI
        // pass rather than inside run.
        this.this$1.this$0.wareInfoList.requestLayout();
        this.this$1.this$0.wareInfoList.invalidate();
    }
}
