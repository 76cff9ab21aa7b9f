/*
 * Wraps a single call to the loader's onPageError so it can be posted to a Handler or thread; it
 * carries nothing else.
 */
package com.weltetia.app.mall.utils.ui.view.channel;

/**
 * 在界面线程告诉翻页器这一页没有取到
 */
class GoodPageErrorRunnable implements Runnable {
    final GoodListLoader loader;

    GoodPageErrorRunnable(GoodListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.onPageError();
    }
}
