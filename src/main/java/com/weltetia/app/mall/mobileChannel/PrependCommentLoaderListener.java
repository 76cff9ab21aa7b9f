/*
 * Data modifier that inserts the runnable's new comment at index 0 of the loader's list, so it
 * appears above every comment already loaded.
 */
package com.weltetia.app.mall.mobileChannel;

import com.weltetia.common.utils.NextPageLoader;

import java.util.ArrayList;

class PrependCommentLoaderListener implements NextPageLoader.DataModifier {
    final AddCommentRunnable addCommentRunnable;

    PrependCommentLoaderListener(AddCommentRunnable addCommentRunnable) {
        this.addCommentRunnable = addCommentRunnable;
    }

    @Override
    public void modify(ArrayList<Object> list) {
        list.add(0, this.addCommentRunnable.item);
    }
}
