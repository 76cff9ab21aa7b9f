/*
 * Shows the category-error toast; CategoryRequestListener posts it to the activity both on a
 * transport error and when parsing the response throws.
 */
package com.weltetia.app.mall.search;

import android.widget.Toast;

import com.weltetia.app.mall.R;

final class CategoryErrorRunnable implements Runnable {
    final CategoryRequestListener outer;
    CategoryErrorRunnable(CategoryRequestListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        Toast.makeText(outer.activity, R.string.camera_error_tag,
                -1).show();
    }
}
