/*
 * A DataModifier that empties whatever list the page loader hands it. The stored activity is not
 * used by modify.
 */
package com.weltetia.app.mall.mobileChannel;

import com.weltetia.common.utils.NextPageLoader;

import java.util.ArrayList;

final class ClearListCallback implements NextPageLoader.DataModifier {
    ClearListCallback(CommentActivity activity) {
        this.activity = activity;
    }

    final CommentActivity activity;

    @Override
    public final void modify(ArrayList<Object> list) {
        list.clear();
    }
}
