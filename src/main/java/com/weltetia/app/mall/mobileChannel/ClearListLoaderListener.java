/*
 * Data modifier for the page loader that empties the loaded list in place, so the loader keeps the
 * same list object but it holds no items.
 */
package com.weltetia.app.mall.mobileChannel;

import com.weltetia.common.utils.NextPageLoader;

import java.util.ArrayList;

class ClearListLoaderListener implements NextPageLoader.DataModifier {
    final CommentActivity activity;

    ClearListLoaderListener(CommentActivity commentActivity) {
        this.activity = commentActivity;
    }

    @Override
    public void modify(ArrayList<Object> list) {
        list.clear();
    }
}
