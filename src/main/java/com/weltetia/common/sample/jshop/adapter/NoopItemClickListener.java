/*
 * Does nothing on click; the type 16 rows give it to their images in place of any earlier
 * listener.
 */
package com.weltetia.common.sample.jshop.adapter;

import android.view.View;

class NoopItemClickListener implements View.OnClickListener {
    final DynamicDetailAdapter adapter;

    NoopItemClickListener(DynamicDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View arg0) {

    }
}
