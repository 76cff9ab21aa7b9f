/*
 * Passes a long press to the given view by performing a long click on it, then returns false so
 * the original press is not consumed.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

final class LongClickPerformer implements View.OnLongClickListener {
    final PackSkuView packSkuView;
    final View defaultLayout;

    LongClickPerformer(PackSkuView outerClass, View view) {
        this.packSkuView = outerClass;
        this.defaultLayout = view;
    }

    @Override
    public final boolean onLongClick(View v) {
        this.defaultLayout.performLongClick();
        return false;
    }
}
