/*
 * Posted on a request error: clears the activity title and shows the fragment's network error
 * view, the same steps GoodShopResponseRunnable takes on a null response.
 */
package com.weltetia.common.sample.jshop.fragment;

class GoodShopErrorRunnable implements Runnable {

    final GoodShopRequestListener requestListener;

    GoodShopErrorRunnable(GoodShopRequestListener requestListener) {
        this.requestListener = requestListener;
    }

    @Override
    public void run() {
        requestListener.fragment.activity.updateTitle("");
        requestListener.fragment.showNetError();
    }
}
