/*
 * Callbacks for the category screen: fill a container with one category, clear cached data (run on
 * clear confirmation), receive the container view.
 */
package com.weltetia.app.mall.category.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.weltetia.common.entity.Catelogy;

public interface CategoryCallback {

    void fillCategory(LinearLayout container, Catelogy category);

    void clearCache();

    void onContainerReady(View container);
}
