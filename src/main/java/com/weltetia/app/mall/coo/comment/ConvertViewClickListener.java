/*
 * Click handler for a ProductAdapter row view; a tap only writes an info log entry, and only while
 * Log.I is on.
 */
package com.weltetia.app.mall.coo.comment;

import android.view.View;

import com.weltetia.corelib.utils.Log;

final class ConvertViewClickListener implements View.OnClickListener {
    final EvaluateCenterActivity.ProductAdapter owner;

    ConvertViewClickListener(EvaluateCenterActivity.ProductAdapter productAdapter) {
        this.owner = productAdapter;
    }

    @Override
    public final void onClick(View view) {
        if (Log.I) {
            Log.i("EvaluateCenterActivity", "convertView onclick");
        }
    }
}
