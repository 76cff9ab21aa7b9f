/*
 * Dismisses whichever bottom dialog the controller holds when run executes; callers check it is
 * non-null before posting.
 */
package com.weltetia.app.mall.settlement;

/**
 * 运行在主线程
 */
final class ShowBottomViewRunnable implements Runnable{
    /**
     * 父类
     */
    final AddressSelectController controller;
    ShowBottomViewRunnable(AddressSelectController controller){
        this.controller = controller;
    }
    @Override
    public final void run() {
        this.controller.bottomDialog.dismiss();
    }
}
