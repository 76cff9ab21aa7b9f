/*
 * Retry tap handler for the topic-ware fragment: it disables the tapped view, so that view takes
 * no further clicks, then calls the fragment's applyTopicType.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

final class TopicWareRetryClickListener implements View.OnClickListener {
    final JShopTopicWareFragment fragment;

    TopicWareRetryClickListener(JShopTopicWareFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        view.setEnabled(false);
        this.fragment.applyTopicType();
    }
}
