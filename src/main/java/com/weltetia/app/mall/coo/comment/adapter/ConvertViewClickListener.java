/*
 * Click handler set on each product row's root view. It only writes a log line tagged with the
 * adapter's TAG when info logging is on.
 */
package com.weltetia.app.mall.coo.comment.adapter;

import android.view.View;

import com.weltetia.corelib.utils.Log;

final class ConvertViewClickListener implements View.OnClickListener {
    final ProductAdapter adapter;

    ConvertViewClickListener(ProductAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (Log.I) {
            Log.i(adapter.TAG, "convertView onclick");
        }
    }
}
