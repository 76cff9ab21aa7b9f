/*
 * A DataModifier that inserts the parent runnable's comment at index 0 of the loader's list, so
 * the new comment appears first.
 */
package com.weltetia.app.mall.mobileChannel;

import com.weltetia.common.utils.NextPageLoader;

import java.util.ArrayList;

final class PrependCommentCallback implements NextPageLoader.DataModifier {

    final PrependCommentRunnable parent;

    PrependCommentCallback(PrependCommentRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void modify(ArrayList<Object> comments) {
        comments.add(0, parent.comment);
    }
}
